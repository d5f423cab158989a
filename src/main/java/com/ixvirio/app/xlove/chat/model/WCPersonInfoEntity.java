/*
 * Holds one user's profile as read from JSON by Gson. Each annotated field names its JSON key, the
 * getters marked @Override implement WCIPersonInfo, and every field has a plain setter. The only
 * logic is value equality across all fields, a hash over all fields but charmScore, and a text
 * dump for logs. WCPerson reads its profile getters from an instance of this class and folds this
 * class's equals and hashCode into its own.
 */
package com.ixvirio.app.xlove.chat.model;

import com.google.gson.annotations.SerializedName;
import com.ixvirio.app.domain.ImageInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Fully mutable and hashed over mutable fields: if any field changes while the object sits in a
 * HashSet or is a HashMap key, directly or through a WCPerson holding it, the object stays under
 * its old hash and lookups miss it.
 */
public class WCPersonInfoEntity implements Serializable, WCIPersonInfo {
    /**
     * Gson fills userId from either "user_id" or "uid" and always writes "user_id"; if one JSON
     * object holds both keys, the value read last wins. A missing key leaves 0.
     */
    @SerializedName(value = "user_id", alternate = "uid")
    private long userId;//用户ID
    @SerializedName(value = "username")
    private String username;//用户账号
    @SerializedName(value = "avatar")
    private String avatar;//头像
    @SerializedName(value = "nickname")
    private String nickname;//用户昵称
    @SerializedName(value = "birthday")
    private long birthday;//生日
    @SerializedName(value = "grade")
    private int grade;//用户等级
    @SerializedName(value = "location")
    private String location;//居住地
    /**
     * The JSON key is "sex" while the field is gender, and WCPerson exposes it as getSex. Renaming
     * the field does not affect Gson, but changing the annotation changes which key is read.
     */
    @SerializedName(value = "sex")
    private int gender;//性别
    @SerializedName(value = "introduce")
    private String introduce;//签名备注
    /**
     * Nested JSON object that Gson parses into WCActiveLocation; it is null when the key is absent
     * or null.
     */
    @SerializedName(value = "geo")
    private WCActiveLocation geo;//地理位置
    @SerializedName(value = "active_time")
    private long activeTime;//活跃时间
    @SerializedName(value = "avatar_status")
    private int avatarStatus;//头像状态
    /**
     * WCPerson.getStatus reads this value and also gives 0 when there is no profile.
     */
    @SerializedName(value = "account_status")
    private int accountStatus;//账号状态

    @SerializedName(value = "haunt")
    private String haunt;//常去地点
    @SerializedName(value = "height")
    private int height;//身高
    @SerializedName(value = "industry")
    private String industry;//所属行业
    /**
     * Read from "work_area"; WCPerson returns this value from getCareer.
     */
    @SerializedName(value = "work_area")
    private String workArea;//所属行业的细分表
    @SerializedName(value = "company")
    private String company;//任职公司
    @SerializedName(value = "love_number")
    private int loveNumber;//用户第几爱
    @SerializedName(value = "data_integrity")
    private int dataIntegrity;//资料完整度
    /**
     * Stays null, not empty, when "photo_list" is missing, and the same holds for every list field
     * below, so readers must check for null.
     */
    @SerializedName(value = "photo_list")
    private List<ImageInfo> photoList;//照片墙
    @SerializedName(value = "label")
    private List<String> label;//自定义个人标签
    @SerializedName(value = "interest_sport")
    private List<String> interestSport;//运动兴趣标签
    @SerializedName(value = "interest_music")
    private List<String> interestMusic;//音乐兴趣标签
    @SerializedName(value = "interest_food")
    private List<String> interestFood;//美食兴趣标签
    @SerializedName(value = "interest_movie")
    private List<String> interestMovie;//电影兴趣标签
    @SerializedName(value = "interest_book")
    private List<String> interestBook;//读书兴趣标签
    @SerializedName(value = "interest_travel")
    private List<String> interestTravel;//旅游兴趣标签
    @SerializedName(value = "chat_topic")
    private List<String> chatTopic;//聊天话题标签
    @SerializedName(value = "vip_to")
    private long vipEndTime;//vip到期时间
    /**
     * The only double field; equals compares it with != but hashCode leaves it out, which still
     * keeps equal objects hashing alike.
     */
    @SerializedName(value = "charm_score")
    private double charmScore;//魅力值
    private boolean isFriend;//是否好友
    private boolean hasLookOver;//是否看过


