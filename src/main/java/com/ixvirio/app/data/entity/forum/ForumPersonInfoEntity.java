/*
 * Models a forum user's profile response: the data object becomes a PersonInfoEntity holding
 * avatar, nickname, user id, a gender code, fan and follow counts and an is_followed flag. Gson
 * creates the nested object only when data is present in the JSON.
 */
package com.ixvirio.app.data.entity.forum;

import com.google.gson.annotations.SerializedName;
import com.ixvirio.app.data.entity.base.BaseEntity;

public class ForumPersonInfoEntity extends BaseEntity {

    /**
     * The Java name differs from the JSON key; the annotation decides the mapping, so Gson fills
     * this field from data and leaves it null when data is missing.
     */
    @SerializedName("data")
    private PersonInfoEntity personInfoEntity;

    public PersonInfoEntity getPersonInfoEntity() {
        return personInfoEntity;
    }

    public void setPersonInfoEntity(PersonInfoEntity personInfoEntity) {
        this.personInfoEntity = personInfoEntity;
    }

    public static class PersonInfoEntity {
        @SerializedName("avatar")
        private String avatar;
        /**
         * Counts read 0 when their keys are missing, so a 0 can mean either an empty count or an
         * absent field.
         */
        @SerializedName("fans_count")
        private int fansCount;
        @SerializedName("follow_count")
        private int followCount;
        /**
         * Gender arrives as a raw int code and is passed through unchanged; its values are defined
         * by the server, not here.
         */
        @SerializedName("gender")
        private int gender;
        @SerializedName("is_followed")
        private boolean isFollowed;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("user_id")
        private int userId;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getFansCount() {
            return fansCount;
        }

        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }

        public int getFollowCount() {
            return followCount;
        }

        public void setFollowCount(int followCount) {
            this.followCount = followCount;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public boolean isIsFollowed() {
            return isFollowed;
        }

        public void setIsFollowed(boolean isFollowed) {
            this.isFollowed = isFollowed;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

    }
}
