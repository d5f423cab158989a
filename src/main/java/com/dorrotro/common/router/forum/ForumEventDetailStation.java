/*
 * Carries the context for an event detail screen: a notification id, start and end timestamps and
 * an event id. Each value can arrive from a Bundle or a parsed URI and is written back by
 * saveDataToBundle. Every field starts at -1. Both read methods pass the field's current value as
 * the fallback, so a field that is never supplied keeps its -1. The CREATOR rebuilds an instance
 * by passing a Parcel to the inherited setDataFromParcel.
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
 * 功能：赛事详情<br/>
 */
public class ForumEventDetailStation extends BaseStation {

    /**
     * The event id key uses an underscore ("event_id"), unlike the camel-case keys beside it and
     * the "eventId" key of ForumRepliesStation, so links and Bundles must use this exact name.
     */
    public final static String PARAM_INT_NOTIFICATION_ID = "notificationId";
    /**
     * These names only label the values; no unit is applied to the timestamps here.
     */
    public final static String PARAM_LONG_EVENT_START_TS = "eventStartTs";
    public final static String PARAM_LONG_EVENT_END_TS = "eventEndTs";
    public final static String PARAM_INT_EVENT_ID = "event_id";

    /**
     * 创建实例
     */
    public static final Parcelable.Creator<ForumEventDetailStation> CREATOR = new Parcelable.Creator<ForumEventDetailStation>() {
        @Override
        public ForumEventDetailStation createFromParcel(Parcel source) {
            ForumEventDetailStation forumEventDetailStation = new ForumEventDetailStation();
            forumEventDetailStation.setDataFromParcel(source);
            return forumEventDetailStation;
        }

        @Override
        public ForumEventDetailStation[] newArray(int size) {
            return new ForumEventDetailStation[size];
        }
    };

    public ForumEventDetailStation setNotificationId(int notificationId) {
        this.notificationId = notificationId;
        return this;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public ForumEventDetailStation setEventStartTs(long eventStartTs) {
        this.eventStartTs = eventStartTs;
        return this;
    }

    public long getEventStartTs() {
        return eventStartTs;
    }

    public ForumEventDetailStation setEventEndTs(long eventEndTs) {
        this.eventEndTs = eventEndTs;
        return this;
    }

    public long getEventEndTs() {
        return eventEndTs;
    }

    public ForumEventDetailStation setEventId(int event_id) {
        this.event_id = event_id;
        return this;
    }

    public int getEventId() {
        return event_id;
    }

    /**
     * -1 marks a value that was never supplied. It survives every read path, for example a URI
     * carrying only eventStartTs leaves the other three at -1.
     */
    private int notificationId = -1;
    private long eventStartTs = -1;
    private long eventEndTs = -1;
    private int event_id = -1;

    /**
     * 从Bundle里面恢复各个字段的值，要按次手写恢复
     */
    @Override
    @CallSuper
    public void setDataFromBundle(Bundle bundle) {
        super.setDataFromBundle(bundle);
        // Each getter receives the field's current value as the fallback, so keys missing from the
        // Bundle leave their fields untouched.
        this.notificationId = bundle.getInt(PARAM_INT_NOTIFICATION_ID, this.notificationId);
        eventStartTs = bundle.getLong(PARAM_LONG_EVENT_START_TS, eventStartTs);
        eventEndTs = bundle.getLong(PARAM_LONG_EVENT_END_TS, eventEndTs);
        event_id = bundle.getInt(PARAM_INT_EVENT_ID, event_id);
    }

    @Override
    @CallSuper
    public void setDataFromUri(Uri uri, UriParamsParser uriParamsParser) {
        super.setDataFromUri(uri, uriParamsParser);
        // Reads the same four names from the URI in the same order as the Bundle path, again
        // falling back to the current values.
        this.notificationId = uriParamsParser.optInt(PARAM_INT_NOTIFICATION_ID, this.notificationId);
        eventStartTs = uriParamsParser.optLong(PARAM_LONG_EVENT_START_TS, eventStartTs);
        eventEndTs = uriParamsParser.optLong(PARAM_LONG_EVENT_END_TS, eventEndTs);
        event_id = uriParamsParser.optInt(PARAM_INT_EVENT_ID, event_id);
    }

    @Override
    @CallSuper
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        // All four values are written, including any that are still -1, so a restored station sees
        // the same -1 it had.
        bundle.putInt(PARAM_INT_NOTIFICATION_ID, notificationId);
        bundle.putLong(PARAM_LONG_EVENT_START_TS, eventStartTs);
        bundle.putLong(PARAM_LONG_EVENT_END_TS, eventEndTs);
        bundle.putInt(PARAM_INT_EVENT_ID, event_id);
    }
}
