package br.com.fendavo.bookshelf.domain.model.distribuidor;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Request and answer of a book file download: the request names the book, the file type, the
 * device and the device's public key; the answer carries the file's path, size, its key encrypted
 * for the device, and the content categories.
 */
public class BookFile {
    @Expose
    private String bookId;
    @Expose
    private String fileType;
    /**
     * A long, so file sizes past 2 GiB fit.
     */
    @Expose
    private long fileLength;
    @Expose
    private String filePath;
    @Expose
    private double version;
    /**
     * The request sends the device that DeviceHelper describes.
     */
    @Expose
    private Device device;
    @Expose
    private String keyCryptography;
    /**
     * Gson leaves this null when the answer has no categories.
     */
    @Expose
    private List<Category> categories;

    public String getBookId() { return bookId; }
    public void setBookId(String bookId) { this.bookId = bookId; }
    public String getFileType() { return fileType; }
    public void setFileType(String fileType) { this.fileType = fileType; }
    public long getFileLength() { return fileLength; }
    public void setFileLength(long fileLength) { this.fileLength = fileLength; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public double getVersion() { return version; }
    public void setVersion(double version) { this.version = version; }
    public Device getDevice() { return device; }
    public void setDevice(Device device) { this.device = device; }
    public String getKeyCryptography() { return keyCryptography; }
    public void setKeyCryptography(String keyCryptography) { this.keyCryptography = keyCryptography; }
    public List<Category> getCategories() { return categories; }
    public void setCategories(List<Category> categories) { this.categories = categories; }
}
