/*
 * Carries one image's current path, a progress value, the path it came from, and an ImageEntity
 * with its base URL, key and size.
 */
package com.ixvirio.app.data.entity;

import com.google.gson.annotations.SerializedName;

public class ImageResultEntity {

    @SerializedName("image_path")
    private String imagePath;
    @SerializedName("progress")
    private int progress;
    @SerializedName("origin_path")
    private String originPath;
    /**
     * A nested object read by the same Gson mapping; it is null when the JSON omits image_entity.
     */
    @SerializedName("image_entity")
    private ImageEntity imageEntity;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getOriginPath() {
        return originPath;
    }

    public void setOriginPath(String originPath) {
        this.originPath = originPath;
    }

    public ImageEntity getImageEntity() {
        return imageEntity;
    }

    public void setImageEntity(ImageEntity imageEntity) {
        this.imageEntity = imageEntity;
    }
}
