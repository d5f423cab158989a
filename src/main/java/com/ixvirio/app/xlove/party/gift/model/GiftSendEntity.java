/*
 * Carries one gift-send event as a Serializable value: the gift id, its lottie, svga and icon
 * resources, the session id, the sender and receiver ids, the sender's avatar and nickname, the
 * target's nickname and two counters. It has only default-initialised fields and accessors, so
 * ints start at 0 and strings at null until they are set.
 */
package com.ixvirio.app.xlove.party.gift.model;

import java.io.Serializable;

public class GiftSendEntity implements Serializable {

    /**
     * Names such as gift_id and session_id use the same snake_case keys that GiftApi puts in its
     * request maps.
     */
    private int gift_id;
    private String lottie;
    private String session_id;
    /**
     * s_uid and r_uid are plain ints, so an unset id reads as 0 rather than null.
     */
    private int s_uid;
    private int r_uid;
    private String avatar;
    private String nickname;
    private String target_nick;
    private String icon;
    private String svga;
    /**
     * Kept apart from clickCount, which matches how GiftApi.obtainGiftSend takes separate count
     * and click_count values.
     */
    private int sendCount;
    private int clickCount;

    public int getGift_id() {
        return gift_id;
    }

    public void setGift_id(int gift_id) {
        this.gift_id = gift_id;
    }

    public String getLottie() {
        return lottie;
    }

    public void setLottie(String lottie) {
        this.lottie = lottie;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public int getS_uid() {
        return s_uid;
    }

    public void setS_uid(int s_uid) {
        this.s_uid = s_uid;
    }

    public int getR_uid() {
        return r_uid;
    }

    public void setR_uid(int r_uid) {
        this.r_uid = r_uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTarget_nick() {
        return target_nick;
    }

    public void setTarget_nick(String target_nick) {
        this.target_nick = target_nick;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSvga() {
        return svga;
    }

    public void setSvga(String svga) {
        this.svga = svga;
    }

    public int getSendCount() {
        return sendCount;
    }

    public void setSendCount(int sendCount) {
        this.sendCount = sendCount;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }
}
