/*
 * Carries what the "all replies" screen needs: an event id, a topic id and a list of hot reply
 * ids. The two ids can come from a Bundle or a parsed URI, each falling back to the current value.
 * The list travels only through a Bundle. saveDataToBundle writes all three values under the
 * PARAM_ keys the readers use, and the CREATOR fills a fresh instance through the inherited
 * setDataFromParcel.
 */
package com.dorrotro.common.router.forum;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

import java.util.ArrayList;

/**
 * 功能：全部回复<br/>
 */
public class ForumRepliesStation extends BaseStation {

    /**
     * Camel-case "eventId", unlike the "event_id" key of ForumEventDetailStation.
     */
    public final static String PARAM_INT_EVENT_ID = "eventId";
    public final static String PARAM_INT_TOPIC_ID = "topicId";
    /**
     * Key for an ArrayList of Integer, written and read with the Bundle's integer-list methods.
     */
    public final static String PARAM_INTEGERARRAYLIST_HOT_REPLY_IDS = "hotReplyIds";

    /**
     * 创建实例
     */
    public static final Parcelable.Creator<ForumRepliesStation> CREATOR = new Parcelable.Creator<ForumRepliesStation>() {
        @Override
        public ForumRepliesStation createFromParcel(Parcel source) {
            ForumRepliesStation forumRepliesStation = new ForumRepliesStation();
            forumRepliesStation.setDataFromParcel(source);
            return forumRepliesStation;
        }

        @Override
        public ForumRepliesStation[] newArray(int size) {
            return new ForumRepliesStation[size];
        }
    };

    public ForumRepliesStation setEventId(int eventId) {
        this.eventId = eventId;
        return this;
    }

    public int getEventId() {
        return eventId;
    }

    public ForumRepliesStation setTopicId(int topicId) {
        this.topicId = topicId;
        return this;
    }

    public int getTopicId() {
        return topicId;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes the caller makes to
     * that list are visible through this station.
     */
    public ForumRepliesStation setHotReplyIds(ArrayList<Integer> hotReplyIds) {
        this.hotReplyIds = hotReplyIds;
        return this;
    }

    public ArrayList<Integer> getHotReplyIds() {
        return hotReplyIds;
    }

    /**
     * Both ids start at -1 for "not supplied", and the list starts as null.
     */
    private int eventId = -1;
    private int topicId = -1;
    private ArrayList<Integer> hotReplyIds;

    /**
     * 从Bundle里面恢复各个字段的值，要按次手写恢复
     */
    @Override
    @CallSuper
    public void setDataFromBundle(Bundle bundle) {
        super.setDataFromBundle(bundle);
        // The ids keep their current values when their keys are missing.
        this.eventId = bundle.getInt(PARAM_INT_EVENT_ID, this.eventId);
        topicId = bundle.getInt(PARAM_INT_TOPIC_ID, this.topicId);
        // No fallback exists for the list: a Bundle without the key makes the list null.
        hotReplyIds = bundle.getIntegerArrayList(PARAM_INTEGERARRAYLIST_HOT_REPLY_IDS);
    }

    @Override
    @CallSuper
    public void setDataFromUri(Uri uri, UriParamsParser uriParamsParser) {
        super.setDataFromUri(uri, uriParamsParser);
        this.eventId = uriParamsParser.optInt(PARAM_INT_EVENT_ID, this.eventId);
        // The hot reply list is not read from the URI, so it keeps whatever value it had before.
        topicId = uriParamsParser.optInt(PARAM_INT_TOPIC_ID, this.topicId);
    }

    @Override
    @CallSuper
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        bundle.putInt(PARAM_INT_EVENT_ID, eventId);
        bundle.putInt(PARAM_INT_TOPIC_ID, topicId);
        // Writes the list even when it is null, which setDataFromBundle then reads back as null.
        bundle.putIntegerArrayList(PARAM_INTEGERARRAYLIST_HOT_REPLY_IDS, hotReplyIds);
    }
}
