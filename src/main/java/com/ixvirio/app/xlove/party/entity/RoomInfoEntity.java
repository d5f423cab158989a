/*
 * Gson fills the top-level flags and counters from a room payload, parses "room_info" into the
 * nested RoomInfo and parses "user_info" into the nested UserInfo. That nested UserInfo is its own
 * class, separate from the top-level entity.UserInfo in this package. Its fields have no
 * @SerializedName, so with Gson's default naming the snake_case Java names are the JSON keys.
 * RoomInfo also has four unannotated fields that Gson matches only by their Java names.
 */
package com.ixvirio.app.xlove.party.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RoomInfoEntity {
    @SerializedName("room_info")
    private RoomInfo roomInfo;
    @SerializedName("user_info")
    private UserInfo userInfo;
    @SerializedName("disconnected")
    private boolean disconnected;
    @SerializedName("is_opt")
    private boolean isOpt;

    @SerializedName("room_model")
    private int roomModel;
    /**
     * mg_id is a long, so values beyond the int range parse here, where an int field would make
     * Gson throw.
     */
    @SerializedName("mg_id")
    private long mgId;

    public boolean isDisconnected() {
        return disconnected;
    }

    public void setDisconnected(boolean disconnected) {
        this.disconnected = disconnected;
    }

    public boolean isOpt() {
        return isOpt;
    }

    public void setOpt(boolean opt) {
        isOpt = opt;
    }

    public int getRoomModel() {
        return roomModel;
    }

    public void setRoomModel(int roomModel) {
        this.roomModel = roomModel;
    }

    public long getMgId() {
        return mgId;
    }

    public void setMgId(long mgId) {
        this.mgId = mgId;
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * is_call is an int, not a boolean, so a JSON true or false for this key fails the parse.
     */
    @SerializedName("is_call")
    private int isCall;

    /**
     * These four counters map shortened JSON keys onto longer Java names. When a key is absent its
     * count stays 0, which looks the same as a real zero.
     */
    @SerializedName("rec_total")
    private int recommendTotal;
    @SerializedName("rec_left_cnt")
    private int recommendLeftCnt;
    @SerializedName("call_total")
    private int callTotal;
    @SerializedName("call_left_cnt")
    private int callLeftCnt;

    public int getIsCall() {
        return isCall;
    }

    public void setIsCall(int isCall) {
        this.isCall = isCall;
    }

    public int getRecommendTotal() {
        return recommendTotal;
    }

    public void setRecommendTotal(int recommendTotal) {
        this.recommendTotal = recommendTotal;
    }

    public int getRecommendLeftCnt() {
        return recommendLeftCnt;
    }

    public void setRecommendLeftCnt(int recommendLeftCnt) {
        this.recommendLeftCnt = recommendLeftCnt;
    }

    public int getCallTotal() {
        return callTotal;
    }

    public void setCallTotal(int callTotal) {
        this.callTotal = callTotal;
    }

    public int getCallLeftCnt() {
        return callLeftCnt;
    }

    public void setCallLeftCnt(int callLeftCnt) {
        this.callLeftCnt = callLeftCnt;
    }

    /**
     * adminCnt is declared after its accessors. Declaration order has no effect on Gson, which
     * binds the field by the "admin_cnt" key.
     */
    public int getAdminCnt() {
        return adminCnt;
    }

    public void setAdminCnt(int adminCnt) {
        this.adminCnt = adminCnt;
    }

    @SerializedName("admin_cnt")
    private int adminCnt;

    /**
     * RoomInfo receives the "room_info" object. Gson binds the unannotated isFirstIn and the three
     * *Str strings under their own Java names, both when reading and when writing with toJson.
     * They stay false or null unless the JSON carries those exact keys or code sets them.
     */
    public static class RoomInfo {

        private boolean isFirstIn;//字段属于自己维护，勿删

        public String getRoomInfoStr() {
            return roomInfoStr;
        }

        public void setRoomInfoStr(String roomInfoStr) {
            this.roomInfoStr = roomInfoStr;
        }

        private String roomInfoStr;//字段属于自己维护，勿删

        public String getRoomSettingInfoStr() {
            return roomSettingInfoStr;
        }

        public void setRoomSettingInfoStr(String roomSettingInfoStr) {
            this.roomSettingInfoStr = roomSettingInfoStr;
        }

        private String roomSettingInfoStr;//字段属于自己维护，勿删

        public String getSeatInfoStr() {
            return seatInfoStr;
        }

        public void setSeatInfoStr(String seatInfoStr) {
            this.seatInfoStr = seatInfoStr;
        }

        private String seatInfoStr;//字段属于自己维护，勿删




        public boolean isFirstIn() {
            return isFirstIn;
        }

        public void setFirstIn(boolean firstIn) {
            isFirstIn = firstIn;
        }

        public boolean isOnline() {
            return isOnline;
        }

        public void setOnline(boolean online) {
            isOnline = online;
        }

        /**
         * isPassword() and setPassword(boolean) act on the is_password flag, while getPassword()
         * and setPassword(String) act on the password string below. Java picks the setter overload
         * by argument type, so a boolean argument never touches the string, and setPassword(null)
         * resolves to the String version.
         */
        public boolean isPassword() {
            return isPassword;
        }

        public void setPassword(boolean password) {
            isPassword = password;
        }

        /***
         * rid房间号
         */
        @SerializedName("rid")
        private int rid;

        /**
         * rid (an int) and roomId (a String) come from the separate keys rid and room_id. Nothing
         * in this class derives either one from the other.
         */
        public int getRid() {
            return rid;
        }

        public void setRid(int rid) {
            this.rid = rid;
        }

        /**
         * These booleans accept JSON true or false, or the strings "true" and "false". Any other
         * string reads as false, and a numeric 0 or 1 makes Gson throw.
         */
        @SerializedName("is_password")
        private boolean isPassword;
        @SerializedName("is_online")
        private boolean isOnline;

        @SerializedName("room_id")
        private String roomId;

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        /**
         * owner_uid is a long here but a String in RoomListInfoEntity.RoomInfo, so values from the
         * two entities need converting before they can be compared.
         */
        @SerializedName("owner_uid")
        private long ownerUid;

        public long getOwnerUid() {
            return ownerUid;
        }

        public void setOwnerUid(long ownerUid) {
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

        @SerializedName("notice")
        private String notice;

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        @SerializedName("is_follow")
        private boolean isFollow;

        public boolean isIsFollow() {
            return isFollow;
        }

        public void setIsFollow(boolean isFollow) {
            this.isFollow = isFollow;
        }

        /**
         * online_cnt is an int here but a String in RoomListInfoEntity.RoomInfo. Gson accepts a
         * quoted numeric string such as "25" for this int but rejects non-numeric text.
         */
        @SerializedName("online_cnt")
        private int onlineCnt;

        public int getOnlineCnt() {
            return onlineCnt;
        }

        public void setOnlineCnt(int onlineCnt) {
            this.onlineCnt = onlineCnt;
        }

        /**
         * The key back_ground maps to backGround here but to background in RoomListInfoEntity, so
         * the getter names differ too (getBackGround vs getBackground).
         */
        @SerializedName("back_ground")
        private int backGround;

        public int getBackGround() {
            return backGround;
        }

        public void setBackGround(int backGround) {
            this.backGround = backGround;
        }

        @SerializedName("love_seat")
        private int loveSeat;

        public int getLoveSeat() {
            return loveSeat;
        }

        public void setLoveSeat(int loveSeat) {
            this.loveSeat = loveSeat;
        }

        @SerializedName("public_screen")
        private boolean publicScreen;

        public boolean isPublicScreen() {
            return publicScreen;
        }

        public void setPublicScreen(boolean publicScreen) {
            this.publicScreen = publicScreen;
        }

        @SerializedName("password")
        private String password;

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        @SerializedName("pull_stream")
        private String pullStream;

        public String getPullStream() {
            return pullStream;
        }

        public void setPullStream(String pullStream) {
            this.pullStream = pullStream;
        }
    }

    public static class UserInfo {
        private long uid;
        private String nickname;
        private String avatar;
        private int lover_id;
        private String lover_avatar;
        private int sex;
        private int guard_val;
        private int charm_val;
        private boolean is_vip;
        /**
         * tags is null when the key is missing and an empty list when the JSON array is empty, so
         * both cases need handling before iterating.
         */
        private List<Tags> tags;
        private int identity;

        public long getUid() {
            return uid;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getLover_id() {
            return lover_id;
        }

        public void setLover_id(int lover_id) {
            this.lover_id = lover_id;
        }

        public String getLover_avatar() {
            return lover_avatar;
        }

        public void setLover_avatar(String lover_avatar) {
            this.lover_avatar = lover_avatar;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getGuard_val() {
            return guard_val;
        }

        public void setGuard_val(int guard_val) {
            this.guard_val = guard_val;
        }

        public int getCharm_val() {
            return charm_val;
        }

        public void setCharm_val(int charm_val) {
            this.charm_val = charm_val;
        }

        public List<Tags> getTags() {
            return tags;
        }

        public void setTags(List<Tags> tags) {
            this.tags = tags;
        }

        public boolean isIs_vip() {
            return is_vip;
        }

        public void setIs_vip(boolean is_vip) {
            this.is_vip = is_vip;
        }

        public int getIdentity() {
            return identity;
        }

        public void setIdentity(int identity) {
            this.identity = identity;
        }

        /**
         * Both fields are bound by their field names, so the JSON keys must be exactly name and
         * color.
         */
        public static class Tags {
            private String name;
            private String color;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }
        }
    }

}
