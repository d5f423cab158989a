/*
 * Carries an app id, red packet uid, timestamp and signature string as Gson parses them from JSON.
 */
package com.ixvirio.app.data.entity.redpacket;

import com.google.gson.annotations.SerializedName;

public class SignatureEntry {

    /**
     * The numeric ids and the timestamp are long and read 0 if their keys are missing.
     */
    @SerializedName("app_id")
    private long appId;
    @SerializedName("red_packet_uid")
    private long redPacketUid;
    @SerializedName("timestamp")
    private long timestamp;
    /**
     * The signature is stored as received; nothing here computes it or checks it against the other
     * fields.
     */
    @SerializedName("signature")
    private String signature;

    public long getAppId() {
        return appId;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public long getRedPacketUid() {
        return redPacketUid;
    }

    public void setRedPacketUid(long redPacketUid) {
        this.redPacketUid = redPacketUid;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
