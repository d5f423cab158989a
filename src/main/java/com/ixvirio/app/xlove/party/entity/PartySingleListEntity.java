/*
 * Holds one page of users as Gson reads it from a JSON object whose "list" array holds one
 * ListBean per user. Gson fills the fields by reflection and nothing changes them afterwards, so
 * each getter returns what the response carried, or null, zero or false for absent keys.
 */
package com.ixvirio.app.xlove.party.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of a page of single users.
 */
public class PartySingleListEntity implements Serializable {
    /**
     * Null rather than empty when the response has no "list" key, so callers must check it before
     * iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private int uid;
        private String avatar;
        private String nickname;
        private int sex;
        private String distance;
        private String status;
        private String head_box;
        private boolean is_vip;
        private int rid;
        private int room_type;
        private int background;

        public int getUid() {
            return uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public int getSex() {
            return sex;
        }

        public String getDistance() {
            return distance;
        }

        public String getStatus() {
            return status;
        }

        public String getHead_box() {
            return head_box;
        }

        public boolean isIs_vip() {
            return is_vip;
        }

        public int getRid() {
            return rid;
        }

        public int getRoom_type() {
            return room_type;
        }

        public int getBackground() {
            return background;
        }
    }
}
