/*
 * Builds the file and web addresses used to open an activity in an HTML template, from an
 * ActivityInfo plus server settings given to the constructor. Both constructors normalise the
 * activity type first, so every path uses the rewritten name. The URL methods set preview=false
 * only when the user is a teacher and the book is bought. getActivityResourcesPath picks the local
 * book folder when the template directory and the activity folder both exist on disk, and
 * otherwise the environment's web activities address.
 */
package br.com.fendavo.bookshelf.domain.activity;

import br.com.fendavo.bookshelf.BookshelfSettings;
import br.com.fendavo.bookshelf.domain.bookshelf.utils.BooksValues;

import java.io.File;

public class AdaptaActivityManager implements AdaptaActivity {
    private ActivityInfo activityInfo;
    private String apsUrl;
    private String apsVersion;
    private String templateVersion;
    private String webActivityUrl;

    public AdaptaActivityManager(ActivityInfo activity,
                                 String apsUrl,
                                 String apsVersion,
                                 String templateVersion,
                                 String webActivityUrl) {
        this.activityInfo = activity;
        this.apsUrl = apsUrl;
        this.apsVersion = apsVersion;
        this.templateVersion = templateVersion;
        this.webActivityUrl = webActivityUrl;

        checkActivityType();
    }

    /**
     * Leaves the four server fields null; getLocalPath and the file-path methods read none of
     * them.
     */
    public AdaptaActivityManager(ActivityInfo activity) {
        this.activityInfo = activity;
        checkActivityType();
    }

    @Override
    public String getLocalPath(boolean userIsTeacher, boolean bookIsBought) {
        String template = "";
        String params = "";
        if (activityInfo != null) {
            template = "templates/" + activityInfo.getActivityType() + "/index.html";
            params = "?page=" + activityInfo.getBookPage()
                    + "&activityID=" + activityInfo.getActivityId()
                    + "&type=tablet&preview=";
            if (userIsTeacher && bookIsBought) {
                params += "false";
            } else {
                params += "true";
            }
        } else {
            // A null activityInfo yields an empty string rather than a partial path.
            return "";
        }
        return "file://" + BooksValues.INSTANCE.getTemplatePath() + File.separator + template + params;
    }

    @Override
    public String getWebPath(boolean userIsTeacher, boolean bookIsBought) {
        String template = "";
        String params = "";
        if (this.activityInfo != null) {
            // templateVersion sits between the base URL and the activity type, so each template
            // version resolves to its own server folder.
            template = "/" + templateVersion + "/" + activityInfo.getActivityType() + "/index.html";

            // Composer mode needs both the isAutoria flag and a non-null content id; otherwise the
            // plain activity-edition URL is used.
            boolean isContentsComposer = activityInfo.isAutoria()
                    && activityInfo.getContentId() != null;

            if (isContentsComposer) {
                params = "?urlAPI=" + apsUrl + "activities/" + apsVersion
                        + "/content_editions/latest?content_id=&schoolWork=&classRunning=false&preview=";
                if (userIsTeacher && bookIsBought) {
                    params += "false";
                } else {
                    params += "true";
                }
                params += "&type=tablet";
                // In composer mode the activity id is still what gets sent, under the contentID
                // key instead of activityID; getContentId only chooses the branch.
                params += "&contentID=" + activityInfo.getActivityId(); // sending id to template resource
            } else {
                params = "?urlAPI=" + apsUrl + "activities/" + apsVersion
                        + "/content_editions/&schoolWork=&classRunning=false&preview=";
                if (userIsTeacher && bookIsBought) {
                    params += "false";
                } else {
                    params += "true";
                }
                params += "&type=tablet";
                params += "&activityID=" + activityInfo.getActivityId(); // sending id to template resource
            }
        } else {
            return "";
        }
        return webActivityUrl + template + params;
    }

    @Override
    public String getLocalTemplate(boolean userIsTeacher, boolean bookIsBought) {
        String template = "";
        String params = "";
        if (this.activityInfo != null) {
            template = "templates/" + activityInfo.getActivityType() + "/index.html";

            boolean isContentsComposer = activityInfo.isAutoria()
                    && activityInfo.getContentId() != null;

            // Same parameters as getWebPath, but the page is served from the local templates
            // folder instead of webActivityUrl.
            if (isContentsComposer) {
                params = "?urlAPI=" + apsUrl + "activities/" + apsVersion
                        + "/content_editions/latest?content_id=&schoolWork=&classRunning=false&preview=";
                if (userIsTeacher && bookIsBought) {
                    params += "false";
                } else {
                    params += "true";
                }
                params += "&type=tablet";
                params += "&contentID=" + activityInfo.getActivityId(); // sending id to template resource
            } else {
                params = "?urlAPI=" + apsUrl + "activities/" + apsVersion
                        + "/content_editions/&schoolWork=&classRunning=false&preview=";
                if (userIsTeacher && bookIsBought) {
                    params += "false";
                } else {
                    params += "true";
                }
                params += "&type=tablet";
                params += "&activityID=" + activityInfo.getActivityId(); // sending id to template resource
            }
        }
        return "file://" + BooksValues.INSTANCE.getTemplatePath() + File.separator + template + params;
    }

    @Override
    public boolean templateExists() {
        // Checks only the template root directory, not the template for this activity's type.
        File templateFile = new File(BooksValues.INSTANCE.getTemplatePath());
        return templateFile.exists();
    }

    @Override
    public boolean activityExists() {
        File file = new File(getLocalActivityPath());
        return file.exists();
    }

    @Override
    public ActivityInfo getActivityInfo() {
        return activityInfo;
    }

    @Override
    public String getLocalActivityPath() {
        // Gives <bookRoot>/<bookId>/activities/<activityId>; activityInfo is dereferenced without
        // a null check, so it must be set.
        return BooksValues.INSTANCE.getBookRootPath() + File.separator
                + activityInfo.getBookId() + File.separator + "activities" + File.separator
                + activityInfo.getActivityId();
    }

    @Override
    public String getActivityJsonPath() {
        return getLocalActivityPath() + File.separator + "activity.json";
    }

    @Override
    public String getActivityResourcesPath() {
        // Both checks hit the file system on every call.
        if (templateExists() && activityExists()) {
            return BooksValues.INSTANCE.getBookRootPath() + File.separator + activityInfo.getBookId();
        }
        // Used when either the template root or the activity folder is absent.
        return BookshelfSettings.ENVIRONMENT.getWebActivities();
    }

    private void checkActivityType() {
        // Only the exact string "multipla" is rewritten, in place on the given ActivityInfo, so
        // other holders of that object also see "multipla-escolha".
        if (activityInfo != null
                && activityInfo.getActivityType() != null
                && activityInfo.getActivityType().contentEquals("multipla")) {
            activityInfo.setActivityType("multipla-escolha");
        }
    }
}
