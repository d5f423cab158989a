/*
 * Holds a list of user rows with avatar, nickname, desc, a VIP flag, a long user_id and a nested
 * Active record. Active pairs an int status with a color string; nothing here ties the two
 * together or limits the status range.
 */
package com.ixvirio.app.xlove.repository.entity;

import java.util.List;

public class LoverEntity {
    private List<LoverEntity.ListBean> list;

    public List<LoverEntity.ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * May be null when absent, so check before reading status or color.
         */
        private LoverEntity.ListBean.Active active;
        private String avatar;
        private String desc;
        private boolean is_vip;
        private String nickname;
        private long user_id;

        public LoverEntity.ListBean.Active getActive() {
            return active;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getDesc() {
            return desc;
        }

        public boolean isIs_vip() {
            return is_vip;
        }

        public String getNickname() {
            return nickname;
        }

        public long getUser_id() {
            return user_id;
        }

        public static class Active {
            private String color;
            private int status;

            public String getColor() {
                return color;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
