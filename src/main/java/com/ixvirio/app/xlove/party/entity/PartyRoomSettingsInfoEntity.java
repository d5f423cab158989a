/*
 * Gson model of the stored settings of a room: name, icon, label, notice, password, background and
 * seat values, and the public-screen switch. The fields are read only through getters.
 */
package com.ixvirio.app.xlove.party.entity;

import java.io.Serializable;

/**
 * Gson model of a room's settings.
 */
public class PartyRoomSettingsInfoEntity implements Serializable {
    private String room_id;
    private String room_name;
    /**
     * room_type, back_ground and love_seat are numeric codes kept as sent; no meanings are defined
     * here.
     */
    private int room_type;
    private String icon;
    private String label;
    private String notice;
    private String password;
    private int back_ground;
    private int love_seat;
    /**
     * false when the JSON lacks the key, the default for a boolean field.
     */
    private boolean public_screen;

    public String getRoom_id() {
        return room_id;
    }

    public String getRoom_name() {
        return room_name;
    }

    public int getRoom_type() {
        return room_type;
    }

    public String getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public String getNotice() {
        return notice;
    }

    public String getPassword() {
        return password;
    }

    public int getBack_ground() {
        return back_ground;
    }

    public int getLove_seat() {
        return love_seat;
    }

    public boolean isPublic_screen() {
        return public_screen;
    }
}
