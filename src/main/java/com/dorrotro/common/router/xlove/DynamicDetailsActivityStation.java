/*
 * Carries an int topic_id and a long reply_id for the topic details screen. They pass through
 * chained setters, a Bundle, URI values parsed by UriParamsParser, and a Parcel through CREATOR.
 * The types must match across putInt/getInt and putLong/getLong, because a Bundle read with the
 * wrong type returns the default instead of the stored value.
 */
package com.dorrotro.common.router.xlove;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

/**
 * 话题详情
 */
public class DynamicDetailsActivityStation extends BaseStation {

    // 话题id
    private int topic_id;
    public static final String PARAM_INT_TOPIC_ID = "topic_id";

    // 回复id
    private long reply_id;
    public static final String PARAM_LONG_REPLY_ID = "reply_id";

    public DynamicDetailsActivityStation setTopicId(int topic_id) {
        this.topic_id = topic_id;
        return this;
    }
    public int getTopicId(){
        return topic_id;
    }

    public DynamicDetailsActivityStation setReplyId(long reply_id) {
        this.reply_id = reply_id;
        return this;
    }
    public long getReplyId(){
        return reply_id;
    }

    @CallSuper
    @Override
    public void setDataFromBundle(@NonNull Bundle bundle) {
        super.setDataFromBundle(bundle);
        // Both ids are 0 on a new instance, so when a key is absent the id stays 0, the same as an
        // id of 0 sent on purpose.
        this.topic_id = bundle.getInt(PARAM_INT_TOPIC_ID, topic_id);
        this.reply_id = bundle.getLong(PARAM_LONG_REPLY_ID, reply_id);
    }

    @CallSuper
    @Override
    public void setDataFromUri(Uri uri, UriParamsParser parser) {
        super.setDataFromUri(uri, parser);
        // optInt and optLong get the current ids as fallbacks; reply_id needs the long reader
        // because the field is declared long.
        this.topic_id = parser.optInt(PARAM_INT_TOPIC_ID, topic_id);
        this.reply_id = parser.optLong(PARAM_LONG_REPLY_ID, reply_id);
    }

    @CallSuper
    @Override
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        // The keys and types written here are the ones both readers above expect; putInt for
        // topic_id pairs with getInt.
        bundle.putInt(PARAM_INT_TOPIC_ID, topic_id);
        bundle.putLong(PARAM_LONG_REPLY_ID, reply_id);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<DynamicDetailsActivityStation>() {
        @Override
        public DynamicDetailsActivityStation createFromParcel(Parcel source) {
            // Both ids start at 0 until setDataFromParcel fills them.
            DynamicDetailsActivityStation station = new DynamicDetailsActivityStation();
            station.setDataFromParcel(source);
            return station;
        }

        @Override
        public DynamicDetailsActivityStation[] newArray(int size) {
            return new DynamicDetailsActivityStation[size];
        }
    };
}
