/*
 * Holds the arguments of a topic screen for the router: a topic model and a packet count entity as
 * Parcelables, a show-special-comment flag, and special user, notify and topic ids that start at
 * -1. The values enter through chained setters, setDataFromBundle or setDataFromUri, and leave
 * through saveDataToBundle, all keyed by the PARAM_ constants. The URI reader covers only the flag
 * and the three ints, so the two Parcelables come only from setters or a Bundle. The key strings
 * match ReviewStation's.
 */
package com.dorrotro.common.router.forum;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

public class TopicStation extends BaseStation {

    public static final String PARAM_PARCELABLE_FORUM_DATA_TOPIC_MODEL = "forumDataTopicModel";
    public static final String PARAM_PARCELABLE_PACKET_COUNT_ENTITY = "packetCountEntity";
    public static final String PARAM_BOOLEAN_SHOW_SPECIAL_COMMENT = "showSpecialComment";
    public static final String PARAM_INT_SPECIAL_UID = "specialUid";
    public static final String PARAM_INT_NOTIFY_ID = "notifyId";
    public static final String PARAM_INT_TOPIC_ID = "topic_id";

    private Parcelable forumDataTopicModel;
    private Parcelable packetCountEntity;
    private boolean showSpecialComment;
    /**
     * -1 stands for an id not yet supplied. With only notifyId=5 in a bundle, notifyId becomes 5
     * while specialUid and topic_id stay -1.
     */
    private int specialUid = -1;
    private int notifyId = -1;
    private int topic_id = -1;

    public TopicStation() {
    }

    public TopicStation setForumDataTopicModel(Parcelable forumDataTopicModel) {
        this.forumDataTopicModel = forumDataTopicModel;
        return this;
    }

    public Parcelable getForumDataTopicModel() {
        return forumDataTopicModel;
    }


    public TopicStation setPacketCountEntity(Parcelable packetCountEntity) {
        this.packetCountEntity = packetCountEntity;
        return this;
    }

    public Parcelable getPacketCountEntity() {
        return packetCountEntity;
    }

    public TopicStation setShowSpecialComment(boolean showSpecialComment) {
        this.showSpecialComment = showSpecialComment;
        return this;
    }

    public boolean getShowSpecialComment() {
        return showSpecialComment;
    }

    public TopicStation setSpecialUid(int specialUid) {
        this.specialUid = specialUid;
        return this;
    }

    public int getSpecialUid() {
        return specialUid;
    }

    public TopicStation setNotifyId(int notifyId) {
        this.notifyId = notifyId;
        return this;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public TopicStation setTopicId(int topic_id) {
        this.topic_id = topic_id;
        return this;
    }

    public int getTopicId() {
        return topic_id;
    }


    @CallSuper
    @Override
    public void setDataFromBundle(Bundle bundle) {
        super.setDataFromBundle(bundle);
        // Unlike the other reads, this one has no default. An absent key yields null and replaces
        // whatever setForumDataTopicModel stored, and packetCountEntity on the next line behaves
        // the same.
        this.forumDataTopicModel = bundle.getParcelable(PARAM_PARCELABLE_FORUM_DATA_TOPIC_MODEL);
        this.packetCountEntity = bundle.getParcelable(PARAM_PARCELABLE_PACKET_COUNT_ENTITY);
        this.showSpecialComment = bundle.getBoolean(PARAM_BOOLEAN_SHOW_SPECIAL_COMMENT, showSpecialComment);
        this.specialUid = bundle.getInt(PARAM_INT_SPECIAL_UID, specialUid);
        this.notifyId = bundle.getInt(PARAM_INT_NOTIFY_ID, notifyId);
        this.topic_id = bundle.getInt(PARAM_INT_TOPIC_ID, topic_id);
    }

    @CallSuper
    @Override
    public void setDataFromUri(Uri uri, UriParamsParser parser) {
        super.setDataFromUri(uri, parser);
        // Each opt call gets the current value as its default, so a URI without showSpecialComment
        // keeps the flag false unless a setter or an earlier read changed it.
        this.showSpecialComment = parser.optBoolean(PARAM_BOOLEAN_SHOW_SPECIAL_COMMENT, showSpecialComment);
        this.specialUid = parser.optInt(PARAM_INT_SPECIAL_UID, specialUid);
        this.notifyId = parser.optInt(PARAM_INT_NOTIFY_ID, notifyId);
        this.topic_id = parser.optInt(PARAM_INT_TOPIC_ID, topic_id);
    }

    @CallSuper
    @Override
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        // All six values are written even when null or -1, so reading the bundle back reproduces
        // the same ids and flag, and null payloads stay null.
        bundle.putParcelable(PARAM_PARCELABLE_FORUM_DATA_TOPIC_MODEL, forumDataTopicModel);
        bundle.putParcelable(PARAM_PARCELABLE_PACKET_COUNT_ENTITY, packetCountEntity);
        bundle.putBoolean(PARAM_BOOLEAN_SHOW_SPECIAL_COMMENT, showSpecialComment);
        bundle.putInt(PARAM_INT_SPECIAL_UID, specialUid);
        bundle.putInt(PARAM_INT_NOTIFY_ID, notifyId);
        bundle.putInt(PARAM_INT_TOPIC_ID, topic_id);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<TopicStation>() {

        @Override
        public TopicStation createFromParcel(Parcel source) {
            // A fresh station begins with the -1 ids and a false flag before setDataFromParcel
            // applies the parcel's contents.
            TopicStation result = new TopicStation();
            result.setDataFromParcel(source);
            return result;
        }

        @Override
        public TopicStation[] newArray(int size) {
            return new TopicStation[size];
        }
    };
}
