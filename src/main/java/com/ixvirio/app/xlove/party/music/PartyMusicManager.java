package com.ixvirio.app.xlove.party.music;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.party.entity.RoomConfigEntity;
import com.ixvirio.app.xlove.party.music.entity.ZegoMusicResource;
import com.ixvirio.app.xlove.supei.utils.AudioManagerUtil;

import im.zego.zegoexpress.ZegoCopyrightedMusic;
import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.ZegoMediaPlayer;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicDownloadCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetMusicByTokenCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicInitCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicRequestAccompanimentCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicRequestSongCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerLoadResourceCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerSeekToCallback;
import im.zego.zegoexpress.constants.ZegoCopyrightedMusicBillingMode;
import im.zego.zegoexpress.constants.ZegoCopyrightedMusicType;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicConfig;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicRequestConfig;
import im.zego.zegoexpress.entity.ZegoUser;

public class PartyMusicManager {

    public static final int RESOURCE_HAS_ORIGINAL = 1;
    public static final int RESOURCE_IS_ACCOMPANY = 1;

    private ZegoMediaPlayer mediaPlayer;
    private ZegoExpressEngine engine;
    private ZegoCopyrightedMusic mCopyrightedMusic;
    private ZegoCopyrightedMusicConfig musicConfig;
    /**
     * Every song and accompaniment request reuses this one config, and each request overwrites its
     * songID before calling the SDK.
     */
    private ZegoCopyrightedMusicRequestConfig requestConfig;
    /**
     * Receives every asynchronous result. The callbacks call it with no null check, so it must be
     * set before any request, download, load or seek starts.
     */
    private PartyMusicManagerHandler managerHandler;

    public void initMusic() {
        //先确认引擎对象是否初始化
        if(ZegoExpressEngine.getEngine() == null){
            LogUtil.e("musicManage initMusic engine is nil");
            AudioManagerUtil.getInstance(true).initEngine();
        }
        engine = ZegoExpressEngine.getEngine();
        mCopyrightedMusic = engine.createCopyrightedMusic();
        musicConfig = new ZegoCopyrightedMusicConfig();

        // The SDK user id is the account uid as a string, so uid 1024 becomes "1024".
        ZegoUser zegoUser = new ZegoUser(AccountManager.getAccount().getUid() + "");
        musicConfig.user = zegoUser;
        // The init result is only logged and nothing waits for it. Later methods do not check
        // whether initialization succeeded.
        mCopyrightedMusic.initCopyrightedMusic(musicConfig, new IZegoCopyrightedMusicInitCallback() {
            @Override
            public void onInitCallback(int errorCode) {
                LogUtil.d("musicManage initCopyrightedMusic  onInitCallback:{}", errorCode);
            }
        });

        requestConfig = new ZegoCopyrightedMusicRequestConfig();
        RoomConfigEntity roomConfigEntity = PartyCommon.getRoomConfig();
        // Billing mode falls back to 2 when the room has no config. Otherwise the room's
        // point-music model value is mapped to the SDK enum.
        int mode = 2;
        if (roomConfigEntity != null) {
            mode = roomConfigEntity.getPointMusicModel();
        }

        requestConfig.mode = ZegoCopyrightedMusicBillingMode.getZegoCopyrightedMusicBillingMode(mode);

        mediaPlayer = engine.createMediaPlayer();
        //调用 enableAux 接口来设置启用 aux通道，故第一个参数设置为 true
        mediaPlayer.enableAux(true);
        // 设置 30ms 间隔进度回调
        mediaPlayer.setProgressInterval(30);
    }

    public ZegoExpressEngine getZegoExpressEngine() {
        return engine;
    }


    public void destroyMusicManager() {
        if(engine != null){
            engine.destroyCopyrightedMusic(mCopyrightedMusic);
        }
        if (mediaPlayer != null) {
            // The player is stopped before it is destroyed. With no engine it is only stopped and
            // then dropped.
            mediaPlayer.stop();
            if (engine != null) {
                engine.destroyMediaPlayer(mediaPlayer);
            }
            mediaPlayer = null;
        }
    }

    public ZegoCopyrightedMusic getCopyrightedMusic() {
        return mCopyrightedMusic;
    }

    public ZegoMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void setManagerHandler(PartyMusicManagerHandler managerHandler) {
        this.managerHandler = managerHandler;
    }

    public PartyMusicManagerHandler getManagerHandler(){
        return managerHandler;
    }
    /************************************MediaPlayer****************************************/
    public void startSong() {
        if (mediaPlayer == null) {
            return;
        }
        //读取保存的音量，无效时恢复默认值 140
        int volume = SPTools.getAppSP().getInt("sp_music_volume", 140);
        // A saved 0 is rewritten as 140 in preferences and played at 140, and any positive saved
        // value is used as it is.
        if(volume <= 0){
            SPTools.getAppSP().put("sp_music_volume", 140);
            volume = 140;
        }
        mediaPlayer.setVolume(volume);
        mediaPlayer.start();
    }

