package im.zego.zegoexpress;

/*
 * Stand-in for ZEGO Express (real-time audio/video SDK: a device and a media server, not rebuilt here).
 * The engine keeps its rooms in this process: login, logout, publishing and playing streams,
 * custom commands, broadcast messages and SEI go to the engines in the same room, and every state
 * change is reported to the event handler on the main thread, as the SDK does. No media is
 * captured or carried: camera, microphone, speaker and beauty settings are only kept.
 */

import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.callback.IZegoAudioDataHandler;
import im.zego.zegoexpress.callback.IZegoDestroyCompletionCallback;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoIMSendBroadcastMessageCallback;
import im.zego.zegoexpress.callback.IZegoIMSendCustomCommandCallback;
import im.zego.zegoexpress.constants.ZegoAECMode;
import im.zego.zegoexpress.constants.ZegoPlayerState;
import im.zego.zegoexpress.constants.ZegoPublisherState;
import im.zego.zegoexpress.constants.ZegoRoomState;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.constants.ZegoVideoMirrorMode;
import im.zego.zegoexpress.entity.ZegoAudioFrameParam;
import im.zego.zegoexpress.entity.ZegoBeautifyOption;
import im.zego.zegoexpress.entity.ZegoBroadcastMessageInfo;
import im.zego.zegoexpress.entity.ZegoCanvas;
import im.zego.zegoexpress.entity.ZegoEffectsBeautyParam;
import im.zego.zegoexpress.entity.ZegoEngineProfile;
import im.zego.zegoexpress.entity.ZegoPlayerConfig;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoStream;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

public class ZegoExpressEngine {

    /** Error code of a call made while not logged in to the room it names. */
    public static final int ERROR_NOT_LOGIN = 1000002;

    private static ZegoExpressEngine engine;
    private static final Map<String, Room> ROOMS = new HashMap<>();
    private static long messageSeq;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ZegoEngineProfile profile;
    private IZegoEventHandler eventHandler;
    private IZegoAudioDataHandler audioDataHandler;
    private String roomID;
    private ZegoUser user;
    private boolean userStatusNotify;
    private String publishingStreamID;
    private final Set<String> playingStreams = new HashSet<>();

    private boolean cameraEnabled = true;
    private boolean frontCamera = true;
    private boolean microphoneMuted;
    private boolean speakerMuted;
    private boolean audioRouteToSpeaker;
    private boolean audioCaptureEnabled = true;
    private ZegoVideoConfig videoConfig = new ZegoVideoConfig();
    private ZegoVideoMirrorMode mirrorMode = ZegoVideoMirrorMode.ONLY_PREVIEW_MIRROR;
    private ZegoCanvas previewCanvas;
    private boolean effectsBeautyEnabled;
    private ZegoEffectsBeautyParam effectsBeautyParam = new ZegoEffectsBeautyParam();

    private static class Room {
        final Map<ZegoExpressEngine, ZegoUser> members = new LinkedHashMap<>();
        final Map<String, ZegoExpressEngine> streams = new LinkedHashMap<>();
    }

    private ZegoExpressEngine(ZegoEngineProfile profile, IZegoEventHandler eventHandler) {
        this.profile = profile;
        this.eventHandler = eventHandler;
    }

    public static synchronized ZegoExpressEngine createEngine(ZegoEngineProfile profile, IZegoEventHandler eventHandler) {
        if (engine == null) {
            engine = new ZegoExpressEngine(profile, eventHandler);
        }
        return engine;
    }

    public static synchronized ZegoExpressEngine getEngine() {
        return engine;
    }

    public static void destroyEngine(IZegoDestroyCompletionCallback callback) {
        ZegoExpressEngine current;
        synchronized (ZegoExpressEngine.class) {
            current = engine;
            engine = null;
        }
        if (current != null) {
            current.leaveRoom(false);
            current.eventHandler = null;
            current.audioDataHandler = null;
        }
        if (callback != null) {
            callback.onDestroyCompletion();
        }
    }

