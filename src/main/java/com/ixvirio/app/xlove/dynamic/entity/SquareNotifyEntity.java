/*
 * Holds a list of square notices. Each NotifyEntity describes one notice: the sender's uid,
 * nickname and avatar, plus the text, time, topic, picture and the url it leads to, all read-only.
 */
package com.ixvirio.app.xlove.dynamic.entity;

import java.util.List;

public class SquareNotifyEntity {
    private List<SquareNotifyEntity.NotifyEntity> notifyList;

    public List<SquareNotifyEntity.NotifyEntity> getNotifyList() {
        return notifyList;
    }

    public static class NotifyEntity {
        private String avatar;
        private String content;
        /**
         * id and uid are longs, so ids beyond the int range fit.
         */
        private long id;
        /**
         * jumpUrl is kept as received, with no check here that it is a valid url.
         */
        private String jumpUrl;
        private String nickname;
        /**
         * noticeTime is kept as a string, not a parsed time.
         */
        private String noticeTime;
        /** The post's first picture or its video's cover; empty for a text post. */
        private String picUrl;
        private String topicText;
        private long uid;

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public long getId() {
            return id;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getNickname() {
            return nickname;
        }

        public String getNoticeTime() {
            return noticeTime;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getTopicText() {
            return topicText;
        }

        public long getUid() {
            return uid;
        }
    }
}
