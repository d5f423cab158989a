/*
 * Lists the users who gave a like, each with uid, nickname, avatar and a likeTs number; the list
 * and its entries are read-only.
 */
package com.ixvirio.app.xlove.dynamic.entity;

import java.util.List;

public class TopicLikeUsersEntity {
    private List<TopicLikeUsersEntity.LikeUserList> list;

    public List<TopicLikeUsersEntity.LikeUserList> getList() {
        return list;
    }

    public static class LikeUserList {
        private String avatar;
        /**
         * likeTs is an int, not a long, and defaults to 0 when absent.
         */
        private int likeTs;
        private String nickname;
        private long uid;

        public String getAvatar() {
            return avatar;
        }

        public int getLikeTs() {
            return likeTs;
        }

        public String getNickname() {
            return nickname;
        }

        public long getUid() {
            return uid;
        }
    }
}
