/*
 * Gson parses a JSON object whose "list" array holds room entries, turning each element into a
 * RoomList and each entry's "room_info" object into the nested RoomInfo. That RoomInfo is a
 * separate class from RoomInfoEntity.RoomInfo, with fewer fields and some different types, so an
 * object of one cannot be passed where the other is expected.
 */
package com.ixvirio.app.xlove.party.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoomListInfoEntity {

    /**
     * list is null when the key is absent and empty when the array is empty. Gson keeps the
     * element order from the JSON array.
     */
    @SerializedName("list")
    private List<RoomList> list;

    public List<RoomList> getList() {
        return list;
    }

    public void setList(List<RoomList> list) {
        this.list = list;
    }

    public static class RoomList {

        /**
         * label_color and identity sit on the list entry itself, beside room_info rather than
         * inside it.
         */
        @SerializedName("label_color")
        private String labelColor;

        public String getLabelColor() {
            return labelColor;
        }

        public void setLabelColor(String labelColor) {
            this.labelColor = labelColor;
        }

        @SerializedName("identity")
        private int identity;

        @SerializedName("room_info")
        private RoomInfo roomInfo;

        public RoomInfo getRoomInfo() {
            return roomInfo;
        }

        public void setRoomInfo(RoomInfo roomInfo) {
            this.roomInfo = roomInfo;
        }

        public int getIdentity() {
            return identity;
        }

        public void setIdentity(int identity) {
            this.identity = identity;
        }

        public static class RoomInfo {

            public boolean isOnline() {
                return isOnline;
            }

            public void setOnline(boolean online) {
                isOnline = online;
            }

            /**
             * This boolean, like is_follow and is_password below, accepts JSON true or false, or
             * the strings "true" and "false". Any other string reads as false, and a numeric 0 or
             * 1 makes Gson throw.
             */
            @SerializedName("is_online")
            private boolean isOnline;

            @SerializedName("rid")
            private int rid;

            public int getRid() {
                return rid;
            }

            public void setRid(int rid) {
                this.rid = rid;
            }

            @SerializedName("room_id")
            private String roomId;

            public String getRoomId() {
                return roomId;
            }

            public void setRoomId(String roomId) {
                this.roomId = roomId;
            }

            /**
             * owner_uid and online_cnt are Strings here. Gson's string adapter also accepts a bare
             * JSON number, so 12 arrives as "12", but a JSON object or array for these keys fails
             * the parse.
             */
            @SerializedName("owner_uid")
            private String ownerUid;

            public String getOwnerUid() {
                return ownerUid;
            }

            public void setOwnerUid(String ownerUid) {
                this.ownerUid = ownerUid;
            }

            @SerializedName("room_type")
            private int roomType;

            public int getRoomType() {
                return roomType;
            }

            public void setRoomType(int roomType) {
                this.roomType = roomType;
            }

            @SerializedName("room_name")
            private String roomName;

            public String getRoomName() {
                return roomName;
            }

            public void setRoomName(String roomName) {
                this.roomName = roomName;
            }

            @SerializedName("label")
            private String label;

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            @SerializedName("room_ava")
            private String roomAva;

            public String getRoomAva() {
                return roomAva;
            }

            public void setRoomAva(String roomAva) {
                this.roomAva = roomAva;
            }

            /**
             * The Java name is background while the key is back_ground. Only the annotation
             * decides the binding.
             */
            @SerializedName("back_ground")
            private int background;

            public int getBackground() {
                return background;
            }

            public void setBackground(int background) {
                this.background = background;
            }

            @SerializedName("is_follow")
            private boolean isFollow;

            public boolean isIsFollow() {
                return isFollow;
            }

            public void setIsFollow(boolean isFollow) {
                this.isFollow = isFollow;
            }

            @SerializedName("online_cnt")
            private String onlineCnt;

            public String getOnlineCnt() {
                return onlineCnt;
            }

            public void setOnlineCnt(String onlineCnt) {
                this.onlineCnt = onlineCnt;
            }

            /**
             * pull_stream is passed through as raw text with no checks, so a null or empty value
             * reaches callers unchanged.
             */
            @SerializedName("pull_stream")
            private String pullStream;

            public String getPullStream() {
                return pullStream;
            }

            public void setPullStream(String pullStream) {
                this.pullStream = pullStream;
            }

            @SerializedName("is_password")
            private boolean isPassword;

            public boolean isIsPassword() {
                return isPassword;
            }

            public void setIsPassword(boolean isPassword) {
                this.isPassword = isPassword;
            }
        }
    }
}
