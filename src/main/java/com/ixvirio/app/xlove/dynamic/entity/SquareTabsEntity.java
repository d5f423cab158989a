package com.ixvirio.app.xlove.dynamic.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SquareTabsEntity {


    /**
     * list : [{"is_default":true,"tab_id":0,"tab_name":"全部"},{"is_default":false,"tab_id":1,"tab_name":"好友"},{"is_default":false,"tab_id":3,"tab_name":"关注"}]
     */

    @SerializedName("list")
    private List<TabList> list;

    public List<TabList> getList() {
        return list;
    }

    public void setList(List<TabList> list) {
        this.list = list;
    }

    /**
     * Tab ids in the sample are 0, 1 and 3, so a tab's id is not its list position. Look tabs up
     * by tabId.
     */
    public static class TabList {
        /**
         * is_default : true
         * tab_id : 0
         * tab_name : 全部
         */

        @SerializedName("tab_id")
        private int tabId;
        @SerializedName("tab_name")
        private String tabName;
        /**
         * The sample marks exactly one tab, the first, as default. Nothing here enforces that.
         */
        @SerializedName("is_default")
        private boolean isDefault;

        public int getTabId() {
            return tabId;
        }

        public void setTabId(int tabId) {
            this.tabId = tabId;
        }

        public String getTabName() {
            return tabName;
        }

        public void setTabName(String tabName) {
            this.tabName = tabName;
        }

        public boolean isIsDefault() {
            return isDefault;
        }

        public void setIsDefault(boolean isDefault) {
            this.isDefault = isDefault;
        }
    }
}
