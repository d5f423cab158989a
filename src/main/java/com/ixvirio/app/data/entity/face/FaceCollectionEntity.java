/*
 * Gson-mapped holder of a single url string, which stays null when the JSON has no url key.
 */
package com.ixvirio.app.data.entity.face;

import com.google.gson.annotations.SerializedName;

public class FaceCollectionEntity {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
