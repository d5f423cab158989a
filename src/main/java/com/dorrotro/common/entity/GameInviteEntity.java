/*
 * Serializable bean for a decoded game invitation; each field matches a push JSON key by its exact
 * name and has no default, so a missing string reads as null.
 */
package com.dorrotro.common.entity;

import java.io.Serializable;

/**
 * The "/logic/game/invite" push: who invites to which mini game, and how many seconds the
 * invitation stays open.
 */
public class GameInviteEntity implements Serializable {
    private long mg_id;
    private String name;
    private String icon;
    private String avatar;
    /**
     * Whole seconds as an int, so 30 keeps the invitation open for half a minute; a missing key
     * leaves 0.
     */
    private int timeout;

    public long getMg_id() {
        return mg_id;
    }

    public void setMg_id(long mg_id) {
        this.mg_id = mg_id;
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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public String toString() {
        // Prints every field, including the name and the icon and avatar strings.
        return "GameInviteEntity{" + "mg_id=" + mg_id + ", " + "name=" + name + ", " + "icon=" + icon + ", " + "avatar=" + avatar + ", " + "timeout=" + timeout + '}';
    }
}
