/*
 * Builds POST requests for the voice and video call endpoints and returns each as an RxJava
 * Observable from the inherited httpExecutor. Each method packs its arguments into a HashMap, logs
 * it at debug level, joins its endpoint path to the server address through createUrl, and names
 * the class the response is parsed into. Voice and video methods mostly mirror each other. They
 * differ in path and in the action call's result type, and the media check has no video twin.
 */
package com.ixvirio.app.xlove.chat.audiochat.repository;

import android.util.Log;

import com.dorrotro.common.entity.VideoCallActionEntity;
import com.dorrotro.common.entity.VoiceCallEntity;
import com.dorrotro.common.framwork.BaseApi;
import com.ixvirio.app.xlove.chat.audiochat.entity.Entity_V1_Group_MediaCheck;
import com.ixvirio.app.xlove.chat.audiochat.entity.VoiceCallCycleEntity;
import com.ixvirio.app.xlove.chat.audiochat.entity.VoiceCallLogicCheckEntity;

import java.util.HashMap;

import rx.Observable;

/**
 * Des：语音、视频通话
 */
public class WCAudioChatApi extends BaseApi {
    public static final int ADORE_DO = 1;
    public static final int ADORE_REMOVE = 2;

    /**
     * Paths begin with a slash and are appended as-is to the server address, so that address must
     * not end with a slash or the URL gets a doubled one.
     */
    public static final String API_CHAT_VOICE_CALL = "/lchat/v1/audio/call";
    public static final String API_CHAT_VIDEO_CALL = "/lchat/v1/video/call";

    public static final String API_CHAT_VOICE_LOGIC_CHECK = "/lchat/v1/audio/logic_check";
    public static final String API_CHAT_VIDEO_LOGIC_CHECK = "/lchat/v1/video/logic_check";

    public static final String API_CHAT_VOICE_OVER = "/lchat/v1/audio/do_act";
    public static final String API_CHAT_VIDEO_OVER = "/lchat/v1/video/do_act";

    public static final String API_CHAT_VOICE_SYSNC_STATUS = "/lchat/v1/audio/sync_status";
    public static final String API_CHAT_VIDEO_SYSNC_STATUS = "/lchat/v1/video/sync_status";

    public static final String API_CHAT_VOICE_CALL_CYCLE = "/lchat/v1/audio/cir_call";
    public static final String API_CHAT_VIDEO_CALL_CYCLE = "/lchat/v1/video/cir_call";

    /**
     * Sits under the group path rather than audio or video, and its request is keyed by user_id
     * instead of target_uid.
     */
    public static final String API_CHAT_VOICE_MEDIA_CHECK = "/lchat/v1/group/media_check";//直播视频检测接口

    /**
     * Plain concatenation with no separator or encoding. The address is read from httpExecutor on
     * every call, so a changed server address takes effect on the next request built.
     */
    @Override
    protected String createUrl(String partUrl) {

        return httpExecutor.getServerAddress() + partUrl;
    }

    /**
     * 发起普通语音通话
     *
     * @param targetUid 对方用户 id
     * @return Observable
     */
    public Observable<VoiceCallEntity> postVoiceCall(long targetUid) {

        // Sent as the single body field target_uid, identifying the user being called.
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("target_uid", targetUid);

        Log.d("*postVoiceCall*参数", params.toString());

        // Unlike most calls here, this and postVideoCall pass false as the last flag to
        // postWithObservable.
        return httpExecutor.postWithObservable(createUrl(API_CHAT_VOICE_CALL),
                params,
                VoiceCallEntity.class,
                false,
                false);
    }

    /**
     * Reports a call action for the voice call with the other user. action and times are forwarded
     * unchanged, and times travels as a string. The response is typed Void, so no body is parsed.
     */
    public Observable<Void> postVoiceCallAction(long targetUid, int action, String times) {
        HashMap<String, Object> params = new HashMap<>(3);
        params.put("target_uid", targetUid);
        params.put("action", action);
        params.put("times", times);

        Log.d("*postVoiceOver*参数", params.toString());

        return httpExecutor.postWithObservable(createUrl(API_CHAT_VOICE_OVER),
                params,
                Void.class,
                false,
                true);
    }

    /**
     * Sends no body parameters, passing null rather than an empty map, and parses the reply into a
     * VoiceCallLogicCheckEntity.
     */
    public Observable<VoiceCallLogicCheckEntity> postVoiceCallLogicCheck() {
        return httpExecutor.postWithObservable(createUrl(API_CHAT_VOICE_LOGIC_CHECK),
                null,
                VoiceCallLogicCheckEntity.class,
                false,
                true);
    }

