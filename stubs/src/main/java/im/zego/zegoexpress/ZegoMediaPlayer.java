package im.zego.zegoexpress;

/*
 * Stand-in for ZEGO Express's media player (plays copyrighted music into the published stream).
 * The music service is not available here, so no resource ever loads: loading answers an error
 * and the player stays without media; its state follows start, pause, resume and stop.
 */

import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoMediaPlayerLoadResourceCallback;
import im.zego.zegoexpress.callback.IZegoMediaPlayerSeekToCallback;
import im.zego.zegoexpress.constants.ZegoMediaPlayerState;

public class ZegoMediaPlayer {

    /** Error code of a resource that cannot be had here. */
    public static final int ERROR_RESOURCE_UNAVAILABLE = 1008001;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IZegoMediaPlayerEventHandler eventHandler;
    private ZegoMediaPlayerState state = ZegoMediaPlayerState.NO_PLAY;
    private boolean loaded;
    private long totalDuration;
    private long progress;

    public void setEventHandler(IZegoMediaPlayerEventHandler handler) {
        this.eventHandler = handler;
    }

    public void loadCopyrightedMusicResourceWithPosition(String resourceID, long startPosition, final IZegoMediaPlayerLoadResourceCallback callback) {
        loaded = false;
        totalDuration = 0;
        progress = 0;
        if (callback != null) {
            // In this stub loading always answers this fixed error and never sets loaded, so no
            // media ever loads and start leaves the player in NO_PLAY; ZEGO Express loads the
            // resource and answers 0 on success.
            mainHandler.post(() -> callback.onLoadResourceCallback(ERROR_RESOURCE_UNAVAILABLE));
        }
    }

    /**
     * Empty in this stub: the player's audio is never mixed into the published stream, unlike ZEGO
     * Express.
     */
    public void enableAux(boolean enable) {
    }

    public void setProgressInterval(long millisecond) {
    }

    public void setVolume(int volume) {
    }

    public void setAudioTrackIndex(int index) {
    }

    public void enableRepeat(boolean enable) {
    }

    public void start() {
        setState(loaded ? ZegoMediaPlayerState.PLAYING : ZegoMediaPlayerState.NO_PLAY);
    }

    public void pause() {
        if (state == ZegoMediaPlayerState.PLAYING) {
            setState(ZegoMediaPlayerState.PAUSING);
        }
    }

    public void resume() {
        if (state == ZegoMediaPlayerState.PAUSING) {
            setState(ZegoMediaPlayerState.PLAYING);
        }
    }

    public void stop() {
        progress = 0;
        setState(ZegoMediaPlayerState.NO_PLAY);
    }

    public void seekTo(long millisecond, final IZegoMediaPlayerSeekToCallback callback) {
        final int error = loaded && millisecond <= totalDuration ? 0 : ERROR_RESOURCE_UNAVAILABLE;
        if (error == 0) {
            progress = millisecond;
        }
        if (callback != null) {
            mainHandler.post(() -> callback.onSeekToTimeCallback(error));
        }
    }

    public long getTotalDuration() {
        return totalDuration;
    }

    public long getCurrentProgress() {
        return progress;
    }

    public ZegoMediaPlayerState getCurrentState() {
        return state;
    }

    private void setState(final ZegoMediaPlayerState newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        mainHandler.post(() -> {
            IZegoMediaPlayerEventHandler handler = eventHandler;
            if (handler != null) {
                handler.onMediaPlayerStateUpdate(ZegoMediaPlayer.this, newState, 0);
            }
        });
    }
}
