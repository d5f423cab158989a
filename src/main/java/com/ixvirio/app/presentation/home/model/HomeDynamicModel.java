/*
 * Holds one feed payload as plain serializable JavaBeans. The outer object carries a list of
 * TrackList entries, one more TrackList, an OptInfo and a retry track id. Each TrackList carries a
 * generic data payload and a list of ReplyList entries. Every private field has a getter and
 * setter that read or store it unchanged, and nothing is derived, so whatever fills the object
 * decides its whole content. DataType and DataDeleteStatus group int constants, and the non-static
 * inner classes can be built and placed in a TrackList's data, since that field takes any type.
 */
package com.ixvirio.app.presentation.home.model;

import java.io.Serializable;

/**
 * Implements Serializable, so the whole graph can be written with ObjectOutputStream. Writing
 * succeeds only if every reachable object is Serializable, and that includes whatever object sits
 * in each TrackList's data at runtime.
 */
public class HomeDynamicModel implements Serializable {
    /**
     * This is a long that stays 0 until setRetry_track_id is called. It is the only field of this
     * class that toString leaves out.
     */
    private long retry_track_id;
    /**
     * Uses the raw TrackList type, so each element's getData returns Object and callers must cast
     * it. The list is null until setTrack_list is called.
     */
    private java.util.List<TrackList> track_list;
    private OptInfo opt_info;
    /**
     * Has the same raw TrackList type as the elements of track_list, but is held in its own field
     * and set on its own.
     */
    private TrackList track_info;

    public long getRetry_track_id() {
        return retry_track_id;
    }

    public void setRetry_track_id(long retry_track_id) {
        this.retry_track_id = retry_track_id;
    }

    /**
     * Returns the stored list reference itself, so adding or removing elements through it changes
     * this model.
     */
    public java.util.List<TrackList> getTrack_list() {
        return track_list;
    }

    /**
     * Stores the caller's list reference as given, so later changes the caller makes to that list
     * show through getTrack_list.
     */
    public void setTrack_list(java.util.List<TrackList> track_list) {
        this.track_list = track_list;
    }

    public OptInfo getOpt_info() {
        return opt_info;
    }

    public void setOpt_info(OptInfo opt_info) {
        this.opt_info = opt_info;
    }

    public TrackList getTrack_info() {
        return track_info;
    }

    public void setTrack_info(TrackList track_info) {
        this.track_info = track_info;
    }

    @Override
    public String toString() {
        // String concatenation prints an unset object field as "null". The list and nested objects
        // print through their own toString, so a long track_list with many replies builds one long
        // string.
        return "HomeDynamicModel{" +
                "track_list=" + track_list +
                ", opt_info=" + opt_info +
                ", track_info=" + track_info +
                '}';
    }

    /**
     * Fields declared in an interface are implicitly public static final compile-time constants,
     * so these can serve as switch case labels. They run from 0 to 13 with no gaps, fourteen codes
     * in all.
     */
    public interface DataType {

        /**
         * 幸福相册
         */
        int PhotoAlbum = 0;
        /**
         * 爱情日记
         */
        int Diary = 1;
        /**
         * 纪念日
         */
        int Anniversary = 2;

        int Announcement = 3;

        int LittleAunt = 4;

        int Topic = 5;

        int UniversityNews = 6;

        int OrchardNews = 7;

        int EuniceBranchDynamic = 8;

        int CoupleLevel = 9;

        int LoveGuide = 10;

        int ShowLove = 11;

        int NewFeedback = 12;

        /**
         * Takes 13, the next free code after NewFeedback's 12, so an int comparison can tell the
         * two apart.
         */
        int NewFeedback_V1 = 13;
    }

    /**
     * NotDeleted is 0, the default of an unset int field. A ReplyList or TrackList whose
     * delete_status was never set therefore compares equal to NotDeleted.
     */
    public interface DataDeleteStatus {

        int NotDeleted = 0;

        int DeleteYourself = 1;

        int DeleteOtherSide = 2;
    }

    /**
     * A static nested class, so it can be created as new HomeDynamicModel.ReplyList() without an
     * outer instance. It holds no reference to one.
     */
    public static class ReplyList implements Serializable {
        private String content;
        private long created_ts;
        private long id;
        private long track_id;
        /**
         * Declared as an int, unlike the long id and track_id, so it holds values only up to
         * 2,147,483,647.
         */
        private int reply_to_uid;
        private boolean reply_to_lover;
        /**
         * The JavaBeans "is" prefix for booleans is applied to the field name as it stands, which
         * gives isIs_mine.
         */
        private boolean is_mine;
        private int delete_status;
        private int data_type;
        private String source;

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

        public int getReply_to_uid() {
            return reply_to_uid;
        }

