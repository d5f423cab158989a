/*
 * Reads a forum user's profile and the lists of topics that user started or joined. Each result
 * comes back as an RxJava Single from the inherited getGsonResponseEntity. Every method only fills
 * a string map of query parameters and names the endpoint path, result class and GET method; the
 * base class sends the request and parses the response.
 */
package com.ixvirio.app.data.net.forum;

import android.content.Context;

import com.ixvirio.app.data.entity.forum.ForumPersonInfoEntity;
import com.ixvirio.app.data.entity.forum.ForumTopicListEntity;
import com.ixvirio.app.data.net.ForumBaseApi;
import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.XeaHttpParamsProcessor;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Single;

/**
 * @Description: 论坛个人主页api
 */


public class ForumPersonApi extends ForumBaseApi {

    @Inject
    public ForumPersonApi(Context context, XeaHttpParamsProcessor xeaHttpParamsProcessor, HttpErrorProcessProxy httpErrorProcessProxy) {
        super(context, xeaHttpParamsProcessor, httpErrorProcessProxy);
    }

    //个人中心
    public Single<ForumPersonInfoEntity> getPersonInfoEntity(final int id) {
        Map<String, String> map = new HashMap<String, String>();
        // The numeric user id is sent as decimal text under user_id, the only parameter of the
        // profile request.
        map.put("user_id", String.valueOf(id));
        return getGsonResponseEntity("forum/v1/personal/profile_info", map, ForumPersonInfoEntity.class, HttpMethod.GET, true);
    }

    //个人中心发起的话题列表
    public Single<ForumTopicListEntity> getPersonTopicListEntity(final int id, final int limit, final int offset) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", String.valueOf(id));
        // limit and offset page through the started topics. For example, limit 20 and offset 40
        // put "20" and "40" in the map next to user_id.
        map.put("limit", String.valueOf(limit));
        map.put("offset", String.valueOf(offset));
        return getGsonResponseEntity("forum/v1/personal/topic_list", map, ForumTopicListEntity.class, HttpMethod.GET, true);
    }

    //个人中心参与的话题列表
    public Single<ForumTopicListEntity> getPersonJoinTopicListEntity(final int id, final int limit, final int offset) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", String.valueOf(id));
        map.put("limit", String.valueOf(limit));
        map.put("offset", String.valueOf(offset));
        // Takes the same paging parameters and returns the same ForumTopicListEntity as the
        // started-topic list; only the endpoint path differs.
        return getGsonResponseEntity("forum/v1/personal/join_topic_list", map, ForumTopicListEntity.class, HttpMethod.GET, true);
    }
}
