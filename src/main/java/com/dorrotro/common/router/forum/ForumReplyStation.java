/*
 * Carries the arguments for a forum reply screen through the router: a target id, the replying
 * user, the user and name being replied to, a reply id and a reply-type code. Values arrive from a
 * setter chain, a Bundle or a parsed URI. saveDataToBundle writes them back under the same PARAM_
 * keys that both readers look up, so a bundle written by one instance restores the same values
 * into another. Each reader keeps a field's current value when its key is absent, so defaults and
 * earlier setter calls survive partial input.
 */
package com.dorrotro.common.router.forum;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

public class ForumReplyStation extends BaseStation {

    //region 回复类型
    /***
     * 回复类型:随身记录类型
     */
    public static final int REPLYTYPE_TOPIC = 0;

    /**
     * 回复类型：活动类型
     */
    public static final int REPLYTYPE_EVENT = 1;

    /**
     * 回复类型：kol类型
     */
    public static final int REPLYTYPE_KOL = 2;

    /**
     * 回复类型：概览（顶部）随身记录
     */
    public static final int REPLYTYPE_TOPIC_REPORT = 3;

    /**
     * 回复类型：概览（底部）活动
     */
    public static final int REPLYTYPE_EVENT_REPORT = 4;
    //endregion

    public static final String PARAM_INT_ID = "id";
    /**
     * These keys serve as both Bundle keys and URI query names, and the readers and
     * saveDataToBundle share the constants. Renaming one therefore changes both sides together,
     * but a bundle or link built with the old literal will stop matching.
     */
    public static final String PARAM_INT_REPLY_USER_ID = "replyUserId";
    public static final String PARAM_INT_REPLY_TO_ID = "replyToId";
    public static final String PARAM_STRING_REPLY_TO_NAME = "replyToName";
    public static final String PARAM_INT_REPLY_ID = "replyId";
    public static final String PARAM_INT_REPLY_TYPE = "replyType";

    private int id;
    private int replyUserId;
    private int replyToId;
    private String replyToName;
    private int replyId;
    /**
     * Starts as REPLYTYPE_TOPIC (0), the value a station keeps when no source supplies replyType.
     * setReplyType and both readers store whatever int they get, not only the codes 0 to 4.
     */
    private int replyType = REPLYTYPE_TOPIC;

    public ForumReplyStation() {
    }

    public ForumReplyStation setId(int id) {
        this.id = id;
        return this;
    }

    public int getId() {
        return id;
    }

    public ForumReplyStation setReplyUserId(int replyUserId) {
        this.replyUserId = replyUserId;
        return this;
    }

    public int getReplyUserId() {
        return replyUserId;
    }

    public ForumReplyStation setReplyToId(int replyToId) {
        this.replyToId = replyToId;
        return this;
    }

    public int getReplyToId() {
        return replyToId;
    }

    public ForumReplyStation setReplyToName(String replyToName) {
        this.replyToName = replyToName;
        return this;
    }

    public String getReplyToName() {
        return replyToName;
    }

    public ForumReplyStation setReplyId(int replyId) {
        this.replyId = replyId;
        return this;
    }

    public int getReplyId() {
        return replyId;
    }

    public ForumReplyStation setReplyType(int replyType) {
        this.replyType = replyType;
        return this;
    }

    public int getReplyType() {
        return replyType;
    }

    @CallSuper
    @Override
    public void setDataFromBundle(Bundle bundle) {
        super.setDataFromBundle(bundle);
        // Each getInt passes the current field as its fallback, so an absent key leaves that field
        // as it was: a bundle holding only replyId 7 sets replyId to 7 and leaves replyType at 0.
        this.id = bundle.getInt(PARAM_INT_ID, id);
        this.replyUserId = bundle.getInt(PARAM_INT_REPLY_USER_ID, replyUserId);
        this.replyToId = bundle.getInt(PARAM_INT_REPLY_TO_ID, replyToId);
        // getString falls back when the key is absent or its value is null, so replyToName stays
        // null unless it was set earlier.
        this.replyToName = bundle.getString(PARAM_STRING_REPLY_TO_NAME, replyToName);
        this.replyId = bundle.getInt(PARAM_INT_REPLY_ID, replyId);
        this.replyType = bundle.getInt(PARAM_INT_REPLY_TYPE, replyType);
    }

    @CallSuper
    @Override
    public void setDataFromUri(Uri uri, UriParamsParser uriParamsParser) {
        super.setDataFromUri(uri, uriParamsParser);
        // Mirrors setDataFromBundle key for key, handing each opt call the current field value as
        // its default.
        this.id = uriParamsParser.optInt(PARAM_INT_ID, id);
        this.replyUserId = uriParamsParser.optInt(PARAM_INT_REPLY_USER_ID, replyUserId);
        this.replyToId = uriParamsParser.optInt(PARAM_INT_REPLY_TO_ID, replyToId);
        this.replyToName = uriParamsParser.optString(PARAM_STRING_REPLY_TO_NAME, replyToName);
        this.replyId = uriParamsParser.optInt(PARAM_INT_REPLY_ID, replyId);
        this.replyType = uriParamsParser.optInt(PARAM_INT_REPLY_TYPE, replyType);
    }

    @CallSuper
    @Override
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        // Every field is written, zero ids included, so reading this bundle back overwrites all
        // five ints; replyToName is overwritten too unless the stored name is null.
        bundle.putInt(PARAM_INT_ID, id);
        bundle.putInt(PARAM_INT_REPLY_USER_ID, replyUserId);
        bundle.putInt(PARAM_INT_REPLY_TO_ID, replyToId);
        bundle.putString(PARAM_STRING_REPLY_TO_NAME, replyToName);
        bundle.putInt(PARAM_INT_REPLY_ID, replyId);

        bundle.putInt(PARAM_INT_REPLY_TYPE, replyType);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<ForumReplyStation>() {

        @Override
        public ForumReplyStation createFromParcel(Parcel source) {
            // The new instance starts from the field defaults, replyType 0 and null name, before
            // setDataFromParcel applies the parcel.
            ForumReplyStation result = new ForumReplyStation();
            result.setDataFromParcel(source);
            return result;
        }

        @Override
        public ForumReplyStation[] newArray(int size) {
            return new ForumReplyStation[size];
        }
    };
}
