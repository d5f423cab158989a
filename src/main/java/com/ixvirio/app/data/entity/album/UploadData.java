/*
 * Gson-mapped state of an upload: the images and origin as strings, the uploaded and total counts,
 * a feeling text and a JSON string.
 */
package com.ixvirio.app.data.entity.album;

import com.google.gson.annotations.SerializedName;

public class UploadData {

    /**
     * upload_images and upload_json are kept as raw strings; nothing here parses them.
     */
    @SerializedName("upload_images")
    private String uploadImages;
    @SerializedName("origin")
    private String origin;
    /**
     * uploadedCount and uploadtotalCount are set independently; nothing here keeps the first at or
     * below the second.
     */
    @SerializedName("uploaded_count")
    private int uploadedCount;
    @SerializedName("feeling")
    private String feeling;
    /**
     * The JSON key has no underscore between upload and total, and the field and its accessors
     * follow it as uploadtotalCount.
     */
    @SerializedName("uploadtotal_count")
    private int uploadtotalCount;
    @SerializedName("upload_json")
    private String uploadJson;

    public String getUploadImages() {
        return uploadImages;
    }

    public void setUploadImages(String uploadImages) {
        this.uploadImages = uploadImages;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public int getUploadedCount() {
        return uploadedCount;
    }

    public void setUploadedCount(int uploadedCount) {
        this.uploadedCount = uploadedCount;
    }

    public String getFeeling() {
        return feeling;
    }

    public void setFeeling(String feeling) {
        this.feeling = feeling;
    }

    public int getUploadtotalCount() {
        return uploadtotalCount;
    }

    public void setUploadtotalCount(int uploadtotalCount) {
        this.uploadtotalCount = uploadtotalCount;
    }

    public String getUploadJson() {
        return uploadJson;
    }

    public void setUploadJson(String uploadJson) {
        this.uploadJson = uploadJson;
    }
}
