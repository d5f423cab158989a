package com.ixvirio.app.xlove.party;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.base.BaseService;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.NotificationTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.Utils;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.party.activity.PartyRoomActivity;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;
import com.ixvirio.app.xlove.party.event.PartyRoomServiceEvent;
import com.ixvirio.app.xlove.party.music.PartyMusicManager;
import com.ixvirio.app.xlove.party.music.entity.PartyMusicLyricModel;
import com.ixvirio.app.xlove.party.music.entity.PartyMusicRequestSongsEntity;
import com.ixvirio.app.xlove.party.music.entity.PartyMusicRunSongInfoEntity;
import com.ixvirio.app.xlove.party.music.entity.PartyMusicSeiData;
import com.ixvirio.app.xlove.party.music.entity.PartyMusicSongsEntity;
import com.ixvirio.app.xlove.party.music.entity.ZegoMusicResource;
import com.ixvirio.app.xlove.party.music.event.PartyMusicSongDialogEvent;
import com.ixvirio.app.xlove.party.music.event.PartyMusicSongEvent;
import com.ixvirio.app.xlove.party.music.repository.PartyMusicApi;
import com.ixvirio.app.xlove.party.music.repository.PartyMusicRemoteDataSource;
import com.ixvirio.app.xlove.party.music.repository.PartyMusicRepository;
import com.ixvirio.app.xlove.party.presenter.PartyRoomPresenter;
import com.ixvirio.app.xlove.supei.utils.AudioManagerUtil;

import im.zego.lyricview.model.ZGKTVLyric;
import im.zego.pitchview.ZegoPitchViewHelper;
import im.zego.pitchview.model.MusicPitch;
import im.zego.pitchview.model.ZGKTVPitch;
import im.zego.zegoexpress.ZegoCopyrightedMusic;
import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicEventHandler;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetStandardPitchCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler;
import im.zego.zegoexpress.constants.ZegoMediaPlayerNetworkEvent;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Registered as both a normal and a sticky EventBus subscriber from onCreate until onDestroy, so
 * the interface methods below are the entry points for UI requests.
 */
