/*
 * Maps one photo's url, width and height from JSON keys of the same names, and exposes only the
 * url to other code.
 */
package com.ixvirio.app.xlove.chat.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A picture of a profile's photo wall.
 */
public class WCImageInfo implements Serializable {
    @SerializedName("url")
    private String url;
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;

    public String getUrl() {
        return url;
    }
}
