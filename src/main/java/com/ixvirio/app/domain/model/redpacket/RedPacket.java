/*
 * Carries one red packet notice as a mutable bean: its message, owner name, notify time, numeric
 * id and status code. The accessors copy values in and out with no checks.
 */
package com.ixvirio.app.domain.model.redpacket;

public class RedPacket {

    private String message;
    private String ownerName;
    private long notifyTime;
    private long redPacketId;
    /**
     * Plain int with no constants or range defined by the class, and it is 0 until set.
     */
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
