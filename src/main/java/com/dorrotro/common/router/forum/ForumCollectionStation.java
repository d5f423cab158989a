/*
 * Stores one integer flag for the forum post collection list and passes it between a Bundle, a
 * parsed URI and a Parcel. saveDataToBundle writes the flag under "collectionFlag", and both
 * setDataFromBundle and setDataFromUri read that same name, passing the current value as the
 * fallback. The CREATOR builds an empty station and lets the inherited setDataFromParcel fill it.
 */
package com.dorrotro.common.router.forum;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

/**
 * 功能：帖子收藏列表<br/>
 */
public class ForumCollectionStation extends BaseStation {

    /**
     * One name serves as both the Bundle key and the URI parameter.
     */
    public final static String PARAM_INT_COLLECTION_FLAG = "collectionFlag";

    /**
     * 创建实例
     */
    public static final Parcelable.Creator<ForumCollectionStation> CREATOR = new Parcelable.Creator<ForumCollectionStation>() {
        @Override
        public ForumCollectionStation createFromParcel(Parcel source) {
            ForumCollectionStation forumCollectionStation = new ForumCollectionStation();
            forumCollectionStation.setDataFromParcel(source);
            return forumCollectionStation;
        }

        @Override
        public ForumCollectionStation[] newArray(int size) {
            return new ForumCollectionStation[size];
        }
    };


    public ForumCollectionStation setCollectionFlag(int collectionFlag) {
        this.collectionFlag = collectionFlag;
        return this;
    }

    public int getCollectionFlag() {
        return collectionFlag;
    }

    /**
     * Starts at 0, so a station built without a flag carries 0.
     */
    private int collectionFlag;

    /**
     * 从Bundle里面恢复各个字段的值，要按次手写恢复
     */
    @Override
    @CallSuper
    public void setDataFromBundle(Bundle bundle) {
        super.setDataFromBundle(bundle);
        // With no "collectionFlag" key the flag keeps its current value, for example 0 on a fresh
        // station.
        this.collectionFlag = bundle.getInt(PARAM_INT_COLLECTION_FLAG, this.collectionFlag);
    }

    @Override
    @CallSuper
    public void setDataFromUri(Uri uri, UriParamsParser uriParamsParser) {
        super.setDataFromUri(uri, uriParamsParser);
        // The current value is passed as the fallback, so a URI without the parameter does not
        // clear a flag set earlier.
        this.collectionFlag = uriParamsParser.optInt(PARAM_INT_COLLECTION_FLAG, this.collectionFlag);
    }

    @Override
    @CallSuper
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        // Always written, even when it is still 0, so a restored Bundle carries an explicit value.
        bundle.putInt(PARAM_INT_COLLECTION_FLAG, collectionFlag);
    }
}
