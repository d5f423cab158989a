/*
 * Wraps the love track endpoints as RxJava Singles. Each method packs its arguments into a new
 * string map and passes the path, the map, the response class, the HTTP method and a flag to the
 * inherited getGsonResponseEntity. The response class sets the Single's type: fetches yield
 * LoveTrackBundleEntity and changes yield LoveTrackOptResponseEntity. The class keeps no state of
 * its own, so the calls are independent and can be made in any order.
 */
package com.ixvirio.app.data.net.loveTrack;

import android.content.Context;

import com.ixvirio.app.data.entity.loveTrack.LoveTrackBundleEntity;
import com.ixvirio.app.data.entity.loveTrack.LoveTrackOptResponseEntity;
import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.ServerBaseApi;
import com.ixvirio.app.data.net.XeaHttpParamsProcessor;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Single;

public class LoveTrackApi extends ServerBaseApi {

    @Inject
    public LoveTrackApi(Context context, XeaHttpParamsProcessor xeaHttpParamsProcessor, HttpErrorProcessProxy httpErrorProcessProxy) {
        super(context, xeaHttpParamsProcessor, httpErrorProcessProxy);
    }

    /**
     * The id goes under the key opt_id, where the other methods use track_id; for example, 42 is
     * sent as "42".
     */
    public Single<LoveTrackBundleEntity> getLoveTrackBundleEntity(long loveTrackId) {
        final Map<String, String> params = new HashMap<>();
        params.put("opt_id", String.valueOf(loveTrackId));
        return getGsonResponseEntity("home_love_track/v1/info/get", params, LoveTrackBundleEntity.class, HttpMethod.GET, false);
    }

    public Single<LoveTrackBundleEntity> getLoveTrackMoreBundleEntity(long activityId, int activityType) {
        final Map<String, String> params = new HashMap<>();
        params.put("track_id", String.valueOf(activityId));
        params.put("limit",String.valueOf(activityType));
        // The list and the single-item fetch both parse into LoveTrackBundleEntity, so callers
        // handle them with the same type.
        return getGsonResponseEntity("home_love_track/v1/list/get", params, LoveTrackBundleEntity.class, HttpMethod.GET, false);
    }

    /**
     * Names the item with three values, each turned into a decimal string: activityId as track_id,
     * activityType as track_type and dataType as data_type.
     */
    public Single<LoveTrackOptResponseEntity> deleteLoveTrack(long activityId, int activityType, int dataType) {
        final Map<String, String> params = new HashMap<>();
        params.put("track_id", String.valueOf(activityId));
        params.put("track_type", String.valueOf(activityType));
        params.put("data_type", String.valueOf(dataType));
        // The delete and reply calls pass POST and true, where the fetches pass GET and false.
        // Keep new calls of the same kind consistent with these.
        return getGsonResponseEntity("home_love_track/v1/track/delete", params, LoveTrackOptResponseEntity.class, HttpMethod.POST, true);
    }

    public Single<LoveTrackOptResponseEntity> addLoveTrackReply(long activityId, boolean isMeSendMsg, String content, int dataType) {
        final Map<String, String> params = new HashMap<>();
        params.put("track_id", String.valueOf(activityId));
        // The boolean becomes a number string under reply_to_lover: true sends "1" and false sends
        // "0".
        params.put("reply_to_lover", String.valueOf(isMeSendMsg?1:0));
        // content is put in as given; HashMap accepts null, so nothing here rejects a null content
        // before the request.
        params.put("content", content);
        params.put("data_type", String.valueOf(dataType));
        return getGsonResponseEntity("home_love_track/v1/reply/add", params, LoveTrackOptResponseEntity.class, HttpMethod.POST, true);

    }

    /**
     * answerId is sent as reply_id together with activityId as track_id, so the request carries
     * both ids.
     */
    public Single<LoveTrackOptResponseEntity> deleteLoveTrackReply(long activityId, long answerId, int dataType) {
        final Map<String, String> params = new HashMap<>();
        params.put("track_id", String.valueOf(activityId));
        params.put("reply_id", String.valueOf(answerId));
        params.put("data_type", String.valueOf(dataType));
        return getGsonResponseEntity("home_love_track/v1/reply/delete", params, LoveTrackOptResponseEntity.class, HttpMethod.POST, true);
    }


    /**
     * Returns the same type as getLoveTrackBundleEntity, but keys the id as track_id and uses the
     * detail path.
     */
    public Single<LoveTrackBundleEntity> getLoveTrackDetail(long loveTrackId) {
        final Map<String, String> params = new HashMap<>();
        params.put("track_id", String.valueOf(loveTrackId));
        return getGsonResponseEntity("home_love_track/v1/track/detail", params, LoveTrackBundleEntity.class, HttpMethod.GET, false);
    }
}
