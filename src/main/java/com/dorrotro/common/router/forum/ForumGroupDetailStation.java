/*
 * Holds the arguments for a forum group detail screen: a notification count, a group name and a
 * group id. These values can come from a Bundle or a parsed URI, and saveDataToBundle writes them
 * back under the same PARAM_ keys the readers use. Every read passes the field's current value as
 * the fallback, so only the keys that are present change a field. The CREATOR hands a Parcel to
 * the inherited setDataFromParcel on a fresh instance.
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
 * 功能：小组详情<br/>
 */
public class ForumGroupDetailStation extends BaseStation {

    public final static String PARAM_INT_NOTIFICATION_COUNT = "notificationCount";
    public final static String PARAM_STRING_GROUP_NAME = "groupName";
    /**
     * The group id key here is "group_id", the same as in ForumPostStation but not the "groupId"
     * of ForumGroupSelectStation.
     */
    public final static String PARAM_INT_GROUP_ID = "group_id";

    /**
     * 创建实例
     */
    public static final Parcelable.Creator<ForumGroupDetailStation> CREATOR = new Parcelable.Creator<ForumGroupDetailStation>() {
        @Override
        public ForumGroupDetailStation createFromParcel(Parcel source) {
            ForumGroupDetailStation forumGroupDetailStation = new ForumGroupDetailStation();
            forumGroupDetailStation.setDataFromParcel(source);
            return forumGroupDetailStation;
        }

        @Override
        public ForumGroupDetailStation[] newArray(int size) {
            return new ForumGroupDetailStation[size];
        }
    };

    public ForumGroupDetailStation setNotificationCount(int notificationCount) {
        this.notificationCount = notificationCount;
        return this;
    }

    public int getNotificationCount() {
        return notificationCount;
    }

    public ForumGroupDetailStation setGroupName(String groupName) {
        this.groupName = groupName;
        return this;
    }

    public String getGroupName() {
        return groupName;
    }

    public ForumGroupDetailStation setGroupId(int group_id) {
        this.group_id = group_id;
        return this;
    }

    public int getGroupId() {
        return group_id;
    }

    /**
     * Both ints start at 0 and the name at null; unlike the -1 defaults in the other forum
     * stations, 0 is what an unset id reads as here.
     */
    private int notificationCount;
    private String groupName;
    private int group_id;

    /**
     * 从Bundle里面恢复各个字段的值，要按次手写恢复
     */
    @Override
    @CallSuper
    public void setDataFromBundle(Bundle bundle) {
        super.setDataFromBundle(bundle);
        this.notificationCount = bundle.getInt(PARAM_INT_NOTIFICATION_COUNT, this.notificationCount);
        // getString with a fallback also returns the current name when the Bundle holds null under
        // the key.
        this.groupName = bundle.getString(PARAM_STRING_GROUP_NAME, this.groupName);
        // If the key is absent, the id stays as it was, for example 0 on a fresh instance.
        group_id = bundle.getInt(PARAM_INT_GROUP_ID, group_id);
    }

    @Override
    @CallSuper
    public void setDataFromUri(Uri uri, UriParamsParser uriParamsParser) {
        super.setDataFromUri(uri, uriParamsParser);
        // A URI carrying only group_id=7 sets the id to 7 and leaves the count and the name as
        // they were.
        this.notificationCount = uriParamsParser.optInt(PARAM_INT_NOTIFICATION_COUNT, this.notificationCount);
        this.groupName = uriParamsParser.optString(PARAM_STRING_GROUP_NAME, this.groupName);
        group_id = uriParamsParser.optInt(PARAM_INT_GROUP_ID, group_id);
    }

    @Override
    @CallSuper
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        // Writes all three values in the same order they are read; a null name is stored as null.
        bundle.putInt(PARAM_INT_NOTIFICATION_COUNT, notificationCount);
        bundle.putString(PARAM_STRING_GROUP_NAME, groupName);
        bundle.putInt(PARAM_INT_GROUP_ID, group_id);
    }
}
