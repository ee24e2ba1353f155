/*
 * Keeps a template record in Realm, keyed by its eTag, which is the only field Gson reads or
 * writes when @Expose is required, under the JSON key "eTag". lastUpdate and expiration are
 * persisted through the realmGet$/realmSet$ pairs but are not exposed. The five path fields are
 * @Ignore: they live only on this Java object and are neither persisted nor exposed. They come
 * back null when the template is read again from Realm.
 */
package br.com.fendavo.bookshelf.domain.model.distribuidor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.br_com_fendavo_bookshelf_domain_model_distribuidor_TemplateRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class Template extends RealmObject
        implements br_com_fendavo_bookshelf_domain_model_distribuidor_TemplateRealmProxyInterface {

    /**
     * As the primary key, eTag cannot be shared by two stored templates, so a template with a
     * different eTag is stored as a separate object.
     */
    @Expose
    @SerializedName("eTag")
    @PrimaryKey
    private String eTag;
    private Date lastUpdate;
    /**
     * Persisted as a plain int, 0 until set.
     */
    private int expiration;
    @Ignore
    private String sourcePath;
    @Ignore
    private String destPath;
    @Ignore
    private String tempPath;
    @Ignore
    private String zipPath;
    @Ignore
    private String downloadPath;

    /**
     * Injects the Realm object context only on a proxy instance; a plain new Template() stays
     * unmanaged.
     */
    public Template() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getETag() {
        return realmGet$eTag();
    }

    public void setETag(String eTag) {
        realmSet$eTag(eTag);
    }

    public Date getLastUpdate() {
        return realmGet$lastUpdate();
    }

    public void setLastUpdate(Date lastUpdate) {
        realmSet$lastUpdate(lastUpdate);
    }

    public int getExpiration() {
        return realmGet$expiration();
    }

    public void setExpiration(int expiration) {
        realmSet$expiration(expiration);
    }

    /**
     * The ignored paths are read and written straight on the fields rather than through realm
     * accessors, so they behave the same on managed and unmanaged instances but never reach the
     * database.
     */
    public String getSourcePath() {
        return sourcePath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public String getDestPath() {
        return destPath;
    }

    public void setDestPath(String destPath) {
        this.destPath = destPath;
    }

    public String getTempPath() {
        return tempPath;
    }

    public void setTempPath(String tempPath) {
        this.tempPath = tempPath;
    }

    public String getZipPath() {
        return zipPath;
    }

    public void setZipPath(String zipPath) {
        this.zipPath = zipPath;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    @Override
    public String realmGet$eTag() {
        return eTag;
    }

    @Override
    public int realmGet$expiration() {
        return expiration;
    }

    @Override
    public Date realmGet$lastUpdate() {
        return lastUpdate;
    }

    @Override
    public void realmSet$eTag(String eTag) {
        this.eTag = eTag;
    }

    @Override
    public void realmSet$expiration(int expiration) {
        this.expiration = expiration;
    }

    @Override
    public void realmSet$lastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
    }
}