    /**
     * Sends target_uid and time to sync the voice call status. Capacity 1 is only a sizing hint,
     * and the map grows to hold both entries.
     */
    public Observable<Void> postVoiceCallStatusSync(long targetUid, int time) {
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("target_uid", targetUid);
        params.put("time", time);

        Log.d("*postVoiceStatusSync*参数", params.toString());

        return httpExecutor.postWithObservable(createUrl(API_CHAT_VOICE_SYSNC_STATUS),
                params,
                Void.class,
                false,
                true);
    }

    /**
     * 发起连环语音通话
     *
     * @param targetUid 对方用户 id
     * @return Observable
     */
    public Observable<VoiceCallCycleEntity> postVoiceCallCycle(long targetUid) {

        // Same single target_uid field as a normal call, but posted to the cycle endpoint and
        // parsed into a VoiceCallCycleEntity.
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("target_uid", targetUid);

        Log.d("*postVoiceCallCycle*参数", params.toString());

        return httpExecutor.postWithObservable(createUrl(API_CHAT_VOICE_CALL_CYCLE),
                params,
                VoiceCallCycleEntity.class,
                false,
                true);
    }

    /**
     * 直播视频检测
     *
     * @param userId 用户 id
     * @return Observable
     */
    public Observable<Entity_V1_Group_MediaCheck> postMediaCheck(long userId) {

        // The key here is user_id, not target_uid, matching what the media check endpoint reads.
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("user_id", userId);

        Log.d("*postMediaCheck*参数", params.toString());

        return httpExecutor.postWithObservable(createUrl(API_CHAT_VOICE_MEDIA_CHECK),
                params,
                Entity_V1_Group_MediaCheck.class,
                false,
                true);
    }

    /**
     * 发起普通视频通话
     *
     * @param targetUid 对方用户 id
     * @return Observable
     */
    public Observable<VoiceCallEntity> postVideoCall(long targetUid) {

        // Posts to the video path but parses the same VoiceCallEntity as the voice call.
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("target_uid", targetUid);

        Log.d("*postVoiceCall*参数", params.toString());

        return httpExecutor.postWithObservable(createUrl(API_CHAT_VIDEO_CALL),
                params,
                VoiceCallEntity.class,
                false,
                false);
    }

    /**
     * 发起连环视频通话
     *
     * @param targetUid 对方用户 id
     * @return Observable
     */
    public Observable<VoiceCallCycleEntity> postVideoCallCycle(long targetUid) {

        // Posts to the video cycle endpoint and parses the same VoiceCallCycleEntity as the voice
        // cycle call.
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("target_uid", targetUid);

        Log.d("*postVoiceCallCycle*参数", params.toString());

        return httpExecutor.postWithObservable(createUrl(API_CHAT_VIDEO_CALL_CYCLE),
                params,
                VoiceCallCycleEntity.class,
                false,
                true);
    }

    /**
     * Video counterpart of the voice status sync, with the same target_uid and time fields.
     */
    public Observable<Void> postVideoCallStatusSync(long targetUid, int time) {
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("target_uid", targetUid);
        params.put("time", time);

        Log.d("*postVoiceStatusSync*参数", params.toString());

        return httpExecutor.postWithObservable(createUrl(API_CHAT_VIDEO_SYSNC_STATUS),
                params,
                Void.class,
                false,
                true);
    }

    /**
     * Like the voice logic check, it sends no parameters and reuses VoiceCallLogicCheckEntity for
     * the reply.
     */
    public Observable<VoiceCallLogicCheckEntity> postVideoCallLogicCheck() {
        return httpExecutor.postWithObservable(createUrl(API_CHAT_VIDEO_LOGIC_CHECK),
                null,
                VoiceCallLogicCheckEntity.class,
                false,
                true);
    }

    /**
     * Takes the same target_uid, action and times fields as the voice action. Unlike the voice
     * action, its reply is parsed into a VideoCallActionEntity.
     */
    public Observable<VideoCallActionEntity> postVideoCallAction(long targetUid, int action, String times) {
        HashMap<String, Object> params = new HashMap<>(3);
        params.put("target_uid", targetUid);
        params.put("action", action);
        params.put("times", times);

        Log.d("*postVoiceOver*参数", params.toString());

        return httpExecutor.postWithObservable(createUrl(API_CHAT_VIDEO_OVER),
                params,
                VideoCallActionEntity.class,
                false,
                true);
    }

}
