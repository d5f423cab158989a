/*
 * One forum column item as mapped by Gson, carrying a name, id, protocol string and icon image,
 * and reporting FORUM_ENTITY_TYPE_COLUMN as its data type.
 */
package com.ixvirio.app.data.entity.forum;

import com.google.gson.annotations.SerializedName;

public class ForumDataColumnEntity extends ForumDataBaseEntity {

    @SerializedName("name")
    private String name;

    @SerializedName("id")
    private int id;

    @SerializedName("protocol")
    private String protocol;

    /**
     * Bound to the icon key, though exposed as getImage.
     */
    @SerializedName("icon")
    private ImageEntity image;

    public ImageEntity getImage() {
        return image;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProtocol() {
        return protocol;
    }

    @Override
    public int getDataType() {
        return FORUM_ENTITY_TYPE_COLUMN;
    }
}
