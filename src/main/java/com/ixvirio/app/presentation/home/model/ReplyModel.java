/*
 * Wraps a single reply record, ReplyInfoBean, in an outer holder with one field. Neither the
 * holder nor the bean validates anything.
 */
package com.ixvirio.app.presentation.home.model;

public class ReplyModel {

    /**
     * Null until set, so getReply_info can return null and callers must check it.
     */
    private ReplyInfoBean reply_info;

    public ReplyInfoBean getReply_info() {
        return reply_info;
    }

    public void setReply_info(ReplyInfoBean reply_info) {
        this.reply_info = reply_info;
    }

    /**
     * Unlike UpdateReplyListBean in HomeNewsData, the ids and created_ts here are long, and there
     * is an extra reply_to_uid field. Copying from this class into that one needs a narrowing cast
     * from long to int.
     */
    public static class ReplyInfoBean {
        private String content;
        private long created_ts;
        private long id;
        private long track_id;
        /**
         * Primitive long, so a value that was never set reads as 0.
         */
        private long reply_to_uid;
        private boolean reply_to_lover;
        private boolean is_mine;
        /**
         * A raw int code. This class defines no values for it.
         */
        private int delete_status;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreated_ts() {
            return created_ts;
        }

        public void setCreated_ts(long created_ts) {
            this.created_ts = created_ts;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getTrack_id() {
            return track_id;
        }

        public void setTrack_id(long track_id) {
            this.track_id = track_id;
        }

        public long getReply_to_uid() {
            return reply_to_uid;
        }

        public void setReply_to_uid(long reply_to_uid) {
            this.reply_to_uid = reply_to_uid;
        }

        public boolean isReply_to_lover() {
            return reply_to_lover;
        }

        public void setReply_to_lover(boolean reply_to_lover) {
            this.reply_to_lover = reply_to_lover;
        }

        public boolean isIs_mine() {
            return is_mine;
        }

        public void setIs_mine(boolean is_mine) {
            this.is_mine = is_mine;
        }

        public int getDelete_status() {
            return delete_status;
        }

        public void setDelete_status(int delete_status) {
            this.delete_status = delete_status;
        }
    }
}