    public void stopSong() {
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.stop();
    }

    public void pauseSong() {
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.pause();
    }

    public void resumeSong() {
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.resume();
    }

    public long getTotalDuration() {
        // Returns 0 instead of failing when there is no player, so callers see a zero-length track
        // before init or after destroy.
        if (mediaPlayer == null) {
            return 0;
        }
        return mediaPlayer.getTotalDuration();
    }

    public long getCurrentProgress() {
        if (mediaPlayer == null) {
            return 0;
        }
        return mediaPlayer.getCurrentProgress();
    }

    public ZegoMediaPlayerState getCurrentState() {
        // Returns null when there is no player, so callers must handle a null state.
        if (mediaPlayer == null) {
            return null;
        }
        return mediaPlayer.getCurrentState();
    }

    public void setAudioTrackIndex(int audioTrackIndex) {
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.setAudioTrackIndex(audioTrackIndex);
    }

    public void enableRepeat(boolean enable) {
        mediaPlayer.enableRepeat(enable);
    }

    /************************************CopyrightedMusic****************************************/

    public void requestSong(final String songId) {
        if (requestConfig == null || mCopyrightedMusic == null) {
            LogUtil.e("musicManage requestSong requestConfig or mCopyrightedMusic is nil");
            return;
        }
        // The callback reports the captured songId argument, not the config field, so a later
        // request that overwrites songID does not change the id reported for this one.
        requestConfig.songID = songId;
        mCopyrightedMusic.requestSong(requestConfig, new IZegoCopyrightedMusicRequestSongCallback() {
            @Override
            public void onRequestSongCallback(int errorCode, String token) {
                managerHandler.requestSongHandler(errorCode, token, songId);
            }
        });
    }

    public void getMusicByToken(String token) {
        if (mCopyrightedMusic == null) {
            LogUtil.e("musicManage getMusicByToken mCopyrightedMusic is nil");
            return;
        }
        // Exchanges a token from requestSong or requestAccompaniment for the resource JSON that
        // parseResource reads.
        mCopyrightedMusic.getMusicByToken(token, new IZegoCopyrightedMusicGetMusicByTokenCallback() {
            @Override
            public void onGetMusicByTokenCallback(int errorCode, String resourceJson) {
                managerHandler.getMusicByTokenHandler(errorCode, resourceJson);
            }
        });
    }

    /**
     * Follows the same flow as requestSong but asks for an accompaniment token. Its result also
     * goes to requestSongHandler, so the callback alone does not tell the handler which kind was
     * requested.
     */
    public void requestAccompaniment(final String songId) {
        if (requestConfig == null || mCopyrightedMusic == null) {
            LogUtil.e("musicManage requestAccompaniment requestConfig or mCopyrightedMusic is nil");
            return;
        }
        requestConfig.songID = songId;
        mCopyrightedMusic.requestAccompaniment(requestConfig, new IZegoCopyrightedMusicRequestAccompanimentCallback() {
            @Override
            public void onRequestAccompanimentCallback(int errorCode, String token) {
                managerHandler.requestSongHandler(errorCode, token, songId);
            }
        });
    }

    /**
     * Checks the standard, HQ and SQ song caches in that order and stops at the first hit. True
     * means some quality is cached, not necessarily the one getDownloadResourceId picks. Before
     * init it returns false.
     */
    public boolean checkResourceCache(String resourceID) {
        if (mCopyrightedMusic == null) {
            return false;
        }
        return mCopyrightedMusic.queryCache(resourceID, ZegoCopyrightedMusicType.ZEGO_COPYRIGHTED_MUSIC_SONG)
                || mCopyrightedMusic.queryCache(resourceID, ZegoCopyrightedMusicType.ZEGO_COPYRIGHTED_MUSIC_SONG_HQ)
                || mCopyrightedMusic.queryCache(resourceID, ZegoCopyrightedMusicType.ZEGO_COPYRIGHTED_MUSIC_SONG_SQ);
    }

    public ZegoMusicResource parseResource(String resourceJson) {
        // A resource is returned only when it holds a non-empty resources list. A null parse,
        // missing data, a missing list or an empty list all give null, so the getters below can
        // index the list.
        ZegoMusicResource musicResource = AppTools.getGson().fromJson(resourceJson, ZegoMusicResource.class);
        if (musicResource == null || musicResource.getData() == null || musicResource.getData().getResources() == null
                || musicResource.getData().getResources().size() <= 0) {
            LogUtil.e("musicManage requestAccompaniment musicResource is nil");
            return null;
        }
        return musicResource;
    }

