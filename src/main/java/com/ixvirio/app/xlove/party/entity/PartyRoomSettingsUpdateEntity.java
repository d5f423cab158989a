/*
 * Request model for changing a room's settings: the room id, the names of the changed fields and a
 * SettingInfo with the new values. Unlike the read model, every field has a setter, so the caller
 * fills the object before it is serialized.
 */
package com.ixvirio.app.xlove.party.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Settings update sent for a room: the room, the names of the changed fields and their new values.
 */
public class PartyRoomSettingsUpdateEntity implements Serializable {
    private int rid;
    /**
     * Names the fields to apply; the values themselves travel in setting_info.
     */
    private List<String> update_fields;
    private SettingInfo setting_info;

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public List<String> getUpdate_fields() {
        return update_fields;
    }

    public void setUpdate_fields(List<String> update_fields) {
        this.update_fields = update_fields;
    }

    public SettingInfo getSetting_info() {
        return setting_info;
    }

    public void setSetting_info(SettingInfo setting_info) {
        this.setting_info = setting_info;
    }

    /**
     * Same fields as the settings read model, without room_id and room_type.
     */
    public static class SettingInfo implements Serializable {
        private String room_name;
        private String icon;
        private String label;
        private String notice;
        private String password;
        /**
         * Primitive fields serialize as 0 or false when never set, while unset strings stay null,
         * and Gson leaves nulls out by default. So only update_fields tells a 0 that was set apart
         * from one that was not.
         */
        private int back_ground;
        private int love_seat;
        private boolean public_screen;

        public String getRoom_name() {
            return room_name;
        }

        public void setRoom_name(String room_name) {
            this.room_name = room_name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public int getBack_ground() {
            return back_ground;
        }

        public void setBack_ground(int back_ground) {
            this.back_ground = back_ground;
        }

        public int getLove_seat() {
            return love_seat;
        }

        public void setLove_seat(int love_seat) {
            this.love_seat = love_seat;
        }

        public boolean isPublic_screen() {
            return public_screen;
        }

        public void setPublic_screen(boolean public_screen) {
            this.public_screen = public_screen;
        }
    }
}
