package com.ixvirio.app.data.net.forum;

import android.content.Context;

import com.ixvirio.app.data.net.ForumBaseApi;
import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.XeaHttpParamsProcessor;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;

/**
 * Reply-detail API on the forum base. Like the other forum APIs, it receives Gson and settings by
 * field injection after construction.
 */
public class RepliesDetailApi extends ForumBaseApi {
    private final static String API_FORUM_REPLY = "";

    @Inject
    public RepliesDetailApi(Context context, XeaHttpParamsProcessor xeaHttpParamsProcessor, HttpErrorProcessProxy httpErrorList) {
        super(context, xeaHttpParamsProcessor, httpErrorList);
    }

    /**
     * The Observable's body runs only on subscription, once for each subscriber.
     */
    public Observable<Boolean> getReply(final int postId, final int page, final int time) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(final Subscriber<? super Boolean> subscriber) {
                String url = creatorUrl(API_FORUM_REPLY);
            }
        });
    }
}
