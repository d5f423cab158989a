/*
 * Holds one FACE_COLLECTION_DBENTITY row: an id that stays null until the DAO stores or loads it,
 * and a nullable URL.
 */
package com.ixvirio.app.database.bean;

public class FaceCollectionDBEntity {

    private Long id;
    private String url;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
