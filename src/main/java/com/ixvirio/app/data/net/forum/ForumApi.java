/*
 * Wraps four forum and packet endpoints as RxJava Observables on top of the inherited
 * httpExecutor, which performs the requests and parses the responses. Each public method builds a
 * small parameter map, joins the endpoint path to the server address through createUrl and passes
 * the result type the executor should parse into.
 */
package com.ixvirio.app.data.net.forum;

import com.dorrotro.common.framwork.BaseApi;
import com.ixvirio.app.data.entity.forum.V1_Event_HomeInfo_Entity;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class ForumApi extends BaseApi {
    //获取红包开启次数接口
    private final String API_PACKET_GET = "/bank/v3/packet/random_open_count";

    // 开启红包
    private final String API_PACKET_OPEN = "/bank/v3/packet/random_open";

    /**
     * Like the other paths, this starts with a slash because createUrl appends it directly to the
     * server address.
     */
    private final String API_GET_V1_Event_HomeInfo = "/xforum/v1/event/home_info";

    private final String API_POST_V1_Event_NotiSet = "/xforum/v1/event/noti_set";
    @Override
    protected String createUrl(String method) {
        return httpExecutor.getServerAddress() + method;
    }


    /**
     * Sends an empty parameter map and parses the response into V1_Event_HomeInfo_Entity.
     */
    public Observable<V1_Event_HomeInfo_Entity> get_V1_Event_HomeInfo() {
        Map<String, Object> params = new HashMap<>(1);
        return httpExecutor.getWithObservable(createUrl(API_GET_V1_Event_HomeInfo),
                params,
                V1_Event_HomeInfo_Entity.class,
                false,
                false);
    }

    /**
     * Returns a raw Observable whose items are parsed as String, so callers get no compile-time
     * type for the result.
     */
    public Observable post_V1_Event_NotiSet(int status) {
        Map<String, Object> params = new HashMap<>(1);
        params.put("status", status);
        return httpExecutor.postWithObservable(createUrl(API_POST_V1_Event_NotiSet),
                params,
                String.class,
                false,
                false);
    }
    /**
     * 红包是否拆开
     */
    public Observable<PacketCountEntity> getPacketCount() {
        Map<String, Object> params = new HashMap<>(1);
        // Both packet calls send the same type value of 3.
        params.put("type", 3);
        return httpExecutor.getWithObservable(createUrl(API_PACKET_GET),
                params,
                PacketCountEntity.class,
                false,
                false);
    }

    /**
     * 开启红包
     */
    public Observable<PacketEntity> openPacket() {
        Map<String, Object> params = new HashMap<>(1);
        params.put("type", 3);
        // Unlike the other three calls, this passes true as the last flag to the executor.
        return httpExecutor.postWithObservable(createUrl(API_PACKET_OPEN),
                params,
                PacketEntity.class,
                false,
                true);
    }
}
