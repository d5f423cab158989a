/*
 * Wraps the "list" array of evaluation entries. Gson reads each element into a ListBean holding
 * the writer's avatar and nick name, the text, a like count and a like flag.
 */
package com.ixvirio.app.data.entity.university;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class UniversityEvaluateEntity {

    @SerializedName("list")
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Only like_num and is_like have setters, so after parsing only those two can be changed in
     * place. The id, avatar, nick_name and content stay as they were read.
     */
    public static class ListBean {
        @SerializedName("id")
        private int id;
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("nick_name")
        private String nick_name;
        @SerializedName("content")
        private String content;
        @SerializedName("like_num")
        private int like_num;
        /**
         * is_like is an int taken from JSON, not a boolean, and this class gives no meaning to its
         * values.
         */
        @SerializedName("is_like")
        private int is_like;

        public int getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getContent() {
            return content;
        }

        public int getLike_num() {
            return like_num;
        }

        public void setLike_num(int like_num) {
            this.like_num = like_num;
        }

        public int getIs_like() {
            return is_like;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }
    }
}
