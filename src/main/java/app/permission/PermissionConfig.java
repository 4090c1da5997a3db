/*
 * Holds one set of permission-related strings, one per device capability plus confirm and cancel
 * titles, in a lazily created shared instance. loadFromJson fills every field through the setters
 * in one pass. The getters then return whatever value was last set, whether by loading or by a
 * direct setter call.
 */
package app.permission;

import org.json.JSONObject;

public class PermissionConfig {
    public static PermissionConfig instance;
    /**
     * Each capability field is read from the JSON key of the same name. This class stores the text
     * and does not interpret it.
     */
    public String camera;
    public String bluetooth;
    public String location;
    public String call;
    public String contacts;
    public String file;
    public String album;
    public String microphone;
    public String screen;
    public String vibrate;

    /**
     * Read from the keys sureTitle and cancelTitle.
     */
    public String sureTitle;
    public String cancelTitle;

    public static PermissionConfig getInstance() {
        if (instance == null) {
            instance = new PermissionConfig();
        }
        return instance;
    }

    /**
     * A null object leaves every field unchanged. Otherwise every field is overwritten, and a key
     * missing from the JSON sets its field to "" rather than keeping the old value. For example,
     * loading {"camera":"x"} sets camera to "x" and empties the other eleven fields.
     */
    public void loadFromJson(JSONObject json) {
        if (json == null) {
            return;
        }
        setCamera(json.optString("camera"));
        setBluetooth(json.optString("bluetooth"));
        setLocation(json.optString("location"));
        setCall(json.optString("call"));
        setContacts(json.optString("contacts"));
        setFile(json.optString("file"));
        setAlbum(json.optString("album"));
        setMicrophone(json.optString("microphone"));
        setScreen(json.optString("screen"));
        setVibrate(json.optString("vibrate"));
        setCancelTitle(json.optString("cancelTitle"));
        setSureTitle(json.optString("sureTitle"));
    }

    public String getAlbum() {
        return album;
    }

    public String getBluetooth() {
        return bluetooth;
    }

    public String getCall() {
        return call;
    }

    public String getCamera() {
        return camera;
    }

    public String getCancelTitle() {
        return cancelTitle;
    }

    public String getContacts() {
        return contacts;
    }

    public String getFile() {
        return file;
    }

    public String getLocation() {
        return location;
    }

    public String getMicrophone() {
        return microphone;
    }

    public String getScreen() {
        return screen;
    }

    public String getSureTitle() {
        return sureTitle;
    }

    public String getVibrate() {
        return vibrate;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setBluetooth(String bluetooth) {
        this.bluetooth = bluetooth;
    }

    public void setCall(String call) {
        this.call = call;
    }

    public void setCamera(String camera) {
        this.camera = camera;
    }

    public void setCancelTitle(String cancelTitle) {
        this.cancelTitle = cancelTitle;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMicrophone(String microphone) {
        this.microphone = microphone;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public void setSureTitle(String sureTitle) {
        this.sureTitle = sureTitle;
    }

    public void setVibrate(String vibrate) {
        this.vibrate = vibrate;
    }
}
