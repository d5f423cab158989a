/*
 * Groups an app id, a red packet uid, a timestamp and a signature string into one mutable bean.
 * The class only stores these values and neither builds nor checks the signature.
 */
package com.ixvirio.app.domain.model.redpacket;

public class Signature {

    private long appId;
    private long redPacketUid;
    private long timestamp;
    /**
     * Held exactly as given, and null until set.
     */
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
