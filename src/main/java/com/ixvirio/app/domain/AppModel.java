/*
 * Mutable holder for the session's user id, token, account name, registration phone and several
 * keys, read and written through plain accessors. Login state depends only on the token.
 */
package com.ixvirio.app.domain;

public class AppModel {
    /**
     * -1 marks that no user id has been set yet.
     */
    private int userId = -1;
    /**
     * The token starts as null while the other string fields start empty, so isLogin stays false
     * until a non-empty token is set.
     */
    private String token = null;
    private String imageKey = "";
    private String account = "";
    private String sigKey = "";
    private String audioKey = "";
    private String videoKey = "";
    private String registerPhone = "";

    public String getRegisterPhone() {
        return registerPhone;
    }

    public String getToken() {
        return token;
    }


    public String getImageKey() {
        return imageKey;
    }

    public String getAccount() {
        return account;
    }

    public String getSigKey() {
        return sigKey;
    }

    public String getAudioKey() {
        return audioKey;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userid) {
        userId = userid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setImageKey(String imageKey) {
        this.imageKey = imageKey;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setSigKey(String sigKey) {
        this.sigKey = sigKey;
    }

    public void setAudioKey(String audioKey) {
        this.audioKey = audioKey;
    }

    public void setRegisterPhone(String registerPhone) {
        this.registerPhone = registerPhone;
    }

    public boolean isLogin() {
        // Example: null or "" gives false; a token of a single character gives true.
        return null != token && token.length() > 0;
    }

    public String getVideoKey() {
        return videoKey;
    }

    public void setVideoKey(String videoKey) {
        this.videoKey = videoKey;
    }
}
