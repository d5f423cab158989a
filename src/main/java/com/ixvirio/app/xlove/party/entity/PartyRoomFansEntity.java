/*
 * Gson model of one page of fans: the entries plus a total count. Each entry pairs the number ts
 * with the fan's user info. Gson fills the fields by reflection, and they are exposed only through
 * getters.
 */
package com.ixvirio.app.xlove.party.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * Gson model of a page of a room's fans.
 */
public class PartyRoomFansEntity implements Serializable {
    private List<FansList> list;
    /**
     * Read separately from list, so it need not equal list.size().
     */
    private int total;

    public List<FansList> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public static class FansList implements Serializable {
        private long ts;
        /**
         * Maps the JSON key user_info onto this field; null if absent.
         */
        @SerializedName("user_info")
        private UserInfo userInfo;

        public long getTs() {
            return ts;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public static class UserInfo implements Serializable {
            private long uid;
            private String avatar;
            private String nickname;
            /**
             * Maps is_vip onto isVip; false when the key is missing, the default for a boolean
             * field.
             */
            @SerializedName("is_vip")
            private boolean isVip;
            private int identity;

            public long getUid() {
                return uid;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public boolean isIsVip() {
                return isVip;
            }

            public int getIdentity() {
                return identity;
            }
        }
    }
}