public class PartyRoomService extends BaseService implements
        PartyRoomServiceEvent, PartyMusicSongEvent {

    /**
     * Room id read once from PartyConstant in onCreate. It is used for login and leave, tags every
     * EventBus post, and getRunSongInfoLogic compares incoming rids with it.
     */
    private int roomRid;
    /**
     * Set from the intent's JSON in onStartCommand. createBuilder reads it, so it must be non-null
     * before the notification is built.
     */
    private RoomInfoEntity.RoomInfo roomInfo;
    private String CHANNEL_ID_STRING = "PartyRoom_service";
    private PartyEventHandler eventHandler;
    /**
     * Fetched once in onCreate. Several play methods call AudioManagerUtil.getInstance(true) again
     * instead of using this field.
     */
    private AudioManagerUtil zegoManager;
    private PartyRoomPresenter roomPresenter;
    private RoomInfoEntity roomInfoEntity;
    /**
     * Holds the song id, resource id, KRC and share tokens and the original/accompaniment flag.
     * requestSongHandler and received SEI packets fill it, and it is read when choosing tracks and
     * lyrics.
     */
    private PartyMusicLyricModel musicLyricModel;
    private PartyMusicManager musicManager;
    private PartyMusicRepository musicRepository;
    /**
     * The server's current-song record. It is null after clearMusicPlayData, and its uid decides
     * musicBySelf. Helpers such as musicPlaying and checkResourceIsAccompany read it directly, so
     * they expect a song to be set.
     */
    private PartyMusicRunSongInfoEntity runSongInfoEntity;
    private ZegoMusicResource musicResources;
    /**
     * Last SEI state. It is built from local progress while this user plays the song, or replaced
     * by a matching received packet while someone else does. Its progress is where a reload
     * resumes.
     */
    private PartyMusicSeiData musicSeiData;
    /**
     * Last known duration and position. They are reported to the song dialog by getMusicProgress
     * and by many other posts, and clearSongProgress resets both to 0.
     */
    private long progressTotal;
    private long progressCurrent;
    /**
     * True while a listener on the mic waits for accompaniment lyrics and audio. While it is set,
     * updateLyricViewByNormal ignores SEI-driven lyric switches. hideCompanyLoading clears it when
     * that chain succeeds or fails.
     */
    private boolean companyLoading = false;

    /**
     * Order matters: the event handler must exist before login and before setEventPlayHandler,
     * which returns early on a null handler. initServiceMusic runs last.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.e("party room onCreate");
        // Both registrations are undone in onDestroy.
        EventBus.register(this);
        EventBus.registerSticky(this);
        roomPresenter = new PartyRoomPresenter(null);
        roomRid = PartyConstant.getRoomRid();
        zegoManager = AudioManagerUtil.getInstance(true);
        // Resets the shared login flag before the new login starts.
        AudioManagerUtil.isLoginRoom = false;
        eventHandler = new PartyEventHandler(roomRid);
        // Logs in with the account uid as user id and the room rid as room id, both passed as
        // strings.
        zegoManager.startLoginRoom(String.valueOf(AccountManager.getAccount().getUid()), String.valueOf(roomRid), eventHandler);
        zegoManager.openSpeark(true);
        zegoManager.openSoundLevelMonitor(true);
        zegoManager.startAudioDataObserver();
        setEventPlayHandler();
        initServiceMusic();
    }

    /**
     * The service is started, not bound, so no binder is returned.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Each early return below leaves the service running with no notification and no foreground
     * state. Only an intent whose data parses to an entity with a RoomInfo reaches
     * startForeground.
     */
    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        LogUtil.e("party room onStartCommand");
        if (null == intent) {
            LogUtil.d("onStartCommand: intent is nil ");
            return super.onStartCommand(intent, flags, startId);
        }
        final String data = intent.getStringExtra("data");

        if (TextUtils.isEmpty(data)) {
            LogUtil.d("onStartCommand: data null ");
            return super.onStartCommand(intent, flags, startId);
        }
        roomInfoEntity = AppTools.getGson().fromJson(data, RoomInfoEntity.class);
        if (null == roomInfoEntity) {
            LogUtil.d("onStartCommand: roomType data null ");
            return super.onStartCommand(intent, flags, startId);
        }
        roomInfo = roomInfoEntity.getRoomInfo();
        if (null == roomInfo) {
            LogUtil.d("onStartCommand: roomType data null1");
            return super.onStartCommand(intent, flags, startId);
        }
        // The same id is passed to NotificationTools.notify, to startForeground and, in
        // createBuilder, to the PendingIntent request code.
        final NotificationCompat.Builder builder = createBuilder();
        NotificationTools.notify(10003, builder);
        startForeground(10003, builder.build());

        // Fetches the running song only when the globally cached room entity has this same rid and
        // room model 2.
        if (PartyConstant.roomInfoEntity != null &&
                PartyConstant.roomInfoEntity.getRoomInfo() != null &&
                PartyConstant.roomInfoEntity.getRoomInfo().getRid() == (roomInfo.getRid()) &&
                PartyConstant.roomInfoEntity.getRoomModel() == 2) {
            getRunSongInfo(roomInfo.getRid());
        }
        // Returns super's result, with the flags argument replaced by 1.
        return super.onStartCommand(intent, 1, startId);
    }

    /**
     * Clears the shared PartyConstant caches and the EventBus subscriptions. stopForeground(true)
     * also removes the notification. The music manager is destroyed before the engine.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d("PartyFloatingUtils5 roomInfoEntity:{} roomSettingsInfoEntity:{} seatsEntity:{}",
                PartyConstant.roomInfoEntity == null,
                PartyConstant.roomSettingsInfoEntity == null,
                PartyConstant.seatsEntity == null);
        PartyConstant.screenMsgList.clear();
        PartyConstant.onlineUserListEntity = null;
        EventBus.unregister(this);
        EventBus.unregisterSticky(this);
        stopForeground(true);
        if (null != musicManager) {
            musicManager.destroyMusicManager();
        }
        zegoManager.destroyEngine();
        LogUtil.e("party room onDestroy");
    }

    /**
     * Requires roomInfo. FLAG_UPDATE_CURRENT lets a later build with the same request code replace
     * the extras of the existing PendingIntent, so tapping opens the room passed most recently,
     * identified by its rid, type and background.
     */
    private NotificationCompat.Builder createBuilder() {
        Intent intent = new Intent(Utils.getApp(), PartyRoomActivity.class);
        intent.putExtra("rid", roomInfo.getRid());
        intent.putExtra("roomType", roomInfo.getRoomType());
        intent.putExtra("background", roomInfo.getBackGround());
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 10003, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return NotificationTools.createDefaultNotificationBuilder(10003)
                .setContentIntent(pendingIntent)
                .setContentTitle("正在派对房间中，房间号：" + roomInfo.getRoomId())
                .setContentText("点击返回房间").setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(null);
    }

    @Override
    public void startPublisher(String publisherId) {
        LogUtil.e("startPublisher publisherId:{}", publisherId);
        zegoManager.startPublisher(publisherId);
    }

    @Override
    public void stopPublisher() {
        LogUtil.d("stopPublisher");
        zegoManager.stopPublisher();
    }

    @Override
    public void muteMicrophone(boolean isMute) {
        LogUtil.d("muteMicrophone:{}", isMute);
        zegoManager.muteMicrophone(isMute);
    }

    @Override
    public void enableAudioCaptureDevice(boolean val) {
        zegoManager.enableAudioCaptureDevice(val);
    }

    /**
     * Seat-stream playback lives in PartyEventHandler, which also keeps the stream list that
     * startGeneralPlay consults.
     */
    @Override
    public void startSeatPlay() {
        LogUtil.d("startSeatPlay");
        eventHandler.startSeatPlaying();
    }

    @Override
    public void stopSeatPlay() {
        LogUtil.d("stopSeatPlay");
        eventHandler.stopSeatPlayingStream();
    }

    /**
     * When the handler knows exactly one local stream, that stream is played and pullStream is
     * ignored. With zero or several, pullStream is played. Example: list [s1] plays s1, while an
     * empty list plays pullStream.
     */
    @Override
    public void startGeneralPlay(String pullStream) {
        List<String> localStreamList = eventHandler.getLocalStreamList();
        LogUtil.d("startGeneralPlay PartyEventHandler localStreamList.size:{}", localStreamList.size());
        if (localStreamList.size() == 1) {
            LogUtil.d("startGeneralPlay PartyEventHandler localStreamList.get:{}:", localStreamList.get(0));
            AudioManagerUtil.getInstance(true).startPlaying(true, localStreamList.get(0), null);
        } else {
            LogUtil.d("startGeneralPlay PartyEventHandler pullStream:{}", pullStream);
            AudioManagerUtil.getInstance(true).startPlaying(true, pullStream, null);
        }
    }

    @Override
    public void stopGeneralPlay(String pullStream) {
        LogUtil.d("stopSeatPlay stopGeneralPlay pullStream:{}", pullStream);
        AudioManagerUtil.getInstance(true).stopPlay(pullStream);
    }

    @Override
    public void muteSpeaker(boolean isMute) {
        AudioManagerUtil.getInstance(true).muteSpeaker(isMute);
    }

    /**
     * Order: stores rid 0 in preferences, stops seat playback, tells the server, stops publishing,
     * logs out, detaches the handlers, destroys the engine and stops the service. stopSelf then
     * leads to onDestroy, which calls destroyEngine again.
     */
    @Override
    public void leaveRoom() {
        LogUtil.d("ming leaveRoom");
        SPTools.getAppSP().put("sp_sound_room_rid", 0);
        eventHandler.stopSeatPlayingStream();
        roomPresenter.leaveRoom(roomRid);
        zegoManager.stopPublisher();
        zegoManager.logoutRoom();
        eventHandler = null;
        zegoManager.setEventHandlerNull();
        zegoManager.destroyEngine();
        stopSelf();
    }

    /**
     * Reuses the current eventHandler, which leaveRoom has set to null if it ran.
     */
    @Override //重连流程从登录房间开始
    public void resetConnect() {
        zegoManager.logoutRoom();
        zegoManager.startLoginRoom(String.valueOf(AccountManager.getAccount().getUid()), String.valueOf(roomRid), eventHandler);
    }

    private void clearSongProgress() {
        progressTotal = 0;
        progressCurrent = 0;
    }

    /**
     * Both callers clamp negative values to 0 before calling.
     */
    private void setSongProgress(long total, long current) {
        progressTotal = total;
        progressCurrent = current;
    }

    /**
     * Installs the listener used when someone else is singing. Each SEI packet received on a
     * played stream is decoded as JSON and applied only if its song id matches the current running
     * song.
     */
    private void setEventPlayHandler() {
        LogUtil.e("roomService: setEventPlayHandler");
        if (null == eventHandler) return;
        eventHandler.setInnerEventHandler(new PartyEventHandler.PartyInnerEventHandler() {
            // Example: a packet with songID "a" while the running song is "b" is dropped. A packet
            // for "a" while running "a" replaces musicSeiData, updates the tokens and lyric
            // switch, and posts progress.
            @Override
            public void onPlayerRecvSEI(String streamID, byte[] seiData) {
                String seiString = new String(seiData, StandardCharsets.UTF_8);
                if (seiString.isEmpty()) return;
                // This local shadows the field of the same name. The field is updated only once the
                // SEI matches the song this service is tracking.
                PartyMusicSeiData musicSeiData = AppTools.getGson().fromJson(seiString, PartyMusicSeiData.class);
                if (null == musicSeiData) return;
                if (StringUtils.isEmpty(musicSeiData.getSongID())) return;
                if (null == runSongInfoEntity || StringUtils.isEmpty(runSongInfoEntity.getSong_id()))
                    return;
                // Packets for another song, or arriving when no song is set, return here so stale
                // SEI cannot overwrite the current state.
                if (!musicSeiData.getSongID().equals(runSongInfoEntity.getSong_id()))
                    return;
                PartyRoomService.this.musicSeiData = musicSeiData;
                // The singer's tokens are stored so a later accompaniment request by this listener
                // can fetch the song by share token in normalCompanyLogic.
                musicLyricModel.setShareToken(musicSeiData.getShareToken());
                musicLyricModel.setKrcToken(musicSeiData.getKrcToken());
                updateLyricViewByNormal(musicSeiData);
                // Negative values become 0. Example: duration 180000 with progress -5 stores
                // (180000, 0).
                setSongProgress(musicSeiData.getDuration() <= 0 ? 0 : musicSeiData.getDuration(),
                        musicSeiData.getProgress() <= 0 ? 0 : musicSeiData.getProgress());

                EventBus.postMain(PartyMusicSongDialogEvent.class).musicPlayingProgress(roomRid,
                        musicSeiData.getDuration() <= 0 ? 0 : musicSeiData.getDuration(),
                        musicSeiData.getProgress() > 0 ? musicSeiData.getProgress() : 0);
            }
        });
    }

    private void initServiceMusic() {
        musicManager = new PartyMusicManager();
        musicManager.initMusic();
        setMediaHandler();
        setMusicCopyrightedHandler();
        runSongInfoEntity = new PartyMusicRunSongInfoEntity();
        musicRepository = new PartyMusicRepository(new PartyMusicRemoteDataSource(new PartyMusicApi()));
        musicSeiData = new PartyMusicSeiData();
        musicResources = new ZegoMusicResource();
        musicLyricModel = new PartyMusicLyricModel();
        musicLyricModel.clearData();
        musicLyricModel.setLyricModelHandler(new PartyMusicLyricModel.PartyLyricModelHandler() {
            // Runs when a lyric load finishes. A null lyric ends any accompaniment loading, and
            // for an accompaniment request it also posts a null lyric to the view with isOriginal
            // true.
            @Override
            public void getLyricFinish(ZGKTVLyric ktvLyric, boolean isOriginal) {
                if (null == ktvLyric) {
                    hideCompanyLoading();
                    if (!isOriginal) {
                        EventBus.postMain(PartyMusicSongEvent.class).setLyricToView(roomRid, null, true);
                    }
                    return;
                }
                // Original mode marks the lyric as non-KRC and picks the audio track. A listener,
                // meaning anyone who did not request the song, stops its local player.
                if (musicLyricModel.isOriginal()) {
                    hideCompanyLoading();
                    ktvLyric.setHasKrcFormat(false);
                    setAudioTrackIndex();
                    if (!musicBySelf()) {
                        if (null != musicManager) musicManager.stopSong();
                    }
                    EventBus.postMain(PartyMusicSongEvent.class).setLyricToView(roomRid, ktvLyric, true);
                    return;
                }
                // Accompaniment mode uses KRC lyrics. The requester only needs the standard pitch
                // line. A listener next fetches or reloads the accompaniment through
                // normalCompanyLogic.
                ktvLyric.setHasKrcFormat(true);
                setAudioTrackIndex();
                EventBus.postMain(PartyMusicSongEvent.class).setLyricToView(roomRid, ktvLyric, false);
                if (!musicBySelf()) {
                    normalCompanyLogic();
                } else {
                    getStandardPitch();
                }
            }
        });

        musicManager.setManagerHandler(new PartyMusicManager.PartyMusicManagerHandler() {
            // Step one of the requester's chain, answering requestAccompaniment. The resource JSON
            // is parsed, its ids and tokens are stored in the lyric model, and the download
            // starts, which continues in downloadResource below. Failures only log and do not
            // clear companyLoading.
            @Override
            public void requestSongHandler(int errCode, String resource, String resId) {
                LogUtil.d("roomService: requestSongHandler errCode {}, resource {}, songId {}, isOriginal {}",
                        errCode, resource, resId);
                if (errCode != 0) {
                    LogUtil.e("roomService: requestSongHandler err {}", errCode);
                    return;
                }
                if (resource.isEmpty()) {
                    LogUtil.e("roomService: requestSongHandler resource is nil");
                    return;
                }
                ZegoMusicResource zegoMusicResource = musicManager.parseResource(resource);
                if (null == zegoMusicResource) {
                    LogUtil.e("roomService: requestSongHandler zegoMusicResource is nil");
                    return;
                }
                musicResources = zegoMusicResource;
                musicLyricModel.setSongId(resId);
                musicLyricModel.setResourceId(musicManager.getDownloadResourceId(musicResources));
                musicLyricModel.setKrcToken(musicManager.getKrcToken(zegoMusicResource));
                musicLyricModel.setShareToken(musicManager.getShareToken(zegoMusicResource));
                musicManager.downloadResource(musicManager.getDownloadResourceId(musicResources));
            }

            // Step two. Stops the current song and loads the downloaded resource, starting from
            // the last SEI progress in accompaniment mode or from 0 in original mode. Example: SEI
            // progress 42000 in accompaniment mode loads at 42000. A failed download ends the
            // loading state.
            @Override
            public void downloadResource(boolean isSucceeded, String resId) {
                LogUtil.d("roomService: downloadResource isFinish {}, resourceId {}",
                        isSucceeded, resId);
                if (!isSucceeded) {
                    hideCompanyLoading();
                    LogUtil.e("roomService: downloadResource no finish");
                    return;
                }

                LogUtil.d("roomService: downloadResource finish and load music resource");

                long process = musicSeiData == null ? 0 : musicSeiData.getProgress();
                LogUtil.d("roomService: downloadResource last process {}", process);
                musicManager.stopSong();
                process = (musicLyricModel.isOriginal() ? 0 : process);

                musicManager.loadMusicResource(resId, process);
            }

            // Step three. A listener picks the track, starts pitch scoring, ends loading and keeps
            // the player off aux. The requester enables aux so the track is mixed into its
            // published stream, then reports usage to the server.
            @Override
            public void loadCopyrightedMusicResourceHandler(boolean isSucceeded, String resourceId, long process) {
                LogUtil.d("roomService: loadCopyrightedMusicResourceHandler isFinish {}, resourceId {}",
                        isSucceeded, resourceId);
                if (!isSucceeded) {
                    hideCompanyLoading();
                    LogUtil.e("roomService: loadCopyrightedMusicResourceHandler no finish");
                    return;
                }

                if (!musicBySelf()) {
                    setAudioTrackIndex();
                    getStandardPitch();
                    hideCompanyLoading();
                    musicManager.getMediaPlayer().enableAux(false);
                } else {
                    musicManager.getMediaPlayer().enableAux(true);
                    roomPresenter.doStat("acc", roomRid, -1);
                    roomPresenter.uploadTaskDo();
                }
                musicManager.startSong();

                // Seeks only when the load was given a positive start point. The target is read
                // from the current musicSeiData progress rather than from the process argument.
                if (process > 0) {
                    musicManager.mediaPlayerSeekTo(musicSeiData == null ? 0 : musicSeiData.getProgress());
                }

                // With the lyric preference on, the requester reloads lyrics for its current mode
                // once playback has started.
                if (SPTools.getAppSP().getBoolean("sp_music_lyric", false)
                        && musicBySelf()) {
                    LogUtil.d("roomService: loadCopyrightedMusicResourceHandler user open lyric {}",
                            musicLyricModel.isOriginal());
                    updateLyricLogic(musicLyricModel.isOriginal(), true);
                }
            }

            // Listener path for accompaniment: normalCompanyLogic asks for the song by the
            // singer's share token and the reply lands here. Unlike requestSongHandler, every
            // failure clears companyLoading, and the song id comes from runSongInfoEntity. Success
            // continues at downloadResource.
            @Override
            public void getMusicByTokenHandler(int errCode, String resource) {
                LogUtil.d("roomService: getMusicByTokenHandler errCode {}, resource {}, songId {}, isOriginal {}",
                        errCode, resource);
                if (errCode != 0) {
                    hideCompanyLoading();
                    LogUtil.e("roomService: getMusicByTokenHandler err {}", errCode);
                    return;
                }
                if (resource.isEmpty()) {
                    hideCompanyLoading();
                    LogUtil.e("roomService: getMusicByTokenHandler resource is nil");
                    return;
                }
                ZegoMusicResource zegoRes = musicManager.parseResource(resource);
                if (null == zegoRes) {
                    hideCompanyLoading();
                    LogUtil.e("roomService: requestSongHandler zegoMusicResource is nil");
                    return;
                }
                musicResources = zegoRes;
                musicLyricModel.setResourceId(musicManager.getDownloadResourceId(musicResources));
                musicLyricModel.setSongId(runSongInfoEntity.getSong_id());
                musicManager.downloadResource(musicManager.getDownloadResourceId(musicResources));
            }

            @Override
            public void mediaPlayerSeekToHandler(int mediaVolume) {

            }
        });
    }

    /**
     * Called at the end points of the accompaniment chain, on success and on failure.
     */
    private void hideCompanyLoading() {
        companyLoading = false;
    }

    /**
     * 版权音乐事件
     */
    private void setMusicCopyrightedHandler() {
        LogUtil.d("roomService: setMusicCopyrightedHandler");
        if (null != musicManager && null != musicManager.getCopyrightedMusic()) {
            musicManager.getCopyrightedMusic().setEventHandler(new IZegoCopyrightedMusicEventHandler() {
                // Pitch values are forwarded only while the running song's is_play is not 1.
                // musicPlayLogic sets 1 when playback ends.
                @Override
                public void onCurrentPitchValueUpdate(ZegoCopyrightedMusic zegoCopyrightedMusic, String resourceID, int currentDuration, int pitchValue) {
                    super.onCurrentPitchValueUpdate(zegoCopyrightedMusic, resourceID, currentDuration, pitchValue);
                    if (null != runSongInfoEntity && runSongInfoEntity.getIs_play() != 1) {
                        EventBus.postMain(PartyMusicSongEvent.class).setCurrentPitch(roomRid, pitchValue);
                    }
                }
            });
        }
    }

    private void setMediaHandler() {
        if (null != musicManager && null != musicManager.getMediaPlayer()) {
            musicManager.getMediaPlayer().setEventHandler(new IZegoMediaPlayerEventHandler() {
                @Override
                public void onMediaPlayerStateUpdate(ZegoMediaPlayer zegoMediaPlayer, ZegoMediaPlayerState zegoMediaPlayerState, int errorCode) {
                    super.onMediaPlayerStateUpdate(zegoMediaPlayer, zegoMediaPlayerState, errorCode);
                    // A finished track triggers musicPlayLogic, which resets progress and reports
                    // the end to the server.
                    if (zegoMediaPlayerState == ZegoMediaPlayerState.PLAY_ENDED) {
                        musicPlayLogic();
                    }
                }

                @Override
                public void onMediaPlayerNetworkEvent(ZegoMediaPlayer zegoMediaPlayer, ZegoMediaPlayerNetworkEvent zegoMediaPlayerNetworkEvent) {
                    super.onMediaPlayerNetworkEvent(zegoMediaPlayer, zegoMediaPlayerNetworkEvent);
                }

                // Only the requester publishes progress. Each tick updates local progress and the
                // dialog, then sends an SEI packet with song id, resource id, mode, tokens,
                // duration and position. Listeners decode that packet in onPlayerRecvSEI.
                @Override
                public void onMediaPlayerPlayingProgress(ZegoMediaPlayer zegoMediaPlayer, long millisecond) {
                    super.onMediaPlayerPlayingProgress(zegoMediaPlayer, millisecond);
                    if (!musicBySelf()) return;
                    long totalDuration = zegoMediaPlayer.getTotalDuration() == 0 ? 0 : zegoMediaPlayer.getTotalDuration();
                    long process = millisecond <= 0 ? 0 : millisecond;
                    setSongProgress(totalDuration, process);
                    EventBus.postMain(PartyMusicSongDialogEvent.class).musicPlayingProgress(roomRid, totalDuration, process);
                    if (null == runSongInfoEntity) return;
                    musicSeiData.setSongID(runSongInfoEntity.getSong_id());
                    musicSeiData.setName(runSongInfoEntity.getSong_name());
                    musicSeiData.setResourceID(musicManager.getDownloadResourceId(musicResources));
                    musicSeiData.setOriginal(musicLyricModel.isOriginal());
                    musicSeiData.setKrcToken(musicLyricModel.getKrcToken());
                    musicSeiData.setShareToken(musicLyricModel.getShareToken());
                    musicSeiData.setDuration(zegoMediaPlayer.getTotalDuration());
                    musicSeiData.setProgress(process);
                    if (null == musicManager) return;
                    if (null != musicManager.getZegoExpressEngine()) {
                        // The Gson JSON is sent as bytes through the engine's sendSEI, so it
                        // travels inside the published stream.
                        musicManager.getZegoExpressEngine().sendSEI(AppTools.getGson().toJson(musicSeiData).getBytes());
                    }
                }

                @Override
                public void onMediaPlayerRecvSEI(ZegoMediaPlayer zegoMediaPlayer, byte[] bytes) {
                    super.onMediaPlayerRecvSEI(zegoMediaPlayer, bytes);
                }

                @Override
                public void onMediaPlayerSoundLevelUpdate(ZegoMediaPlayer zegoMediaPlayer, float soundLevel) {
                    super.onMediaPlayerSoundLevelUpdate(zegoMediaPlayer, soundLevel);
                }

                @Override
                public void onMediaPlayerFrequencySpectrumUpdate(ZegoMediaPlayer zegoMediaPlayer, float[] floats) {
                    super.onMediaPlayerFrequencySpectrumUpdate(zegoMediaPlayer, floats);
                }
            });
        }
    }

    /**
     * Track 1 is chosen only in original mode when the resource is an accompaniment for this song
     * that also has an original track. Every other case uses track 0. Example: original mode with
     * is_accompany 1, has_original 1 and a matching song id gives 1, while accompaniment mode
     * always gives 0.
     */
    private void setAudioTrackIndex() {
        if (musicLyricModel.isOriginal()) {
            if (checkResourceIsAccompany() && checkResourceHasOriginal()) {
                musicManager.setAudioTrackIndex(1);
            } else {
                musicManager.setAudioTrackIndex(0);
            }
        } else {
            musicManager.setAudioTrackIndex(0);
        }
    }

    /**
     * Listener accompaniment path. Without a matching accompaniment resource, the song is fetched
     * by the singer's share token and continues in getMusicByTokenHandler. Otherwise the current
     * resource is reloaded at the last SEI progress, or at 0 in original mode.
     */
    private void normalCompanyLogic() {
        if (!checkResourceIsAccompany()) {
            musicManager.getMusicByToken(musicLyricModel.getShareToken());
        } else {
            long process = musicSeiData == null ? 0 : musicSeiData.getProgress();
            LogUtil.d("roomService: normalCompanyLogic last process {}", process);
            musicManager.stopSong();
            process = (musicLyricModel.isOriginal() ? 0 : process);
            musicManager.loadMusicResource(musicManager.getDownloadResourceId(musicResources), process);
        }
    }

    /**
     * Uses the lyric model's resource id when the manager returns an empty one, and the same
     * choice is repeated in the callback for reset and scoring.
     */
    private void getStandardPitch() {
        LogUtil.d("roomService: getLrcLyric: getStandardPitch");
        if (null == musicManager.getCopyrightedMusic()) return;
        String resId = musicManager.getDownloadResourceId(musicResources);
        LogUtil.d("roomService: getLrcLyric: getStandardPitch resourceId {}",
                resId.isEmpty() ? musicLyricModel.getResourceId() : resId);
        musicManager.getCopyrightedMusic().getStandardPitch(resId.isEmpty() ?
                musicLyricModel.getResourceId() : resId, new IZegoCopyrightedMusicGetStandardPitchCallback() {
            // Errors and an empty pitch only log, so scoring is not started. On success the parsed
            // pitch goes to the view, and the score is reset before startScore is called with 60.
            @Override
            public void onGetStandardPitchCallback(int errorCode, String pitch) {
                LogUtil.d("roomService: getLrcLyric: onGetStandardPitchCallback {}, {}", errorCode, pitch);
                if (errorCode != 0 || pitch.isEmpty()) {
                    LogUtil.e("roomService: onGetStandardPitchCallback errcode {}, pitch {}", errorCode, pitch);
                    return;
                }
                LogUtil.d("roomService: getLrcLyric: onGetStandardPitchCallback success");
                ZGKTVPitch ktvPitch = AppTools.getGson().fromJson(pitch, ZGKTVPitch.class);
                EventBus.postMain(PartyMusicSongEvent.class).setStandardPitch(roomRid, ZegoPitchViewHelper.parsePitch(ktvPitch));
                musicManager.getCopyrightedMusic().resetScore(resId.isEmpty() ? musicLyricModel.getResourceId() : resId);
                musicManager.getCopyrightedMusic().startScore(resId.isEmpty() ? musicLyricModel.getResourceId() : resId, 60);
            }
        });
    }

    /**
     * 客户端自己请求歌词之外的逻辑，处理SEI数据信息
     */
    private void updateLyricViewByNormal(PartyMusicSeiData musicSeiData) {
        // Does nothing unless the user turned lyrics on. Accompaniment SEI missing either token is
        // ignored, as is any SEI while companyLoading is set.
        if (!SPTools.getAppSP().getBoolean("sp_music_lyric", false))
            return;
        if (!musicSeiData.isOriginal() &&
                ((musicSeiData.getKrcToken() == null || musicSeiData.getKrcToken().isEmpty())
                ||
                (musicSeiData.getShareToken() == null || musicSeiData.getShareToken().isEmpty()))
        ) return;
        if (!companyLoading) {
            // A new song, a missing lyric for the singer's mode, or a mode flip asks the view to
            // show the switch for the singer's mode. Only the original branch also copies the mode
            // into the lyric model.
            if (musicSeiData.isOriginal()) {
                if (!musicLyricModel.getSongId().equals(musicSeiData.getSongID())
                        || null == musicLyricModel.getLrcModel()
                        || musicLyricModel.isOriginal() != musicSeiData.isOriginal()
                ) {
                    musicLyricModel.setOriginal(musicSeiData.isOriginal());
                    EventBus.postMain(PartyMusicSongEvent.class)
                            .updateLyricSwitchView(roomRid, musicSeiData.isOriginal(), true);
                }
            } else {
                if (!musicLyricModel.getSongId().equals(musicSeiData.getSongID())
                        || null == musicLyricModel.getKrcModel()
                        || musicLyricModel.isOriginal() != musicSeiData.isOriginal()
                ) {
                    EventBus.postMain(PartyMusicSongEvent.class)
                            .updateLyricSwitchView(roomRid, musicSeiData.isOriginal(), true);
                }
            }
        }
    }

    /**
     * 播放过完毕，client以非轮询歌曲，服务器会更新接口
     */
    private void musicPlayLogic() {
        // With no song set, only the dialog reset is posted. Otherwise the song is marked is_play
        // 1, progress is zeroed in the dialog, and the end is reported to the server for this song
        // with arguments 3 and 0. The server reply is only logged.
        if (null == runSongInfoEntity) {
            clearSongProgress();
            EventBus.postMain(PartyMusicSongDialogEvent.class).musicPlayingProgress(roomRid, progressTotal, progressCurrent);
            EventBus.postMain(PartyMusicSongDialogEvent.class).controlPlayActionByService(roomRid, runSongInfoEntity);
            return;
        }
        runSongInfoEntity.setIs_play(1);

        clearSongProgress();
        EventBus.postMain(PartyMusicSongDialogEvent.class).musicPlayingProgress(roomRid, progressTotal, progressCurrent);
        EventBus.postMain(PartyMusicSongDialogEvent.class).controlPlayActionByService(roomRid, runSongInfoEntity);

        musicRepository.updateRunSongInfo(new DefaultSubscriber<PartyMusicRequestSongsEntity>() {
            @Override
            public void onNext(PartyMusicRequestSongsEntity partySongRequestSongsEntity) {
                super.onNext(partySongRequestSongsEntity);
                LogUtil.d("roomService: musicPlayLogic updateRunSongInfo success");
            }
        }, roomRid, runSongInfoEntity.getSong_id(), 3, 0);
    }

    /**
     * Fetches the current song from the server and hands it to the two-argument overload when the
     * reply arrives.
     */
    private void currSongUpdateLogic(boolean isPlayState) {
        musicRepository.getRunSongInfo(new DefaultSubscriber<PartyMusicRunSongInfoEntity>() {
            @Override
            public void onNext(PartyMusicRunSongInfoEntity partyMusicRunSongInfoEntity) {
                super.onNext(partyMusicRunSongInfoEntity);
                LogUtil.d("roomService: currSongUpdateLogic, rid {}", roomRid);
                currSongUpdateLogic(partyMusicRunSongInfoEntity, isPlayState);
            }
        }, roomRid);
    }

    /**
     * Stops playback and forgets song, resource, lyric and SEI state. With isClearData true it
     * also zeros progress and tells the dialog there is no song. openMusicAction passes false, so
     * the dialog is left as it is.
     */
    private void clearMusicPlayData(boolean isClearData) {
        if (null != musicManager) {
            musicManager.stopSong();
        }
        musicLyricModel.clearData();
        musicSeiData.clearData();
        musicResources = null;
        runSongInfoEntity = null;

        if (isClearData) {
            clearSongProgress();
            EventBus.postMain(PartyMusicSongDialogEvent.class).musicPlayingProgress(roomRid, progressTotal, progressCurrent);
            EventBus.postMain(PartyMusicSongDialogEvent.class).controlPlayActionByService(roomRid, null);
        }
    }

    /**
     * Three cases. A different rid clears everything and asks the server. No song, or a song with
     * uid 0, asks the server. Otherwise the cached progress and song are reposted without a
     * network call.
     */
    private void getRunSongInfoLogic(int rid) {
        if (rid != roomRid) {
            clearMusicPlayData(true);
            currSongUpdateLogic(false);
            return;
        }
        if (null == runSongInfoEntity || runSongInfoEntity.getUid() == 0) {
            currSongUpdateLogic(false);
            return;
        }
        EventBus.postMain(PartyMusicSongDialogEvent.class).musicPlayingProgress(roomRid, progressTotal, progressCurrent);
        EventBus.postMain(PartyMusicSongDialogEvent.class).controlPlayActionByService(roomRid, runSongInfoEntity);
    }

    /**
     * Used when the server reports no current song. It stops playback, clears all state and posts
     * zero progress with a null song.
     */
    private void runSongNilClear() {
        if (null != musicManager) {
            musicManager.stopSong();
        }
        runSongInfoEntity = null;
        clearMusicPlayData(true);
        clearSongProgress();
        EventBus.postMain(PartyMusicSongDialogEvent.class).musicPlayingProgress(roomRid, progressTotal, progressCurrent);
        EventBus.postMain(PartyMusicSongDialogEvent.class).controlPlayActionByService(roomRid, runSongInfoEntity);
    }


    /**
     * The same song id as the current one updates play model and play state in place. A different
     * id means the song was switched, so all state is cleared and the new song is requested by its
     * requester or paused by listeners. A null entity or empty id clears everything.
     */
    private void currSongUpdateLogic(final PartyMusicRunSongInfoEntity entity, boolean isPlayState) {
        LogUtil.d("roomService: currSongUpdateLogic entity");
        if (null == entity || TextUtils.isEmpty(entity.getSong_id())) {
            LogUtil.d("roomService: currSongUpdateLogic entity is nil");
            runSongNilClear();
            return;
        }
        LogUtil.d("roomService: currSongUpdateLogic entity {}", entity.getSong_id());
        if (isMusicUpdateSame(entity)) {
            LogUtil.d("roomService: currSongUpdateLogic current song");
            if (runSongInfoEntity.getPlay_model() != entity.getPlay_model()) {
                runSongInfoEntity.setPlay_model(entity.getPlay_model());
            }
            // isPlayState marks a restart. The song is set to is_play 1, repeat is enabled,
            // progress is zeroed, the mode becomes original, and the dialog is told there is no
            // song. The comparison below then treats any server value other than 1 as a change.
            if (isPlayState) {
                runSongInfoEntity.setIs_play(1);
                musicManager.enableRepeat(true);
                clearSongProgress();
                if (musicLyricModel != null) {
                    musicLyricModel.setOriginal(true);
                }
                EventBus.postMain(PartyMusicSongDialogEvent.class).controlPlayActionByService(roomRid, null);
            }
            if (runSongInfoEntity.getIs_play() != entity.getIs_play()) {
                runSongInfoEntity.setIs_play(entity.getIs_play());
                // The requester plays or pauses according to musicPlaying. A listener's local
                // player is always paused.
                if (musicBySelf()) {
                    LogUtil.d("roomService: currSongUpdateLogic current song play, isPlaying {}",
                            musicPlaying());
                    playSongLogic(musicPlaying(), true, isPlayState);
                } else {
                    LogUtil.d("roomService: currSongUpdateLogic current pause, not self");
                    playSongLogic(false, true, isPlayState);
                }
            }
            EventBus.postMain(PartyMusicSongDialogEvent.class).musicPlayingProgress(roomRid, progressTotal, progressCurrent);
            EventBus.postMain(PartyMusicSongDialogEvent.class).controlPlayActionByService(roomRid, runSongInfoEntity);
            return;
        }

        LogUtil.d("roomService: currSongUpdateLogic current song update，与当前service不是同一首歌，那么说明切歌了");
        clearMusicPlayData(true);
        runSongInfoEntity = entity; // 更新当前数据
        EventBus.postMain(PartyMusicSongEvent.class).updateLyricSwitchView(roomRid, true, false);
        clearSongProgress();
        EventBus.postMain(PartyMusicSongDialogEvent.class).musicPlayingProgress(roomRid, progressTotal, progressCurrent);
        // The requester asks for the new song from scratch, since isPause false rules out a
        // resume. A listener pauses.
        if (musicBySelf()) {
            LogUtil.d("roomService: currSongUpdateLogic current song play, isPlaying {}, songId {}",
                    musicPlaying(), runSongInfoEntity.getSong_id());
            playSongLogic(musicPlaying(), false, false);
        } else {
            LogUtil.d("roomService: currSongUpdateLogic current pause, not self, songId {}",
                    runSongInfoEntity.getSong_id());
            playSongLogic(false, true, false);
        }
        EventBus.postMain(PartyMusicSongDialogEvent.class).controlPlayActionByService(roomRid, runSongInfoEntity);
    }

    /**
     * True only when a current song exists with a non-empty id equal to the entity's id. The
     * entity must be non-null.
     */
    private boolean isMusicUpdateSame(PartyMusicRunSongInfoEntity entity) {
        LogUtil.d("roomService: isMusicUpdateSame");
        if (null != runSongInfoEntity &&
                runSongInfoEntity.getSong_id() != null &&
                !runSongInfoEntity.getSong_id().isEmpty() &&
                runSongInfoEntity.getSong_id().equals(entity.getSong_id())) {
            return true;
        }
        return false;
    }

    /**
     * Decision table: not playing with isPause pauses, and not playing without it stops. Playing
     * with isPause and no restart keeps a PLAYING player or resumes a PAUSING one. Every other
     * playing case stops and re-requests the accompaniment, which restarts the request, download
     * and load chain. Example: (true, true, false) while PAUSING resumes.
     */
    private void playSongLogic(boolean isPlaying, boolean isPause, boolean isPlayState) {
        if (null == musicManager || null == musicManager.getMediaPlayer()) {
            LogUtil.e("roomService: playSongLogic musicManager or mediaPlayer is nil");
            return;
        }
        if (!isPlaying) {
            if (!isPause) {  // stop
                musicManager.stopSong();
            } else {
                musicManager.pauseSong();
            }
        } else {
            // play
            if (isPause && !isPlayState) {
                ZegoMediaPlayerState state = musicManager.getCurrentState();
                if (state == ZegoMediaPlayerState.PLAYING) return;
                if (state == ZegoMediaPlayerState.PAUSING) {
                    musicManager.resumeSong();
                    return;
                }
            }
            musicManager.stopSong();
            musicManager.requestAccompaniment(runSongInfoEntity.getSong_id());
        }
    }

    /**
     * 更换原唱，伴唱的逻辑
     *
     * @param isOriginal 是否原唱
     * @param isMicro    是否在麦位上
     */
    private void updateLyricLogic(boolean isOriginal, boolean isMicro) {
        // Original mode always just fetches lyrics.
        if (isOriginal) {
            musicLyricModel.getKtvLyric(musicManager.getCopyrightedMusic(), runSongInfoEntity.getSong_id(), isOriginal);
            return;
        }

        // A listener who is off the mic never switches to accompaniment.
        if (!isMicro && !musicBySelf()) return;
        // When a matching accompaniment resource is already held, only the KRC lyric is fetched,
        // and the lyric handler then takes over.
        if (checkResourceIsAccompany()) {
            musicLyricModel.getKtvLyric(musicManager.getCopyrightedMusic(), runSongInfoEntity.getSong_id(), isOriginal);
            return;
        }
        if (!musicBySelf()) {
            LogUtil.d("roomService: updateLyricLogic no self");
            musicLyricModel.getKtvLyric(musicManager.getCopyrightedMusic(), runSongInfoEntity.getSong_id(), isOriginal);
            return;
        }
        // The requester without such a resource switches the model to accompaniment and requests
        // the song again. The chain then reloads at the last SEI progress in downloadResource, and
        // the value computed here is only logged.
        musicLyricModel.setOriginal(false);
        long process = musicSeiData == null ? 0 : musicSeiData.getProgress();
        LogUtil.d("roomService: updateLyricLogic last process {}", process);
        musicManager.stopSong();
        musicManager.requestAccompaniment(runSongInfoEntity.getSong_id());
    }

    /**
     * 判断资源是否是伴奏
     */
    public boolean checkResourceIsAccompany() {
        // Also requires the resource's song id to equal the running song's, so a resource left
        // from a previous song does not count. runSongInfoEntity must be non-null once the earlier
        // checks pass.
        if (null != musicResources &&
                musicResources.getData() != null &&
                musicResources.getData().getIs_accompany() == 1 &&
                musicResources.getData().getSong_id() != null &&
                musicResources.getData().getSong_id().equals(runSongInfoEntity.getSong_id())) return true;
        return false;
    }

    /**
     * 判断资源是否有原唱
     */
    public boolean checkResourceHasOriginal() {
        // Unlike checkResourceIsAccompany, this does not compare song ids.
        if (null != musicResources &&
                musicResources.getData() != null &&
                musicResources.getData().getHas_original() == 1
        ) {
            return true;
        }
        return false;
    }

    //app媒资是否缓存
    public boolean chechAppMusicCache() {
        // True when the stored resource belongs to the running song. It is not called within this
        // class.
        if (null != musicResources &&
                musicResources.getData() != null &&
                musicResources.getData().getSong_id().equals(runSongInfoEntity.getSong_id())) return true;
        return false;
    }

    /**
     * Here is_play 0 counts as playing, and any other value, such as the 1 set by musicPlayLogic,
     * counts as not playing.
     */
    private boolean musicPlaying() {
        if (runSongInfoEntity.getIs_play() == 0) return true;
        return false;
    }

    /**
     * 判断是否自己点歌
     */
    private boolean musicBySelf() {
        // False with no running song. Otherwise it compares the song's uid with the logged-in
        // account's uid.
        if (null == runSongInfoEntity) return false;
        return runSongInfoEntity.getUid() == AccountManager.getAccount().getUid() ? true : false;
    }

    @Override
    public void pointSongSuccess(PartyMusicSongsEntity.SongsList songsList) {

    }

    @Override
    public void songsUpdate() {
    }

    /**
     * Entry point from the event bus whenever the current song may have changed. The work runs
     * after the server reply.
     */
    @Override
    public void currSongUpdate(boolean isPlayState) {
        LogUtil.d("roomService: currSongUpdate");
        currSongUpdateLogic(isPlayState);
    }

    @Override
    public void setCurrentPitch(int rid, int currentPitch) {
    }

    @Override
    public void setStandardPitch(int rid, List<MusicPitch> musicPitches) {
    }

    @Override
    public void setLyricToView(int rid, ZGKTVLyric ktvLyric, boolean isOriginal) {
    }

    @Override
    public void addLyricScore(int rid, int score) {
    }

    @Override
    public void updateLyricSwitchView(int rid, boolean isOriginal, boolean isShow) {
    }

    /**
     * Ignored until the media player exists.
     */
    @Override
    public void updatePlayVolume(int volume) {
        if (null != musicManager && null != musicManager.getMediaPlayer()) {
            musicManager.getMediaPlayer().setVolume(volume);
        }
    }

    /**
     * Turning lyrics off resets the model to original mode, and a listener also stops its local
     * player. A listener on the mic asking for accompaniment sets companyLoading, which the lyric
     * and load handlers clear when the chain ends.
     */
    @Override
    public void updateLyricStatus(int rid, boolean isOpenLyric, boolean isOriginal, boolean isMicro) {
        LogUtil.d("roomService: updateLyricStatus isOpen {}, isOriginal {}, isOnMicro {}",
                isOpenLyric, isOriginal, isMicro);
        if (!isOpenLyric) {
            musicLyricModel.setOriginal(true);
            if (!musicBySelf()) {
                if (null != musicManager) {
                    musicManager.stopSong();
                }
            }
            return;
        }
        if (!isOriginal && isMicro) {
            if (!musicBySelf()) {
                companyLoading = true;
            }
        }
        updateLyricLogic(isOriginal, isMicro);
    }

    /**
     * Posts the previous score for the current resource, and posts nothing when the resource id is
     * empty.
     */
    @Override
    public void getPreviousScore() {
        String resId = musicManager.getDownloadResourceId(musicResources);
        if (resId.isEmpty()) return;
        EventBus.postMain(PartyMusicSongEvent.class).addLyricScore(roomRid, musicManager.getCopyrightedMusic().getPreviousScore(resId));
    }

    /**
     * Closing music clears song state but leaves the dialog's progress and song display unchanged.
     */
    @Override
    public void openMusicAction(int rid, boolean isOpen) {
        if (!isOpen) {
            clearMusicPlayData(false);
        }
    }

    @Override
    public void getRunSongInfo(int rid) {
        LogUtil.d("startMusic:service getRunSongInfo");
        getRunSongInfoLogic(rid);
    }

    /**
     * Posts the cached values without querying the player.
     */
    @Override
    public void getMusicProgress() {
        EventBus.postMain(PartyMusicSongDialogEvent.class).musicPlayingProgress(roomRid, progressTotal, progressCurrent);
    }
}
