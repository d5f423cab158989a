/*
 * A forum banner holding an image, an int id and a protocol string. getDataType returns the
 * inherited FORUM_DATA_TYPE_BANNER whatever the fields hold.
 */
package com.ixvirio.app.domain.model.forum;

public class ForumDataBanner extends ForumDataBase {

    private Image image;
    private int id;
    private String protocol;

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    @Override
    public int getDataType() {
        return FORUM_DATA_TYPE_BANNER;
    }
}
