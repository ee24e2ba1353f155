// Stand-in for the interface Realm's annotation processor generates for Activity (accessors of its stored fields).
package io.realm;

public interface br_com_fendavo_bookshelf_domain_model_distribuidor_ActivityRealmProxyInterface {
    String realmGet$id();

    void realmSet$id(String value);

    long realmGet$fileLength();

    void realmSet$fileLength(long value);

    int realmGet$version();

    void realmSet$version(int value);

    int realmGet$downloadStatus();

    void realmSet$downloadStatus(int value);

    String realmGet$brkPath();

    void realmSet$brkPath(String value);

    String realmGet$activityPath();

    void realmSet$activityPath(String value);

    String realmGet$compactedPath();

    void realmSet$compactedPath(String value);

    String realmGet$tempPath();

    void realmSet$tempPath(String value);
}
