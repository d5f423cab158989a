/*
 * A list item of the fixed type FORUM_MODEL_TYPE_GDT_AD that holds an author, a position index, an
 * import timestamp, an expiry timestamp and a site number. It keeps no ad object of its own.
 */
package com.ixvirio.app.feature.forum.model;

public class ForumDataGDTAdModel extends ForumDataBaseModel {
    private ForumDataAuthorModel authorModel;

    private int index = 0;
    private long importTs = 0;
    private long expiryTs = 0;
    private int site = 0;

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

    public int getSite() {
        return site;
    }

    public void setSite(int site) {
        this.site = site;
    }

    /**
     * Nothing in this class assigns expiryTs after its initializer, so this returns 0.
     */
    public long getExpiryTs() {
        return expiryTs;
    }

    @Override
    public int getDataType() {
        return FORUM_MODEL_TYPE_GDT_AD;
    }
}
