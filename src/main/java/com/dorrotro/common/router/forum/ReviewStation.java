/*
 * Packs the arguments of a review screen for the router: two Parcelable payloads, a flag for
 * showing a special comment, and three int ids whose unset value is -1. Setters chain by returning
 * the station. setDataFromBundle reads all six values, setDataFromUri reads only the flag and the
 * three ints, and saveDataToBundle writes all six under the PARAM_ keys. The key strings are the
 * same as TopicStation's, so a bundle saved by one names the entries the other looks up.
 */
package com.dorrotro.common.router.forum;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

public class ReviewStation extends BaseStation {

    public static final String PARAM_PARCELABLE_FORUM_DATA_TOPIC_MODEL = "forumDataTopicModel";
    public static final String PARAM_PARCELABLE_PACKET_COUNT_ENTITY = "packetCountEntity";
    public static final String PARAM_BOOLEAN_SHOW_SPECIAL_COMMENT = "showSpecialComment";
    public static final String PARAM_INT_SPECIAL_UID = "specialUid";
    public static final String PARAM_INT_NOTIFY_ID = "notifyId";
    public static final String PARAM_INT_TOPIC_ID = "topic_id";

    /**
     * Neither Parcelable is read from a URI; here they arrive only through their setters or
     * setDataFromBundle.
     */
    private Parcelable forumDataTopicModel;
    private Parcelable packetCountEntity;
    private boolean showSpecialComment;
    /**
     * The -1 defaults mark an id that no setter or source has supplied. Readers keep -1 when the
     * key is absent, so a URI carrying only topic_id=12 leaves specialUid and notifyId at -1.
     */
    private int specialUid = -1;
    private int notifyId = -1;
    private int topic_id = -1;

    public ReviewStation() {
    }

    public ReviewStation setForumDataTopicModel(Parcelable forumDataTopicModel) {
        this.forumDataTopicModel = forumDataTopicModel;
        return this;
    }

    public Parcelable getForumDataTopicModel() {
        return forumDataTopicModel;
    }


    public ReviewStation setPacketCountEntity(Parcelable packetCountEntity) {
        this.packetCountEntity = packetCountEntity;
        return this;
    }

    public Parcelable getPacketCountEntity() {
        return packetCountEntity;
    }

    public ReviewStation setShowSpecialComment(boolean showSpecialComment) {
        this.showSpecialComment = showSpecialComment;
        return this;
    }

    public boolean getShowSpecialComment() {
        return showSpecialComment;
    }

    public ReviewStation setSpecialUid(int specialUid) {
        this.specialUid = specialUid;
        return this;
    }

    public int getSpecialUid() {
        return specialUid;
    }

    public ReviewStation setNotifyId(int notifyId) {
        this.notifyId = notifyId;
        return this;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public ReviewStation setTopicId(int topic_id) {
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
        // getParcelable takes no fallback, so a bundle lacking this key sets the field to null
        // even if a setter filled it before this call; the next line behaves the same.
        this.forumDataTopicModel = bundle.getParcelable(PARAM_PARCELABLE_FORUM_DATA_TOPIC_MODEL);
        this.packetCountEntity = bundle.getParcelable(PARAM_PARCELABLE_PACKET_COUNT_ENTITY);
        // The boolean and int reads, by contrast, keep the current value when their key is absent.
        this.showSpecialComment = bundle.getBoolean(PARAM_BOOLEAN_SHOW_SPECIAL_COMMENT, showSpecialComment);
        this.specialUid = bundle.getInt(PARAM_INT_SPECIAL_UID, specialUid);
        this.notifyId = bundle.getInt(PARAM_INT_NOTIFY_ID, notifyId);
        this.topic_id = bundle.getInt(PARAM_INT_TOPIC_ID, topic_id);
    }

    @CallSuper
    @Override
    public void setDataFromUri(Uri uri, UriParamsParser parser) {
        // Each opt call receives the current field as its default, so a URI missing a key leaves
        // that value unchanged.
        super.setDataFromUri(uri, parser);
        this.showSpecialComment = parser.optBoolean(PARAM_BOOLEAN_SHOW_SPECIAL_COMMENT, showSpecialComment);
        this.specialUid = parser.optInt(PARAM_INT_SPECIAL_UID, specialUid);
        this.notifyId = parser.optInt(PARAM_INT_NOTIFY_ID, notifyId);
        this.topic_id = parser.optInt(PARAM_INT_TOPIC_ID, topic_id);
    }

    @CallSuper
    @Override
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        // A null payload is stored as null under its key and reads back as null.
        bundle.putParcelable(PARAM_PARCELABLE_FORUM_DATA_TOPIC_MODEL, forumDataTopicModel);
        bundle.putParcelable(PARAM_PARCELABLE_PACKET_COUNT_ENTITY, packetCountEntity);
        bundle.putBoolean(PARAM_BOOLEAN_SHOW_SPECIAL_COMMENT, showSpecialComment);
        bundle.putInt(PARAM_INT_SPECIAL_UID, specialUid);
        bundle.putInt(PARAM_INT_NOTIFY_ID, notifyId);
        bundle.putInt(PARAM_INT_TOPIC_ID, topic_id);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<ReviewStation>() {

        @Override
        public ReviewStation createFromParcel(Parcel source) {
            // A fresh station starts with the -1 ids, a false flag and null payloads before
            // setDataFromParcel applies the parcel.
            ReviewStation result = new ReviewStation();
            result.setDataFromParcel(source);
            return result;
        }

        @Override
        public ReviewStation[] newArray(int size) {
            return new ReviewStation[size];
        }
    };
}
