/*
 * Wraps one page of replies as a list of ReplyList entries; the wrapper's list has no setter and
 * is null when absent. Each entry is read-only except isLike and likeCnt, which have setters so
 * the like state and count can be changed in place.
 */
package com.ixvirio.app.xlove.dynamic.entity;

import java.util.List;

public class ReplyListEntity {
    private List<ReplyListEntity.ReplyList> list;

    public List<ReplyListEntity.ReplyList> getList() {
        return list;
    }

    public static class ReplyList {
        private String avatar;
        private String content;
        private int id;
        private boolean isLike;
        private boolean isVip;
        private int likeCnt;
        /**
         * Each element is a DynamicContentLinks with colour, tag, title and url; the list is null
         * when absent.
         */
        private List<DynamicContentLinks> links;
        private String nickname;
        private String originContent;
        /**
         * replyTime is kept as a string, not a parsed time.
         */
        private String replyTime;
        private long uid;

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        /**
         * The getter is named isIsLike after the field isLike.
         */
        public boolean isIsLike() {
            return isLike;
        }

        /**
         * setIsLike and setLikeCnt are independent, so changing one doesn't update the other and
         * callers must keep the two in step.
         */
        public void setIsLike(boolean isLike) {
            this.isLike = isLike;
        }

        public boolean isIsVip() {
            return isVip;
        }

        public int getLikeCnt() {
            return likeCnt;
        }

        public void setLikeCnt(int likeCnt) {
            this.likeCnt = likeCnt;
        }

        public List<DynamicContentLinks> getLinks() {
            return links;
        }

        public String getNickname() {
            return nickname;
        }

        public String getOriginContent() {
            return originContent;
        }

        public String getReplyTime() {
            return replyTime;
        }

        public long getUid() {
            return uid;
        }
    }
}
