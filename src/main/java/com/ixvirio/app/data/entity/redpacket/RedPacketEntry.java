/*
 * Holds one red packet notice from JSON: a message, owner name, notify time, red packet id and a
 * status code.
 */
package com.ixvirio.app.data.entity.redpacket;

import com.google.gson.annotations.SerializedName;

public class RedPacketEntry {

    @SerializedName("message")
    private String message;
    @SerializedName("owner_name")
    private String ownerName;
    @SerializedName("notify_time")
    private long notifyTime;
    /**
     * The id is a long, so ids beyond the int range parse without overflow.
     */
    @SerializedName("red_packet_id")
    private long redPacketId;
    /**
     * status is a raw int code whose values are defined by the server; a missing key reads as 0.
     */
    @SerializedName("status")
    private int status;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public long getNotifyTime() {
        return notifyTime;
    }

    public void setNotifyTime(long notifyTime) {
        this.notifyTime = notifyTime;
    }

    public long getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(long redPacketId) {
        this.redPacketId = redPacketId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
