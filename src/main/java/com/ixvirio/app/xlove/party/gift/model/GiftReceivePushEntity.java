/*
 * Carries one received-gift push as Gson parses it: the gift id and count, two avatar values and
 * two nicknames, and the icon plus svga and lottie animation references. Nothing changes the
 * fields after parsing.
 */
package com.ixvirio.app.xlove.party.gift.model;

import java.io.Serializable;

/**
 * A received-gift push ("/logic/match/give_present", "/logic/broad/give_present"), read by Gson;
 * field names are the push's JSON keys.
 */
public class GiftReceivePushEntity implements Serializable {

    private int gift_id;
    private String lottie;
    private String session_id;
    private String avatar;
    /**
     * avatar and user_ava are two distinct keys of the push and are never merged here.
     */
    private String user_ava;
    private String nickname;
    private String target_nick;
    private String icon;
    private String svga;
    /**
     * Zero when the push omits count, because Gson leaves missing primitives at their default.
     */
    private int count;

    public int getGift_id() {
        return gift_id;
    }

    public String getLottie() {
        return lottie;
    }

    public String getSession_id() {
        return session_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUser_ava() {
        return user_ava;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTarget_nick() {
        return target_nick;
    }

    public String getIcon() {
        return icon;
    }

    public String getSvga() {
        return svga;
    }

    public int getCount() {
        return count;
    }
}
