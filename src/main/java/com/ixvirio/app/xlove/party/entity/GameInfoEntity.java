/*
 * Maps a JSON object whose game_info key holds one game's description: id, name, icon, rule text,
 * tag, player limit, ratio, type and an open uid. Gson fills the fields through the SerializedName
 * keys, so renaming a Java field is harmless but changing a key string stops that field from being
 * read.
 */
package com.ixvirio.app.xlove.party.entity;

import com.google.gson.annotations.SerializedName;

public class GameInfoEntity {

    @SerializedName("game_info")
    private GameInfo gameInfo;

    /**
     * Null when the JSON has no game_info key.
     */
    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public static class GameInfo {

        /**
         * mg_id is a long, but the numeric fields below are int, so Gson rejects values outside
         * int range for them, and a missing key leaves a primitive at 0.
         */
        @SerializedName("mg_id")
        private long mgId;
        @SerializedName("name")
        private String name;
        @SerializedName("icon")
        private String icon;
        @SerializedName("rule_desc")
        private String ruleDesc;
        @SerializedName("tag")
        private String tag;
        @SerializedName("max_cnt")
        private int maxCnt;
        /**
         * ratio arrives as a string, not a number, so any numeric use needs explicit parsing by
         * the caller.
         */
        @SerializedName("ratio")
        private String ratio;
        @SerializedName("type")
        private int type;
        @SerializedName("open_uid")
        private int openUid;

        public int getOpenUid() {
            return openUid;
        }

        public void setOpenUid(int openUid) {
            this.openUid = openUid;
        }

        public String getRatio() {
            return ratio;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getMgId() {
            return mgId;
        }

        public void setMgId(long mgId) {
            this.mgId = mgId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getRuleDesc() {
            return ruleDesc;
        }

        public void setRuleDesc(String ruleDesc) {
            this.ruleDesc = ruleDesc;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public int getMaxCnt() {
            return maxCnt;
        }

        public void setMaxCnt(int maxCnt) {
            this.maxCnt = maxCnt;
        }
    }
}
