/*
 * Gathers one room-configuration response into typed fields through Gson. Nested arrays become
 * BackGround and RoomLabels lists, plain string arrays become string lists, and scalars stay as
 * sent. Every key is pinned by @SerializedName, so the JSON names live only in those annotations.
 * Nothing here validates values: absent keys leave lists and strings null and numbers zero.
 */
package com.ixvirio.app.xlove.party.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * Gson model of the party room configuration: backgrounds, labels, room names, intervals and links.
 */
public class RoomConfigEntity implements Serializable {
    @SerializedName("back_ground")
    private List<BackGround> backGround;
    @SerializedName("default_tab_id")
    private int defaultTabId;
    @SerializedName("guard_desc")
    private String guardDesc;
    /**
     * Stored as given with no unit conversion, so whoever schedules a refresh must apply the unit
     * the server uses.
     */
    @SerializedName("list_refresh_interval")
    private int listRefreshInterval;
    /**
     * Declared long while listRefreshInterval is an int, so this value may exceed int range
     * without failing to parse.
     */
    @SerializedName("msg_send_interval")
    private long msgSendInterval;
    @SerializedName("point_music_model")
    private int pointMusicModel;
    /**
     * Each label carries its own isDefault flag; nothing here ensures exactly one label is
     * default, so zero or several may be.
     */
    @SerializedName("room_labels")
    private List<RoomLabels> roomLabels;
    @SerializedName("room_names")
    private List<String> roomNames;
    @SerializedName("room_rule_url")
    private String roomRuleUrl;
    @SerializedName("senior_rid")
    private int seniorRid;
    @SerializedName("senior_room_url")
    private String seniorRoomUrl;
    @SerializedName("song_quality")
    private int songQuality;

    public List<BackGround> getBackGround() {
        return backGround;
    }

    public int getDefaultTabId() {
        return defaultTabId;
    }

    public String getGuardDesc() {
        return guardDesc;
    }

    public int getListRefreshInterval() {
        return listRefreshInterval;
    }

    public long getMsgSendInterval() {
        return msgSendInterval;
    }

    public int getPointMusicModel() {
        return pointMusicModel;
    }

    public List<RoomLabels> getRoomLabels() {
        return roomLabels;
    }

    public List<String> getRoomNames() {
        return roomNames;
    }

    public String getRoomRuleUrl() {
        return roomRuleUrl;
    }

    public int getSeniorRid() {
        return seniorRid;
    }

    public String getSeniorRoomUrl() {
        return seniorRoomUrl;
    }

    public int getSongQuality() {
        return songQuality;
    }

    /**
     * One selectable background; small and url are separate strings, both kept exactly as the
     * server sent them.
     */
    public static class BackGround implements Serializable {
        private int id;
        private String name;
        private String small;
        private String url;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSmall() {
            return small;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class RoomLabels implements Serializable {
        private String name;
        /**
         * The field is named isDefault, so its getter reads isIsDefault, while the annotation
         * keeps the JSON key is_default.
         */
        @SerializedName("is_default")
        private boolean isDefault;

        public String getName() {
            return name;
        }

        public boolean isIsDefault() {
            return isDefault;
        }
    }
}
