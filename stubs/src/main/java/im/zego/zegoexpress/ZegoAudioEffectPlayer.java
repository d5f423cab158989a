package im.zego.zegoexpress;

/*
 * Stand-in for ZEGO Express's audio effect player: sound effects from local files, played here
 * through Android's MediaPlayer (not mixed into a published stream, which the stand-in has not).
 */

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.callback.IZegoAudioEffectPlayerEventHandler;
import im.zego.zegoexpress.callback.IZegoAudioEffectPlayerLoadResourceCallback;
import im.zego.zegoexpress.constants.ZegoAudioEffectPlayState;
import im.zego.zegoexpress.entity.ZegoAudioEffectPlayConfig;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ZegoAudioEffectPlayer {

    public static final int ERROR_FILE_UNAVAILABLE = 1014001;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IZegoAudioEffectPlayerEventHandler eventHandler;
    private final Map<Integer, String> loaded = new HashMap<>();
    private final Map<Integer, MediaPlayer> playing = new HashMap<>();

    public void setEventHandler(IZegoAudioEffectPlayerEventHandler handler) {
        this.eventHandler = handler;
    }

    public void loadResource(int audioEffectID, String path, final IZegoAudioEffectPlayerLoadResourceCallback callback) {
        final int error = path != null && new File(path).isFile() ? 0 : ERROR_FILE_UNAVAILABLE;
        if (error == 0) {
            loaded.put(audioEffectID, path);
        }
        if (callback != null) {
            mainHandler.post(() -> callback.onLoadResourceCallback(error));
        }
    }

    public void start(final int audioEffectID, String path, ZegoAudioEffectPlayConfig config) {
        stop(audioEffectID);
        String file = path != null ? path : loaded.get(audioEffectID);
        final MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(file);
            // Only a playCount of 0 loops in this stub, and any other count plays the file once.
            // ZEGO Express repeats the effect playCount times.
            player.setLooping(config != null && config.playCount == 0);
            player.setOnCompletionListener(mp -> finish(audioEffectID, 0));
            player.setOnErrorListener((mp, what, extra) -> {
                finish(audioEffectID, ERROR_FILE_UNAVAILABLE);
                return true;
            });
            player.prepare();
            player.start();
            playing.put(audioEffectID, player);
            report(audioEffectID, ZegoAudioEffectPlayState.PLAYING, 0);
        } catch (Exception e) {
            player.release();
            report(audioEffectID, ZegoAudioEffectPlayState.PLAY_ENDED, ERROR_FILE_UNAVAILABLE);
        }
    }

    public void stop(int audioEffectID) {
        MediaPlayer player = playing.remove(audioEffectID);
        if (player != null) {
            player.release();
            report(audioEffectID, ZegoAudioEffectPlayState.NO_PLAY, 0);
        }
    }

    public void stopAll() {
        for (Integer id : playing.keySet().toArray(new Integer[0])) {
            stop(id);
        }
    }

    private void finish(int audioEffectID, int errorCode) {
        MediaPlayer player = playing.remove(audioEffectID);
        if (player != null) {
            player.release();
        }
        report(audioEffectID, ZegoAudioEffectPlayState.PLAY_ENDED, errorCode);
    }

    private void report(final int audioEffectID, final ZegoAudioEffectPlayState state, final int errorCode) {
        mainHandler.post(() -> {
            IZegoAudioEffectPlayerEventHandler handler = eventHandler;
            if (handler != null) {
                handler.onAudioEffectPlayStateUpdate(ZegoAudioEffectPlayer.this, audioEffectID, state, errorCode);
            }
        });
    }
}
