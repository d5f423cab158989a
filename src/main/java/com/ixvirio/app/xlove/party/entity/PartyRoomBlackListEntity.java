/*
 * Gson model of the users on a room's black list, with the same per-user fields as the admin list
 * but its own nested type.
 */
package com.ixvirio.app.xlove.party.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of a room's black list.
 */
public class PartyRoomBlackListEntity implements Serializable {
    /**
     * Stays null when the JSON lacks the list key; check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        /**
         * A long id, so values beyond the int range still fit.
         */
        private long uid;
        private String avatar;
        private String nickname;
        private int sex;

        public long getUid() {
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
    }
}
