/*
 * Maps a seat response into two lists, main_list and normal_list, whose entries share the same
 * fields: seat index, connect index and status, general status, mike status, head icon, nick and
 * active colors, a show flag and a nested UserInfo. Gson fills each entry through SerializedName
 * keys, so if the server adds a key, both entry classes must be kept in step.
 */
package com.ixvirio.app.xlove.party.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSeatsEntity {

    /**
     * Either list is null when its key is absent; check both before looping.
     */
    @SerializedName("main_list")
    private List<MainList> mainList;
    @SerializedName("normal_list")
    private List<NormalList> normalList;

    public List<MainList> getMainList() {
        return mainList;
    }

    public void setMainList(List<MainList> mainList) {
        this.mainList = mainList;
    }

    public List<NormalList> getNormalList() {
        return normalList;
    }

    public void setNormalList(List<NormalList> normalList) {
        this.normalList = normalList;
    }

    /**
     * Unlike MainList, NormalList is declared without static, so each instance is tied to an
     * enclosing GetSeatsEntity; code that creates one directly needs an outer instance, as in
     * entity.new NormalList().
     */
    public class NormalList{
        /**
         * index and connectIndex are separate ints; nothing here relates them, so read each from
         * its own getter.
         */
        @SerializedName("index")
        private int index;
        @SerializedName("connect_index")
        private int connectIndex;
        /**
         * The status fields are raw ints with no named constants in this class; a missing key
         * reads as 0.
         */
        @SerializedName("connect_status")
        private int connectStatus;
        @SerializedName("status")
        private int status;
        @SerializedName("mike_status")
        private int mikeStatus;
        @SerializedName("head_icon")
        private String headIcon;
        @SerializedName("nick_color")
        private String nickColor;
        @SerializedName("active_color")
        private String activeColor;
        /**
         * Gson matches is_show to this field through the annotation; the getter keeps the doubled
         * name isIsShow, which bean-style tools read as a property named isShow.
         */
        @SerializedName("is_show")
        private boolean isShow;
        /**
         * userInfo is null when the entry has no user_info key, so check it before reading the
         * user.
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

        /**
         * Returns false when is_show was absent, since a boolean field defaults to false.
         */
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

    /**
     * MainList repeats NormalList field for field with the same keys; it is static, so Gson and
     * callers can create it without an outer GetSeatsEntity.
     */
    public static class MainList {
        @SerializedName("index")
        private int index;
        @SerializedName("connect_index")
        private int connectIndex;
        @SerializedName("connect_status")
        private int connectStatus;
        @SerializedName("status")
        private int status;
        @SerializedName("mike_status")
        private int mikeStatus;
        @SerializedName("head_icon")
        private String headIcon;
        @SerializedName("nick_color")
        private String nickColor;
        @SerializedName("active_color")
        private String activeColor;
        @SerializedName("is_show")
        private boolean isShow;
        /**
         * As in NormalList, this is null when user_info is missing.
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

        /**
         * As in NormalList, this is false when is_show was absent.
         */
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
