/*
 * Carries a nickname string to the screen that edits a user's nickname and moves it between a
 * Bundle, a parsed URI and a Parcel. The Bundle key and the URI parameter are both "nickName".
 * Both read paths pass the current value as the fallback, and the CREATOR starts from an empty
 * station before the inherited setDataFromParcel fills it.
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
 * 功能：修改用户昵称<br/>
 */
public class ForumEditNicknameStation extends BaseStation {

    public final static String PARAM_STRING_NICK_NAME = "nickName";

    /**
     * 创建实例
     */
    public static final Parcelable.Creator<ForumEditNicknameStation> CREATOR = new Parcelable.Creator<ForumEditNicknameStation>() {
        @Override
        public ForumEditNicknameStation createFromParcel(Parcel source) {
            ForumEditNicknameStation forumEditNicknameStation = new ForumEditNicknameStation();
            forumEditNicknameStation.setDataFromParcel(source);
            return forumEditNicknameStation;
        }

        @Override
        public ForumEditNicknameStation[] newArray(int size) {
            return new ForumEditNicknameStation[size];
        }
    };

    public ForumEditNicknameStation setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Null until a setter, a Bundle or a URI provides a name.
     */
    private String nickName;

    /**
     * 从Bundle里面恢复各个字段的值，要按次手写恢复
     */
    @Override
    @CallSuper
    public void setDataFromBundle(Bundle bundle) {
        super.setDataFromBundle(bundle);
        // Bundle.getString returns the fallback both when the key is absent and when it holds
        // null. So a Bundle saved with a null nickname leaves the current field untouched rather
        // than clearing it.
        this.nickName = bundle.getString(PARAM_STRING_NICK_NAME, this.nickName);
    }

    @Override
    @CallSuper
    public void setDataFromUri(Uri uri, UriParamsParser uriParamsParser) {
        super.setDataFromUri(uri, uriParamsParser);
        // Reads the same "nickName" parameter from the URI, keeping the current name as the
        // fallback.
        this.nickName = uriParamsParser.optString(PARAM_STRING_NICK_NAME, this.nickName);
    }

    @Override
    @CallSuper
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        // A null nickname is written as a null value under the key; the reading side then falls
        // back to the field's value.
        bundle.putString(PARAM_STRING_NICK_NAME, nickName);
    }
}
