/*
 * Gson parses a single "seat_info" object into the nested SeatInfo. That object's "user_info"
 * becomes an instance of the top-level UserInfo class in this package, not
 * RoomInfoEntity.UserInfo, because SeatInfoEntity declares no UserInfo of its own.
 */
package com.ixvirio.app.xlove.party.entity;

import com.google.gson.annotations.SerializedName;

public class SeatInfoEntity {

    public SeatInfo getSeatInfo() {
        return seatInfo;
    }

    public void setSeatInfo(SeatInfo seatInfo) {
        this.seatInfo = seatInfo;
    }

    @SerializedName("seat_info")
    private SeatInfo seatInfo;

    public static class SeatInfo {
        /**
         * index : 2
         * connect_index : 1
         * connect_status : 0
         * status : 0
         * mike_status : 0
         * head_icon : icon url
         * nick_color : #000000
         * active_color : #CA5858
         * is_show : true
         * user_info : seated user's info
         */

        @SerializedName("index")
        private int index;
        /**
         * The index and status keys are plain ints, and this class assigns no meaning to their
         * values and checks no range. An absent key and a literal 0 both read as 0.
         */
        @SerializedName("connect_index")
        private int connectIndex;
        @SerializedName("connect_status")
        private int connectStatus;
        @SerializedName("status")
        private int status;
        @SerializedName("mike_status")
        private int mikeStatus;
        /**
         * The icon and color keys are kept as raw strings and are not parsed or checked here, so a
         * malformed color string passes through unchanged.
         */
        @SerializedName("head_icon")
        private String headIcon;
        @SerializedName("nick_color")
        private String nickColor;
        @SerializedName("active_color")
        private String activeColor;
        @SerializedName("is_show")
        private boolean isShow;
        /**
         * userInfo is null when user_info is absent or JSON null, so it must be checked before
         * reading uid or nickname from it.
         */
        @SerializedName("user_info")
        private UserInfo userInfo;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getConnectIndex() {
            return connectIndex;
        }

        public void setConnectIndex(int connectIndex) {
            this.connectIndex = connectIndex;
        }

        public int getConnectStatus() {
            return connectStatus;
        }

        public void setConnectStatus(int connectStatus) {
            this.connectStatus = connectStatus;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getMikeStatus() {
            return mikeStatus;
        }

        public void setMikeStatus(int mikeStatus) {
            this.mikeStatus = mikeStatus;
        }

        public String getHeadIcon() {
            return headIcon;
        }

        public void setHeadIcon(String headIcon) {
            this.headIcon = headIcon;
        }

        public String getNickColor() {
            return nickColor;
        }

        public void setNickColor(String nickColor) {
            this.nickColor = nickColor;
        }

        public String getActiveColor() {
            return activeColor;
        }

        public void setActiveColor(String activeColor) {
            this.activeColor = activeColor;
        }

        public boolean isIsShow() {
            return isShow;
        }

        public void setIsShow(boolean isShow) {
            this.isShow = isShow;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

    }
}
