/*
 * Single banner in the forum list: either a forum banner with an id, image and protocol, or an
 * external ad holding an AdEntity. The constructor used fixes which kind it is, and getBannerType
 * reads it back.
 */
package com.ixvirio.app.feature.forum.model;

import com.dorrotro.lib.ads.entity.AdEntity;

public class ForumDataBannerModel extends ForumDataBaseModel {
    private int id;
    private ImageModel image;
    private String protocol;
    // 0: forum banner, 1: external ad banner
    private final int mType;
    private AdEntity mAdInfo;

    public ForumDataBannerModel() {
        mType = 0;
    }

    public ForumDataBannerModel(AdEntity adInfo) {
        mAdInfo = adInfo;
        mType = 1;
    }

    public ImageModel getImage() {
        return image;
    }

    public void setImage(ImageModel image) {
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

    public int getBannerType() {
        return mType;
    }

    public AdEntity getAdInfo() {
        return mAdInfo;
    }

    /**
     * Compares only id and the ad entity; image and protocol are ignored, so two forum banners
     * with the same id are equal even when their images differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ForumDataBannerModel that = (ForumDataBannerModel) o;

        if (id != that.id) return false;
        return mAdInfo != null ? mAdInfo.equals(that.mAdInfo) : that.mAdInfo == null;

    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal banners always have equal hashes.
        int result = id;
        result = 31 * result + (mAdInfo != null ? mAdInfo.hashCode() : 0);
        return result;
    }

    @Override
    public int getDataType() {
        return 4;
    }
}
