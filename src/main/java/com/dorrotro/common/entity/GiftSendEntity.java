/*
 * Serializable bean describing one gift sent in a chat session. Its fields take the JSON keys by
 * their snake_case names and have no defaults, so a missing string reads as null and a missing
 * number as 0.
 */
package com.dorrotro.common.entity;

import java.io.Serializable;

/**
 * A gift sent in a chat, as the gift view shows it: sender, receiver's name, gift icon and count.
 */
public class GiftSendEntity implements Serializable {
    /**
     * Ties the gift to the chat session it was sent in.
     */
    private String session_id;
    /**
     * The sender's uid, held as an int like Account's uid.
     */
    private int s_uid;
    private String avatar;
    private String nickname;
    private String target_nick;
    private String icon;
    /**
     * The number of gifts in this send, shown with the icon; 0 when the key is missing.
     */
    private int count;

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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        // Prints all seven fields, avatar and icon strings included.
        return "GiftSendEntity{" + "session_id=" + session_id + ", " + "s_uid=" + s_uid + ", " + "avatar=" + avatar + ", " + "nickname=" + nickname + ", " + "target_nick=" + target_nick + ", " + "icon=" + icon + ", " + "count=" + count + '}';
    }
}
