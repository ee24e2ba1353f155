/*
 * Holds a description of the client device as six strings for Gson to write or read as JSON. Every
 * field carries @Expose, and with no @SerializedName the JSON keys follow the capitalized field
 * names under Gson's default naming, such as DeviceId and ScreenArea.
 */
package br.com.fendavo.bookshelf.domain.model.distribuidor;

import com.google.gson.annotations.Expose;

public class Device {

    @Expose
    private String DeviceId;
    @Expose
    private String OperationalSystem;
    @Expose
    private String VersionSystem;
    @Expose
    private String DeviceModel;
    @Expose
    private String UserSystem;
    @Expose
    private String ScreenArea;

    /**
     * Assigns the arguments in order, so the first becomes DeviceId and the last ScreenArea;
     * nothing is checked, and null is stored as given.
     */
    public Device(String id, String operationalSystem, String versionSystem, String deviceModel, String userSystem, String screenArea) {
        DeviceId = id;
        OperationalSystem = operationalSystem;
        VersionSystem = versionSystem;
        DeviceModel = deviceModel;
        UserSystem = userSystem;
        ScreenArea = screenArea;
    }

    /**
     * No-argument form for callers that fill the fields through the setters afterwards.
     */
    public Device() {

    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public String getOperationalSystem() {
        return OperationalSystem;
    }

    public void setOperationalSystem(String operationalSystem) {
        OperationalSystem = operationalSystem;
    }

    public String getVersionSystem() {
        return VersionSystem;
    }

    public void setVersionSystem(String versionSystem) {
        VersionSystem = versionSystem;
    }

    public String getDeviceModel() {
        return DeviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        DeviceModel = deviceModel;
    }

    public String getUserSystem() {
        return UserSystem;
    }

    public void setUserSystem(String userSystem) {
        UserSystem = userSystem;
    }

    public String getScreenArea() {
        return ScreenArea;
    }

    public void setScreenArea(String screenArea) {
        ScreenArea = screenArea;
    }
}
