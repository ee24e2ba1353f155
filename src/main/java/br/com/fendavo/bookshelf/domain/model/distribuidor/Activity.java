/*
 * Describes one activity package that Gson parses from JSON and Realm stores under its id. The
 * @Ignore fields keyCryptography, filePath and password come from JSON but are never persisted.
 * The local paths and downloadStatus are persisted but carry no @Expose, so a Gson instance that
 * requires @Expose neither reads nor writes them. Persisted values go through the
 * realmGet$/realmSet$ pairs, which a Realm proxy subclass overrides for managed objects; ignored
 * values are plain fields.
 */
package br.com.fendavo.bookshelf.domain.model.distribuidor;

import br.com.fendavo.bookshelf.domain.download.utils.DownloadStatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.br_com_fendavo_bookshelf_domain_model_distribuidor_ActivityRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class Activity extends RealmObject
        implements br_com_fendavo_bookshelf_domain_model_distribuidor_ActivityRealmProxyInterface {

    @Expose
    @PrimaryKey
    private String id;
    @Expose
    @SerializedName("file_length")
    private long fileLength;
    @Expose
    private int version;
    /**
     * Holds the DownloadStatus id as an int so Realm can persist it; getDownloadStatus converts it
     * back.
     */
    private int downloadStatus;
    @Expose
    @Ignore
    private String keyCryptography;
    @Expose
    @Ignore
    private String filePath;
    private String brkPath;
    private String activityPath;
    private String compactedPath;
    private String tempPath;
    @Expose
    @Ignore
    private String password;

    /**
     * Only a proxy instance gets its object context injected here; a plain new Activity() skips
     * this and keeps its values in its own fields.
     */
    public Activity() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public long getFileLength() {
        return realmGet$fileLength();
    }

    public void setFileLength(long length) {
        realmSet$fileLength(length);
    }

    public String getFilePath() {
        return this.filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getKeyCryptography() {
        return this.keyCryptography;
    }

    public void setKeyCryptography(String keyCryptography) {
        this.keyCryptography = keyCryptography;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Converts the stored int through DownloadStatus.Companion.fromInt, so the result follows that
     * mapping for whatever id was last saved.
     */
    public DownloadStatus getDownloadStatus() {
        return DownloadStatus.Companion.fromInt(realmGet$downloadStatus());
    }

    public void setDownloadStatus(DownloadStatus downloadStatus) {
        // A null status is ignored and the previously stored id stays, so this setter cannot clear
        // the status.
        if (downloadStatus != null) {
            realmSet$downloadStatus(downloadStatus.getId());
        }
    }

    public String getActivityPath() {
        return realmGet$activityPath();
    }

    public void setActivityPath(String activityPath) {
        realmSet$activityPath(activityPath);
    }

    public String getCompactedPath() {
        return realmGet$compactedPath();
    }

    public void setCompactedPath(String compactedPath) {
        realmSet$compactedPath(compactedPath);
    }

    public String getTempPath() {
        return realmGet$tempPath();
    }

    public void setTempPath(String tempPath) {
        realmSet$tempPath(tempPath);
    }

    public String getBrkPath() {
        return realmGet$brkPath();
    }

    public void setBrkPath(String brkPath) {
        realmSet$brkPath(brkPath);
    }

    public int getVersion() {
        return realmGet$version();
    }

    public void setVersion(int version) {
        realmSet$version(version);
    }

    /**
     * On an unmanaged object these accessors simply read and write the backing fields. Every
     * public getter and setter of a persisted field routes through them, so the same calling code
     * works when a managed proxy overrides them.
     */
    @Override
    public String realmGet$activityPath() {
        return activityPath;
    }

    @Override
    public String realmGet$brkPath() {
        return brkPath;
    }

    @Override
    public String realmGet$compactedPath() {
        return compactedPath;
    }

    @Override
    public int realmGet$downloadStatus() {
        return downloadStatus;
    }

    @Override
    public long realmGet$fileLength() {
        return fileLength;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$tempPath() {
        return tempPath;
    }

    @Override
    public int realmGet$version() {
        return version;
    }

    @Override
    public void realmSet$activityPath(String activityPath) {
        this.activityPath = activityPath;
    }

    @Override
    public void realmSet$brkPath(String brkPath) {
        this.brkPath = brkPath;
    }

    @Override
    public void realmSet$compactedPath(String compactedPath) {
        this.compactedPath = compactedPath;
    }

    @Override
    public void realmSet$downloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    @Override
    public void realmSet$fileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$tempPath(String tempPath) {
        this.tempPath = tempPath;
    }

    @Override
    public void realmSet$version(int version) {
        this.version = version;
    }
}
