/*
 * Gson maps the has_love JSON field onto hasLove, which stays false when the field is absent.
 */
package com.ixvirio.app.classes.chat.repository.entity;

import com.google.gson.annotations.SerializedName;

public class HasLoveEntity {

    @SerializedName("has_love")
    private boolean hasLove;

    public boolean isHasLove() {
        return hasLove;
    }

    public void setHasLove(boolean hasLove) {
        this.hasLove = hasLove;
    }
}
