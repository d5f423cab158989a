/*
 * Mutable holder for a source record (type, url, id, name) in the ForumDataBase family.
 * ForumDataKolArticle and ForumDataTopic each keep one of these as their from field.
 */
package com.ixvirio.app.domain.model.forum;

public class ForumDataFrom extends ForumDataBase {

    private int type;
    private String url;
    private int id;
    private String name;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the same constant tag for every instance, whatever the fields hold.
     */
    @Override
    public int getDataType() {
        return FORUM_DATA_TYPE_FROM;
    }
}
