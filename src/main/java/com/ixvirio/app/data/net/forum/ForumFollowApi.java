/*
 * Wraps three forum follow endpoints as RxJava Singles. Each method puts its arguments into a
 * string map and hands the path, the map, the entity class the reply is to be parsed into and the
 * HTTP method to the inherited getGsonResponseEntity.
 */
package com.ixvirio.app.data.net.forum;

import android.content.Context;

import com.ixvirio.app.data.entity.base.BaseEntity;
import com.ixvirio.app.data.entity.forum.ForumHasNewFollowEntity;
import com.ixvirio.app.data.entity.forum.ForumIsFollowEntity;
import com.ixvirio.app.data.net.ForumBaseApi;
import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.XeaHttpParamsProcessor;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Single;

public class ForumFollowApi extends ForumBaseApi {

    @Inject
    public ForumFollowApi(Context context, XeaHttpParamsProcessor xeaHttpParamsProcessor, HttpErrorProcessProxy httpErrorProcessProxy) {
        super(context, xeaHttpParamsProcessor, httpErrorProcessProxy);
    }

    /**
     * 关注用户
     *
     * @param userId 用户ID
     * @param action 操作类型
     * @return BaseEntity
     */
    public Single<BaseEntity> follow(int userId, int action) {
        // A new map is built per call, so calls never share parameters; userId 42 with action 1 is
        // sent as user_id=42 and action=1.
        final Map<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(userId));
        map.put("action", String.valueOf(action));
        // Sends POST where isFollow and hasNewFollow send GET. Keep the method per endpoint when
        // copying a call.
        return this.getGsonResponseEntity("forum/v1/follow/follow", map, BaseEntity.class,
                HttpMethod.POST, true);
    }

    /**
     * 是否关注了用户
     *
     * @param userId 用户ID
     * @return ForumIsFollowEntity
     */
    public Single<ForumIsFollowEntity> isFollow(int userId) {
        // Only the user id is sent, as a decimal string, and the reply is read as
        // ForumIsFollowEntity.
        final Map<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(userId));
        return this.getGsonResponseEntity("forum/v1/follow/is_follow", map, ForumIsFollowEntity.class,
                HttpMethod.GET, true);
    }

    /**
     * 是否有最新关注用户动态
     *
     * @param lastTs 最后时间戳
     * @return ForumHasNewFollowEntity
     */
    public Single<ForumHasNewFollowEntity> hasNewFollow(long lastTs) {
        final Map<String, String> map = new HashMap<>();
        // The long is written out in full, so lastTs 1700000000123 becomes last_ts=1700000000123
        // with no narrowing to int.
        map.put("last_ts", String.valueOf(lastTs));

        return this.getGsonResponseEntity("forum/v1/follow/has_new", map,
                ForumHasNewFollowEntity.class,
                HttpMethod.GET, true);
    }
}
