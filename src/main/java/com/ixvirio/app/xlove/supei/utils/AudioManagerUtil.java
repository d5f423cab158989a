/*
 * Wraps one static ZegoExpressEngine for voice or video rooms. A lazily created singleton holds
 * the engine, the room-login and stream flags, and thin wrappers around engine calls that check
 * for a null engine first. Callers get the instance from getInstance, which sets voice or video
 * mode. initEngine, or startLoginRoom (which calls it), then creates and configures the engine,
 * after which publishing, preview and playing can start. MyIZegoEventHandler callbacks turn room,
 * stream, publish and play state changes into the static flags that getConnected and the publish
 * and play guards read. audioStop tears everything down in order and destroys the engine, so the
 * next initEngine builds a fresh one.
 */
package com.ixvirio.app.xlove.supei.utils;

import android.content.Context;
import android.view.TextureView;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.Utils;
import com.ixvirio.app.xlove.party.PartyEventHandler;

import im.zego.zegoexpress.ZegoCopyrightedMusic;
import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.callback.IZegoAudioDataHandler;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicInitCallback;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoIMSendBroadcastMessageCallback;
import im.zego.zegoexpress.callback.IZegoIMSendCustomCommandCallback;
import im.zego.zegoexpress.constants.ZegoAECMode;
import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioDataCallbackBitMask;
import im.zego.zegoexpress.constants.ZegoAudioSampleRate;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.constants.ZegoVideoConfigPreset;
import im.zego.zegoexpress.constants.ZegoVideoMirrorMode;
import im.zego.zegoexpress.constants.ZegoViewMode;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import im.zego.zegoexpress.entity.ZegoBarrageMessageInfo;
import im.zego.zegoexpress.entity.ZegoBroadcastMessageInfo;
import im.zego.zegoexpress.entity.ZegoCDNConfig;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicConfig;
import im.zego.zegoexpress.entity.ZegoEffectsBeautyParam;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

/**
 * AudioManagerUtil
 *
 * <p>
 * zego 语聊房
 */
public class AudioManagerUtil {

    /**
     * Mode flag read when the engine is created and when publishing stops: true means audio only
     * (camera off, no preview), false enables the video setup. getInstance(boolean) writes it on
     * every call, and getInstance(boolean, Context) only when it creates the instance.
     */
    static boolean isVoice = true;
    public static long receiverCommandTime;
    /**
     * Both credentials are copied into the engine profile by initEngine.
     */
    public static final long appID = 0L;
    public static final String appSign = "YOUR_ZEGO_APP_SIGN";

    /**
     * Set only by the two-argument getInstance, and only when it creates the instance.
     */
    static Context mContext;
    static AudioManagerUtil mInstance;

    /**
     * Static, so it outlives any caller; while it is null the null-checked wrappers below do
     * nothing. destroyEngine and audioStop reset it to null so that initEngine builds a new
     * engine.
     */
    private static ZegoExpressEngine engine;


    /**
     * setVideoConfig passes this to useFrontCamera, and it is reset to true each time a video-mode
     * engine is created.
     */
    public boolean isFrontCamera = true;
    public ZegoUser zegoUser;
    static String mUid;
    /**
     * Set to true as soon as loginRoom is requested, before the CONNECTED callback, so a second
     * startLoginRoom call is ignored; the DISCONNECTED callback and logoutRoom clear it.
     */
    public static boolean isLoginRoom;
    /**
     * Set only by the PUBLISHING callback with error code 0 and cleared by stopPublisher; while it
     * is true, startPublisher does nothing.
     */
    public static boolean isPushSuccess;
    /**
     * Set only by the PLAYING callback with error code 0 and cleared by stopPlay; while it is
     * true, startPlayingByUrl does nothing.
     */
    public static boolean isPullSuccess;
    /**
     * Created once by setEventHandler(String) and dropped by audioStop, so the next such call
     * registers a new one.
     */
    public MyIZegoEventHandler myIZegoEventHandler;
    /**
     * Follows the latest room stream update: ADD sets it and DELETE clears it.
     */
    private static boolean isStreamAdd;
    /**
     * Null until initCopyrightedMusic runs.
     */
    private ZegoCopyrightedMusic mCopyrightedMusic;

    public long getLastReceiverTime() {
        return receiverCommandTime;
    }

