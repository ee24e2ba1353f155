package net.lanmeza.android.domain.base.model;

/**
 * A content saved on the device: its id, its type and the local file path.
 * Plain Java so that Moshi's reflective adapter (LanmezaContentSaved) can read and write it.
 */
public class ContentSaved {
    private int id;
    private String type;
    private String fileLocalPath;

    /**
     * No-argument constructor for reflective creation; id stays 0 and the strings stay null until
     * filled.
     */
    public ContentSaved() {
    }

    public ContentSaved(int id, String type, String fileLocalPath) {
        this.id = id;
        this.type = type;
        this.fileLocalPath = fileLocalPath;
    }

    /**
     * id has no setter and is set only by the three-argument constructor or by reflection.
     */
    public int getId() { return id; }

    public String getType() { return type; }

    public void setType(String type) { this.type = type; }

    public String getFileLocalPath() { return fileLocalPath; }

    public void setFileLocalPath(String fileLocalPath) { this.fileLocalPath = fileLocalPath; }
}
