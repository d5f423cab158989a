/*
 * Wraps the "list" array of a reply. Gson reads each element into a ListBean holding a user id, a
 * type code, a lesson name and a creation time stamp.
 */
package com.ixvirio.app.data.entity.university;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class UniversityDynamicEntity {

    @SerializedName("list")
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * ListBean has getters only, so its values come solely from Gson filling the private fields,
     * and code outside cannot change them afterwards.
     */
    public static class ListBean {
        @SerializedName("uid")
        private int uid;
        @SerializedName("type")
        private int type;
        @SerializedName("lesson_name")
        private String lesson_name;
        @SerializedName("created_at")
        private long created_at;

        public int getUid() {
            return uid;
        }

        public int getType() {
            return type;
        }

        public String getLesson_name() {
            return lesson_name;
        }

        public long getCreated_at() {
            return created_at;
        }
    }
}
