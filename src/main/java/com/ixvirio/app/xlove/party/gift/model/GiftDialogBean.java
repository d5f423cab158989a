/*
 * Holds the settings a gift dialog is opened with: a rid, a send type, and the target's id, avatar
 * and nickname, plus a view type. All are plain mutable fields with getters and setters. Its rid,
 * send type and target id line up with the rid, type and target_id values that
 * GiftApi.obtainGiftSend posts.
 */
package com.ixvirio.app.xlove.party.gift.model;

public class GiftDialogBean {
    /**
     * The constructor does not set this, so it stays 0 until setGiftViewType is called.
     */
    private int giftViewType;
    private int rid;
    private int sendType;
    private int targetId;
    private String targetAvatar;
    private String targetNickname;

    public GiftDialogBean(int rid, int sendType, int targetId, String targetAvatar, String targetNickname) {
        this.rid = rid;
        this.sendType = sendType;
        this.targetId = targetId;
        this.targetAvatar = targetAvatar;
        this.targetNickname = targetNickname;
    }

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public String getTargetAvatar() {
        return targetAvatar;
    }

    public void setTargetAvatar(String targetAvatar) {
        this.targetAvatar = targetAvatar;
    }

    public String getTargetNickname() {
        return targetNickname;
    }

    public void setTargetNickname(String targetNickname) {
        this.targetNickname = targetNickname;
    }

    public int getGiftViewType() {
        return giftViewType;
    }

    public void setGiftViewType(int giftViewType) {
        this.giftViewType = giftViewType;
    }
}
