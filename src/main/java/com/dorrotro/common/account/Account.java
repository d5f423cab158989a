/*
 * Carries one user's account as a plain bean: every field has a getter and setter, and no method
 * checks, copies or changes a value. The outer class holds credentials, identity, contact and
 * status as the server sends them. The nested MetaBean holds profile basics whose sex, nickname
 * and avatar are separate fields from the outer ones of the same name. UserDatabase reads the uid
 * from here to name the per-user database file, so the uid has to be filled in before that
 * database is first opened.
 */
package com.dorrotro.common.account;

import com.google.gson.annotations.SerializedName;

/**
 * 自己的账户: what the server answers to login, register and profile calls, kept by
 * {@link AccountManager}. Gson fills it through the no-argument constructor, so keys the server
 * leaves out keep the defaults set there.
 */
public final class Account {
    @SerializedName("img_key")
    private String imgKey;
    @SerializedName("aud_key")
    private String audKey;
    @SerializedName("vid_key")
    private String vidKey;
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("sig_secret")
    private String sigSecret;
    /**
     * UserDatabase builds its file name from this value, so uid 1024 opens user_1024.db; while the
     * default 0 is still in place, the file is user_0.db.
     */
    @SerializedName("uid")
    private int uid;
    @SerializedName("sex")
    private int sex;
    @SerializedName("username")
    private String username;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("phone")
    private String phone;
    @SerializedName("email")
    private String email;
    @SerializedName("ip")
    private String ip;
    @SerializedName("regist_ts")
    private long registTs;
    /**
     * Primitive fields keep their default when the key is missing or sent as JSON null, because
     * Gson writes a null only into object fields.
     */
    @SerializedName("password_exist")
    private boolean passwordExist;
    @SerializedName("third_type")
    private int thirdType;
    @SerializedName("account_status")
    private int accountStatus;
    /**
     * Read from the love_info key; the constructor gives it an empty CoupleInfo, so it is null
     * only when the JSON sends null here or setCoupleInfo is given null.
     */
    @SerializedName("love_info")
    private CoupleInfo coupleInfo;
    @SerializedName("meta")
    private MetaBean meta;

    /**
     * Every String starts as "" and both nested objects start non-null, so a response missing a
     * key reads as empty rather than null; a key that is present but null in the JSON still
     * overwrites the default with null, and every setter accepts null too.
     */
    public Account() {
        this.imgKey = "";
        this.audKey = "";
        this.vidKey = "";
        this.accessToken = "";
        this.sigSecret = "";
        this.uid = 0;
        this.sex = 0;
        this.username = "";
        this.nickname = "";
        this.avatar = "";
        this.phone = "";
        this.email = "";
        this.ip = "";
        this.registTs = 0L;
        this.passwordExist = false;
        this.thirdType = 0;
        this.accountStatus = 0;
        this.coupleInfo = new CoupleInfo();
        this.meta = new MetaBean();
    }

    public String getImgKey() {
        return this.imgKey;
    }

    public void setImgKey(String imgKey) {
        this.imgKey = imgKey;
    }

    public String getAudKey() {
        return this.audKey;
    }

    public void setAudKey(String audKey) {
        this.audKey = audKey;
    }

    public String getVidKey() {
        return this.vidKey;
    }

    public void setVidKey(String vidKey) {
        this.vidKey = vidKey;
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getSigSecret() {
        return this.sigSecret;
    }

    public void setSigSecret(String sigSecret) {
        this.sigSecret = sigSecret;
    }

    public int getUid() {
        return this.uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getSex() {
        return this.sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIp() {
        return this.ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public long getRegistTs() {
        return this.registTs;
    }

    public void setRegistTs(long registTs) {
        this.registTs = registTs;
    }

    public boolean isPasswordExist() {
        return this.passwordExist;
    }

    public void setPasswordExist(boolean passwordExist) {
        this.passwordExist = passwordExist;
    }

    public int getThirdType() {
        return this.thirdType;
    }

    public void setThirdType(int thirdType) {
        this.thirdType = thirdType;
    }

    public int getAccountStatus() {
        return this.accountStatus;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public CoupleInfo getCoupleInfo() {
        return this.coupleInfo;
    }

    public void setCoupleInfo(CoupleInfo coupleInfo) {
        this.coupleInfo = coupleInfo;
    }

    public MetaBean getMeta() {
        return this.meta;
    }

    public void setMeta(MetaBean meta) {
        this.meta = meta;
    }

    @Override
    public String toString() {
        return "Account{uid=" + uid + ", sex=" + sex + ", username='" + username + "', nickname='" + nickname
                + "', thirdType=" + thirdType + ", accountStatus=" + accountStatus + ", meta=" + meta + '}';
    }

    /** The profile basics the user fills in after registering. */
    public static class MetaBean {
        /**
         * These fields carry no SerializedName, so Gson matches JSON keys to the field names as
         * written, such as is_label; birthday and is_label get no explicit start value and so
         * begin as 0 and false.
         */
        private int sex;
        private long birthday;
        private boolean is_label;
        private String nickname;
        private String avatar;

        public MetaBean() {
            // 1 (male), where the profile completion screen starts: it sets the meta's sex only on a change
            this.sex = 1;
            this.nickname = "";
            this.avatar = "";
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public long getBirthday() {
            return birthday;
        }

        public void setBirthday(long birthday) {
            this.birthday = birthday;
        }

        public boolean isIs_label() {
            return is_label;
        }

        public void setIs_label(boolean is_label) {
            this.is_label = is_label;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        @Override
        public String toString() {
            // Leaves out nickname and avatar, printing only sex, birthday and is_label.
            return "MetaBean{sex=" + sex + ", birthday=" + birthday + ", is_label=" + is_label + '}';
        }
    }
}
