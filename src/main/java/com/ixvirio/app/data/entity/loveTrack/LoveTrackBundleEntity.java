/*
 * Gson binding for a JSON response whose "data" object holds three independent arrays: opt_list,
 * track_list and reply_list. Each array maps to its own nested static class, and TrackListEntity
 * nests a further DataEntity, with ImageListEntity inside it, for one track's payload. Option and
 * reply entries carry a track_id typed long, like a track's own id, but nothing here joins the
 * lists, so callers must match entries by id themselves. Every class is fields plus accessors,
 * with no validation and no derived values.
 */
package com.ixvirio.app.data.entity.loveTrack;

import com.google.gson.annotations.SerializedName;
import com.ixvirio.app.data.entity.base.BaseEntity;

import java.util.List;

public class LoveTrackBundleEntity extends BaseEntity {

    /**
     * Null if the response has no "data" object, in which case none of the three lists can be
     * reached.
     */
    @SerializedName("data")
    private DataEntityX data;

    public DataEntityX getData() {
        return data;
    }

    public void setData(DataEntityX data) {
        this.data = data;
    }

    public static class DataEntityX {

        /**
         * Each list is null, not empty, when its key is absent from the JSON, so these getters may
         * return null; an empty JSON array gives an empty list instead.
         */
        @SerializedName("opt_list")
        private List<OptListEntity> optList;

        @SerializedName("track_list")
        private List<TrackListEntity> trackList;

        @SerializedName("reply_list")
        private List<ReplyListEntity> replyList;


        /**
         * Returns the same list instance Gson built, so edits through it change this object.
         */
        public List<OptListEntity> getOptList() {
            return optList;
        }

        public void setOptList(List<OptListEntity> optList) {
            this.optList = optList;
        }

        public List<TrackListEntity> getTrackList() {
            return trackList;
        }

        public void setTrackList(List<TrackListEntity> trackList) {
            this.trackList = trackList;
        }

        public List<ReplyListEntity> getReplyList() {
            return replyList;
        }

        public void setReplyList(List<ReplyListEntity> replyList) {
            this.replyList = replyList;
        }

        /**
         * One reply, linked to a track only by its trackId value; id and trackId are long, so
         * values above int range parse without loss.
         */
        public static class ReplyListEntity {

            @SerializedName("id")
            private long id;
            @SerializedName("content")
            private String content;
            @SerializedName("created_ts")
            private long createdTs;
            @SerializedName("track_id")
            private long trackId;
            /**
             * replyToLover and isMine are booleans, so a missing key reads as false and cannot be
             * told apart from an explicit false.
             */
            @SerializedName("reply_to_lover")
            private boolean replyToLover;
            @SerializedName("is_mine")
            private boolean isMine;

            /**
             * A raw int as received; this class does not compare it with the constants declared in
             * TrackListEntity.
             */
            @SerializedName("delete_status")
            private int deleteStatus;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public long getCreatedTs() {
                return createdTs;
            }

            public void setCreatedTs(long createdTs) {
                this.createdTs = createdTs;
            }

            public long getTrackId() {
                return trackId;
            }

            public void setTrackId(long trackId) {
                this.trackId = trackId;
            }

            public boolean isReplyToLover() {
                return replyToLover;
            }

            public void setReplyToLover(boolean replyToLover) {
                this.replyToLover = replyToLover;
            }

            public boolean isMine() {
                return isMine;
            }

            public void setMine(boolean mine) {
                isMine = mine;
            }

            public int getDeleteStatus() {
                return deleteStatus;
            }

            public void setDeleteStatus(int deleteStatus) {
                this.deleteStatus = deleteStatus;
            }
        }

        /**
         * Four named int values 0 to 3 are declared here, but setDeleteStatus stores any int
         * unchanged, including values outside that range.
         */
        public static class TrackListEntity {
            public static final int NEW = 0;
            public static final int USER_DELETE = 1;
            public static final int LOVER_DELETE = 2;
            public static final int BOTH_DELETE = 3;

            @SerializedName("id")
            private long id;
            @SerializedName("title")
            private String title;
            @SerializedName("delete_status")
            private int deleteStatus;
            @SerializedName("icon_url")
            private String iconUrl;
            /**
             * This "data" key sits inside each track and is separate from the response's top-level
             * "data"; Gson picks the target class from each field's declared type, so the same key
             * name at two depths does not clash.
             */
            @SerializedName("data")
            private DataEntity data;
            @SerializedName("jump_protocol")
            private String jumpProtocol;
            @SerializedName("created_ts")
            private long createdTs;
            @SerializedName("allow_reply")
            private boolean allowReply;

            /**
             * dataType and trackType are separate raw ints, and DataEntity below has its own
             * track_type, so the two trackType values can differ if the server sends different
             * ones.
             */
            @SerializedName("data_type")
            private int dataType;

            @SerializedName("group")
            private String group;

            @SerializedName("source")
            private String source;

            @SerializedName("track_type")
            private int trackType;

            @SerializedName("is_mine")
            private boolean isMine;

            /**
             * A boolean kept independently of deleteStatus; nothing here keeps the two consistent.
             */
            @SerializedName("content_deleted")
            private boolean contentDeleted;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }

            public int getDataType() {
                return dataType;
            }

            public void setDataType(int dataType) {
                this.dataType = dataType;
            }

            public String getJumpProtocol() {
                return jumpProtocol;
            }

