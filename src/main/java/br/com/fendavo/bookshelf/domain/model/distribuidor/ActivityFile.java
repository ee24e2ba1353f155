package br.com.fendavo.bookshelf.domain.model.distribuidor;

import com.google.gson.annotations.Expose;

/**
 * Request and answer of an activity package download: the request names the activity and the
 * device's key; the answer carries the package path and its password encrypted for the device.
 */
public class ActivityFile {
    @Expose
    private String id;
    @Expose
    private String keyCryptography;
    @Expose
    private String filePath;
    @Expose
    private String password;

    /**
     * The request sets id and keyCryptography. filePath and password are only read from the
     * answer.
     */
    public void setId(String id) { this.id = id; }
    public void setKeyCryptography(String keyCryptography) { this.keyCryptography = keyCryptography; }
    public String getFilePath() { return filePath; }
    public String getPassword() { return password; }
}
