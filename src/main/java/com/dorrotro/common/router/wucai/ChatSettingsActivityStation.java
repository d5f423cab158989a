/*
 * Carries five values for a route: a Serializable group object, a user name, a long user id, an
 * avatar string and a group id string. Bundle reads and writes handle all five fields under
 * matching keys, while URI parsing fills only the four plain values and leaves group alone. Each
 * reader calls its superclass first, and the CREATOR rebuilds an instance by handing a blank one
 * to setDataFromParcel.
 */
package com.dorrotro.common.router.wucai;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

import java.io.Serializable;

public class ChatSettingsActivityStation extends BaseStation {

    /**
     * group and groupId use different keys and are independent fields: nothing here keeps the
     * object and the id in step.
     */
    public static final String PARAM_SERIALIZABLE_GROUP = "group";
    public static final String PARAM_STRING_USER_NAME = "userName";
    public static final String PARAM_LONG_USER_ID = "userId";
    public static final String PARAM_STRING_USER_AVATAR = "userAvatar";
    public static final String PARAM_STRING_GROUP_ID = "groupId";

    private Serializable group;
    private String userName;
    private long userId;
    private String userAvatar;
    private String groupId;
    public ChatSettingsActivityStation setGroup(Serializable group) {
        this.group = group;
        return this;
    }
    public Serializable getGroup() {
        return group;
    }
    public ChatSettingsActivityStation setUserName(String userName) {
        this.userName = userName;
        return this;
    }
    public String getUserName() {
        return userName;
    }
    public ChatSettingsActivityStation setUserId(long userId) {
        this.userId = userId;
        return this;
    }
    public long getUserId() {
        return userId;
    }
    public ChatSettingsActivityStation setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
        return this;
    }
    public String getUserAvatar() {
        return userAvatar;
    }
    public ChatSettingsActivityStation setGroupId(String groupId) {
        this.groupId = groupId;
        return this;
    }
    public String getGroupId() {
        return groupId;
    }

	@Override
	@CallSuper
	public void setDataFromBundle(Bundle bundle) {
		super.setDataFromBundle(bundle);
		// No fallback is passed, so a bundle without "group" nulls the field even if setGroup ran
		// earlier.
		group = bundle.getSerializable(PARAM_SERIALIZABLE_GROUP);
		userName = bundle.getString(PARAM_STRING_USER_NAME, userName);
		// userId keeps its current value when the bundle has no "userId" entry; for example, a
		// bundle holding only "userName" leaves a new station's id at 0.
		userId = bundle.getLong(PARAM_LONG_USER_ID, userId);
		userAvatar = bundle.getString(PARAM_STRING_USER_AVATAR, userAvatar);
		groupId = bundle.getString(PARAM_STRING_GROUP_ID, groupId);
	}

	@Override
	@CallSuper
	public void setDataFromUri(Uri uri, UriParamsParser parser) {
		super.setDataFromUri(uri, parser);
		// group is never read from the URI, so a station filled from a link keeps whatever group
		// it already had, null on a new instance.
		userName = parser.optString(PARAM_STRING_USER_NAME, userName);
		userId = parser.optLong(PARAM_LONG_USER_ID, userId);
		userAvatar = parser.optString(PARAM_STRING_USER_AVATAR, userAvatar);
		groupId = parser.optString(PARAM_STRING_GROUP_ID, groupId);
	}

	@Override
	@CallSuper
	protected void saveDataToBundle(Bundle bundle) {
		super.saveDataToBundle(bundle);
		// A null group is still written, which makes a later bundle read set the field to null
		// again.
		bundle.putSerializable(PARAM_SERIALIZABLE_GROUP, group);
		bundle.putString(PARAM_STRING_USER_NAME, userName);
		bundle.putLong(PARAM_LONG_USER_ID, userId);
		bundle.putString(PARAM_STRING_USER_AVATAR, userAvatar);
		bundle.putString(PARAM_STRING_GROUP_ID, groupId);
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator<ChatSettingsActivityStation>() {
        @Override
        public ChatSettingsActivityStation createFromParcel(Parcel in) {
            ChatSettingsActivityStation dest = new ChatSettingsActivityStation();
            dest.setDataFromParcel(in);
            return dest;
        }

        @Override
        public ChatSettingsActivityStation[] newArray(int size) {
            return new ChatSettingsActivityStation[size];
        }
    };
}
