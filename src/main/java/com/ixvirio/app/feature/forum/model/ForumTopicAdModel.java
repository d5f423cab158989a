/*
 * Wraps an ad entity as a list item of type 8 and records when its cached copy runs out. Setting a
 * non-null entity stamps expiryTs as the adjusted current seconds plus the entity's cache
 * duration.
 */
package com.ixvirio.app.feature.forum.model;

import com.dorrotro.common.tools.TimeTools;
import com.dorrotro.lib.ads.entity.AdEntity;

public class ForumTopicAdModel implements ItemModel {

    /**
     * Stays 0 until a non-null entity is set.
     */
    private long expiryTs = 0;

    private AdEntity adEntity;

    private int type = 8;

    private int site = 0;

    public ForumTopicAdModel(final AdEntity adEntity) {
        this.setAdInfo(adEntity);
    }

    public AdEntity getAdInfo() {
        return adEntity;
    }

    /**
     * A null entity is ignored, so the previous entity and expiry stay. A current time of 1000 and
     * a getCacheTs of 300 give expiryTs 1300.
     */
    public void setAdInfo(AdEntity adEntity) {
        if (null != adEntity) {
            this.adEntity = adEntity;
            this.expiryTs = TimeTools.getAdjustCurrentSeconds() + adEntity.getCacheTs();
        }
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
