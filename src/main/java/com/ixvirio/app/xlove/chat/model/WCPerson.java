/*
 * Wraps one WCPersonInfoEntity profile together with extra fields: a raw distance, its display
 * string, a source code, a friend flag and a list of shared tags. Most getters read straight
 * through to the info entity and return 0 or null while info is unset, so reading a person with no
 * profile gives defaults instead of throwing. Equality and hashing fold the info entity's own
 * equals and hashCode in with the extras, so two persons match only when their whole profiles
 * match.
 */
package com.ixvirio.app.xlove.chat.model;

import com.ixvirio.app.domain.ImageInfo;

import java.io.Serializable;
import java.util.List;

public class WCPerson implements Serializable {
    /**
     * Category codes 0 to 8; nothing in this class checks a TypedTag's type against them, so any
     * int can be stored.
     */
    public interface PersonTag {
        //关注
        int focus = 0;
        //标签
        int tags = 1;
        //运动
        int sport = 2;
        //音乐
        int music = 3;
        //美食
        int food = 4;
        //电影
        int movie = 5;
        //读书
        int book = 6;
        //旅行
        int travel = 7;
        //聊天话题
        int topic = 8;
    }

    private long distance;//用户距离
    private String distanceFormat;
    /**
     * Holds a source code that is set through setFrom and read back only through getFriendFrom; it
     * takes part in equals and hashCode.
     */
    private int from;
    private WCPersonInfoEntity info;
    private List<TypedTag> commonTags;//共同标签
    private boolean isFriend;

    public void setFrom(int from) {
        this.from = from;
    }

    public void setDistanceFormat(String distanceFormat) {
        this.distanceFormat = distanceFormat;
    }

    public void setFriend(boolean friend) {
        isFriend = friend;
    }

    public WCPersonInfoEntity getInfo() {
        return info;
    }

    public void setInfo(WCPersonInfoEntity info) {
        this.info = info;
    }

    /**
     * With no info the id is 0, which is also what an entity carries when its user_id or uid key
     * was absent from the JSON.
     */
    public long getId() {
        return info == null ? 0 : info.getUserId();
    }

    public String getName() {
        return info == null ? null : info.getNickname();
    }

    public long getBirthday() {
        return info == null ? 0 : info.getBirthday();
    }

    public int getSex() {
        return info == null ? 0 : info.getGender();
    }

    public int getHeight() {
        return info == null ? 0 : info.getHeight();
    }

    public String getSign() {
        return info == null ? null : info.getIntroduce();
    }

    public String getDistanceFormat() {
        return distanceFormat;
    }

    public String getIndustry() {
        return info == null ? null : info.getIndustry();
    }


    /**
     * Career is the entity's workArea value; industry and company are separate fields.
     */
    public String getCareer() {
        return info == null ? null : info.getWorkArea();
    }

    public String getAddress() {
        return info == null ? null : info.getLocation();
    }

    public List<ImageInfo> getPhotos() {
        return info == null ? null : info.getPhotoList();
    }

    public List<TypedTag> getCommonTags() {
        return commonTags;
    }


    public void setCommonTags(List<TypedTag> commonTags) {
        this.commonTags = commonTags;
    }

    public List<String> getMyTags() {
        return info == null ? null : info.getLabel();
    }

    public List<String> getSportsTags() {
        return info == null ? null : info.getInterestSport();
    }

    public List<String> getMusicTags() {
        return info == null ? null : info.getInterestMusic();
    }

    public List<String> getFoodTags() {
        return info == null ? null : info.getInterestFood();
    }

    public List<String> getMovieTags() {
        return info == null ? null : info.getInterestMovie();
    }

    public List<String> getBookTags() {
        return info == null ? null : info.getInterestBook();
    }

    public List<String> getTravelTags() {
        return info == null ? null : info.getInterestTravel();
    }

    /**
     * Returns 0 when info is unset, which can't be told apart from a real account status of 0.
     */
    public int getStatus() {
        return info == null ? 0 : info.getAccountStatus();
    }

    public int getFriendFrom() {
        return from;
    }

    public boolean isFriend() {
        return isFriend;
    }

    /**
     * Unlike the other text getters, this gives an empty string rather than null when info is
     * unset, so the result can be shown or compared without a null check.
     */
    public String getLoveId() {
        return info != null ? info.getUsername() : "";
    }

    public long getDistance() {
        return distance;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }


    /**
     * Compares isFriend, from, distanceFormat, commonTags and info; the raw distance is left out,
     * so two persons that differ only in distance but share the same formatted string are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WCPerson person = (WCPerson) o;

        if (isFriend != person.isFriend) return false;
        if (from != person.from) return false;
        if (distanceFormat != null ? !distanceFormat.equals(person.distanceFormat) : person.distanceFormat != null)
            return false;
        // List.equals is order-sensitive: the same tags in another order make the persons unequal,
        // and a null list differs from an empty one.
        if (commonTags != null ? !commonTags.equals(person.commonTags) : person.commonTags != null)
            return false;
        return info != null ? info.equals(person.info) : person.info == null;

    }

    /**
     * Uses the same fields as equals and also leaves out distance, so equal persons always hash
     * alike. Example: with all references null, isFriend true and from 2, the steps give 0, 0, 0,
     * then 31*0+1 = 1, then 31*1+2 = 33.
     */
    @Override
    public int hashCode() {
        int result = distanceFormat != null ? distanceFormat.hashCode() : 0;
        result = 31 * result + (commonTags != null ? commonTags.hashCode() : 0);
        result = 31 * result + (info != null ? info.hashCode() : 0);
        result = 31 * result + (isFriend ? 1 : 0);
        result = 31 * result + from;
        return result;
    }


    /**
     * Pairs a category code with one tag text; two tags are equal when both code and text match,
     * and two null texts count as matching.
     */
    public static class TypedTag implements Serializable{
        private int type;
        private String tag;

        public TypedTag(int type, String tag) {
            this.type = type;
            this.tag = tag;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            TypedTag typedTag = (TypedTag) o;

            if (type != typedTag.type) return false;
            return tag != null ? tag.equals(typedTag.tag) : typedTag.tag == null;

        }

        @Override
        public int hashCode() {
            // Example: type 3 with a null tag hashes to 31*3+0 = 93.
            int result = type;
            result = 31 * result + (tag != null ? tag.hashCode() : 0);
            return result;
        }
    }
}
