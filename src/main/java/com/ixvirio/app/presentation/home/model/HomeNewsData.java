/*
 * Holds one snapshot of home-feed update state as plain mutable fields, each reached only through
 * a matching getter and setter that does no checking and derives nothing. Change flags and counts
 * for tracks, replies and photos sit next to lists of deleted ids and two nested holders, opt_info
 * and LoverUpdateReplyListBean. The second of these wraps one NewestOptInfoBean and a list of
 * UpdateReplyListBean entries. No method reads any other field, so nothing here keeps a flag, its
 * count and its url in agreement; that rests with whoever fills the object. Fields never set keep
 * Java defaults: null for references, false for booleans and 0 for numbers.
 */
package com.ixvirio.app.presentation.home.model;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so each instance starts empty and is filled
 * one field at a time through its setters.
 */
public class HomeNewsData {

    /**
     * The field has the same name as its nested type opt_info. Java resolves the type and the
     * field name separately, so both uses compile side by side.
     */
    private opt_info opt_info;
    /**
     * Entries are boxed Long, so single entries may be null, unlike the primitive long ids in
     * opt_info. The list itself is null until set.
     */
    private List<Long> deleted_content;
    // 是否有新的相册
    private boolean photo_has_updated;
    /**
     * Stays false unless set, so an object that was never filled reads as having nothing new.
     */
    private boolean my_track_has_new;
    // 动态的url地址
    private String track_url;
    /**
     * A plain int with no bound check, so a negative count can be stored and will be read back as
     * is.
     */
    private int new_track;
    /**
     * Kept apart from track_url. Nothing here ties this url to new_reply or to
     * lover_reply_has_new.
     */
    private String reply_url;
    private int new_reply;
    /**
     * Null until set. Callers must check it before they reach its newest entry or its reply list.
     */
    private LoverUpdateReplyListBean lover_update_reply_list;
    /**
     * Same form as deleted_content: boxed ids in a list that is null until set.
     */
    private List<Long> deleted_track;
    private boolean lover_reply_has_new;

    public boolean isLover_reply_has_new() {
        return lover_reply_has_new;
    }

    public void setLover_reply_has_new(boolean lover_reply_has_new) {
        this.lover_reply_has_new = lover_reply_has_new;
    }

    public opt_info getOpt_info() {
        return opt_info;
    }

    public void setOpt_info(opt_info opt_info) {
        this.opt_info = opt_info;
    }

    /**
     * Returns the stored list itself, not a copy, so any change the caller makes to it is also
     * seen through this object.
     */
    public List<Long> getDeleted_content() {
        return deleted_content;
    }

    /**
     * Stores the given reference unchanged, so later changes the caller makes to that list show up
     * here as well.
     */
    public void setDeleted_content(List<Long> deleted_content) {
        this.deleted_content = deleted_content;
    }

    public boolean isPhoto_has_updated() {
        return photo_has_updated;
    }

    public void setPhoto_has_updated(boolean photo_has_updated) {
        this.photo_has_updated = photo_has_updated;
    }

    public boolean isMy_track_has_new() {
        return my_track_has_new;
    }

    public void setMy_track_has_new(boolean my_track_has_new) {
        this.my_track_has_new = my_track_has_new;
    }

    public String getTrack_url() {
        return track_url;
    }

    public void setTrack_url(String track_url) {
        this.track_url = track_url;
    }

    public int getNew_track() {
        return new_track;
    }

    public void setNew_track(int new_track) {
        this.new_track = new_track;
    }

    public String getReply_url() {
        return reply_url;
    }

    public void setReply_url(String reply_url) {
        this.reply_url = reply_url;
    }

    public int getNew_reply() {
        return new_reply;
    }

    public void setNew_reply(int new_reply) {
        this.new_reply = new_reply;
    }

    public LoverUpdateReplyListBean getLover_update_reply_list() {
        return lover_update_reply_list;
    }

    public void setLover_update_reply_list(LoverUpdateReplyListBean lover_update_reply_list) {
        this.lover_update_reply_list = lover_update_reply_list;
    }

    /**
     * Like getDeleted_content, this returns the live stored list, or null if it was never set.
     */
    public List<Long> getDeleted_track() {
        return deleted_track;
    }

    public void setDeleted_track(List<Long> deleted_track) {
        this.deleted_track = deleted_track;
    }

    /**
     * Static nested holder for one operation's ids, an ownership flag and a status code. Because
     * it is static, it can be built without an outer HomeNewsData instance.
     */
    public static class opt_info {
        /**
         * All three ids are primitive long, so an id that was never set reads as 0 rather than
         * null.
         */
        private long opt_id;
        private boolean is_mine;
        private long reply_id;
        /**
         * A raw int code. This class defines no constants and no range for it.
         */
        private int status;
        private long track_id;

        public long getOpt_id() {
            return opt_id;
        }

        public void setOpt_id(long opt_id) {
            this.opt_id = opt_id;
        }

        public boolean isIs_mine() {
            return is_mine;
        }

        public void setIs_mine(boolean is_mine) {
            this.is_mine = is_mine;
        }

        public long getReply_id() {
            return reply_id;
        }

        public void setReply_id(long reply_id) {
            this.reply_id = reply_id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getTrack_id() {
            return track_id;
        }

        public void setTrack_id(long track_id) {
            this.track_id = track_id;
        }
    }
    /**
     * Groups the newest operation with a list of reply entries. Both fields stay null until set.
     */
    public static class LoverUpdateReplyListBean {
        private NewestOptInfoBean newest_opt_info;
        private List<UpdateReplyListBean> update_reply_list;

        public NewestOptInfoBean getNewest_opt_info() {
            return newest_opt_info;
        }

        public void setNewest_opt_info(NewestOptInfoBean newest_opt_info) {
            this.newest_opt_info = newest_opt_info;
        }

        public List<UpdateReplyListBean> getUpdate_reply_list() {
            return update_reply_list;
        }

        public void setUpdate_reply_list(List<UpdateReplyListBean> update_reply_list) {
            this.update_reply_list = update_reply_list;
        }

        /**
         * Has the same five fields as opt_info, but reply_id and track_id are int here. Moving a
         * value from opt_info into this class needs an explicit narrowing cast from long to int.
         */
        public static class NewestOptInfoBean {
            private long opt_id;
            private boolean is_mine;
            private int reply_id;
            private int status;
            private int track_id;

            public long getOpt_id() {
                return opt_id;
            }

            public void setOpt_id(long opt_id) {
                this.opt_id = opt_id;
            }

            public boolean isIs_mine() {
                return is_mine;
            }

            public void setIs_mine(boolean is_mine) {
                this.is_mine = is_mine;
            }

            public int getReply_id() {
                return reply_id;
            }

            public void setReply_id(int reply_id) {
                this.reply_id = reply_id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getTrack_id() {
                return track_id;
            }

            public void setTrack_id(int track_id) {
                this.track_id = track_id;
            }
        }
        /**
         * One reply entry. Its ids and created_ts are all stored as int, so each one has the
         * 32-bit signed range.
         */
        public static class UpdateReplyListBean {
            private String content;
            private int created_ts;
            private int id;
            private int track_id;
            private boolean reply_to_lover;
            private boolean is_mine;
            /**
             * A raw int code. No meaning is given to its values in this class.
             */
            private int delete_status;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getCreated_ts() {
                return created_ts;
            }

            public void setCreated_ts(int created_ts) {
                this.created_ts = created_ts;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getTrack_id() {
                return track_id;
            }

            public void setTrack_id(int track_id) {
                this.track_id = track_id;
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
}
