/*
 * Holds gift send records from the "list" array; each ListBean gives a user avatar, nickname,
 * description text and a VIP flag.
 */
package com.ixvirio.app.xlove.party.gift.model;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of the gift send records.
 */
public class GiftSendDetailsEntity implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String user_ava;
        private String nickname;
        private String desc;
        /**
         * False, not an error, when a record lacks is_vip.
         */
        private boolean is_vip;

        public String getUser_ava() {
            return user_ava;
        }

        public String getNickname() {
            return nickname;
        }

        public String getDesc() {
            return desc;
        }

        public boolean isIs_vip() {
            return is_vip;
        }
    }
}