    public boolean getConnected() {
        // True only after three callbacks have fired: a stream was added to the room, our publish
        // reached PUBLISHING and a play reached PLAYING. All three flags are static, so the result
        // reflects the engine's state rather than this instance.
        return isStreamAdd && isPushSuccess && isPullSuccess;
    }

    public boolean getPushAndPullStatus() {
        return isPushSuccess && isPullSuccess;
    }

    public boolean getPullStatus() {
        return isPullSuccess;
    }

    private AudioManagerUtil() {
    }

    /**
     * 初始化单例 (对于语聊房里面用到的)
     *
     * @param voice 是否视频语音模式
     * @return
     */
    public static AudioManagerUtil getInstance(boolean voice) {
        // isVoice is overwritten on every call, outside the lock, so the mode from the latest call
        // is the one the next initEngine uses; the lock guards only the creation of the instance.
        isVoice = voice;
        //设置静态数据锁
        synchronized (AudioManagerUtil.class) {
            if (mInstance == null) {
                mInstance = new AudioManagerUtil();
                // The uid is read from the account only when the instance is created and is kept
                // for the instance's lifetime.
                mUid = AccountManager.getAccount().getUid() + "";
            }
        }

        return mInstance;
    }



    /**
     * 初始化单例
     *
     * @param voice 是否视频语音模式
     * @param mC    上下文
     * @return
     */
    public static AudioManagerUtil getInstance(boolean voice, Context mC) {
        // Double-checked creation: the unlocked check skips the lock once the instance exists, and
        // the inner check stops two threads that both passed the first check from each creating an
        // instance. Unlike the one-argument overload, voice mode and context are applied only at
        // creation and ignored on later calls.
        if (mInstance == null) {
            //设置静态数据锁
            synchronized (AudioManagerUtil.class) {
                if (mInstance == null) {
                    mInstance = new AudioManagerUtil();
                    isVoice = voice;
                    mContext = mC;
                    mUid = AccountManager.getAccount().getUid() + "";
                }
            }
        }


        return mInstance;
    }

    /**
     * 开启摄像头
     *
     * @param enable
     */
    public void enableCamera(boolean enable) {
        // Does nothing until initEngine has created the engine; the log records the mode at the
        // time of the call.
        if (engine != null) {
            LogUtil.e("*****开启摄像头时isVoice*****:" + isVoice);
            engine.enableCamera(enable);
        }
    }

    /**
     * 切换摄像头
     */
    public void userFrontCamera(boolean frontCamera) {
        if (engine != null) {
            engine.useFrontCamera(frontCamera);
        }
    }

    /**
     * 关闭麦克风
     */
    public void closeMicPhone(boolean state) {
        if (engine != null) {
            // true mutes the microphone and false unmutes it.
            engine.muteMicrophone(state);
        }
    }

    /**
     * 免提
     */
    public void openSpeark(boolean state) {
        if (engine != null) {
            engine.setAudioRouteToSpeaker(state);
        }
    }

    /**
     * 打开麦克风音量监听
     */
    public void openSoundLevelMonitor(boolean state) {
        if (engine != null) {
            // When enabled, sound level updates are requested every 1000 ms; false stops them.
            if (state) {
                engine.startSoundLevelMonitor(1000);
            } else {
                engine.stopSoundLevelMonitor();
            }
        }
    }

    /**
     * 音频数据回调，打开音频数据监听
     */
    public void startAudioDataObserver() {
        if (engine != null) {
            // Only locally captured audio is observed (just the CAPTURED bit is set in the mask),
            // as mono at 16 kHz, and it is delivered to the handler given to setAudioDataHandler.
            ZegoAudioFrameParam paramre = new ZegoAudioFrameParam();
            // 定义获取声道数
            paramre.channel = ZegoAudioChannel.MONO;//为单声道
            // 定义获取采样率
            paramre.sampleRate = ZegoAudioSampleRate.ZEGO_AUDIO_SAMPLE_RATE_16K;
            // 启动音频数据监听
            int mask = 0;
            mask |= ZegoAudioDataCallbackBitMask.CAPTURED.value();
            engine.startAudioDataObserver(mask, paramre);

        }
    }