            public void setJumpProtocol(String jumpProtocol) {
                this.jumpProtocol = jumpProtocol;
            }

            public DataEntity getData() {
                return data;
            }

            public void setData(DataEntity data) {
                this.data = data;
            }

            public long getCreatedTs() {
                return createdTs;
            }

            public void setCreatedTs(long createdTs) {
                this.createdTs = createdTs;
            }

            public boolean isAllowReply() {
                return allowReply;
            }

            public void setAllowReply(boolean allowReply) {
                this.allowReply = allowReply;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getDeleteStatus() {
                return deleteStatus;
            }

            public void setDeleteStatus(int deleteStatus) {
                this.deleteStatus = deleteStatus;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public int getTrackType() {
                return trackType;
            }

            public void setTrackType(int trackType) {
                this.trackType = trackType;
            }

            public boolean isMine() {
                return isMine;
            }

            public void setMine(boolean mine) {
                isMine = mine;
            }

            public String getGroup() {
                return group;
            }

            public void setGroup(String group) {
                this.group = group;
            }

            public boolean isContentDeleted() {
                return contentDeleted;
            }

            public void setContentDeleted(boolean contentDeleted) {
                this.contentDeleted = contentDeleted;
            }

            /**
             * Gson fills only the keys present in a track's payload and leaves the rest null or 0,
             * so each caller must know which fields apply to the track it reads.
             */
            public static class DataEntity {

                @SerializedName("content")
                private String content;
                @SerializedName("remind_ts")
                private long remindTs;
                @SerializedName("calendar_type")
                private int calendarType;
                @SerializedName("repeat_type")
                private int repeatType;
                /**
                 * id is an int here, unlike the long ids elsewhere in this response, so a JSON id
                 * beyond int range fails the parse.
                 */
                @SerializedName("id")
                private int id;
                @SerializedName("track_type")
                private int trackType;
                /**
                 * image holds one picture and image_list several, both of type ImageListEntity;
                 * either, both or neither may be null.
                 */
                @SerializedName("image")
                private ImageListEntity image;
                @SerializedName("action")
                private String action;
                /**
                 * Null when image_list is absent, so getImageList needs a null check before
                 * iteration.
                 */
                @SerializedName("image_list")
                private List<ImageListEntity> imageList;

                public String getAction() {
                    return action;
                }

                public void setAction(String action) {
                    this.action = action;
                }

                public List<ImageListEntity> getImageList() {
                    return imageList;
                }

                public void setImageList(List<ImageListEntity> imageList) {
                    this.imageList = imageList;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public long getRemindTs() {
                    return remindTs;
                }

                public void setRemindTs(long remindTs) {
                    this.remindTs = remindTs;
                }

                public int getCalendarType() {
                    return calendarType;
                }

                public void setCalendarType(int calendarType) {
                    this.calendarType = calendarType;
                }

                public int getRepeatType() {
                    return repeatType;
                }

                public void setRepeatType(int repeatType) {
                    this.repeatType = repeatType;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getTrackType() {
                    return trackType;
                }

                public void setTrackType(int trackType) {
                    this.trackType = trackType;
                }

                public ImageListEntity getImage() {
                    return image;
                }

                public void setImage(ImageListEntity image) {
                    this.image = image;
                }

                /**
                 * width, height and fsize are stored as sent; nothing here checks that they are
                 * positive or that they match the picture at url.
                 */
                public static class ImageListEntity {

                    @SerializedName("width")
                    private int width;
                    @SerializedName("fsize")
                    private int fsize;
                    @SerializedName("height")
                    private int height;
                    @SerializedName("url")
                    private String url;
                    /**
                     * An int rather than a boolean, so the JSON must send a number; a JSON true or
                     * false for this key makes Gson fail the parse.
                     */
                    @SerializedName("is_origin")
                    private int isOrigin;

                    public int getWidth() {
                        return width;
                    }

                    public void setWidth(int width) {
                        this.width = width;
                    }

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

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public int getIsOrigin() {
                        return isOrigin;
                    }

                    public void setIsOrigin(int isOrigin) {
                        this.isOrigin = isOrigin;
                    }
                }

            }
        }

        /**
         * Three status values 0 to 2 are named, yet status is stored as received; each entry
         * carries both a trackId and a replyId, which default to 0 when their keys are absent.
         */
        public static class OptListEntity {
            public static final int NEW_STATUS = 0;
            public static final int DELETE_STATUS = 1;
            public static final int UPDATE_STATUS = 2;

            @SerializedName("opt_id")
            private long optId;
            @SerializedName("track_id")
            private long trackId;
            @SerializedName("reply_id")
            private long replyId;
            @SerializedName("status")
            private int status;
            /**
             * Same is_mine binding as in the other entries: a missing key reads as false.
             */
            @SerializedName("is_mine")
            private boolean isMine;

            public long getOptId() {
                return optId;
            }

            public void setOptId(long optId) {
                this.optId = optId;
            }

            public long getTrackId() {
                return trackId;
            }

            public void setTrackId(long trackId) {
                this.trackId = trackId;
            }

            public long getReplyId() {
                return replyId;
            }

            public void setReplyId(long replyId) {
                this.replyId = replyId;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public boolean isMine() {
                return isMine;
            }

            public void setMine(boolean mine) {
                isMine = mine;
            }
        }
    }
}
