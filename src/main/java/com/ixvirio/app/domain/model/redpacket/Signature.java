package com.ixvirio.app.domain.model.redpacket;

public class Signature {

    private long appId;
    private long redPacketUid;
    private long timestamp;
    private Object signature;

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

    public Object getSignature() {
        return signature;
    }

    public void setSignature(Object signature) {
        this.signature = signature;
    }
}
