/*
 * A single forum banner item with its banner image, id and protocol string, read-only after Gson
 * fills them, reporting FORUM_ENTITY_TYPE_BANNER as its data type.
 */
package com.ixvirio.app.data.entity.forum;

import com.google.gson.annotations.SerializedName;

public class ForumDataBannerEntity extends ForumDataBaseEntity {

    @SerializedName("banner")
    private ImageEntity image;

    @SerializedName("id")
    private int id;

    @SerializedName("protocol")
    private String protocol;

    public ImageEntity getImage() {
        return image;
    }

    public int getId() {
        return id;
    }

    public String getProtocol() {
        return protocol;
    }

    @Override
    public int getDataType() {
        return FORUM_ENTITY_TYPE_BANNER;
    }
}
