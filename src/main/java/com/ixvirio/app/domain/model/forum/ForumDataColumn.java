/*
 * A named forum column with an int id, an image and a protocol string. getDataType returns the
 * inherited FORUM_DATA_TYPE_COLUMN, which sets it apart from the banner and event types.
 */
package com.ixvirio.app.domain.model.forum;

public class ForumDataColumn extends ForumDataBase {

    private String name;
    private int id;
    private Image image;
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

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    @Override
    public int getDataType() {
        return FORUM_DATA_TYPE_COLUMN;
    }
}
