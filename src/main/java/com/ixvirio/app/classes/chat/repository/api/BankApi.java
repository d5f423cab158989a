/*
 * Wraps three endpoints as Observables: fetching phrases, publishing messages and checking today's
 * status. The shared httpExecutor parses each JSON response into an entity class. createUrl joins
 * every path onto the executor's default server address.
 */
package com.ixvirio.app.classes.chat.repository.api;

import com.dorrotro.common.framwork.BaseApi;
import com.dorrotro.feature.packet.repository.entity.PacketEntity;
import com.ixvirio.app.classes.chat.repository.entity.HasLoveEntity;
import com.ixvirio.app.classes.chat.repository.entity.LovePhraseEntity;
import com.ixvirio.app.classes.chat.repository.entity.SayLoveMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class BankApi extends BaseApi {

    private final String API_LOVE_SAY = "/bank/v3/love/say";
    private final String API_GET_PHRASE = "/bank/v3/love/get_phrase";
    private final String API_GET_TODAY = "/bank/v3/love/get_today";

    @Override
    protected String createUrl(String url) {
        // No separator is added here, so each path constant must begin with a slash.
        return httpExecutor.getServerAddress() + url;
    }

    /**
     * 获取话语列表
     */
    public Observable<LovePhraseEntity> getLovePhrase() {
        // This endpoint takes no parameters, so null is passed in place of a parameter map.
        return httpExecutor.getWithObservable(createUrl(API_GET_PHRASE), null, LovePhraseEntity.class, false, false);
    }

    /**
     * 口令发布
     */
    public Observable<PacketEntity> sayLove(List<SayLoveMessage> messages) {
        Map<String, Object> params = new HashMap<>();
        // The whole message list is sent as one JSON tree under the key list, not as separate
        // fields.
        params.put("list", gson.toJsonTree(messages));
        return httpExecutor.postWithObservable(createUrl(API_LOVE_SAY), params, PacketEntity.class, false, false);
    }

    /**
     * 检查当天是否已经公布过口令了
     */
    public Observable<HasLoveEntity> checkToday() {
        return httpExecutor.getWithObservable(createUrl(API_GET_TODAY), null, HasLoveEntity.class, false, false);
    }
}
