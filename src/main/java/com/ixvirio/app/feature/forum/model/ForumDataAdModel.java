/*
 * Ad row in the forum list that wraps an AdEntity and stamps an absolute expiry time when one is
 * set. It also holds an author model, a list index, an import time and a site value. getDataType
 * always returns 32.
 */
package com.ixvirio.app.feature.forum.model;

import com.dorrotro.common.tools.TimeTools;
import com.dorrotro.lib.ads.entity.AdEntity;

public class ForumDataAdModel extends ForumDataBaseModel{

    private AdEntity adEntity = null;

    public AdEntity getAdEntity() {
        return adEntity;
    }

    /**
     * Null is ignored, keeping the old entity and expiry. Otherwise the expiry is the adjusted
     * current seconds plus getCacheTs; for example, 1000 plus 300 gives 1300.
     */
    public void setAdEntity(AdEntity adEntity) {
        if (adEntity != null) {
            this.adEntity = adEntity;
            this.expiryTs = TimeTools.getAdjustCurrentSeconds() + adEntity.getCacheTs();
        }
    }

    private ForumDataAuthorModel authorModel;

    public ForumDataAuthorModel getAuthorModel() {
        return authorModel;
    }

    public void setAuthorModel(ForumDataAuthorModel authorModel) {
        this.authorModel = authorModel;
    }

    /**
     * 投放列表前的index
     */
    private int index = 0;
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    private long importTs = 0;
    public long getImportTs() {
        return importTs;
    }

    public void setImportTs(long importTs) {
        this.importTs = importTs;
    }

    private int site = 0;
    public int getSite() {
        return site;
    }

    public void setSite(int site) {
        this.site = site;
    }

    /**
     * 绝对的end ts.
     */
    private long expiryTs = 0;

    /**
     * Stays 0 until a non-null entity is set.
     */
    public long getExpiryTs() {
        return expiryTs;
    }

    @Override
    public int getDataType() {
        return 32;
    }
}
