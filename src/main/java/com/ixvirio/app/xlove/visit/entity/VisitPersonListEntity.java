/*
 * Each ListBean nests a BaseInfo and a UserStatus. Every class here is Serializable, so a whole
 * page can be written with Java serialization, for example into a Bundle. Only getters exist, and
 * the nested objects can be null, so reading through getBase_info() or getUser_status() needs a
 * null check.
 */
package com.ixvirio.app.xlove.visit.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A page of visitors: who (base_info), when (visit_time, text) and where they are now
 * (user_status: at home home_id, in a party room rid, with the status text).
 */
public class VisitPersonListEntity implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private BaseInfo base_info;
        private String visit_time;
        private UserStatus user_status;

        public BaseInfo getBase_info() {
            return base_info;
        }

        public String getVisit_time() {
            return visit_time;
        }

        public UserStatus getUser_status() {
            return user_status;
        }
    }

    public static class BaseInfo implements Serializable {
        private long user_id;
        private String nickname;
        private String avatar;
        private int sex;

        public long getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getSex() {
            return sex;
        }
    }

    public static class UserStatus implements Serializable {
        private String status;
        /**
         * home_id is a long while rid is an int, so the two ids have different ranges.
         */
        private long home_id;
        private int rid;
        /**
         * jump_url is stored next to the ids; nothing here builds it from them.
         */
        private String jump_url;

        public String getJump_url() {
            return jump_url;
        }

        public String getStatus() {
            return status;
        }

        public long getHome_id() {
            return home_id;
        }

        public int getRid() {
            return rid;
        }
    }
}