    /**
     * 初始化zego引擎
     */
    public void initEngine() {
        // Runs its body only while no engine exists, so mode and camera settings are applied only
        // at creation; changing isVoice afterwards has no effect until the engine is destroyed and
        // rebuilt.
        if (engine == null) {
            // 定义引擎配置
            ZegoEngineProfile profile = new ZegoEngineProfile();
            profile.appID = appID;// 请通过官网注册获取
            profile.appSign = appSign;// 请通过官网注册获取
            profile.scenario = ZegoScenario.GENERAL;// 用户选择使用通用场景接入
            profile.application = Utils.getApp();// 请传递 Application 实例
            // The engine must be assigned before the helper calls below, because each helper
            // returns early while engine is null.
            engine = ZegoExpressEngine.createEngine(profile, null);
            muteSpeaker(false);
            engine.enableAEC(true);
            engine.setAECMode(ZegoAECMode.SOFT);
            engine.enableHeadphoneAEC(true);
            LogUtil.d("isVoice:{}", isVoice);
            // Voice mode turns the camera off. Video mode resets to the front camera, sets
            // mirroring, and then applies the 720p configuration and the beauty effects.
            if (isVoice) {
                enableCamera(false);
            } else {
                isFrontCamera = true;
                engine.setVideoMirrorMode(ZegoVideoMirrorMode.BOTH_MIRROR);
                setVideoConfig();
                enableBeautify();
            }
        }
    }

    /**
     * 加入语聊房
     *
     * @param userID
     * @param roomId
     */
    public void startLoginRoom(String userID, String roomId, PartyEventHandler mPartyEventHandler) {
        // Does nothing while isLoginRoom is true. Otherwise it makes sure the engine exists,
        // registers the given handler in place of MyIZegoEventHandler and requests the login. With
        // a null roomId the engine is still created and the handler set, but no login is made.
        if (!isLoginRoom) {
            initEngine();
            setEventHandler(mPartyEventHandler);
            zegoUser = new ZegoUser(userID);
            if (engine != null && !isLoginRoom && roomId != null) {
                LogUtil.e("需要登录房间" + roomId + "---userid:" + userID);
                ZegoRoomConfig zegoRoomConfig = new ZegoRoomConfig();
                // Asks the room to report other users entering and leaving, which is what drives
                // onRoomUserUpdate.
                zegoRoomConfig.isUserStatusNotify = true;
                engine.loginRoom(roomId, zegoUser, zegoRoomConfig);
                // The flag is set when the login is requested rather than on CONNECTED, so
                // repeated calls while the login is pending are ignored.
                isLoginRoom = true;
            }
        }

    }

    /**
     * 加入语聊房
     *
     * @param userID
     * @param roomId
     */
    public void startLoginRoom(String userID, String roomId) {
        // Same as the three-argument version but registers no handler, so room and stream
        // callbacks go to whichever handler was set earlier.
        if (!isLoginRoom) {
            initEngine();
            zegoUser = new ZegoUser(userID);
            if (engine != null && !isLoginRoom && roomId != null) {
                LogUtil.e("需要登录房间" + roomId + "---userid:" + userID);
                ZegoRoomConfig zegoRoomConfig = new ZegoRoomConfig();
                zegoRoomConfig.isUserStatusNotify = true;
                engine.loginRoom(roomId, zegoUser, zegoRoomConfig);
                isLoginRoom = true;
            }
        }

    }

    /**
     * Video mode only: enables noise suppression, mirroring and the 720p preset, unmutes the
     * microphone and speaker, turns the camera on and chooses it by isFrontCamera. initEngine
     * calls it right after creating the engine.
     */
    private void setVideoConfig() {
        if (!isVoice) {
            if (engine != null) {
                engine.enableANS(true);
                engine.setVideoMirrorMode(ZegoVideoMirrorMode.BOTH_MIRROR);
                ZegoVideoConfig config = new ZegoVideoConfig(ZegoVideoConfigPreset.PRESET_720P);
                engine.setVideoConfig(config);
                // 打开麦克风
                engine.muteMicrophone(false);
                // 打开扬声器
                engine.muteSpeaker(false);
                enableCamera(true);
                userFrontCamera(isFrontCamera);
            }
        }
    }

    public boolean isUseFrontCamera() {
        return isFrontCamera;

    }

    /**
     * 发布自己的流
     *
     * @param publishStreamID
     */
    public void startPublisher(boolean useFront, String publishStreamID) {
        // Skipped once a publish has reached PUBLISHING; a call made while the first request is
        // still pending reaches the engine again.
        if (!isPushSuccess) {
            if (engine != null && publishStreamID != null) {
                engine.startPublishingStream(publishStreamID);
            }
        }
    }

