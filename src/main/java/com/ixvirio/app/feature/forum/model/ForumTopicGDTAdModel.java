/*
 * Holds an ad object of any type as a list item of type 12 with a site value. Unlike the other ad
 * item, setAdInfo stores the ad exactly as given, null included. expiryTs stays 0 because nothing
 * here assigns it.
 */
package com.ixvirio.app.feature.forum.model;

public class ForumTopicGDTAdModel implements ItemModel {
    private long expiryTs = 0;

    private Object adEntity;

    private int type = 12;

    private int site = 0;

    public ForumTopicGDTAdModel(final Object adEntity) {
        this.setAdInfo(adEntity);
    }

    public Object getAdInfo() {
        return adEntity;
    }

    public void setAdInfo(Object adEntity) {
        this.adEntity = adEntity;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    public long getExpiryTs() {
        return expiryTs;
    }

    public int getSite() {
        return site;
    }

    public void setSite(int site) {
        this.site = site;
    }
}
