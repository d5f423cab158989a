/*
 * Read-only Gson model of the users shown in a room: a list of users, each with profile fields and
 * a list of tags. Gson fills the fields by reflection, and they are exposed only through getters.
 */
package com.ixvirio.app.xlove.party.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * Gson model of a room's online users.
 */
public class OnlineUserListEntity implements Serializable {
    /**
     * Null if the key is absent from the JSON.
     */
    private List<UserList> list;

    public List<UserList> getList() {
        return list;
    }

    public static class UserList implements Serializable {
        private int uid;
        private String avatar;
        private String nickname;
        /**
         * sex and identity are numeric codes kept as sent; nothing here gives them meanings.
         */
        private int sex;
        private int identity;
        /**
         * Maps the JSON key is_vip onto this field; false when the key is missing.
         */
        @SerializedName("is_vip")
        private boolean isVip;
        /**
         * Each tag carries only a name; null when the user has no tags key.
         */
        private List<Tags> tags;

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

        public int getIdentity() {
            return identity;
        }

        public boolean isIsVip() {
            return isVip;
        }

        public List<Tags> getTags() {
            return tags;
        }

        public static class Tags implements Serializable {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
