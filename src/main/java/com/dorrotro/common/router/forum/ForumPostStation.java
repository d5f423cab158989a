/*
 * Holds the group name and group id for the post-publishing screen and moves them between a
 * Bundle, a parsed URI and a Parcel. saveDataToBundle writes both under "groupName" and
 * "group_id", which are the same names both read paths use. Each read passes the current value as
 * the fallback. The CREATOR starts from an empty station with a null name and an id of -1, then
 * calls the inherited setDataFromParcel.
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
 * 功能：发布帖子<br/>
 */
public class ForumPostStation extends BaseStation {

    public final static String PARAM_STRING_GROUP_NAME = "groupName";
    /**
     * Underscored "group_id", matching ForumGroupDetailStation, so values can be passed between
     * these two stations under the same key name.
     */
    public final static String PARAM_INT_GROUP_ID = "group_id";

    /**
     * 创建实例
     */
    public static final Parcelable.Creator<ForumPostStation> CREATOR = new Parcelable.Creator<ForumPostStation>() {
        @Override
        public ForumPostStation createFromParcel(Parcel source) {
            ForumPostStation forumPostStation = new ForumPostStation();
            forumPostStation.setDataFromParcel(source);
            return forumPostStation;
        }

        @Override
        public ForumPostStation[] newArray(int size) {
            return new ForumPostStation[size];
        }
    };

    public ForumPostStation setGroupName(String groupName) {
        this.groupName = groupName;
        return this;
    }

    public String getGroupName() {
        return groupName;
    }

    public ForumPostStation setGroupId(int group_id) {
        this.group_id = group_id;
        return this;
    }

    public int getGroupId() {
        return group_id;
    }

    private String groupName;
    /**
     * -1 marks that no group was chosen; it remains whenever neither source supplies an id.
     */
    private int group_id = -1;

    /**
     * 从Bundle里面恢复各个字段的值，要按次手写恢复
     */
    @Override
    @CallSuper
    public void setDataFromBundle(Bundle bundle) {
        super.setDataFromBundle(bundle);
        // getString falls back to the current name both when the key is missing and when it holds
        // null.
        this.groupName = bundle.getString(PARAM_STRING_GROUP_NAME, this.groupName);
        // A missing key keeps the current id, for example -1.
        group_id = bundle.getInt(PARAM_INT_GROUP_ID, group_id);
    }

    @Override
    @CallSuper
    public void setDataFromUri(Uri uri, UriParamsParser uriParamsParser) {
        super.setDataFromUri(uri, uriParamsParser);
        // A URI carrying only groupName=x sets the name and leaves the id at its previous value.
        this.groupName = uriParamsParser.optString(PARAM_STRING_GROUP_NAME, this.groupName);
        group_id = uriParamsParser.optInt(PARAM_INT_GROUP_ID, group_id);
    }

    @Override
    @CallSuper
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        // A null name is written as null; on reading, the fallback then keeps the field's value.
        bundle.putString(PARAM_STRING_GROUP_NAME, groupName);
        bundle.putInt(PARAM_INT_GROUP_ID, group_id);
    }
}
