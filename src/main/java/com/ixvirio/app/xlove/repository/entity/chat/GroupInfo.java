/*
 * Holds one Group record with avatar, group_id, name, location and a MatchInfo of relation flags
 * and user fields. Each of the three levels implements Serializable, so the whole tree can go
 * through Java serialization. All fields have getters only.
 */
package com.ixvirio.app.xlove.repository.entity.chat;

import java.io.Serializable;

/**
 * Every nested type must stay Serializable too, since serializing a GroupInfo walks into Group and
 * MatchInfo and throws NotSerializableException on any field type that is not.
 */
public class GroupInfo implements Serializable {
    private GroupInfo.Group group;

    public GroupInfo.Group getGroup() {
        return group;
    }

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or
     * removing fields makes earlier serialized copies fail to read with InvalidClassException.
     */
    public static class Group implements Serializable {
        private String avatar;
        private String group_id;
        private String location;
        private GroupInfo.Group.MatchInfo match_info;
        private String name;

        public String getAvatar() {
            return avatar;
        }

        public String getGroup_id() {
            return group_id;
        }

        public String getLocation() {
            return location;
        }

        public GroupInfo.Group.MatchInfo getMatch_info() {
            return match_info;
        }

        public String getName() {
            return name;
        }

        /**
         * Holds a long user_id with two int fields, sex and user_sex, which are separate values
         * with separate getters. Booleans read false when unset, so a missing flag looks the same
         * as a false one.
         */
        public static class MatchInfo implements Serializable {
            private boolean adore;
            private boolean block;
            private boolean chase;
            /**
             * An int, unlike the long user_id here; it reads 0 when unset.
             */
            private int forbid_ts;
            private boolean fresh;
            private boolean friend;
            private String intimate;
            private boolean is_logoff;
            private boolean is_vip;
            private boolean lover;
            private boolean real_auth;
            private String remark;
            private int sex;
            private boolean show_intimate_list;
            private long user_id;
            private int user_sex;

            public boolean isAdore() {
                return adore;
            }

            public boolean isBlock() {
                return block;
            }

            public boolean isChase() {
                return chase;
            }

            public int getForbid_ts() {
                return forbid_ts;
            }

            public boolean isFresh() {
                return fresh;
            }

            public boolean isFriend() {
                return friend;
            }

            public String getIntimate() {
                return intimate;
            }

            public boolean isIs_logoff() {
                return is_logoff;
            }

            public boolean isIs_vip() {
                return is_vip;
            }

            public boolean isLover() {
                return lover;
            }

            public boolean isReal_auth() {
                return real_auth;
            }

            public String getRemark() {
                return remark;
            }

            public int getSex() {
                return sex;
            }

            public boolean isShow_intimate_list() {
                return show_intimate_list;
            }

            public long getUser_id() {
                return user_id;
            }

            public int getUser_sex() {
                return user_sex;
            }
        }
    }
}