        public void setReply_to_uid(int reply_to_uid) {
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

        public int getData_type() {
            return data_type;
        }

        public void setData_type(int data_type) {
            this.data_type = data_type;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        @Override
        public String toString() {
            // content and source are wrapped in single quotes, so an empty string prints as '' and
            // an unset one as 'null'.
            return "ReplyList{" +
                    "content='" + content + '\'' +
                    ", created_ts=" + created_ts +
                    ", id=" + id +
                    ", track_id=" + track_id +
                    ", reply_to_uid=" + reply_to_uid +
                    ", reply_to_lover=" + reply_to_lover +
                    ", is_mine=" + is_mine +
                    ", delete_status=" + delete_status +
                    ", data_type=" + data_type +
                    ", source='" + source + '\'' +
                    '}';
        }
    }

    /**
     * A static generic class, so it can be built without an outer instance. Because T is erased,
     * the raw TrackList used by track_list, track_info and HomeMultipleItem treats data as Object.
     */
    public static class TrackList<T> implements Serializable {
        private boolean allow_reply;
        private long created_ts;
        /**
         * The only field whose type varies. Any object can be stored here, and serialization needs
         * it to be Serializable at runtime.
         */
        private T data;
        private int data_type;
        private int track_type;
        private long id;
        private String group;
        private String title;
        private String source;
        private String icon_url;
        private String jump_protocol;
        private boolean is_mine;
        /**
         * content_deleted and delete_status are stored independently, and neither setter changes
         * the other field.
         */
        private boolean content_deleted;
        private int delete_status;
        /**
         * Null until setReply_list is called. getReply_list returns this same list reference.
         */
        private java.util.List<ReplyList> reply_list;


        public boolean isAllow_reply() {
            return allow_reply;
        }

        public void setAllow_reply(boolean allow_reply) {
            this.allow_reply = allow_reply;
        }

        public long getCreated_ts() {
            return created_ts;
        }

        public void setCreated_ts(long created_ts) {
            this.created_ts = created_ts;
        }

        public T getData() {
            return data;
        }

        public void setData(T data) {
            this.data = data;
        }

        public int getData_type() {
            return data_type;
        }

        public void setData_type(int data_type) {
            this.data_type = data_type;
        }

        public int getTrack_type() {
            return track_type;
        }

        public void setTrack_type(int track_type) {
            this.track_type = track_type;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getGroup() {
            return group;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public String getJump_protocol() {
            return jump_protocol;
        }

        public void setJump_protocol(String jump_protocol) {
            this.jump_protocol = jump_protocol;
        }

        public boolean isIs_mine() {
            return is_mine;
        }

        public void setIs_mine(boolean is_mine) {
            this.is_mine = is_mine;
        }

        public boolean isContent_deleted() {
            return content_deleted;
        }

        public void setContent_deleted(boolean content_deleted) {
            this.content_deleted = content_deleted;
        }

        public int getDelete_status() {
            return delete_status;
        }

        public void setDelete_status(int delete_status) {
            this.delete_status = delete_status;
        }

        public java.util.List<ReplyList> getReply_list() {
            return reply_list;
        }

        public void setReply_list(java.util.List<ReplyList> reply_list) {
            this.reply_list = reply_list;
        }

        @Override
        public String toString() {
            // Unlike ReplyList.toString, this one prints group, title, source, icon_url and
            // jump_protocol without quotes. data and reply_list are printed through their own
            // toString.
            return "TrackList{" +
                    "allow_reply=" + allow_reply +
                    ", created_ts=" + created_ts +
                    ", data=" + data +
                    ", data_type=" + data_type +
                    ", track_type=" + track_type +
                    ", id=" + id +
                    ", group=" + group +
                    ", title=" + title +
                    ", source=" + source +
                    ", icon_url=" + icon_url +
                    ", jump_protocol=" + jump_protocol +
                    ", is_mine=" + is_mine +
                    ", content_deleted=" + content_deleted +
                    ", delete_status=" + delete_status +
                    ", reply_list=" + reply_list +
                    '}';
        }
    }

    /**
     * A non-static inner class, so each instance needs an enclosing HomeDynamicModel, created with
     * model.new DynamicPhotoAlbum(). It keeps a hidden reference to that outer object, and Java
     * serialization writes the outer object along with it.
     */
    public class DynamicPhotoAlbum implements Serializable {
        private String action;
        private java.util.List<PhotoImage> image_list;

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }


        public java.util.List<PhotoImage> getImage_list() {
            return image_list;
        }

        public void setImage_list(java.util.List<PhotoImage> image_list) {
            this.image_list = image_list;
        }

        @Override
        public String toString() {
            return "DynamicPhotoAlbum{" +
                    "action='" + action + '\'' +
                    ", image_list=" + image_list +
                    '}';
        }

        /**
         * Nested one level deeper as an inner class, so creating one needs a DynamicPhotoAlbum
         * instance first, as album.new PhotoImage(). That album in turn needs a HomeDynamicModel.
         */
        public class PhotoImage implements Serializable {
            private int fsize;
            private int height;
            /**
             * Stored as an int rather than a boolean. The setter keeps whatever int it is given.
             */
            private int is_origin;
            private String url;
            private int width;

            public int getFsize() {
                return fsize;
            }

            public void setFsize(int fsize) {
                this.fsize = fsize;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public int getIs_origin() {
                return is_origin;
            }

            public void setIs_origin(int is_origin) {
                this.is_origin = is_origin;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            @Override
            public String toString() {
                return "PhotoImage{" +
                        "fsize=" + fsize +
                        ", height=" + height +
                        ", is_origin=" + is_origin +
                        ", url='" + url + '\'' +
                        ", width=" + width +
                        '}';
            }
        }
    }

    /**
     * Another non-static inner class, so building one needs model.new DynamicDiary(). exact_date,
     * week_day and exact_time are plain strings that are stored and printed as given, with no
     * parsing.
     */
    public class DynamicDiary implements Serializable {
        private String action;
        private int id;
        private String content;
        private NoteImage image;
        private String exact_date;
        private String week_day;
        private String exact_time;

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public NoteImage getImage() {
            return image;
        }

        public void setImage(NoteImage image) {
            this.image = image;
        }

        public String getExact_date() {
            return exact_date;
        }

        public void setExact_date(String exact_date) {
            this.exact_date = exact_date;
        }

        public String getWeek_day() {
            return week_day;
        }

        public void setWeek_day(String week_day) {
            this.week_day = week_day;
        }

        public String getExact_time() {
            return exact_time;
        }

        public void setExact_time(String exact_time) {
            this.exact_time = exact_time;
        }

        @Override
        public String toString() {
            return "DynamicDiary{" +
                    "action='" + action + '\'' +
                    ", id=" + id +
                    ", content='" + content + '\'' +
                    ", image=" + image +
                    ", exact_date='" + exact_date + '\'' +
                    ", week_day='" + week_day + '\'' +
                    ", exact_time='" + exact_time + '\'' +
                    '}';
        }

        /**
         * Holds a single image with height, url and width only. It has none of the fsize or
         * is_origin fields that PhotoImage and ImageList carry.
         */
        public class NoteImage implements Serializable{
            private int height;
            private String url;
            private int width;

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            @Override
            public String toString() {
                return "NoteImage{" +
                        "height=" + height +
                        ", url='" + url + '\'' +
                        ", width=" + width +
                        '}';
            }
        }
    }

    /**
     * An inner class whose remind_ts (long) and remain_day (int) are set separately. Nothing here
     * computes one from the other.
     */
    public class DynamicAnniversary implements Serializable {
        private String action;
        private int id;
        private String content;
        private long remind_ts;
        private int calendar_type;
        private int repeat_type;
        private int remain_day;
        private String origin_date;
        private String background_url;

        /**
         * background_url has a getter and setter but is left out of this class's toString output.
         */
        public String getBackground_url() {
            return background_url;
        }

        public void setBackground_url(String background_url) {
            this.background_url = background_url;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getRemind_ts() {
            return remind_ts;
        }

        public void setRemind_ts(long remind_ts) {
            this.remind_ts = remind_ts;
        }

        public int getCalendar_type() {
            return calendar_type;
        }

        public void setCalendar_type(int calendar_type) {
            this.calendar_type = calendar_type;
        }

        public int getRepeat_type() {
            return repeat_type;
        }

        public void setRepeat_type(int repeat_type) {
            this.repeat_type = repeat_type;
        }

        public int getRemain_day() {
            return remain_day;
        }

        public void setRemain_day(int remain_day) {
            this.remain_day = remain_day;
        }

        public String getOrigin_date() {
            return origin_date;
        }

        public void setOrigin_date(String origin_date) {
            this.origin_date = origin_date;
        }

        @Override
        public String toString() {
            return "DynamicAnniversary{" +
                    "action='" + action + '\'' +
                    ", id=" + id +
                    ", content='" + content + '\'' +
                    ", remind_ts=" + remind_ts +
                    ", calendar_type=" + calendar_type +
                    ", repeat_type=" + repeat_type +
                    ", remain_day=" + remain_day +
                    ", origin_date='" + origin_date + '\'' +
                    '}';
        }
    }

    /**
     * ImageList below has the same five fields as DynamicPhotoAlbum.PhotoImage, but it is a
     * separate type. Instances of one cannot be assigned where the other is expected.
     */
    public class DynamicNotice implements Serializable {
        private String content;
        private java.util.List<ImageList> image_list;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public java.util.List<ImageList> getImage_list() {
            return image_list;
        }

        public void setImage_list(java.util.List<ImageList> image_list) {
            this.image_list = image_list;
        }

        @Override
        public String toString() {
            return "DynamicNotice{" +
                    "content='" + content + '\'' +
                    ", image_list=" + image_list +
                    '}';
        }

        /**
         * As an inner class of DynamicNotice, creating one needs a notice instance, as notice.new
         * ImageList().
         */
        public class ImageList implements Serializable {
            private int fsize;
            private int height;
            private int is_origin;
            private String url;
            private int width;

            public int getFsize() {
                return fsize;
            }

            public void setFsize(int fsize) {
                this.fsize = fsize;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public int getIs_origin() {
                return is_origin;
            }

            public void setIs_origin(int is_origin) {
                this.is_origin = is_origin;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            @Override
            public String toString() {
                return "ImageList{" +
                        "fsize=" + fsize +
                        ", height=" + height +
                        ", is_origin=" + is_origin +
                        ", url='" + url + '\'' +
                        ", width=" + width +
                        '}';
            }
        }
    }

    /**
     * An inner class with only a content string. toString quotes it, so an unset value prints as
     * 'null'.
     */
    public class DynamicFeedback implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public String toString() {
            return "DynamicFeedback{" +
                    "content='" + content + '\'' +
                    '}';
        }
    }

    /**
     * lesson_id is a long while type is an int. Both are stored and returned unchanged.
     */
    public class DynamicCoupleCollege implements Serializable {
        private String action;
        private long lesson_id;
        private int type;

        private String lesson_title;

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public long getLesson_id() {
            return lesson_id;
        }

        public void setLesson_id(long lesson_id) {
            this.lesson_id = lesson_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getLesson_title() {
            return lesson_title;
        }

        public void setLesson_title(String lesson_title) {
            this.lesson_title = lesson_title;
        }

        @Override
        public String toString() {
            return "DynamicCoupleCollege{" +
                    "action='" + action + '\'' +
                    ", lesson_id=" + lesson_id +
                    ", type=" + type +
                    ", lesson_title='" + lesson_title + '\'' +
                    '}';
        }
    }

    /**
     * An inner class with an action string and an image url string. Both are quoted in toString.
     */
    public class DynamicLovingOrchard implements Serializable {
        private String action;
        private String image_url;

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        @Override
        public String toString() {
            return "DynamicLovingOrchard{" +
                    "action='" + action + '\'' +
                    ", image_url='" + image_url + '\'' +
                    '}';
        }
    }

    /**
     * This type backs the outer opt_info field, but as a non-static inner class it must be created
     * through a model instance, as model.new OptInfo(). reply_id and track_id are longs, and
     * status is an int that defaults to 0.
     */
    public class OptInfo implements Serializable {
        private long opt_id;
        private boolean is_mine;
        private long reply_id;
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

        @Override
        public String toString() {
            return "OptInfo{" +
                    "opt_id=" + opt_id +
                    ", is_mine=" + is_mine +
                    ", reply_id=" + reply_id +
                    ", status=" + status +
                    ", track_id=" + track_id +
                    '}';
        }
    }

    /**
     * user_score, lover_score and lack_score are three independent ints. lack_score is not
     * computed from the other two; each setter stores its own value only.
     */
    public class DynamicCoupleLovePointsd implements Serializable {
        private String action;
        private int user_score;
        private int lover_score;
        private int lack_score;

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public int getUser_score() {
            return user_score;
        }

        public void setUser_score(int user_score) {
            this.user_score = user_score;
        }

        public int getLover_score() {
            return lover_score;
        }

        public void setLover_score(int lover_score) {
            this.lover_score = lover_score;
        }

        public int getLack_score() {
            return lack_score;
        }

        public void setLack_score(int lack_score) {
            this.lack_score = lack_score;
        }

        @Override
        public String toString() {
            return "DynamicCoupleLovePointsd{" +
                    "action='" + action + '\'' +
                    ", user_score=" + user_score +
                    ", lover_score=" + lover_score +
                    ", lack_score=" + lack_score +
                    '}';
        }
    }

    /**
     * level is an int defaulting to 0. title is printed unquoted in toString, unlike action.
     */
    public class DynamicCoupleLevel implements Serializable {
        private String action;
        private int level;
        private String title;

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return "DynamicCoupleLevel{" +
                    "action='" + action + '\'' +
                    ", level=" + level +
                    ", title=" + title +
                    '}';
        }
    }

    /**
     * An inner class with two strings, both quoted in toString.
     */
    public class DynamicLoveGuide implements Serializable {
        private String action;
        private String content;

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public String toString() {
            return "DynamicLoveGuide{" +
                    "action='" + action + '\'' +
                    ", content='" + content + '\'' +
                    '}';
        }
    }
}
