/*
 * Holds one ad entry for a forum list. The ad itself is kept as an untyped Object, and getDataType
 * reports whatever adType was last set rather than a fixed constant. Alongside the ad sit an
 * author, a position index, import and expiry timestamps and a site number, each starting at zero
 * or null.
 */
package com.ixvirio.app.feature.forum.model;

public class ForumDataBaseAdModel extends ForumDataBaseModel {
    private int adType;
    private Object adModel;
    private ForumDataAuthorModel authorModel;

    private int index = 0;
    private long importTs = 0;
    private long expiryTs = 0;//过期时间不定，允许为0
    private int site = 0;

    public Object getAdModel() {
        return adModel;
    }

    public void setAdModel(Object adModel) {
        this.adModel = adModel;
    }

    /**
     * Other subclasses return a constant here, but this one returns the caller's choice. Until
     * setAdType runs it returns 0, the same value as FORUM_MODEL_TYPE_GROUP_TITLE.
     */
    @Override
    public int getDataType() {
        return adType;
    }

    public ForumDataAuthorModel getAuthorModel() {
        return authorModel;
    }

    public void setAuthorModel(ForumDataAuthorModel authorModel) {
        this.authorModel = authorModel;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public long getImportTs() {
        return importTs;
    }

    public void setImportTs(long importTs) {
        this.importTs = importTs;
    }

    public long getExpiryTs() {
        return expiryTs;
    }

    public void setExpiryTs(long expiryTs) {
        this.expiryTs = expiryTs;
    }

    public int getSite() {
        return site;
    }

    public void setSite(int site) {
        this.site = site;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }
}
