/*
 * Wraps chat message operations as calls through XTcpManager.sendXTcpRequest, each returning an
 * RxJava Observable typed to its protocol-buffer reply: history paging, sending, read and
 * voice-read acknowledgements, recall, and receive-sequence sync. Every request carries a request
 * id built from the current account's uid, passed in the parameter map, while writes put their
 * payload in a separate body map. No state is kept between calls; AccountManager.getAccount() is
 * read each time a method runs.
 */
package com.ixvirio.app.data.net.chat;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.data.xtcp.XTcpManager;
import com.ixvirio.app.database.bean.wcchat.MessageDBEntity;
import com.ixvirio.app.domain.annotation.MessageSendExclude;
import com.ixvirio.app.domain.protocolBuffer.Empty;
import com.ixvirio.app.domain.protocolBuffer.GetHistoryReply;
import com.ixvirio.app.domain.protocolBuffer.GetMaxRecvSeqReply;
import com.ixvirio.app.domain.protocolBuffer.RecvMsgsReply;
import com.ixvirio.app.domain.protocolBuffer.SendMsgReply;
import com.ixvirio.app.utils.extras.PushUriUtils;
import com.ixvirio.app.utils.extras.RequestIdUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

public class MessageApi {

    /**
     * Key under which each request's id is stored in the parameter map that every method sends.
     */
    private static String REQUEST_ID = "_rid_";
    /**
     * Serializer set to drop fields annotated with MessageSendExclude; shouldSkipClass returns
     * false, so no whole class is excluded.
     */
    private Gson gson = new GsonBuilder().addSerializationExclusionStrategy(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getAnnotation(MessageSendExclude.class) != null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }).create();

    /**
     * Returns a new mutable HashMap on every call with a freshly generated id, so callers can add
     * their own keys without touching another request's map.
     */
    private Map<String, String> getRequestIdParamMap() {
        Map<String, String> map = new HashMap<>();
        map.put(REQUEST_ID, RequestIdUtils.generateRequestIdForTcp(AccountManager.getAccount().getUid()));
        return map;
    }

    @Inject
    public MessageApi() {
    }

    /**
     * Paging is by sequence number, not by position: offset 120 and limit 20 go out as offset_seq
     * "120" and limit "20". doOnNext only logs and passes each reply on unchanged.
     */
    public Observable<GetHistoryReply> getHistoryMsgList(String groupId, long offset, int limit) {
        Map<String, String> params = getRequestIdParamMap();
        params.put("group_id", groupId);
        params.put("offset_seq", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        return XTcpManager.sendXTcpRequest("/lchat/v1/msg/get_history", params, null, GetHistoryReply.class)
                .doOnNext(getHistoryReply -> {
                    LogUtil.d("wcchat im groupId = {}, seq = {}, limit = {}, getHistoryMsgList = {}", groupId, offset, limit, getHistoryReply);
                });
    }

    /**
     * The body holds the entity's group id, content and type, plus a target_uri that PushUriUtils
     * builds from the "/chat/new" path, the current couple info's nickname and avatar, the first
     * wcchat activity route and the group id as a path variable.
     */
    public Observable<SendMsgReply> sendMessage(MessageDBEntity msg) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("nickname", AccountManager.getAccount().getCoupleInfo().getNickname());
        paramsMap.put("avatar", AccountManager.getAccount().getCoupleInfo().getAvatar());
        paramsMap.put("msg_type", "dialog");

        Map<String, String> pathVar = new HashMap<>();
        pathVar.put("groupId", msg.getGroupId());

        Map<String, Object> body = new HashMap<>();
        body.put("group_id", msg.getGroupId());
        body.put("content", msg.getContent());
        body.put("type", msg.getMsgType());
        body.put("target_uri", PushUriUtils.getPushUri("/chat/new", paramsMap, Router.Wucai.PATH_WCCHATACTIVITY[0], pathVar));

        // Only the request id travels as a parameter here; everything else goes in the body.
        return XTcpManager.sendXTcpRequest("/lchat/v1/msg/send", getRequestIdParamMap(), body, SendMsgReply.class);
    }

    /**
     * Sends one seq under the key "seq" to the ack_read_seq endpoint, whereas sendMsgReadState
     * sends its value under "max_seq" to set_common_read_seq.
     */
    public Observable<Empty> sendVoiceReadState(String groudId, long seq) {
        Map<String, Object> body = new HashMap<>();
        body.put("group_id", groudId);
        body.put("seq", seq);
        return XTcpManager.sendXTcpRequest("/lchat/v1/im/ack_read_seq", getRequestIdParamMap(), body, Empty.class);
    }

    public Observable<Empty> sendMsgReadState(String groudId, long seq) {
        Map<String, Object> body = new HashMap<>();
        body.put("group_id", groudId);
        body.put("max_seq", seq);
        return XTcpManager.sendXTcpRequest("/lchat/v1/im/set_common_read_seq", getRequestIdParamMap(), body, Empty.class);
    }

    /**
     * Unlike sendMessage, the push parameters carry the group id and seq instead of the account's
     * nickname and avatar, and the target_uri points to the first generic chat route. The
     * request-id map goes in the parameter slot, here named headers.
     */
    public Observable<Empty> recallMsg(String groudId, long seq) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("group_id", String.valueOf(groudId));
        paramsMap.put("seq", String.valueOf(seq));
        paramsMap.put("nickname", "");
        paramsMap.put("avatar", "");

        Map<String, String> headers = getRequestIdParamMap();

        Map<String, String> pathVar = new HashMap<>();
        pathVar.put("groupId", String.valueOf(groudId));

        Map<String, Object> requestBody = new HashMap<>();
        // The body names the sequence msg_seq while the push parameters call it seq; both hold the
        // same value.
        requestBody.put("group_id", groudId);
        requestBody.put("msg_seq", seq);
        requestBody.put("target_uri", PushUriUtils.getPushUri("/chat/recall", paramsMap, Router.Chat.PATH_CHAT[0], pathVar));

        return XTcpManager.sendXTcpRequest("/lchat/v1/msg/recall", headers, requestBody, Empty.class);
    }
    
    /**
     * 拉取当前客户端最新的接收序列号
     *
     * @return {@link GetMaxRecvSeqReply}
     */
    public Observable<GetMaxRecvSeqReply> queryMaxRecv() {
        // Sends no body and no parameter besides the request id.
        return XTcpManager.sendXTcpRequest("/lchat/v1/im/get_recv_seq", getRequestIdParamMap(), null, GetMaxRecvSeqReply.class);
    }

    /**
     * @param offset 拉取的起始接收序列号
     * @param limit  每次取多少条消息
     */
    public Observable<RecvMsgsReply> getRecvMsg(long offset, int limit) {
        // For example, offset 500 and limit 50 ask for up to 50 messages starting at receive
        // sequence 500, both sent as string parameters.
        LogUtil.d("offsetRecvSeq:{} limit:{}", offset, limit);
        Map<String, String> params = getRequestIdParamMap();
        params.put("offset_seq", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));
        return XTcpManager.sendXTcpRequest("/lchat/v1/im/receive", params, null, RecvMsgsReply.class);
    }


    /**
     * Reports the local maximum receive sequence as ack_seq, using the sendXTcpRequest overload
     * that takes no reply class.
     */
    public Observable<Empty> uploadMaxRecvSeq(long localMaxRecvSeq) {
        LogUtil.d("wctcp uploadMaxRecvSeq local_max_recv_seq = {}", localMaxRecvSeq);
        Map<String, String> params = getRequestIdParamMap();
        Map<String, Object> body = new HashMap<>();
        body.put("ack_seq", localMaxRecvSeq);
        return XTcpManager.sendXTcpRequest("/lchat/v1/im/ack_recv_seq", params, body);
    }

}
