package com.ixvirio.app.xlove.party.music.entity;

import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.log.LogUtil;

import im.zego.lyricview.model.ZGKTVLyric;
import im.zego.zegoexpress.ZegoCopyrightedMusic;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetKrcLyricByTokenCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetLrcLyricCallback;

public class PartyMusicLyricModel {
    /**
     * Song the cached lyrics belong to; a request for any other id empties both caches.
     */
    private String songId;//判断以播放的歌曲
    private String resourceId;

    private ZGKTVLyric lrcModel;// 原版歌词
    private ZGKTVLyric krcModel;// 伴奏歌词
    /**
     * Used as the request key for KRC lyrics, so it must be set before asking for the non-original
     * lyric.
     */
    private String krcToken;// 伴奏歌词token
    private String shareToken;//歌词分享token
    private boolean isOriginal = true;//当前歌词类型
    /**
     * Guards against overlapping requests; set before a fetch and cleared at the start of its
     * callback.
     */
    private boolean loading;

    private PartyLyricModelHandler lyricModelHandler;

    public void setLyricModelHandler( PartyLyricModelHandler handler ) {
        lyricModelHandler = handler;
    }

    /**
     * Resets to the state of no song, with empty strings rather than null for songId, resourceId
     * and krcToken; shareToken is left as is.
     */
    public void clearData() {
        setSongId("");
        setResourceId("");
        setOriginal(true);
        setLrcModel(null);
        setKrcModel(null);
        setKrcToken("");
        setLoading(false);
    }

    public void getKtvLyric( ZegoCopyrightedMusic zegoCopyrightedMusic, String songId, boolean isOriginal ) {
        LogUtil.d("roomService: getKtvLyric isOriginal {}, token {}",isOriginal,getKrcToken());
        // The flag is stored before any early return, so the chosen type sticks even on cache hits
        // and skipped calls.
        setOriginal(isOriginal);
        // Cache hit: for example, asking again for song "A" as original after its LRC has loaded
        // calls back at once with failed false and no network call.
        if (this.isOriginal && getLrcModel() != null && getSongId().equals(songId)) {
            lyricModelHandler.getLyricFinish(getLrcModel(), false);
            LogUtil.d("roomService: getKtvLyric isOriginal {}, token {}",isOriginal,getKrcToken());
            return;
        }
        if (!this.isOriginal && getKrcModel() != null && getSongId().equals(songId)) {
            lyricModelHandler.getLyricFinish(getKrcModel(), false);
            LogUtil.d("roomService: getKtvLyric isOriginal {}, token {}",isOriginal,getKrcToken());
            return;
        }
        // Returns without calling the handler, so the caller gets no result for this call.
        if (zegoCopyrightedMusic == null) {
            LogUtil.e("getKtvLyric: zegoCopyrightedMusic is nil");
            return;
        }
        // While a request is in flight, a further call is dropped without a callback, including
        // one for a different song.
        if (isLoading()) {
            LogUtil.d("roomService: getKtvLyric isOriginal {}, token {}",isOriginal,getKrcToken());
            return;
        }
        setLoading(true);
        // Moving from song "A" to "B" drops both A's LRC and KRC, so a stale lyric is never served
        // for B. The null check covers the state before any song was set.
        if (getSongId() == null || !getSongId().equals(songId)) {
            setLrcModel(null);
            setKrcModel(null);
        }
        setSongId(songId);
        if (this.isOriginal) {
            zegoCopyrightedMusic.getLrcLyric(this.songId, new IZegoCopyrightedMusicGetLrcLyricCallback() {
                /**
                 * 通过歌曲获原唱LRC歌词回调
                 *
                 * @param errorCode 错误码，0为成功，其他失败
                 * @param lyric 原唱LRC歌词
                 */
                @Override
                public void onGetLrcLyricCallback( int errorCode, String lyric ) {
                    LogUtil.d("roomService: PartyMusicLyricModel onGetLrcLyricCallback: {} errorCode: {}",lyric,errorCode);
                    setLoading(false);
                    // A nonzero code reports failed true, while an empty or unparsable lyric
                    // reports a null model with failed false, so callers can tell an error from no
                    // lyrics.
                    if (errorCode != 0) {
                        lyricModelHandler.getLyricFinish(null, true);
                        return;
                    }
                    if (lyric.isEmpty()) {
                        lyricModelHandler.getLyricFinish(null, false);
                        return;
                    }
                    // The lyric text is parsed as JSON into ZGKTVLyric and cached only when
                    // parsing gives a non-null result.
                    ZGKTVLyric ktvLyric = AppTools.getGson().fromJson(lyric, ZGKTVLyric.class);
                    if (ktvLyric != null) {
                        setLrcModel(ktvLyric);
                        lyricModelHandler.getLyricFinish(ktvLyric, false);
                    } else {
                        lyricModelHandler.getLyricFinish(null, false);
                    }
                }
            });
        } else {
            zegoCopyrightedMusic.getKrcLyricByToken(getKrcToken(), new IZegoCopyrightedMusicGetKrcLyricByTokenCallback() {
                /**
                 * 通过token获KRC歌词回调
                 *
                 * @param errorCode 错误码，0为成功，其他失败
                 * @param lyric 伴奏KRC歌词
                 */
                @Override
                public void onGetKrcLyricByTokenCallback( int errorCode, String lyric ) {
                    LogUtil.d("roomService: PartyMusicLyricModel onGetKrcLyricByTokenCallback: {} errorCode: {}",lyric,errorCode);
                    setLoading(false);
                    if (errorCode != 0) {
                        lyricModelHandler.getLyricFinish(null, true);
                        return;
                    }
                    if (lyric.isEmpty()) {
                        lyricModelHandler.getLyricFinish(null, false);
                        return;
                    }
                    ZGKTVLyric ktvLyric = AppTools.getGson().fromJson(lyric, ZGKTVLyric.class);
                    if (ktvLyric != null) {
                        setKrcModel(ktvLyric);
                        lyricModelHandler.getLyricFinish(ktvLyric, false);
                    } else {
                        lyricModelHandler.getLyricFinish(null, false);
                    }
                }
            });
        }
    }

    public String getSongId() {
        return songId;
    }

    public void setSongId( String songId ) {
        this.songId = songId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId( String resourceId ) {
        this.resourceId = resourceId;
    }

    public ZGKTVLyric getLrcModel() {
        return lrcModel;
    }

    public void setLrcModel( ZGKTVLyric lrcModel ) {
        this.lrcModel = lrcModel;
    }

    public ZGKTVLyric getKrcModel() {
        return krcModel;
    }

    public void setKrcModel( ZGKTVLyric krcModel ) {
        this.krcModel = krcModel;
    }

    public String getKrcToken() {
        return krcToken;
    }

    public void setKrcToken( String krcToken ) {
        this.krcToken = krcToken;
    }

    public String getShareToken() {
        return shareToken;
    }

    public void setShareToken( String shareToken ) {
        this.shareToken = shareToken;
    }

    public boolean isOriginal() {
        return isOriginal;
    }

    public void setOriginal( boolean original ) {
        isOriginal = original;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading( boolean loading ) {
        this.loading = loading;
    }

    /**
     * Receives each lyric result; model is null when nothing could be shown, and failed is true
     * only for a nonzero error code.
     */
    public interface PartyLyricModelHandler {
        void getLyricFinish( ZGKTVLyric model, boolean failed );
    }

}
