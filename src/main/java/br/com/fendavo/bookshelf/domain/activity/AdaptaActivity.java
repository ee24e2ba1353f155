/*
 * Defines how to locate one activity's template, its local files and its launch URLs. Two flags,
 * teacher user and bought book, shape the URL parameters.
 */
package br.com.fendavo.bookshelf.domain.activity;

public interface AdaptaActivity {
    String getLocalPath(boolean userIsTeacher, boolean bookIsBought);

    String getWebPath(boolean userIsTeacher, boolean bookIsBought);

    String getLocalTemplate(boolean userIsTeacher, boolean bookIsBought);

    boolean templateExists();

    boolean activityExists();

    ActivityInfo getActivityInfo();

    String getLocalActivityPath();

    String getActivityJsonPath();

    String getActivityResourcesPath();
}
