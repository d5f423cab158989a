/*
 * Gson target for a topic's extra info, holding the image_urls array as a list of image entities.
 */
package com.ixvirio.app.data.entity.forum;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExtInfo {

    @SerializedName("image_urls")
    private List<ImageEntity> imageUrls;

    public List<ImageEntity> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<ImageEntity> imageUrls) {
        this.imageUrls = imageUrls;
    }

}
