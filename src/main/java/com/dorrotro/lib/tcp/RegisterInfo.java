/*
 * Carries the parameters for registering a long-lived connection as a Parcelable, so they can
 * cross a Binder call. Parceling and equals both cover the same seven fields, and hashCode stays
 * consistent with equals. Field-by-field equality is what lets two separately built instances
 * count as the same registration.
 */
package com.dorrotro.lib.tcp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * 长连接的注册信息；两份信息各字段都相同时 equals 为 true，IMService 据此判断是否要重新注册
 */
public class RegisterInfo implements Parcelable {

    private String token;
    private String serverUrl;
    private long offsetTs;
    private String secretKey;
    private long uid;
    private String authType;
    private String cachePath;

    public RegisterInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; the two longs sit between the
     * strings, so a mismatch corrupts every following value.
     */
    protected RegisterInfo(Parcel in) {
        token = in.readString();
        serverUrl = in.readString();
        offsetTs = in.readLong();
        secretKey = in.readString();
        uid = in.readLong();
        authType = in.readString();
        cachePath = in.readString();
    }

    /**
     * Parcelable unmarshalling looks this field up by the name CREATOR.
     */
    public static final Creator<RegisterInfo> CREATOR = new Creator<RegisterInfo>() {
        @Override
        public RegisterInfo createFromParcel(Parcel in) {
            return new RegisterInfo(in);
        }

        @Override
        public RegisterInfo[] newArray(int size) {
            return new RegisterInfo[size];
        }
    };

    /**
     * A new field has to be added here, in the Parcel constructor, in equals and in hashCode
     * together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeString(serverUrl);
        dest.writeLong(offsetTs);
        dest.writeString(secretKey);
        dest.writeLong(uid);
        dest.writeString(authType);
        dest.writeString(cachePath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public long getOffsetTs() {
        return offsetTs;
    }

    public void setOffsetTs(long offsetTs) {
        this.offsetTs = offsetTs;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getCachePath() {
        return cachePath;
    }

    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    /**
     * Accepts subclasses through instanceof, and treats two null strings as equal through
     * Objects.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RegisterInfo)) {
            return false;
        }
        RegisterInfo that = (RegisterInfo) o;
        // The long fields are compared first, so a differing uid or offsetTs decides without any
        // string comparison.
        return offsetTs == that.offsetTs && uid == that.uid && Objects.equals(token, that.token)
                && Objects.equals(serverUrl, that.serverUrl) && Objects.equals(secretKey, that.secretKey)
                && Objects.equals(authType, that.authType) && Objects.equals(cachePath, that.cachePath);
    }

    /**
     * Hashes the same seven fields equals compares, so equal instances always get equal hash
     * codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(token, serverUrl, offsetTs, secretKey, uid, authType, cachePath);
    }

    /**
     * Leaves out token and secretKey.
     */
    @Override
    public String toString() {
        return "RegisterInfo{uid=" + uid + ", authType='" + authType + "', serverUrl='" + serverUrl
                + "', offsetTs=" + offsetTs + ", cachePath='" + cachePath + "'}";
    }
}