    /**
     * 发布自己的流
     *
     * @param publishStreamID
     */
    public void startPublisher(String publishStreamID) {
        if (!isPushSuccess) {
            if (engine != null && publishStreamID != null) {
                engine.startPublishingStream(publishStreamID);
            }
        }

    }

    /**
     * 开始预览
     */
    public void startPreview(TextureView mPreview) {
        if (engine != null) {
            if (mPreview == null) {
                LogUtil.e("预览的时候preview为空");
            }
            ZegoCanvas previewCanvas = new ZegoCanvas(mPreview);
            // ASPECT_FILL fills the whole view and crops to keep the aspect ratio.
            previewCanvas.viewMode = ZegoViewMode.ASPECT_FILL;
            engine.startPreview(previewCanvas);

        }
    }

    /**
     * 拉取流
     *
     * @param isVoice
     * @param playID
     */
    public void startPlaying(boolean isVoice, String playID, TextureView mPlayView) {
        // The video branch fills the view with ASPECT_FILL, and the voice branch passes the view
        // with the canvas's default mode. Unlike startPlayingByUrl, this method is not guarded by
        // isPullSuccess. The isVoice parameter shadows the static field.
        if (engine != null && playID != null) {
            if (!isVoice) {
                ZegoCanvas canvas = new ZegoCanvas(mPlayView);
                canvas.viewMode = ZegoViewMode.ASPECT_FILL;
                engine.startPlayingStream(playID, canvas);
            } else {
                engine.startPlayingStream(playID, new ZegoCanvas(mPlayView));
            }
        }
    }

    /**
     * 拉取CDN流
     *
     * @param isVoice
     * @param playID
     */
    public void startPlayingByUrl(boolean isVoice, String playID, String baseUrl, TextureView mPlayView) {
        if (!isPullSuccess) {
            if (engine != null && playID != null) {
                ZegoCDNConfig cdnConfig = new ZegoCDNConfig();
                // The CDN address is baseUrl, a slash, then the stream ID: baseUrl "base" and
                // playID "s1" give "base/s1".
                cdnConfig.url = baseUrl + "/" + playID;
                ZegoPlayerConfig config = new ZegoPlayerConfig();
                config.cdnConfig = cdnConfig;
                if (!isVoice) {
                    ZegoCanvas canvas = new ZegoCanvas(mPlayView);
                    canvas.viewMode = ZegoViewMode.ASPECT_FILL;
                    engine.startPlayingStream(playID, canvas, config);
                } else {
                    engine.startPlayingStream(playID, new ZegoCanvas(mPlayView), config);
                }

            }
        }

    }

    /**
     * 设置回调
     *
     * @param userid
     */
    public void setEventHandler(String userid) {
        // Builds the handler only once. If engine is still null at that moment, the handler is
        // kept but not registered, and later calls skip registration because the field is no
        // longer null, so this must be called after initEngine.
        if (myIZegoEventHandler == null) {
            myIZegoEventHandler = new MyIZegoEventHandler();
            if (engine != null) {
                engine.setEventHandler(myIZegoEventHandler);
            }
        }

    }

    /**
     * 设置回调
     *
     * @param iZegoEventHandler
     */
    public void setEventHandler(IZegoEventHandler iZegoEventHandler) {
        if (engine != null) {
            // Replaces whatever handler is registered, including MyIZegoEventHandler, whose
            // callbacks then no longer reach the static flags.
            engine.setEventHandler(iZegoEventHandler);
        }
    }

    /**
     * 销毁回调
     */
    public void setEventHandlerNull() {
        if (engine != null) {
            engine.setEventHandler(null);
        }
    }

    /**
     * 音频数据的回调,用于采集
     */
    public void setAudioDataHandler(IZegoAudioDataHandler zegoAudioDataHandler) {
        if (engine != null) {
            engine.setAudioDataHandler(zegoAudioDataHandler);
        }
    }

    /**
     * 销毁音频数据的回调,用于采集
     */
    public void setAudioDataHandlerNull() {
        if (engine != null) {
            engine.setAudioDataHandler(null);
        }
    }

