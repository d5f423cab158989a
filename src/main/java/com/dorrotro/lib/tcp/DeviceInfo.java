/*
 * Carries the app version, OS version and device model as a Parcelable so it can cross a Binder
 * call. Both parcel paths handle the three strings in one fixed order, which they must keep
 * shared.
 */
package com.dorrotro.lib.tcp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 设备信息：App 版本、系统版本和机型，随注册交给 IMService
 */
public class DeviceInfo implements Parcelable {

    private String appVer;
    private String deviceVer;
    private String model;

    public DeviceInfo() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; changing one order without the
     * other swaps the values.
     */
    protected DeviceInfo(Parcel in) {
        appVer = in.readString();
        deviceVer = in.readString();
        model = in.readString();
    }

    /**
     * Parcelable unmarshalling looks this field up by the name CREATOR, so it must stay public
     * static.
     */
    public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel in) {
            return new DeviceInfo(in);
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };

    /**
     * Any new field must be written here and read in the Parcel constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appVer);
        dest.writeString(deviceVer);
        dest.writeString(model);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAppVer() {
        return appVer;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public String getDeviceVer() {
        return deviceVer;
    }

    public void setDeviceVer(String deviceVer) {
        this.deviceVer = deviceVer;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    @Override
    public String toString() {
        return "DeviceInfo{appVer='" + appVer + "', deviceVer='" + deviceVer + "', model='" + model + "'}";
    }
}
