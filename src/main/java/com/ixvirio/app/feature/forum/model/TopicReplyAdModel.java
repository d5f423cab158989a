package com.ixvirio.app.feature.forum.model;

import com.dorrotro.common.tools.TimeTools;
import com.dorrotro.lib.ads.entity.AdEntity;

/**
 * Ad row placed between the replies of a topic. Setting the ad also sets its expiry: TimeTools'
 * current seconds plus the ad's cache time.
 */
public class TopicReplyAdModel extends TopicBaseModel {
    private String avatarUrl;
    private int site;
    private long expiryTs;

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

    public long getExpiryTs() {
        return expiryTs;
    }

    public void setExpiryTs(long expiryTs) {
        this.expiryTs = expiryTs;
    }
    private AdEntity adEntity;

    public AdEntity getAdEntity() {
        return adEntity;
    }

    public void setAdEntity(AdEntity adEntity) {
        this.adEntity = adEntity;
        if (null != adEntity) {
            this.expiryTs = TimeTools.getAdjustCurrentSeconds() + adEntity.getCacheTs();
        }
    }

    public AdEntity getAdInfo() {
        return adEntity;
    }
}