    /**
     * 声视频释放(语聊房用到的释放)
     */
    public void audioStop(String playStreamID) {
        // Teardown order: reset isOtherCameraOpen, stop publishing and preview, stop playing the
        // given stream, leave the room, detach the handler, then destroy the engine. Each step
        // checks engine or isLoginRoom first, so a second call only repeats the counter increment,
        // the isOtherCameraOpen reset and the static destroy call.
        ConsOfAudio.receiveCommandCount++;
        isOtherCameraOpen = true;
        stopPublisher();
        stopPlay(playStreamID);
        logoutRoom();
        if (engine != null) {
            engine.setEventHandler(null);
        }
        // Cleared so that setEventHandler(String) builds and registers a new handler for the next
        // engine.
        myIZegoEventHandler = null;
        ZegoExpressEngine.destroyEngine(null);
        engine = null;
    }

    /**
     * 销毁引擎
     */
    public void destroyEngine() {
        // Only destroys the engine; unlike audioStop, it leaves isLoginRoom, the push and pull
        // flags and the handler field as they were.
        ZegoExpressEngine.destroyEngine(null);
        engine = null;
    }

    /**
     * 退出房间
     */
    public void logoutRoom() {
        // Skipped when not logged in; it clears isLoginRoom at once rather than waiting for a
        // DISCONNECTED callback.
        if (engine != null && isLoginRoom) {
            isOtherCameraOpen = true;
            engine.logoutRoom();
            isLoginRoom = false;
        }
    }

    /**
     * 停止推流
     */
    public void stopPublisher() {
        if (engine != null) {
            // isPushSuccess is cleared at once so that a later startPublisher is allowed; in video
            // mode the local preview is stopped too.
            engine.stopPublishingStream();
            isPushSuccess = false;
            if (!isVoice) {
                engine.stopPreview();
            }
        }
    }

    public void muteMicrophone(boolean mute) {
        if (engine != null)
            engine.muteMicrophone(mute);
    }

    public void muteSpeaker(boolean state) {
        if (engine != null)
            engine.muteSpeaker(state);
    }

    /**
     * 开关音频采集设备
     *
     * @param enable
     */
    public void enableAudioCaptureDevice(boolean enable) {
        if (engine != null)
            //设定模块是否工作 为true的时候才能采集
            engine.enableAudioCaptureDevice(enable);
    }

    /**
     * 停止拉流
     */
    public void stopPlay(String streamID) {
        if (engine != null) {
            // isPullSuccess is one flag for all streams, so stopping any single stream clears it.
            engine.stopPlayingStream(streamID);
            isPullSuccess = false;
        }
    }

    /**
     * Engine callback handler that writes the class's static login, stream, push and pull flags
     * and the remote camera flag; callbacks that only call super or log change no state.
     */
    public class MyIZegoEventHandler extends IZegoEventHandler {
        @Override
        public void onPlayerRecvSEI(String streamID, byte[] data) {
            super.onPlayerRecvSEI(streamID, data);
        }

        /**
         * 房间的状态更新（该回调在通过 `loginRoom` 接口登录语聊房间后，房间连接状态发生变化时回调。）
         *
         * @param roomID      房间 ID。
         * @param state       房间连接状态。
         * @param errorCode   执行结果错误码，0 表示正常。
         * @param extendedData 扩展信息。
         */
        @Override
        public void onRoomStateUpdate(String roomID, ZegoRoomState state, int errorCode, JSONObject extendedData) {
            // Only CONNECTED and DISCONNECTED change the flag; any other state leaves it as it
            // was.
            if (state.equals(ZegoRoomState.CONNECTED)) {
                LogUtil.e("房间连接成功");
                isLoginRoom = true;
            } else if (state.equals(ZegoRoomState.DISCONNECTED)) {
                LogUtil.e("房间连接断开");
                isLoginRoom = false;
            }
        }

        /**
         * 房间内其他用户更新回调（首批用户进入房间和后续用户增加或者减少，都会触发此回调，包括 `ZegoStream` 所带的 `user` 信息和通过 `loginRoom` 设置的 `user` 信息）
         */
        @Override
        public void onRoomUserUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoUser> userList) {
            // Only logs; user changes update no state here.
            LogUtil.e("roomID:{} updateType:{} userList:{}", roomID, updateType, userList.size());
            if (updateType.equals(ZegoUpdateType.ADD)) {
                LogUtil.e("用户新增");
            } else if (updateType.equals(ZegoUpdateType.DELETE)) {
                LogUtil.e("用户减少");
            }
        }

