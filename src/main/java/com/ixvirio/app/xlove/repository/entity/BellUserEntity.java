/*
 * Holds a list of users, each with an avatar, label strings, a rate and showInfo kept as text, and
 * a long userId. Unset strings and lists are null and userId reads 0.
 */
package com.ixvirio.app.xlove.repository.entity;

import java.util.List;

public class BellUserEntity {
    private List<BellUserEntity.User> list;

    public List<BellUserEntity.User> getList() {
        return list;
    }

    public static class User {
        private String avatar;
        /**
         * May be null as well as empty, so check both before iterating.
         */
        private List<String> labels;
        private String rate;
        private String showInfo;
        private long userId;

        public String getAvatar() {
            return avatar;
        }

        public List<String> getLabels() {
            return labels;
        }

        public String getRate() {
            return rate;
        }

        public String getShowInfo() {
            return showInfo;
        }

        public long getUserId() {
            return userId;
        }
    }
}
