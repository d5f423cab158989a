/*
 * Holds one column's name, id, image and protocol string, and reports FORUM_MODEL_TYPE_COLUMN as
 * its data type so list code can tell it apart from other ForumDataBaseModel rows.
 */
package com.ixvirio.app.feature.forum.model;

/**
 * One column (a group or a KOL column) inside a columns row.
 */
public class ForumDataColumnModel extends ForumDataBaseModel {
    private String name;
    private int id;
    private ImageModel image;
    private String protocol;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ImageModel getImage() {
        return image;
    }

    public void setImage(ImageModel image) {
        this.image = image;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    /**
     * Fixed for the class, so no value set on the fields changes it.
     */
    @Override
    public int getDataType() {
        return FORUM_MODEL_TYPE_COLUMN;
    }
}