    @Override
    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    @Override
    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    @Override
    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    @Override
    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    @Override
    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    @Override
    public WCActiveLocation getGeo() {
        return geo;
    }

    public void setGeo(WCActiveLocation geo) {
        this.geo = geo;
    }

    @Override
    public long getActiveTime() {
        return activeTime;
    }

    public void setActiveTime(long activeTime) {
        this.activeTime = activeTime;
    }

    @Override
    public int getAvatarStatus() {
        return avatarStatus;
    }

    public void setAvatarStatus(int avatarStatus) {
        this.avatarStatus = avatarStatus;
    }

    @Override
    public int getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    @Override
    public String getHaunt() {
        return haunt;
    }

    public void setHaunt(String haunt) {
        this.haunt = haunt;
    }

    @Override
    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    @Override
    public String getWorkArea() {
        return workArea;
    }

    public void setWorkArea(String workArea) {
        this.workArea = workArea;
    }

    @Override
    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    @Override
    public int getLoveNumber() {
        return loveNumber;
    }

    public void setLoveNumber(int loveNumber) {
        this.loveNumber = loveNumber;
    }

    @Override
    public int getDataIntegrity() {
        return dataIntegrity;
    }

    public void setDataIntegrity(int dataIntegrity) {
        this.dataIntegrity = dataIntegrity;
    }

    /**
     * Returns the stored list itself, so a caller that edits it changes this entity and its hash.
     */
    @Override
    public List<ImageInfo> getPhotoList() {
        return photoList;
    }

    /**
     * Stores the caller's list by reference with no copy or check, so later changes to that list
     * show up here and in equals and hashCode; the other setters likewise store values as given.
     */
    public void setPhotoList(List<ImageInfo> photoList) {
        this.photoList = photoList;
    }

    @Override
    public List<String> getLabel() {
        return label;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }

    @Override
    public List<String> getInterestSport() {
        return interestSport;
    }

    public void setInterestSport(List<String> interestSport) {
        this.interestSport = interestSport;
    }

    @Override
    public List<String> getInterestMusic() {
        return interestMusic;
    }

    public void setInterestMusic(List<String> interestMusic) {
        this.interestMusic = interestMusic;
    }

    @Override
    public List<String> getInterestFood() {
        return interestFood;
    }

    public void setInterestFood(List<String> interestFood) {
        this.interestFood = interestFood;
    }

    @Override
    public List<String> getInterestMovie() {
        return interestMovie;
    }

    public void setInterestMovie(List<String> interestMovie) {
        this.interestMovie = interestMovie;
    }

    @Override
    public List<String> getInterestBook() {
        return interestBook;
    }

    public void setInterestBook(List<String> interestBook) {
        this.interestBook = interestBook;
    }

    @Override
    public List<String> getInterestTravel() {
        return interestTravel;
    }

    public void setInterestTravel(List<String> interestTravel) {
        this.interestTravel = interestTravel;
    }

    @Override
    public List<String> getChatTopic() {
        return chatTopic;
    }

    public void setChatTopic(List<String> chatTopic) {
        this.chatTopic = chatTopic;
    }

    @Override
    public long getVipEndTime() {
        return vipEndTime;
    }

