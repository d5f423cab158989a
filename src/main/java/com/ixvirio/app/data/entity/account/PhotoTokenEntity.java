/*
 * Read-only Gson mapping of an upload token string and a long next_updated_at; only parsing fills
 * them, and missing keys give null and 0.
 */
package com.ixvirio.app.data.entity.account;

import com.google.gson.annotations.SerializedName;

/**
 * 相册 权限判断 token实体类
 */
public class PhotoTokenEntity {

    @SerializedName("upload_token")
    private String uploadToken;

    @SerializedName("next_updated_at")
    private long nextUpdatedAt;

    public long getNextUpdatedAt() {
        return nextUpdatedAt;
    }

    public String getUploadToken() {
        return uploadToken;
    }

}
