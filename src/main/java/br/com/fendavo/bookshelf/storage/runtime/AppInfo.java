/*
 * Holds app-wide version strings and an ETag in one lazily created shared instance that
 * recoverAppInfo can replace from JSON preferences.
 */
package br.com.fendavo.bookshelf.storage.runtime;

import br.com.fendavo.bookshelf.storage.preferences.LocalPreferences;

@SuppressWarnings("all")
public class AppInfo {

    private static AppInfo instance;
    // App globals parameters
    private String appVersion;
    private String templateVersion;
    private String mobyReaderEtag;

    public AppInfo() {
        appVersion = "";
        templateVersion = "";
        mobyReaderEtag = "";
    }

    public static AppInfo getInstance() {
        if (instance == null) instance = new AppInfo();
        return instance;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getTemplateVersion() {
        return templateVersion;
    }

    public String getMobyReaderEtag() {
        return mobyReaderEtag;
    }

    public void setTemplateVersion(String templateVersion) {
        // Removes every double quote, so "\"v2\"" becomes v2; a null argument throws.
        this.templateVersion = templateVersion.replace("\"", "");
    }

    public void setMobyReader(String mobyReaderEtag) {
        this.mobyReaderEtag = mobyReaderEtag.replace("\"", "");
    }

    public static void recoverAppInfo(LocalPreferences localPreferences, String preferenceKey) {
        if (localPreferences != null) {
            // Gson fills fields directly after the no-arg constructor, so recovered values skip
            // the setters' quote stripping and missing fields stay empty; a null result makes the
            // next getInstance build a fresh default.
            instance = localPreferences.getObjectFromJson(preferenceKey, AppInfo.class);
        }
    }

}
