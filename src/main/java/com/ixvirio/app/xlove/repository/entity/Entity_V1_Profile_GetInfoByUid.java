/*
 * Holds a user's profile, which Gson fills from JSON by mapping each snake_case key onto a
 * camelCase field through @SerializedName. Top-level flags and counters sit beside a list of
 * Labels and four nested objects: Basic, Voice, Trends and UserStatus. Each nested type is a
 * static nested class, so it needs no enclosing instance. Nothing here checks or derives values:
 * getters return what was parsed or last set, and setters overwrite without checks. Keys missing
 * from the JSON leave false, 0 or null, so callers must null-check the nested objects and lists.
 */
package com.ixvirio.app.xlove.repository.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Entity_V1_Profile_GetInfoByUid {


    /**
     * Stored as a long, so charm values beyond the int range parse without overflow.
     */
    @SerializedName("charm_val")
    private long charmVal;
    @SerializedName("is_vip")
    private boolean isVip;
    @SerializedName("is_adore")
    private boolean isAdore;


    /**
     * The JSON key is_ban is stored in a field named ban, which is read through isBan. The
     * annotation fixes the key, so renaming the field does not change what is parsed.
     */
    @SerializedName("is_ban")
    private boolean ban;

    /**
     * These accessors keep the snake_case name forbid_ts. The field is declared further down, and
     * declaration order has no effect on access.
     */
    public int getForbid_ts() {
        return forbid_ts;
    }

    public void setForbid_ts(int forbid_ts) {
        this.forbid_ts = forbid_ts;
    }

    /**
     * Parsed as an int with no unit given here. An absent key leaves 0.
     */
    @SerializedName("forbid_ts")
    private int forbid_ts;

    public boolean isBeAdore() {
        return beAdore;
    }

    public void setBeAdore(boolean beAdore) {
        this.beAdore = beAdore;
    }

    public boolean isBan() {
        return ban;
    }

    public void setBan(boolean ban) {
        this.ban = ban;
    }

    /**
     * be_adore is a separate key from is_adore, so the two flags are stored and set independently
     * of each other.
     */
    @SerializedName("be_adore")
    private boolean beAdore;

    /**
     * Null when the key is absent and empty when the server sends [], so code that iterates it
     * must handle both cases.
     */
    @SerializedName("labels")
    private List<Labels> labels;

    @SerializedName("avatar")
    private String avatar;

    /**
     * Null if the response omits basic, so a chained call such as getBasic().getNickname() throws
     * NullPointerException in that case.
     */
    @SerializedName("basic")
    private Basic basic;

    @SerializedName("voice")
    private Voice voice;

    @SerializedName("trends")
    private Trends trends;

    /**
     * Kept as a String rather than a number, so the value stays exactly as sent.
     */
    @SerializedName("home_val")
    private String homeVal;

    /**
     * Nested object that is null when user_status is absent. Check it before reading its status or
     * jump URL.
     */
    @SerializedName("user_status")
    private UserStatus userStatus;

    @SerializedName("is_block")
    private boolean isBlock;

    @SerializedName("home_game_jump")
    private String homeGameJump;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Basic getBasic() {
        return basic;
    }

    public void setBasic(Basic basic) {
        this.basic = basic;
    }

    public Voice getVoice() {
        return voice;
    }

    public void setVoice(Voice voice) {
        this.voice = voice;
    }

    public Trends getTrends() {
        return trends;
    }

    public void setTrends(Trends trends) {
        this.trends = trends;
    }

    public long getCharmVal() {
        return charmVal;
    }

    public void setCharmVal(long charmVal) {
        this.charmVal = charmVal;
    }

    public String getHomeVal() {
        return homeVal;
    }

    public void setHomeVal(String homeVal) {
        this.homeVal = homeVal;
    }

    public UserStatus getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(UserStatus userStatus) {
        this.userStatus = userStatus;
    }

    /**
     * The accessor doubles the is prefix because the field itself is named isVip. The JSON key is
     * still is_vip.
     */
    public boolean isIsVip() {
        return isVip;
    }

    public void setIsVip(boolean isVip) {
        this.isVip = isVip;
    }

    public boolean isIsAdore() {
        return isAdore;
    }

    public void setIsAdore(boolean isAdore) {
        this.isAdore = isAdore;
    }

    public boolean isIsBlock() {
        return isBlock;
    }

    public void setIsBlock(boolean isBlock) {
        this.isBlock = isBlock;
    }

    public String getHomeGameJump() {
        return homeGameJump;
    }

    public void setHomeGameJump(String homeGameJump) {
        this.homeGameJump = homeGameJump;
    }


    public List<Labels> getLabels() {
        return labels;
    }

    public void setLabels(List<Labels> labels) {
        this.labels = labels;
    }

    /**
     * One entry in the labels array: display text, a colour kept as a raw string without parsing,
     * and the is_same flag.
     */
    public static class Labels {
        @SerializedName("label_name")
        private String labelName;
        @SerializedName("word_color")
        private String wordColor;
        @SerializedName("is_same")
        private boolean isSame;

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public String getWordColor() {
            return wordColor;
        }

        public void setWordColor(String wordColor) {
            this.wordColor = wordColor;
        }

        public boolean isIsSame() {
            return isSame;
        }

        public void setIsSame(boolean isSame) {
            this.isSame = isSame;
        }
    }

    /**
     * Here status is a String, while Voice.status is an int, so the same key name carries
     * different types in the two objects.
     */
    public static class UserStatus {

        @SerializedName("jump_url")
        private String jumpUrl;
        @SerializedName("rid")
        private int rid;
        @SerializedName("home_id")
        private int homeId;
        @SerializedName("status")
        private String status;

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public int getRid() {
            return rid;
        }

        public void setRid(int rid) {
            this.rid = rid;
        }

        public int getHomeId() {
            return homeId;
        }

        public void setHomeId(int homeId) {
            this.homeId = homeId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * total is parsed independently of pics and is never compared with pics.size() here, so the
     * two can differ.
     */
    public static class Trends {

        @SerializedName("total")
        private int total;
        @SerializedName("pics")
        private List<String> pics;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<String> getPics() {
            return pics;
        }

        public void setPics(List<String> pics) {
            this.pics = pics;
        }
    }

    /**
     * time is a String rather than a number. likeCnt and isLike are separate values, and nothing
     * in this class keeps them in step when one is set.
     */
    public static class Voice {

        @SerializedName("status")
        private int status;
        @SerializedName("url")
        private String url;
        @SerializedName("time")
        private String time;
        @SerializedName("like_cnt")
        private int likeCnt;
        @SerializedName("is_like")
        private boolean isLike;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getLikeCnt() {
            return likeCnt;
        }

        public void setLikeCnt(int likeCnt) {
            this.likeCnt = likeCnt;
        }

        public boolean isIsLike() {
            return isLike;
        }

        public void setIsLike(boolean isLike) {
            this.isLike = isLike;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

    }

    /**
     * Every field is a String, including birthday, so no date parsing happens while the JSON is
     * read. An absent key leaves null.
     */
    public static class Basic {

        @SerializedName("nickname")
        private String nickname;
        @SerializedName("sex")
        private String sex;
        @SerializedName("birthday")
        private String birthday;
        @SerializedName("star_sign")
        private String starSign;
        @SerializedName("signature")
        private String signature;
        @SerializedName("location")
        private String location;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getStarSign() {
            return starSign;
        }

        public void setStarSign(String starSign) {
            this.starSign = starSign;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }
    }


}
