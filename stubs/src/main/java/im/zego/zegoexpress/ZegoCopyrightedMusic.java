package im.zego.zegoexpress;

/*
 * Stand-in for ZEGO Express's copyrighted music service (a licensed music catalogue on the vendor's
 * servers). The service cannot be had here: every request answers ERROR_SERVICE_UNAVAILABLE with
 * no resource, and nothing is cached.
 */

import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.callback.IZegoCopyrightedMusicDownloadCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicEventHandler;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetKrcLyricByTokenCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetLrcLyricCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetMusicByTokenCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetStandardPitchCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicInitCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicRequestAccompanimentCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicRequestSongCallback;
import im.zego.zegoexpress.constants.ZegoCopyrightedMusicType;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicConfig;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicRequestConfig;

public class ZegoCopyrightedMusic {

    public static final int ERROR_SERVICE_UNAVAILABLE = 1017001;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IZegoCopyrightedMusicEventHandler eventHandler;

    public void setEventHandler(IZegoCopyrightedMusicEventHandler handler) {
        this.eventHandler = handler;
    }

    public void initCopyrightedMusic(ZegoCopyrightedMusicConfig config, final IZegoCopyrightedMusicInitCallback callback) {
        mainHandler.post(() -> callback.onInitCallback(ERROR_SERVICE_UNAVAILABLE));
    }

    public void requestSong(ZegoCopyrightedMusicRequestConfig config, final IZegoCopyrightedMusicRequestSongCallback callback) {
        mainHandler.post(() -> callback.onRequestSongCallback(ERROR_SERVICE_UNAVAILABLE, ""));
    }

    public void requestAccompaniment(ZegoCopyrightedMusicRequestConfig config, final IZegoCopyrightedMusicRequestAccompanimentCallback callback) {
        mainHandler.post(() -> callback.onRequestAccompanimentCallback(ERROR_SERVICE_UNAVAILABLE, ""));
    }

    public void getMusicByToken(String shareToken, final IZegoCopyrightedMusicGetMusicByTokenCallback callback) {
        mainHandler.post(() -> callback.onGetMusicByTokenCallback(ERROR_SERVICE_UNAVAILABLE, ""));
    }

    public void download(String resourceID, final IZegoCopyrightedMusicDownloadCallback callback) {
        mainHandler.post(() -> callback.onDownloadCallback(ERROR_SERVICE_UNAVAILABLE));
    }

    public boolean queryCache(String songID, ZegoCopyrightedMusicType type) {
        return false;
    }

    public void getLrcLyric(String songID, final IZegoCopyrightedMusicGetLrcLyricCallback callback) {
        mainHandler.post(() -> callback.onGetLrcLyricCallback(ERROR_SERVICE_UNAVAILABLE, ""));
    }

    public void getKrcLyricByToken(String krcToken, final IZegoCopyrightedMusicGetKrcLyricByTokenCallback callback) {
        mainHandler.post(() -> callback.onGetKrcLyricByTokenCallback(ERROR_SERVICE_UNAVAILABLE, ""));
    }

    public void getStandardPitch(String resourceID, final IZegoCopyrightedMusicGetStandardPitchCallback callback) {
        mainHandler.post(() -> callback.onGetStandardPitchCallback(ERROR_SERVICE_UNAVAILABLE, ""));
    }

    /** No song is scored here (no accompaniment plays): scoring answers the service error. */
    public int startScore(String resourceID, int pitchValueInterval) {
        return ERROR_SERVICE_UNAVAILABLE;
    }

    public int resetScore(String resourceID) {
        return ERROR_SERVICE_UNAVAILABLE;
    }

    /** The score of the last sung line: 0, as nothing was sung to a scored song. */
    public int getPreviousScore(String resourceID) {
        return 0;
    }
}
