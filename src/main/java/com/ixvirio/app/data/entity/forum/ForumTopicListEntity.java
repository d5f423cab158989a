/*
 * Models a topic list response: the data object carries a topic_list of ForumDataTopicEntity items
 * and a recommend_user list of RecommendUserEntity items. RecommendUserEntity extends
 * ForumDataBaseEntity and reports its kind through getDataType, so code holding it as a
 * ForumDataBaseEntity can branch on that value instead of testing the class.
 */
package com.ixvirio.app.data.entity.forum;

import com.google.gson.annotations.SerializedName;
import com.ixvirio.app.data.entity.base.BaseEntity;
import java.util.List;

public class ForumTopicListEntity extends BaseEntity {

    @SerializedName("data")
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        @SerializedName("topic_list")
        private List<ForumDataTopicEntity> topicList;
        /**
         * Either list is null when its key is missing and empty when the JSON sends an empty
         * array.
         */
        @SerializedName("recommend_user")
        private List<RecommendUserEntity> recommendUser;

        public List<ForumDataTopicEntity> getTopicList() {
            return topicList;
        }

        public void setTopicList(List<ForumDataTopicEntity> topicList) {
            this.topicList = topicList;
        }

        public List<RecommendUserEntity> getRecommendUser() {
            return recommendUser;
        }

        public void setRecommendUser(List<RecommendUserEntity> recommendUser) {
            this.recommendUser = recommendUser;
        }

        public static class RecommendUserEntity extends ForumDataBaseEntity {
            @SerializedName("avatar")
            private String avatar;
            @SerializedName("gender")
            private int gender;
            @SerializedName("user_id")
            private int userId;
            @SerializedName("nickname")
            private String nickname;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            /**
             * Returns the FORUM_ENTITY_TYPE_RECOMMEND_USER constant for every instance, so a
             * caller switching on getDataType takes the recommended-user branch for these items.
             */
            @Override
            public int getDataType() {
                return FORUM_ENTITY_TYPE_RECOMMEND_USER;
            }
            
        }

    }
}
