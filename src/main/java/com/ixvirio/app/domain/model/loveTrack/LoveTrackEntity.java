/*
 * Holds one track entry as a mutable bean: an id, display and routing strings, ownership and
 * deletion flags, a reply list, and a nested DataBean payload of images, text and reminder
 * settings. dataType holds a DataType code, while adEntity is an untyped Object slot. Identity
 * rests on trackId alone, so two entries with the same id match in equals and share a hash code
 * whatever else differs. Unset fields keep Java defaults: null references, zero numbers and false
 * flags.
 */
package com.ixvirio.app.domain.model.loveTrack;

import java.util.List;

public class LoveTrackEntity {
    /**
     * 0：专辑 1：情侣日记 2：纪念日 3：消息通知 4：自定义 5话题
     * -1:广告
     */
    public interface DataType {
        /**
         * Values 6 through 9 are ad kinds of their own beside ad at -1, so a comparison with ad
         * alone does not match them.
         */
        int album = 0;
        int dairy = 1;
        int anniversary = 2;
        int notification = 3;
        int another = 4;
        int topic = 5;
        int gdt_ad = 6;
        int mob_ad = 7;
        int csj_ad = 8;
        int kd_ad = 9;
        int ad = -1;
    }

    /**
     * The only field read by equals and hashCode, so changing it on an entry already stored in a
     * HashSet, or used as a HashMap key, leaves that entry filed under its old hash.
     */
    private long trackId;//轨迹id
    private String title;
    private String iconUrl;
    private String source;  //来源
    private int trackType;
    /**
     * Holds a DataType code; the setter stores any int as given, so values outside the listed
     * constants pass through unchecked.
     */
    private int dataType;
    private String jumpProtocol;
    private String deepLink;
    private DataBean data;
    private boolean isAllowComment;
    private long createdTs;
    private boolean isLoverDelete;
    private boolean isUserDelete;//当前用户是否删除
    private boolean isMine;
    private boolean isContentDelete;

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

    public void setIsMine(boolean isMine) {
        this.isMine = isMine;
    }

    public boolean isContentDelete() {
        return isContentDelete;
    }

    public void setContentDelete(boolean contentDelete) {
        isContentDelete = contentDelete;
    }

    /**
     * Typed as Object, so readers must cast it to whatever type was stored; it stays null unless
     * setAdEntity is called.
     */
    private Object adEntity;

    public Object getAdEntity() {
        return adEntity;
    }

    public void setAdEntity(Object adEntity) {
        this.adEntity = adEntity;
    }

    private String providerName; // 厂商名字


    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    /**
     * Null until setTrackReplyDataList is called; the setter keeps the caller's list reference, so
     * later changes to that list show through the getter.
     */
    private List<LoveTrackReplyEntity> trackReplyDataList;
    private boolean isNew;  //是否是最新的轨迹

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getJumpProtocol() {
        return jumpProtocol;
    }

    public void setJumpProtocol(String jumpProtocol) {
        this.jumpProtocol = jumpProtocol;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public boolean isAllowComment() {
        return isAllowComment;
    }

    public void setAllowComment(boolean allowComment) {
        isAllowComment = allowComment;
    }

    public long getCreatedTs() {
        return createdTs;
    }

    public void setCreatedTs(long createdTs) {
        this.createdTs = createdTs;
    }

    public boolean isLoverDelete() {
        return isLoverDelete;
    }

    public void setLoverDelete(boolean loverDelete) {
        isLoverDelete = loverDelete;
    }

    public boolean isUserDelete() {
        return isUserDelete;
    }

    public void setUserDelete(boolean userDelete) {
        isUserDelete = userDelete;
    }

    public List<LoveTrackReplyEntity> getTrackReplyDataList() {
        return trackReplyDataList;
    }

    public void setTrackReplyDataList(List<LoveTrackReplyEntity> trackReplyDataList) {
        this.trackReplyDataList = trackReplyDataList;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public long getTrackId() {
        return trackId;
    }

    public void setTrackId(long trackId) {
        this.trackId = trackId;
    }

    /**
     * The output prints title under the label userName and leaves out deepLink, isMine,
     * isContentDelete, adEntity and providerName, so those values never appear in the printed
     * form.
     */
    @Override
    public String toString() {
        // Appends data by string concatenation, so a null data is printed as "null".
        return "LoveTrackEntity{" +
                "trackId=" + trackId +
                ", userName='" + title + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", source='" + source + '\'' +
                ", trackType=" + trackType +
                ", dataType=" + dataType +
                ", jumpProtocol='" + jumpProtocol + '\'' +
                ", data=" + data +
                ", isAllowComment=" + isAllowComment +
                ", createdTs=" + createdTs +
                ", isLoverDelete=" + isLoverDelete +
                ", isUserDelete=" + isUserDelete +
                ", isNew=" + isNew +
                ", trackReplyDataList=" + trackReplyDataList +
                '}';
    }

    /**
     * Equal only when the other object has exactly this class and the same trackId; a subclass
     * instance never matches, and every other field is ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LoveTrackEntity that = (LoveTrackEntity) o;
        return trackId == that.trackId;
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low 32 by XOR, giving the same result as Long.hashCode;
        // for trackId 0x100000005 the shift gives 1, the XOR gives 0x100000004, and the int cast
        // keeps 4.
        return (int) (trackId ^ (trackId >>> 32));
    }

    /**
     * Payload of one entry: a single image, an image list, action and content text, and reminder
     * fields; references stay null and numbers zero until they are set.
     */
    public static class DataBean {
        private ImageListBean image;
        private String action;
        private List<ImageListBean> imageList; //图片
        private String content;
        private long remindTs;
        private int calendarType;
        private int repeatType;

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public List<ImageListBean> getImageList() {
            return imageList;
        }

        public void setImageList(List<ImageListBean> imageList) {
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

        /**
         * Leaves out image and imageList, so images never appear in the printed form, and prints
         * action and content without quotes, so a null shows as the bare word null.
         */
        @Override
        public String toString() {
            return "{" +
                    "action=" + action +
                    ", content=" + content +
                    ", remindTs=" + remindTs +
                    ", calendarType=" + calendarType +
                    ", repeatType=" + repeatType +
                    '}';
        }

        public ImageListBean getImage() {
            return image;
        }

        public void setImage(ImageListBean image) {
            this.image = image;
        }

        /**
         * Describes one image by url, width, height, fsize and isOrigin; isOrigin is an int rather
         * than a boolean, so it has to be compared with a number.
         */
        public static class ImageListBean {
            private String url;
            private int width;
            private int height;
            private int fsize;
            private int isOrigin;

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

            public int getIsOrigin() {
                return isOrigin;
            }

            public void setIsOrigin(int isOrigin) {
                this.isOrigin = isOrigin;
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

        }
    }
}
