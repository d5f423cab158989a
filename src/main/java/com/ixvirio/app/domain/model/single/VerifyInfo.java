/*
 * Holds availability flags for email, password and phone, two username flags, and nickname strings
 * for qq, sina and wechat. Each accessor reads or writes its field directly with no defaults
 * beyond Java's, so the flags start false and the nicknames start null.
 */
package com.ixvirio.app.domain.model.single;

public class VerifyInfo {
    private boolean emailAvailable;
    private boolean passwordAvailable;
    private boolean phoneAvailable;
    private boolean usernameModified;
    private boolean usernameReset;
    private String qqNickName;
    private String sinaNickname;
    private String wechatNickName;

    public boolean isEmailAvailable() {
        return emailAvailable;
    }

    public void setEmailAvailable(boolean emailAvailable) {
        this.emailAvailable = emailAvailable;
    }

    public boolean isPasswordAvailable() {
        return passwordAvailable;
    }

    public void setPasswordAvailable(boolean passwordAvailable) {
        this.passwordAvailable = passwordAvailable;
    }

    public boolean isPhoneAvailable() {
        return phoneAvailable;
    }

    public void setPhoneAvailable(boolean phoneAvailable) {
        this.phoneAvailable = phoneAvailable;
    }

    /**
     * Getter and setter differ in case: getQqNickname against setQqNickName, and the same split
     * holds for the wechatNickName pair. JavaBeans introspection therefore derives qqNickname from
     * one accessor and qqNickName from the other.
     */
    public String getQqNickname() {
        return qqNickName;
    }

    public void setQqNickName(String qqNickName) {
        this.qqNickName = qqNickName;
    }

    public String getSinaNickname() {
        return sinaNickname;
    }

    public void setSinaNickname(String sinaNickname) {
        this.sinaNickname = sinaNickname;
    }

    public String getWechatNickname() {
        return wechatNickName;
    }

    public void setWechatNickName(String wechatNickName) {
        this.wechatNickName = wechatNickName;
    }

    public boolean isUsernameModified() {
        return usernameModified;
    }

    public void setUsernameModified(boolean usernameModified) {
        this.usernameModified = usernameModified;
    }

    public boolean isUsernameReset() {
        return usernameReset;
    }

    public void setUsernameReset(boolean usernameReset) {
        this.usernameReset = usernameReset;
    }

}
