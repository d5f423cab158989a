/*
 * Maps the three JSON keys of an invite card one-to-one onto fields with getters and setters; a
 * key missing from the JSON leaves its field null.
 */
package com.ixvirio.app.xlove.chat.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Invite card message media: text, button title and the router uri the button opens.
 */
public class Invite implements Serializable {
    @SerializedName("text")
    private String text;
    @SerializedName("btn")
    private String btn;
    /**
     * The action string is kept exactly as received, and nothing here checks that it is a valid
     * uri.
     */
    @SerializedName("action")
    private String action;

    public Invite() {
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getBtn() {
        return btn;
    }

    public void setBtn(String btn) {
        this.btn = btn;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

}