        /**
         * 房间流更新回调，首批流进入会触发考一次此回调，并且会携带现有全部流，当流新增或者减少时，也会触发此回调
         */
        @Override
        public void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList, JSONObject extendedData) {
            LogUtil.e("roomID:{} updateType:{} streamList:{}", roomID, updateType, streamList.size());
            // One boolean covers the whole room: any ADD sets it and any DELETE clears it,
            // whatever other streams remain.
            if (updateType.equals(ZegoUpdateType.ADD)) {
                LogUtil.e("流新增");
                isStreamAdd = true;
            } else if (updateType.equals(ZegoUpdateType.DELETE)) {
                LogUtil.e("流减少");
                isStreamAdd = false;
            }
        }

        /**
         * 推流状态更新（该回调在通过 startPublishingStream 接口向 ZEGO 推流服务器发起推流请求时，推流状态发生变化时回调）
         *
         * @param streamID 流 ID
         * @param state    推流状态
         * @param errorCode 推流错误码
         * @param extendedData 推流状态信息
         */
        @Override
        public void onPublisherStateUpdate(String streamID, ZegoPublisherState state, int errorCode, JSONObject extendedData) {
            LogUtil.e("onPublisherStateUpdate: errorcode:" + errorCode + ", streamID:" + streamID + ", state:" + state.value());
            // Only PUBLISHING with error code 0 sets isPushSuccess; failures and other states
            // leave it unchanged, so only stopPublisher clears it.
            if (errorCode != 0 && state.equals(ZegoPublisherState.NO_PUBLISH)) {
                LogUtil.e("未推流");
            } else if (errorCode == 0 && state.equals(ZegoPublisherState.PUBLISH_REQUESTING)) {
                LogUtil.e("开始推流");
            } else if (errorCode == 0 && state.equals(ZegoPublisherState.PUBLISHING)) {
                LogUtil.e("推流成功:" + streamID);
                isPushSuccess = true;
            }
        }

        @Override
        public void onIMRecvCustomCommand(String roomID, ZegoUser fromUser, String command) {
            super.onIMRecvCustomCommand(roomID, fromUser, command);
            // Every received custom command increments the shared counter, the same counter that
            // audioStop increments.
            ConsOfAudio.receiveCommandCount++;
        }

        @Override
        public void onIMRecvBroadcastMessage(String roomID, ArrayList<ZegoBroadcastMessageInfo> messageList) {
            super.onIMRecvBroadcastMessage(roomID, messageList);
        }

        @Override
        public void onIMRecvBarrageMessage(String roomID, ArrayList<ZegoBarrageMessageInfo> messageList) {
            super.onIMRecvBarrageMessage(roomID, messageList);
        }

        @Override
        public void onRoomOnlineUserCountUpdate(String roomID, int count) {
            super.onRoomOnlineUserCountUpdate(roomID, count);
        }


        @Override
        public void onRemoteCameraStateUpdate(String streamID, ZegoRemoteDeviceState state) {
            super.onRemoteCameraStateUpdate(streamID, state);
            // True only for OPEN, and any other remote camera state sets it to false; logoutRoom
            // and audioStop reset it to true.
            isOtherCameraOpen = state == ZegoRemoteDeviceState.OPEN;
        }


        /**
         * 拉流状态更新回调（该回调在通过 startPlayingStream 接口向 ZEGO 推流服务器发起拉流请求时，拉流状态发生变化时回调）
         * @param streamID 流 ID
         * @param state    拉流状态
         * @param errorCode 拉流错误码
         * @param extendedData 拉流状态信息
         */
        @Override
        public void onPlayerStateUpdate(String streamID, ZegoPlayerState state, int errorCode, JSONObject extendedData) {
            // Mirrors the publisher callback: only PLAYING with error code 0 sets isPullSuccess,
            // and only stopPlay clears it.
            if (errorCode != 0 && state.equals(ZegoPlayerState.NO_PLAY)) {
                LogUtil.e("未拉流");
            } else if (errorCode == 0 && state.equals(ZegoPlayerState.PLAY_REQUESTING)) {
                LogUtil.e("开始拉流");
            } else if (errorCode == 0 && state.equals(ZegoPlayerState.PLAYING)) {
                LogUtil.e("拉流成功" + streamID);
                isPullSuccess = true;
            }
        }
    }

    /**
     * 向对方发送自定义CMD消息
     */
    public void setSendCustomCommandMessageEvent() {
        if (engine != null) {
            ArrayList<ZegoUser> toUserList = new ArrayList<ZegoUser>();
            toUserList.add(new ZegoUser(ConsOfAudio.other_id + ""));
            // Sends the fixed command text to the single user ConsOfAudio.other_id in room
            // ConsOfAudio.roomId; the result callback sets ConsOfAudio.isZegoMsgSendError to true
            // on a non-zero error code and to false on success.
            engine.sendCustomCommand(ConsOfAudio.roomId, "wucai.app", toUserList, new IZegoIMSendCustomCommandCallback() {
                @Override
                public void onIMSendCustomCommandResult(int errorCode) {
                    ConsOfAudio.isZegoMsgSendError = errorCode != 0;
                }
            });
        }
    }

    /**
     * Zego的发送广播消息
     *
     * @param roomID
     * @param content
     */
    public void sendBroadcastMessage(String roomID, String content, IZegoIMSendBroadcastMessageCallback callback) {
        if (engine != null) {
            engine.sendBroadcastMessage(roomID, content, callback);
        }
    }

    /**
     * 开启 美颜
     */
    public void enableBeautify() {
        // Starts the effects environment, enables beauty, then applies the values from
        // getZegoBeautifyParam; initEngine calls it only in video mode.
        if (engine != null) {

            // Start the effects environment
            engine.startEffectsEnv();

            // Enable beauty effects
            engine.enableEffectsBeauty(true);

            // Create a beauty param object
            ZegoEffectsBeautyParam beautyParam = getZegoBeautifyParam();

            // Set beauty parameters
            engine.setEffectsBeautyParam(beautyParam);
        }
    }



    public ZegoEffectsBeautyParam getZegoBeautifyParam() {
        // Smoothing and whitening come from app preferences and default to 50 when unset; rosy and
        // sharpen are fixed at 50.
        int skinValue = SPTools.getAppSP().getInt("wucai.beauty.skin", 50); //磨皮
        int whiteValue = SPTools.getAppSP().getInt("wucai.beauty.white", 50); //美白
        ZegoEffectsBeautyParam beautyParam = new ZegoEffectsBeautyParam();
        beautyParam.whitenIntensity = whiteValue; // 美白
        beautyParam.smoothIntensity = skinValue; // 磨皮
        beautyParam.rosyIntensity = 50;    //红润
        beautyParam.sharpenIntensity = 50;  //锐化
        return beautyParam;
    }

    public Double toFloat(int start, int end) {
        // Locale.US forces a dot as the decimal separator so that Double.valueOf can parse the
        // formatted text, and the Infinity and NaN symbols use the spellings Double.valueOf
        // accepts.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        symbols.setInfinity("Infinity");
        symbols.setNaN("NaN");
        DecimalFormat df = new DecimalFormat("0.000", symbols);
        // Divides as floats, rounds to three decimals and parses the text back. For example, 2 and
        // 3 give 0.6666667f, which formats as "0.667" and returns 0.667; start 5 with end 0 gives
        // Infinity, and 0 with 0 gives NaN.
        return Double.valueOf(df.format((float) start / (float) end));
    }

    /**
     * 初始化音乐版权版本
     */
    public void initCopyrightedMusic() {
        // Uses engine without checking for null, so initEngine must have created it first. The
        // music user is the current account uid, and the init result code is only logged.
        mCopyrightedMusic = engine.createCopyrightedMusic();
        ZegoCopyrightedMusicConfig config = new ZegoCopyrightedMusicConfig();
        config.user = new ZegoUser(AccountManager.getAccount().getUid() + "");
        mCopyrightedMusic.initCopyrightedMusic(config, new IZegoCopyrightedMusicInitCallback() {
            @Override
            public void onInitCallback(int i) {
                LogUtil.d("yiqiting  onInitCallback:{}", i);
            }
        });
    }
    public ZegoCopyrightedMusic getCopyrightedMusic(){
        // Returns null until initCopyrightedMusic has run.
        return mCopyrightedMusic;
    }
    /**
     * Starts true; onRemoteCameraStateUpdate sets it to whether the remote camera is OPEN, and
     * logoutRoom and audioStop reset it to true.
     */
    public  boolean isOtherCameraOpen = true;

}