    public String getDownloadResourceId(ZegoMusicResource musicResource) {
        // Picks a resource by the room's song quality index, which defaults to 0 when there is no
        // room config. An index past the end is clamped to the last entry.
        if (musicResource != null && musicResource.getData() != null && musicResource.getData().getResources().size() > 0) {

            int qualityIndex = 0;
            RoomConfigEntity roomConfigEntity = PartyCommon.getRoomConfig();
            if (roomConfigEntity != null) {
                qualityIndex = roomConfigEntity.getSongQuality();
            }

            ZegoMusicResource.Data.Resources resources;

            //品质下标超出资源数量时，取最后一个资源
            if (qualityIndex > (musicResource.getData().getResources().size() - 1)) {
                resources = musicResource.getData().getResources().get(musicResource.getData().getResources().size() - 1);
            } else {
                resources = musicResource.getData().getResources().get(qualityIndex);
            }

            return resources.getResource_id();
        }
        // An empty string, not null, tells the caller that no resource could be chosen.
        return "";
    }

    public String getKrcToken(ZegoMusicResource musicResource) {
        // Reads krc_token from the data block without looking at the resources list. It returns an
        // empty string only when the resource or its data is null.
        if (musicResource != null && musicResource.getData() != null) {
            return musicResource.getData().getKrc_token();
        }
        return "";
    }

    public String getShareToken(ZegoMusicResource musicResource) {
        // Takes the last resource's share token whatever quality index getDownloadResourceId used.
        // With 3 resources it reads resources[2] even if resources[0] was downloaded.
        if (musicResource != null && musicResource.getData() != null && musicResource.getData().getResources().size() > 0) {

            //取最后一个资源
            ZegoMusicResource.Data.Resources resources = musicResource.getData().getResources().get(musicResource.getData().getResources().size() - 1);

            return resources.getShare_token();
        }
        return "";
    }

    public void downloadResource(String resourceID) {
        // SDK errorCode 0 is reported as success and any other code as failure, together with the
        // resource id.
        mCopyrightedMusic.download(resourceID, new IZegoCopyrightedMusicDownloadCallback() {
            @Override
            public void onDownloadCallback(int errorCode) {
                if (errorCode != 0) {
                    managerHandler.downloadResource(false, resourceID);
                } else {
                    managerHandler.downloadResource(true, resourceID);
                }
            }
        });
    }


    /************************************MediaPlayer****************************************/
    public void loadMusicResource(String resourceID, long position) {
        // Loads a downloaded resource into the player starting at position, and starting playback
        // is left to startSong. The callback echoes resourceID and position so the handler knows
        // which load finished and where it began.
        LogUtil.d("musicManage loadMusicResource {}, position {}", resourceID, position);
        if (mediaPlayer == null) {
            LogUtil.e("musicManage loadMusicResource mediaPlayer is nil");
            return;
        }

        mediaPlayer.loadCopyrightedMusicResourceWithPosition(resourceID, position, new IZegoMediaPlayerLoadResourceCallback() {
            @Override
            public void onLoadResourceCallback(int errorCode) {
                LogUtil.d("musicManage startPlay {}", errorCode);
                if (errorCode != 0) {
                    managerHandler.loadCopyrightedMusicResourceHandler(false, resourceID, position);
                } else {
                    managerHandler.loadCopyrightedMusicResourceHandler(true, resourceID, position);
                }
            }
        });
    }

    public void mediaPlayerSeekTo(long toPosition){
        if(mediaPlayer == null){
            return;
        }
        // The raw SDK error code is forwarded unchanged to the handler.
        mediaPlayer.seekTo(toPosition, new IZegoMediaPlayerSeekToCallback() {
            @Override
            public void onSeekToTimeCallback(int errorCode) {
                LogUtil.d("musicManager mediaPlayerSeekTo onSeekToTimeCallback errCode {}", errorCode);
                managerHandler.mediaPlayerSeekToHandler(errorCode);
            }
        });
    }

    /**
     * 音乐操作结果回调
     */
    public interface PartyMusicManagerHandler {
        /**
         * Receives the raw JSON that parseResource expects, along with the SDK error code.
         */
        public void getMusicByTokenHandler(int errorCode, String resourceJson);

        /**
         * Called for both song and accompaniment token requests, with the song id that was
         * requested.
         */
        public void requestSongHandler(int errorCode, String token, String songID);

        public void downloadResource(boolean isSuccess, String resourceID);

        /**
         * startPosition is the position that was passed to loadMusicResource.
         */
        public void loadCopyrightedMusicResourceHandler(boolean isSuccess, String resourceID, long startPosition);

        public void mediaPlayerSeekToHandler(int errCode);

    }
}
