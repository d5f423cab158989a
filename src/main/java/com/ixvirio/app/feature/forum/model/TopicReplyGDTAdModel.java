package com.ixvirio.app.feature.forum.model;

/**
 * SDK ad row placed between the replies of a topic; the ad object is the SDK's own.
 */
public class TopicReplyGDTAdModel extends TopicBaseModel {
    private String avatarUrl;
    private int site;
    private Object adEntity;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getSite() {
        return site;
    }

    public void setSite(int site) {
        this.site = site;
    }

    public Object getAdEntity() {
        return adEntity;
    }

    public void setAdEntity(Object adEntity) {
        this.adEntity = adEntity;
    }
    public Object getAdInfo() {
        return adEntity;
    }
}
