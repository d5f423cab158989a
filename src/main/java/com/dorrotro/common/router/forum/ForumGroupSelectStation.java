/*
 * Carries the id of the group preselected when choosing where to post, and moves it between a
 * Bundle, a parsed URI and a Parcel. The Bundle and URI both use the "groupId" name, and each read
 * passes the current value as the fallback. The CREATOR fills a fresh instance through the
 * inherited setDataFromParcel.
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
 * 功能：选择发帖小组<br/>
 */
public class ForumGroupSelectStation extends BaseStation {

    /**
     * Camel-case "groupId", different from the "group_id" key used by ForumPostStation and
     * ForumGroupDetailStation.
     */
    public final static String PARAM_INT_GROUP_ID = "groupId";

    /**
     * 创建实例
     */
    public static final Parcelable.Creator<ForumGroupSelectStation> CREATOR = new Parcelable.Creator<ForumGroupSelectStation>() {
        @Override
        public ForumGroupSelectStation createFromParcel(Parcel source) {
            ForumGroupSelectStation forumGroupSelectStation = new ForumGroupSelectStation();
            forumGroupSelectStation.setDataFromParcel(source);
            return forumGroupSelectStation;
        }

        @Override
        public ForumGroupSelectStation[] newArray(int size) {
            return new ForumGroupSelectStation[size];
        }
    };

    public ForumGroupSelectStation setGroupId(int groupId) {
        this.groupId = groupId;
        return this;
    }

    public int getGroupId() {
        return groupId;
    }

    /**
     * -1 stands for "no group given" and stays in place whenever neither a Bundle nor a URI
     * supplies the key.
     */
    private int groupId = -1;

    /**
     * 从Bundle里面恢复各个字段的值，要按次手写恢复
     */
    @Override
    @CallSuper
    public void setDataFromBundle(Bundle bundle) {
        super.setDataFromBundle(bundle);
        // A Bundle without "groupId" keeps the current id, for example -1 on a fresh station.
        this.groupId = bundle.getInt(PARAM_INT_GROUP_ID, this.groupId);
    }

    @Override
    @CallSuper
    public void setDataFromUri(Uri uri, UriParamsParser uriParamsParser) {
        super.setDataFromUri(uri, uriParamsParser);
        // The URI path follows the same rule, keeping the current id when the parameter is
        // missing.
        this.groupId = uriParamsParser.optInt(PARAM_INT_GROUP_ID, this.groupId);
    }

    @Override
    @CallSuper
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        // Always written, so a -1 survives a save and restore unchanged.
        bundle.putInt(PARAM_INT_GROUP_ID, groupId);
    }
}