    public void setEventHandler(IZegoEventHandler handler) {
        this.eventHandler = handler;
    }

    public void setAudioDataHandler(IZegoAudioDataHandler handler) {
        this.audioDataHandler = handler;
    }

    // ---- room

    public void loginRoom(String roomID, ZegoUser user) {
        loginRoom(roomID, user, new ZegoRoomConfig());
    }

    public void loginRoom(final String roomID, ZegoUser user, ZegoRoomConfig config) {
        if (this.roomID != null) {
            leaveRoom(true);
        }
        this.roomID = roomID;
        this.user = user;
        this.userStatusNotify = config != null && config.isUserStatusNotify;
        final ArrayList<ZegoUser> others = new ArrayList<>();
        final ArrayList<ZegoStream> streams = new ArrayList<>();
        final int count;
        synchronized (ROOMS) {
            Room room = ROOMS.get(roomID);
            if (room == null) {
                room = new Room();
                ROOMS.put(roomID, room);
            }
            others.addAll(room.members.values());
            for (Map.Entry<String, ZegoExpressEngine> e : room.streams.entrySet()) {
                streams.add(stream(e.getValue().user, e.getKey()));
            }
            room.members.put(this, user);
            count = room.members.size();
            for (ZegoExpressEngine other : room.members.keySet()) {
                if (other != this) {
                    other.postUsers(roomID, ZegoUpdateType.ADD, Collections.singletonList(user), count);
                }
            }
        }
        post(h -> h.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTING, 0, null));
        post(h -> h.onRoomStateUpdate(roomID, ZegoRoomState.CONNECTED, 0, null));
        postUsers(roomID, ZegoUpdateType.ADD, others, count);
        if (!streams.isEmpty()) {
            post(h -> h.onRoomStreamUpdate(roomID, ZegoUpdateType.ADD, streams, null));
        }
        BiConsumer<String, String> callback = serverLoginCallback;
        if (callback != null) {
            callback.accept(roomID, user.userID);
        }
    }

    public void logoutRoom() {
        leaveRoom(true);
    }

    public void logoutRoom(String roomID) {
        if (roomID != null && roomID.equals(this.roomID)) {
            leaveRoom(true);
        }
    }

    private void leaveRoom(boolean report) {
        final String left = roomID;
        if (left == null) {
            return;
        }
        stopPublishingStream();
        for (String streamID : new ArrayList<>(playingStreams)) {
            stopPlayingStream(streamID);
        }
        synchronized (ROOMS) {
            Room room = ROOMS.get(left);
            if (room != null) {
                room.members.remove(this);
                int count = room.members.size();
                for (ZegoExpressEngine other : room.members.keySet()) {
                    other.postUsers(left, ZegoUpdateType.DELETE, Collections.singletonList(user), count);
                }
                if (room.members.isEmpty()) {
                    ROOMS.remove(left);
                }
            }
        }
        roomID = null;
        if (report) {
            post(h -> h.onRoomStateUpdate(left, ZegoRoomState.DISCONNECTED, 0, null));
        }
    }

    private void postUsers(final String roomID, final ZegoUpdateType type, List<ZegoUser> users, final int count) {
        if (userStatusNotify && !users.isEmpty()) {
            final ArrayList<ZegoUser> list = new ArrayList<>(users);
            post(h -> h.onRoomUserUpdate(roomID, type, list));
        }
        post(h -> h.onRoomOnlineUserCountUpdate(roomID, count));
    }

    // ---- publishing

    public void startPublishingStream(final String streamID) {
        if (roomID == null) {
            post(h -> h.onPublisherStateUpdate(streamID, ZegoPublisherState.NO_PUBLISH, ERROR_NOT_LOGIN, null));
            return;
        }
        if (publishingStreamID != null) {
            stopPublishingStream();
        }
        publishingStreamID = streamID;
        post(h -> h.onPublisherStateUpdate(streamID, ZegoPublisherState.PUBLISH_REQUESTING, 0, null));
        post(h -> h.onPublisherStateUpdate(streamID, ZegoPublisherState.PUBLISHING, 0, null));
        final ArrayList<ZegoStream> added = new ArrayList<>();
        added.add(stream(user, streamID));
        synchronized (ROOMS) {
            Room room = ROOMS.get(roomID);
            room.streams.put(streamID, this);
            for (ZegoExpressEngine other : room.members.keySet()) {
                if (other != this) {
                    final String r = roomID;
                    other.post(h -> h.onRoomStreamUpdate(r, ZegoUpdateType.ADD, added, null));
                    other.onStreamAvailable(streamID);
                }
            }
        }
    }

    public void stopPublishingStream() {
        final String streamID = publishingStreamID;
        if (streamID == null) {
            return;
        }
        publishingStreamID = null;
        post(h -> h.onPublisherStateUpdate(streamID, ZegoPublisherState.NO_PUBLISH, 0, null));
        final ArrayList<ZegoStream> removed = new ArrayList<>();
        removed.add(stream(user, streamID));
        synchronized (ROOMS) {
            Room room = roomID == null ? null : ROOMS.get(roomID);
            if (room != null) {
                room.streams.remove(streamID);
                for (ZegoExpressEngine other : room.members.keySet()) {
                    if (other != this) {
                        final String r = roomID;
                        other.post(h -> h.onRoomStreamUpdate(r, ZegoUpdateType.DELETE, removed, null));
                        if (other.playingStreams.contains(streamID)) {
                            other.post(h -> h.onPlayerStateUpdate(streamID, ZegoPlayerState.PLAY_REQUESTING, 0, null));
                        }
                    }
                }
            }
        }
    }

    public void startPreview(ZegoCanvas canvas) {
        this.previewCanvas = canvas;
    }

    public void stopPreview() {
        this.previewCanvas = null;
    }

    public void sendSEI(final byte[] data) {
        final String streamID = publishingStreamID;
        if (streamID == null) {
            return;
        }
        synchronized (ROOMS) {
            Room room = ROOMS.get(roomID);
            for (ZegoExpressEngine other : room.members.keySet()) {
                if (other != this && other.playingStreams.contains(streamID)) {
                    other.post(h -> h.onPlayerRecvSEI(streamID, data));
                }
            }
        }
    }

    // ---- playing

    public void startPlayingStream(String streamID, ZegoCanvas canvas) {
        startPlayingStream(streamID, canvas, null);
    }

    public void startPlayingStream(final String streamID, ZegoCanvas canvas, ZegoPlayerConfig config) {
        playingStreams.add(streamID);
        post(h -> h.onPlayerStateUpdate(streamID, ZegoPlayerState.PLAY_REQUESTING, 0, null));
        boolean published;
        synchronized (ROOMS) {
            Room room = roomID == null ? null : ROOMS.get(roomID);
            published = room != null && room.streams.containsKey(streamID);
        }
        if (published) {
            onStreamAvailable(streamID);
        }
    }

    private void onStreamAvailable(final String streamID) {
        if (playingStreams.contains(streamID)) {
            post(h -> h.onPlayerStateUpdate(streamID, ZegoPlayerState.PLAYING, 0, null));
        }
    }

    public void stopPlayingStream(final String streamID) {
        if (playingStreams.remove(streamID)) {
            post(h -> h.onPlayerStateUpdate(streamID, ZegoPlayerState.NO_PLAY, 0, null));
        }
    }

    // ---- messages

    public void sendCustomCommand(final String roomID, final String command, ArrayList<ZegoUser> toUserList, final IZegoIMSendCustomCommandCallback callback) {
        if (roomID == null || !roomID.equals(this.roomID)) {
            postCallback(() -> callback.onIMSendCustomCommandResult(ERROR_NOT_LOGIN), callback);
            return;
        }
        Set<String> to = new HashSet<>();
        if (toUserList != null) {
            for (ZegoUser u : toUserList) {
                to.add(u.userID);
            }
        }
        final ZegoUser from = user;
        synchronized (ROOMS) {
            for (Map.Entry<ZegoExpressEngine, ZegoUser> e : ROOMS.get(roomID).members.entrySet()) {
                if (e.getKey() != this && (to.isEmpty() || to.contains(e.getValue().userID))) {
                    e.getKey().post(h -> h.onIMRecvCustomCommand(roomID, from, command));
                }
            }
        }
        postCallback(() -> callback.onIMSendCustomCommandResult(0), callback);
    }

    public void sendBroadcastMessage(final String roomID, String message, final IZegoIMSendBroadcastMessageCallback callback) {
        if (roomID == null || !roomID.equals(this.roomID)) {
            postCallback(() -> callback.onIMSendBroadcastMessageResult(ERROR_NOT_LOGIN, 0), callback);
            return;
        }
        final ZegoBroadcastMessageInfo info = new ZegoBroadcastMessageInfo();
        synchronized (ROOMS) {
            info.messageID = ++messageSeq;
        }
        info.message = message;
        info.sendTime = System.currentTimeMillis();
        info.fromUser = user;
        final ArrayList<ZegoBroadcastMessageInfo> list = new ArrayList<>();
        list.add(info);
        synchronized (ROOMS) {
            for (ZegoExpressEngine other : ROOMS.get(roomID).members.keySet()) {
                if (other != this) {
                    other.post(h -> h.onIMRecvBroadcastMessage(roomID, list));
                }
            }
        }
        postCallback(() -> callback.onIMSendBroadcastMessageResult(0, info.messageID), callback);
    }

    // ---- the server API's side (what the real service gives an app's server): messages from the server

    private static final ZegoUser SERVER = new ZegoUser("0", "server");
    private static volatile BiConsumer<String, String> serverLoginCallback;

    /** The service's login callback to the app's server: (roomID, userID) of each user who has logged in to a room. */
    public static void setServerLoginCallback(BiConsumer<String, String> callback) {
        serverLoginCallback = callback;
    }

    /** A broadcast message from the server to every member of the room. */
    public static void serverBroadcast(final String roomID, String message) {
        final ZegoBroadcastMessageInfo info = new ZegoBroadcastMessageInfo();
        info.message = message;
        info.sendTime = System.currentTimeMillis();
        info.fromUser = SERVER;
        final ArrayList<ZegoBroadcastMessageInfo> list = new ArrayList<>();
        list.add(info);
        synchronized (ROOMS) {
            info.messageID = ++messageSeq;
            Room room = ROOMS.get(roomID);
            for (ZegoExpressEngine member : room == null ? Collections.<ZegoExpressEngine>emptySet() : room.members.keySet()) {
                member.post(h -> h.onIMRecvBroadcastMessage(roomID, list));
            }
        }
    }

    /** A custom command from the server to the room's member userID. */
    public static void serverCommand(final String roomID, String userID, final String command) {
        synchronized (ROOMS) {
            Room room = ROOMS.get(roomID);
            for (Map.Entry<ZegoExpressEngine, ZegoUser> e : room == null ? Collections.<Map.Entry<ZegoExpressEngine, ZegoUser>>emptySet() : room.members.entrySet()) {
                if (e.getValue().userID.equals(userID)) {
                    e.getKey().post(h -> h.onIMRecvCustomCommand(roomID, SERVER, command));
                }
            }
        }
    }

    // ---- devices and settings (kept only)

    public void enableCamera(boolean enable) {
        cameraEnabled = enable;
    }

    public void useFrontCamera(boolean enable) {
        frontCamera = enable;
    }

    public void muteMicrophone(boolean mute) {
        microphoneMuted = mute;
    }

    public void muteSpeaker(boolean mute) {
        speakerMuted = mute;
    }

    public void setAudioRouteToSpeaker(boolean defaultToSpeaker) {
        audioRouteToSpeaker = defaultToSpeaker;
    }

    public void enableAudioCaptureDevice(boolean enable) {
        audioCaptureEnabled = enable;
    }

    /**
     * Empty in this stub, so echo cancellation is never switched. In ZEGO Express this call turns
     * acoustic echo cancellation on or off.
     */
    public void enableAEC(boolean enable) {
    }

    /**
     * The mode is ignored in this stub. ZEGO Express uses it to choose how strongly echo is
     * cancelled.
     */
    public void setAECMode(ZegoAECMode mode) {
    }

    /**
     * Ignored in this stub. ZEGO Express uses it to decide whether echo cancellation also runs
     * while headphones are in use.
     */
    public void enableHeadphoneAEC(boolean enable) {
    }

    /**
     * Empty in this stub. In ZEGO Express it turns noise suppression of the captured audio on or
     * off.
     */
    public void enableANS(boolean enable) {
    }

    public void setVideoConfig(ZegoVideoConfig config) {
        videoConfig = config;
    }

    public void setVideoMirrorMode(ZegoVideoMirrorMode mode) {
        mirrorMode = mode;
    }

    /** No microphone here: no sound level is measured. */
    public void startSoundLevelMonitor(int millisecond) {
    }

    /**
     * Empty, like the start call above. ZEGO Express stops its sound level callbacks here.
     */
    public void stopSoundLevelMonitor() {
    }

    /** No audio is captured here, so the audio data handler gets no frames. */
    public void startAudioDataObserver(int bitmask, ZegoAudioFrameParam param) {
    }

    /**
     * Does nothing in this stub. ZEGO Express starts the environment that its effects beauty
     * features need.
     */
    public void startEffectsEnv() {
    }

    public void enableEffectsBeauty(boolean enable) {
        effectsBeautyEnabled = enable;
    }

    public void setEffectsBeautyParam(ZegoEffectsBeautyParam param) {
        effectsBeautyParam = param;
    }

    /**
     * The feature flags are ignored in this stub. ZEGO Express applies its basic face
     * beautification with them.
     */
    public void enableBeautify(int feature) {
    }

    /**
     * Ignored in this stub. ZEGO Express sets the strength of its basic beautification from this
     * option.
     */
    public void setBeautifyOption(ZegoBeautifyOption option) {
    }

    // ---- players

    public ZegoMediaPlayer createMediaPlayer() {
        return new ZegoMediaPlayer();
    }

    /**
     * Only stops playback in this stub. ZEGO Express also releases the player, which must not be
     * used afterwards.
     */
    public void destroyMediaPlayer(ZegoMediaPlayer mediaPlayer) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    public ZegoAudioEffectPlayer createAudioEffectPlayer() {
        return new ZegoAudioEffectPlayer();
    }

    /**
     * Only stops the effects here. ZEGO Express also releases the effect player and the resources
     * loaded into it.
     */
    public void destroyAudioEffectPlayer(ZegoAudioEffectPlayer player) {
        if (player != null) {
            player.stopAll();
        }
    }

    public ZegoCopyrightedMusic createCopyrightedMusic() {
        return new ZegoCopyrightedMusic();
    }

    public void destroyCopyrightedMusic(ZegoCopyrightedMusic copyrightedMusic) {
    }

    // ---- helpers

    private static ZegoStream stream(ZegoUser user, String streamID) {
        ZegoStream stream = new ZegoStream();
        stream.user = user;
        stream.streamID = streamID;
        return stream;
    }

    private interface Event {
        void on(IZegoEventHandler handler);
    }

    private void post(final Event event) {
        mainHandler.post(() -> {
            IZegoEventHandler handler = eventHandler;
            if (handler != null) {
                event.on(handler);
            }
        });
    }

    private void postCallback(Runnable runnable, Object callback) {
        if (callback != null) {
            mainHandler.post(runnable);
        }
    }
}
