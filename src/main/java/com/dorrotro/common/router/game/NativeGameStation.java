/*
 * Carries the launch parameters for a native game screen: a server address, a long adjustTs, a
 * token, uid and otherUid, a pattern number, a secret, a channel and a version, on top of whatever
 * BaseStation holds. Values can be set with the chained setters, read from a Bundle, read from a
 * URI through UriParamsParser, or written back to a Bundle, and all three paths use the same key
 * constants. Rebuilding from a Parcel goes through CREATOR, which makes an empty instance and
 * hands the Parcel to the inherited setDataFromParcel.
 */
package com.dorrotro.common.router.game;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

/**
 * 原生游戏站点
 */
public class NativeGameStation extends BaseStation {

    /**
     * CREATOR relies on this no-arg constructor, so every field starts from its initializer before
     * any parcel data is applied.
     */
    public NativeGameStation() {
    }

    /**
     * Each key is shared by the Bundle read, the URI read and the Bundle write, so changing one
     * string changes the query parameter name a link must use and the saved-state key together.
     */
    public static final String PARAM_STRING_SERVER_URL = "serverUrl";
    public static final String PARAM_LONG_ADJUST_TS = "adjustTs";
    public static final String PARAM_STRING_TOKEN = "token";
    public static final String PARAM_INT_OTHER_UID = "otherUid";
    public static final String PARAM_INT_UID = "uid";
    public static final String PARAM_INT_PATTERN = "pattern";
    public static final String PARAM_STRING_SECRET = "secret";
    public static final String PARAM_STRING_CHANNEL = "channel";
    public static final String PARAM_STRING_VERSION = "version";

    /**
     * These initial values are what a caller sees when neither a setter nor any source supplied
     * the key; strings start empty, not null, and numbers start at zero.
     */
    private String serverUrl = "";
    private long adjustTs = 0;
    private String token = "";
    private int otherUid = 0;
    private int uid = 0;
    private int pattern = 0;
    private String secret = "";
    private String channel = "";
    private String version = "";

    /**
     * Each setter returns this, so a station can be built in one chained expression before it is
     * handed to the router.
     */
    public NativeGameStation setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
        return this;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    /**
     * adjustTs is the only long field and is read and written with the long variants below;
     * reading it with getInt would not find it.
     */
    public NativeGameStation setAdjustTs(long adjustTs) {
        this.adjustTs = adjustTs;
        return this;
    }

    public long getAdjustTs() {
        return adjustTs;
    }

    public NativeGameStation setToken(String token) {
        this.token = token;
        return this;
    }

    public String getToken() {
        return token;
    }

    public NativeGameStation setOtherUid(int otherUid) {
        this.otherUid = otherUid;
        return this;
    }

    public int getOtherUid() {
        return otherUid;
    }

    public NativeGameStation setUid(int uid) {
        this.uid = uid;
        return this;
    }

    public int getUid() {
        return uid;
    }

    public NativeGameStation setPattern(int pattern) {
        this.pattern = pattern;
        return this;
    }

    public int getPattern() {
        return pattern;
    }

    public NativeGameStation setSecret(String secret) {
        this.secret = secret;
        return this;
    }

    public String getSecret() {
        return secret;
    }

    public NativeGameStation setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public String getChannel() {
        return channel;
    }

    public NativeGameStation setVersion(String version) {
        this.version = version;
        return this;
    }

    public String getVersion() {
        return version;
    }

    @CallSuper
    @Override
    public void setDataFromBundle(Bundle bundle) {
        // The base class loads its own keys first, and this override adds the subclass fields on
        // top.
        super.setDataFromBundle(bundle);
        // The current field value is the fallback, so a missing key leaves the field as it was.
        // For example, a Bundle holding only uid=42 yields uid 42, while serverUrl stays "" and
        // pattern stays 0.
        serverUrl = bundle.getString(PARAM_STRING_SERVER_URL, serverUrl);
        adjustTs = bundle.getLong(PARAM_LONG_ADJUST_TS, adjustTs);
        token = bundle.getString(PARAM_STRING_TOKEN, token);
        otherUid = bundle.getInt(PARAM_INT_OTHER_UID, otherUid);
        uid = bundle.getInt(PARAM_INT_UID, uid);
        pattern = bundle.getInt(PARAM_INT_PATTERN, pattern);
        secret = bundle.getString(PARAM_STRING_SECRET, secret);
        channel = bundle.getString(PARAM_STRING_CHANNEL, channel);
        version = bundle.getString(PARAM_STRING_VERSION, version);
    }

    @CallSuper
    @Override
    public void setDataFromUri(Uri uri, UriParamsParser parser) {
        // Mirrors the Bundle read, but pulls each value from the parsed URI parameters, again
        // passing the current value as the fallback for any absent key.
        super.setDataFromUri(uri, parser);
        serverUrl = parser.optString(PARAM_STRING_SERVER_URL, serverUrl);
        adjustTs = parser.optLong(PARAM_LONG_ADJUST_TS, adjustTs);
        token = parser.optString(PARAM_STRING_TOKEN, token);
        otherUid = parser.optInt(PARAM_INT_OTHER_UID, otherUid);
        uid = parser.optInt(PARAM_INT_UID, uid);
        pattern = parser.optInt(PARAM_INT_PATTERN, pattern);
        secret = parser.optString(PARAM_STRING_SECRET, secret);
        channel = parser.optString(PARAM_STRING_CHANNEL, channel);
        version = parser.optString(PARAM_STRING_VERSION, version);
    }

    @CallSuper
    @Override
    protected void saveDataToBundle(Bundle bundle) {
        // Writes every field under the same keys setDataFromBundle reads, so saving and then
        // loading into a fresh instance restores all nine values.
        super.saveDataToBundle(bundle);
        bundle.putString(PARAM_STRING_SERVER_URL, serverUrl);
        bundle.putLong(PARAM_LONG_ADJUST_TS, adjustTs);
        bundle.putString(PARAM_STRING_TOKEN, token);
        bundle.putInt(PARAM_INT_OTHER_UID, otherUid);
        bundle.putInt(PARAM_INT_UID, uid);
        bundle.putInt(PARAM_INT_PATTERN, pattern);
        bundle.putString(PARAM_STRING_SECRET, secret);
        bundle.putString(PARAM_STRING_CHANNEL, channel);
        bundle.putString(PARAM_STRING_VERSION, version);
    }

    /**
     * Android uses this to recreate the station from a Parcel; the subclass adds no parcel logic
     * of its own beyond choosing the concrete type.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<NativeGameStation>() {
        @Override
        public NativeGameStation createFromParcel(Parcel source) {
            NativeGameStation station = new NativeGameStation();
            // The inherited method fills the fresh instance, so it must be called after
            // construction and before the station is returned.
            station.setDataFromParcel(source);
            return station;
        }

        @Override
        public NativeGameStation[] newArray(int size) {
            // Returns an array of nulls of the requested length, which is what Parcel expects
            // before filling it.
            return new NativeGameStation[size];
        }
    };
}
