/*
 * Gson model of the photo list response: a list of timelines, each with its metadata and a list of
 * image groups that each describe one image. Gson fills private fields by name, so field names
 * match the JSON keys except where SerializedName overrides them. Keys missing from the JSON leave
 * fields at null or zero. Getters return the stored lists themselves, without copying.
 */
package com.ixvirio.app.feature.photoalbum.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PhotoRestoreData {

    /**
     * Null when the response has no timelines key, so callers must check it before iterating.
     */
    private List<TimelinesBean> timelines;

    public List<TimelinesBean> getTimelines() {
        return timelines;
    }

    public void setTimelines(List<TimelinesBean> timelines) {
        this.timelines = timelines;
    }

    @Override
    public String toString() {
        return "PhotoRestoreData{" +
                "timelines=" + timelines +
                '}';
    }

    public static class TimelinesBean {

        /**
         * Filled from the JSON key updated_ts, not created_ts, so getCreated_ts returns the
         * updated_ts value; toString also prints it under the name created_ts.
         */
        @SerializedName("updated_ts")
        private int created_ts;
        private String feeling;
        /**
         * Held as a long while image ids are int, so it can hold values above 2,147,483,647.
         */
        private long group_id;
        /**
         * The element type is the nested ImageGroupsBean, which LocalPhotoRestoreData also uses
         * for its list.
         */
        private List<ImageGroupsBean> image_groups;

        public int getCreated_ts() {
            return created_ts;
        }

        public void setCreated_ts(int created_ts) {
            this.created_ts = created_ts;
        }

        public String getFeeling() {
            return feeling;
        }

        public void setFeeling(String feeling) {
            this.feeling = feeling;
        }

        public long getGroup_id() {
            return group_id;
        }

        public void setGroup_id(long group_id) {
            this.group_id = group_id;
        }

        public List<ImageGroupsBean> getImage_groups() {
            return image_groups;
        }

        public void setImage_groups(List<ImageGroupsBean> image_groups) {
            this.image_groups = image_groups;
        }

        @Override
        public String toString() {
            return "TimelinesBean{" +
                    "created_ts=" + created_ts +
                    ", feeling='" + feeling + '\'' +
                    ", group_id=" + group_id +
                    ", image_groups=" + image_groups +
                    '}';
        }

        /**
         * One image entry; all six fields are plain ints or a String, filled from the JSON keys of
         * the same names.
         */
        public static class ImageGroupsBean {

            private int id;
            private String url;
            private int fsize;
            private int is_origin;
            private int height;
            private int width;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public int getFsize() {
                return fsize;
            }

            public void setFsize(int fsize) {
                this.fsize = fsize;
            }

            public int getIs_origin() {
                return is_origin;
            }

            public void setIs_origin(int is_origin) {
                this.is_origin = is_origin;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            @Override
            public String toString() {
                return "ImageGroupsBean{" +
                        "id=" + id +
                        ", url='" + url + '\'' +
                        ", fsize=" + fsize +
                        ", is_origin=" + is_origin +
                        ", height=" + height +
                        ", width=" + width +
                        '}';
            }
        }
    }
}
