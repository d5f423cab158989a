/*
 * Holds a list of FriendInfo rows: display fields such as avatar, nickname, its color, location
 * and showInfo, plus a nested UserStatus with status text, rid, homeId and jump addresses. Each
 * level is filled only by reflection or deserialization, so callers should expect a null list or
 * userStatus.
 */
package com.ixvirio.app.xlove.repository.entity;

import java.util.List;

public class HiFriendEntity {
    private List<HiFriendEntity.FriendInfo> list;

    public List<HiFriendEntity.FriendInfo> getList() {
        return list;
    }

    /**
     * id and uid are separate long fields with their own getters; neither is derived from the
     * other.
     */
    public static class FriendInfo {
        private String avatar;
        private long id;
        private String location;
        private String nickname;
        private String nicknameColor;
        private String showInfo;
        private long uid;
        private HiFriendEntity.FriendInfo.UserStatus userStatus;

        public String getAvatar() {
            return avatar;
        }

        public long getId() {
            return id;
        }

        public String getLocation() {
            return location;
        }

        public String getNickname() {
            return nickname;
        }

        public String getNicknameColor() {
            return nicknameColor;
        }

        public String getShowInfo() {
            return showInfo;
        }

        public long getUid() {
            return uid;
        }

        public HiFriendEntity.FriendInfo.UserStatus getUserStatus() {
            return userStatus;
        }

        public static class UserStatus {
            private long homeId;
            /**
             * jumpUrl and jump_url are independent fields with separate getters; filling one
             * leaves the other null.
             */
            private String jumpUrl;
            private String jump_url;
            private int rid;
            private String status;

            public long getHomeId() {
                return homeId;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getJump_url() {
                return jump_url;
            }

            public int getRid() {
                return rid;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
