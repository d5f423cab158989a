/*
 * Models a topic held for checking: the top-level check_topic object becomes a CheckTopicBean,
 * which nests an AuthorBean for the poster and an ExtInfoBean whose image_urls list holds
 * ImageUrlsBean entries with a URL and size. Gson walks this tree from the JSON, creating each
 * nested bean only when it meets the matching object. Field and accessor names here keep the
 * snake_case of the JSON keys, but the @SerializedName strings still govern parsing, so a Java
 * rename leaves parsing intact while changing the accessors callers use.
 */
package com.ixvirio.app.data.entity.forum;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ForumReviewEntity {

    /**
     * Null if the JSON lacks check_topic, in which case none of the nested beans exist either.
     */
    @SerializedName("check_topic")
    private CheckTopicBean check_topic;

    public CheckTopicBean getCheck_topic() {
        return check_topic;
    }

    public void setCheck_topic(CheckTopicBean check_topic) {
        this.check_topic = check_topic;
    }

    /**
     * One topic's body, metadata and author; any key missing from the JSON leaves its field at the
     * Java default.
     */
    public static class CheckTopicBean {
        @SerializedName("author")
        private AuthorBean author;
        @SerializedName("ext_info")
        private ExtInfoBean ext_info;
        @SerializedName("replies_count")
        private int replies_count;
        /**
         * protocols is kept as a raw string; nothing here parses or checks its format.
         */
        @SerializedName("protocols")
        private String protocols;
        @SerializedName("content")
        private String content;
        @SerializedName("id")
        private int id;
        /**
         * Both timestamps are long, so large values parse without int overflow; their unit comes
         * from the server.
         */
        @SerializedName("created_ts")
        private long created_ts;
        @SerializedName("last_updated_ts")
        private long last_updated_ts;
        @SerializedName("title")
        private String title;
        /**
         * favorite reads false when the key is missing.
         */
        @SerializedName("favorite")
        private boolean favorite;

        public AuthorBean getAuthor() {
            return author;
        }

        public void setAuthor(AuthorBean author) {
            this.author = author;
        }

        public ExtInfoBean getExt_info() {
            return ext_info;
        }

        public void setExt_info(ExtInfoBean ext_info) {
            this.ext_info = ext_info;
        }

        public int getReplies_count() {
            return replies_count;
        }

        public void setReplies_count(int replies_count) {
            this.replies_count = replies_count;
        }

        public String getProtocols() {
            return protocols;
        }

        public void setProtocols(String protocols) {
            this.protocols = protocols;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getCreated_ts() {
            return created_ts;
        }

        public void setCreated_ts(long created_ts) {
            this.created_ts = created_ts;
        }

        public long getLast_updated_ts() {
            return last_updated_ts;
        }

        public void setLast_updated_ts(long last_updated_ts) {
            this.last_updated_ts = last_updated_ts;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isFavorite() {
            return favorite;
        }

        public void setFavorite(boolean favorite) {
            this.favorite = favorite;
        }

        /**
         * Poster info nested inside the topic; Gson creates it only when an author object is
         * present, otherwise getAuthor returns null.
         */
        public static class AuthorBean {
            @SerializedName("checker_flag")
            private boolean checker_flag;
            @SerializedName("is_svip")
            private boolean is_svip;
            @SerializedName("avatar")
            private String avatar;
            @SerializedName("nickname")
            private String nickname;
            /**
             * gender is a raw int code, passed through unchanged.
             */
            @SerializedName("gender")
            private int gender;
            /**
             * tag stays null, not empty, when the key is absent, so iterate it only after a null
             * check.
             */
            @SerializedName("tag")
            private List<String> tag;
            @SerializedName("user_id")
            private int user_id;

            public boolean isChecker_flag() {
                return checker_flag;
            }

            public void setChecker_flag(boolean checker_flag) {
                this.checker_flag = checker_flag;
            }

            public boolean isIs_svip() {
                return is_svip;
            }

            public void setIs_svip(boolean is_svip) {
                this.is_svip = is_svip;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public List<String> getTag() {
                return tag;
            }

            public void setTag(List<String> tag) {
                this.tag = tag;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

        }

        /**
         * Holds extra topic data; here only the image list.
         */
        public static class ExtInfoBean {
            /**
             * Each array element becomes an ImageUrlsBean; an empty JSON array gives an empty
             * list, a missing key gives null.
             */
            @SerializedName("image_urls")
            private List<ImageUrlsBean> image_urls;

            public List<ImageUrlsBean> getImage_urls() {
                return image_urls;
            }

            public void setImage_urls(List<ImageUrlsBean> image_urls) {
                this.image_urls = image_urls;
            }

            /**
             * One image's URL with its height and width as ints; both read 0 when their keys are
             * absent, so check them before dividing one by the other.
             */
            public static class ImageUrlsBean {
                @SerializedName("url")
                private String url;
                @SerializedName("height")
                private int height;
                @SerializedName("width")
                private int width;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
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

            }

        }

    }
}