    public void setVipEndTime(long vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    public double getCharmScore() {
        return charmScore;
    }

    public void setCharmScore(double charmScore) {
        this.charmScore = charmScore;
    }

    public boolean isFriend() {
        return isFriend;
    }

    public void setFriend(boolean friend) {
        isFriend = friend;
    }

    public boolean isHasLookOver() {
        return hasLookOver;
    }

    public void setHasLookOver(boolean hasLookOver) {
        this.hasLookOver = hasLookOver;
    }

    /**
     * Returns false at the first differing field. Primitives are checked first, then each
     * reference field with a null-safe pattern in which two nulls match and null never matches a
     * value.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // entity, which keeps the check symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        WCPersonInfoEntity that = (WCPersonInfoEntity) o;

        if (userId != that.userId) return false;
        // The hasLookOver and isFriend flags take part in equality, so two entities for the same
        // user compare unequal once either flag differs.
        if (hasLookOver != that.hasLookOver) return false;
        if (birthday != that.birthday) return false;
        if (grade != that.grade) return false;
        if (gender != that.gender) return false;
        if (activeTime != that.activeTime) return false;
        if (avatarStatus != that.avatarStatus) return false;
        if (accountStatus != that.accountStatus) return false;
        if (height != that.height) return false;
        if (loveNumber != that.loveNumber) return false;
        if (dataIntegrity != that.dataIntegrity) return false;
        if (vipEndTime != that.vipEndTime) return false;
        // Plain != on doubles, so 0.0 and -0.0 count as the same score here.
        if (charmScore != that.charmScore) return false;
        if (isFriend != that.isFriend) return false;
        if (username != null ? !username.equals(that.username) : that.username != null)
            return false;
        if (avatar != null ? !avatar.equals(that.avatar) : that.avatar != null) return false;
        if (nickname != null ? !nickname.equals(that.nickname) : that.nickname != null)
            return false;
        if (location != null ? !location.equals(that.location) : that.location != null)
            return false;
        if (introduce != null ? !introduce.equals(that.introduce) : that.introduce != null)
            return false;
        // geo, and the ImageInfo elements of photoList, are compared by their own classes' equals.
        if (geo != null ? !geo.equals(that.geo) : that.geo != null) return false;
        if (haunt != null ? !haunt.equals(that.haunt) : that.haunt != null) return false;
        if (industry != null ? !industry.equals(that.industry) : that.industry != null)
            return false;
        if (workArea != null ? !workArea.equals(that.workArea) : that.workArea != null)
            return false;
        if (company != null ? !company.equals(that.company) : that.company != null) return false;
        // List.equals needs the same size and the same elements in the same order, so ["a","b"]
        // and ["b","a"] differ, and a null list differs from an empty one.
        if (photoList != null ? !photoList.equals(that.photoList) : that.photoList != null)
            return false;
        if (label != null ? !label.equals(that.label) : that.label != null) return false;
        if (interestSport != null ? !interestSport.equals(that.interestSport) : that.interestSport != null)
            return false;
        if (interestMusic != null ? !interestMusic.equals(that.interestMusic) : that.interestMusic != null)
            return false;
        if (interestFood != null ? !interestFood.equals(that.interestFood) : that.interestFood != null)
            return false;
        if (interestMovie != null ? !interestMovie.equals(that.interestMovie) : that.interestMovie != null)
            return false;
        if (interestBook != null ? !interestBook.equals(that.interestBook) : that.interestBook != null)
            return false;
        if (interestTravel != null ? !interestTravel.equals(that.interestTravel) : that.interestTravel != null)
            return false;
        return chatTopic != null ? chatTopic.equals(that.chatTopic) : that.chatTopic == null;

    }

    /**
     * A 31-multiplier chain over the same fields as equals except charmScore; int overflow simply
     * wraps, which hashCode allows. Reordering the lines changes hash values but not correctness.
     */
    @Override
    public int hashCode() {
        // Long fields are folded by XORing the high 32 bits onto the low 32, as Long.hashCode
        // does. Example: userId 4294967297 shifted right by 32 is 1, 4294967297 XOR 1 is
        // 4294967296, and the int cast keeps the low 32 bits, which are 0.
        int result = (int) (userId ^ (userId >>> 32));
        result = 31 * result + (username != null ? username.hashCode() : 0);
        result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
        result = 31 * result + (nickname != null ? nickname.hashCode() : 0);
        result = 31 * result + (int) (birthday ^ (birthday >>> 32));
        result = 31 * result + grade;
        result = 31 * result + (location != null ? location.hashCode() : 0);
        result = 31 * result + gender;
        result = 31 * result + (introduce != null ? introduce.hashCode() : 0);
        result = 31 * result + (geo != null ? geo.hashCode() : 0);
        result = 31 * result + (int) (activeTime ^ (activeTime >>> 32));
        result = 31 * result + avatarStatus;
        result = 31 * result + accountStatus;
        result = 31 * result + (haunt != null ? haunt.hashCode() : 0);
        result = 31 * result + height;
        result = 31 * result + (industry != null ? industry.hashCode() : 0);
        result = 31 * result + (workArea != null ? workArea.hashCode() : 0);
        result = 31 * result + (company != null ? company.hashCode() : 0);
        result = 31 * result + loveNumber;
        result = 31 * result + dataIntegrity;
        result = 31 * result + (photoList != null ? photoList.hashCode() : 0);
        result = 31 * result + (label != null ? label.hashCode() : 0);
        result = 31 * result + (interestSport != null ? interestSport.hashCode() : 0);
        result = 31 * result + (interestMusic != null ? interestMusic.hashCode() : 0);
        result = 31 * result + (interestFood != null ? interestFood.hashCode() : 0);
        result = 31 * result + (interestMovie != null ? interestMovie.hashCode() : 0);
        result = 31 * result + (interestBook != null ? interestBook.hashCode() : 0);
        result = 31 * result + (interestTravel != null ? interestTravel.hashCode() : 0);
        result = 31 * result + (chatTopic != null ? chatTopic.hashCode() : 0);
        result = 31 * result + (int) (vipEndTime ^ (vipEndTime >>> 32));
        // Booleans add 1 for true and 0 for false after the multiply.
        result = 31 * result + (isFriend ? 1 : 0);
        result = 31 * result + (hasLookOver ? 1 : 0);
        return result;
    }

    /**
     * The prefix reads "PersonInfoEntity{", isFriend is not printed, and hasLookOver and
     * charmScore come last. String fields are wrapped in single quotes even when null, so a
     * missing username prints as username='null', while lists print through their own toString.
     */
    @Override
    public String toString() {
        return "PersonInfoEntity{" +
                "userId=" + userId +
                ", username='" + username + '\'' +
                ", avatar='" + avatar + '\'' +
                ", nickname='" + nickname + '\'' +
                ", birthday=" + birthday +
                ", grade=" + grade +
                ", location='" + location + '\'' +
                ", gender=" + gender +
                ", introduce='" + introduce + '\'' +
                ", geo=" + geo +
                ", activeTime=" + activeTime +
                ", avatarStatus=" + avatarStatus +
                ", accountStatus=" + accountStatus +
                ", haunt='" + haunt + '\'' +
                ", height=" + height +
                ", industry='" + industry + '\'' +
                ", workArea='" + workArea + '\'' +
                ", company='" + company + '\'' +
                ", loveNumber=" + loveNumber +
                ", dataIntegrity=" + dataIntegrity +
                ", photoList=" + photoList +
                ", label=" + label +
                ", interestSport=" + interestSport +
                ", interestMusic=" + interestMusic +
                ", interestFood=" + interestFood +
                ", interestMovie=" + interestMovie +
                ", interestBook=" + interestBook +
                ", interestTravel=" + interestTravel +
                ", chatTopic=" + chatTopic +
                ", vipEndTime=" + vipEndTime +
                ", hasLookOver=" + hasLookOver +
                ", charmScore=" + charmScore +
                '}';
    }
}
