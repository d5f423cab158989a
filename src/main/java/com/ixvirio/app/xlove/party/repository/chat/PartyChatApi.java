/*
 * Sends the party chat requests through the inherited httpExecutor and returns RxJava Observables
 * typed to each expected response. The three config calls post with no parameters. The two send
 * calls post a map of form fields. Each URL is the server address followed by one of the path
 * constants.
 */
package com.ixvirio.app.xlove.party.repository.chat;

import com.dorrotro.common.framwork.BaseApi;
import com.ixvirio.app.xlove.party.entity.chat.PartyChatExpressionEntity;
import com.ixvirio.app.xlove.party.entity.chat.PartyChatPlusToolsEntity;
import com.ixvirio.app.xlove.party.entity.chat.PartyChatSoundEffectEntity;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class PartyChatApi extends BaseApi {

    /**
     * These config endpoints cover the plus-panel tools, the sound effects and the seat
     * expressions, and each is posted with a null parameter map.
     */
    public final static String GET_CHAT_TOOLS_LIST = "/lparty/v1/config/get_tools";
    public final static String GET_CHAT_EFFECT_SOUND_LIST = "/lparty/v1/config/get_sounds";
    public final static String GET_CHAT_MICRO_EXPRESSION_LIST = "/lparty/v1/config/get_seat_express";


    /**
     * The message endpoints carry a room id plus the payload the caller supplies.
     */
    public final static String CHAT_SEND_PUBLIC = "/lparty/v1/msg/send_public";
    public final static String CHAT_SEND_SEAT_EXPRESSION = "/lparty/v1/msg/send_seat_express";


    @Override
    protected String createUrl(String api) {
        // All five requests pass through here, so a change to the server address changes every
        // chat URL.
        return httpExecutor.getServerAddress() + "" + api;
    }

    public Observable<PartyChatPlusToolsEntity> getChatPlusTools() {
        return httpExecutor.postWithObservable(createUrl(GET_CHAT_TOOLS_LIST), null, PartyChatPlusToolsEntity.class, false, true);
    }

    public Observable<PartyChatSoundEffectEntity> getChatEffectSounds() {
        return httpExecutor.postWithObservable(createUrl(GET_CHAT_EFFECT_SOUND_LIST), null, PartyChatSoundEffectEntity.class, false, true);
    }

    public Observable<PartyChatExpressionEntity> getChatMicroExpression() {
        return httpExecutor.postWithObservable(createUrl(GET_CHAT_MICRO_EXPRESSION_LIST), null, PartyChatExpressionEntity.class, false, true);
    }

    public Observable<String> chatSendPublic(int roomId, String content) {
        // The room goes under the key "rid" and the message text under "content".
        Map<String, Object> params = new HashMap<>();
        params.put("rid", roomId);
        params.put("content", content);
        return httpExecutor.postWithObservable(createUrl(CHAT_SEND_PUBLIC), params, String.class, false, true);
    }

    public Observable<Void> chatSendSeatExpression(int roomId, int seat, long userId, String pngPath) {
        // Seat, user and image path go under "index", "id" and "png". The response is typed as
        // Void, so subscribers get no payload.
        Map<String, Object> params = new HashMap<>();
        params.put("rid", roomId);
        params.put("index", seat);
        params.put("id", userId);
        params.put("png", pngPath);
        return httpExecutor.postWithObservable(createUrl(CHAT_SEND_SEAT_EXPRESSION), params, Void.class, false, true);
    }
}
