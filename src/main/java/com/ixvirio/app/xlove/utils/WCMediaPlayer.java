/*
 * Plays sounds through one shared static MediaPlayer, which every method uses whatever the source.
 * The player is created only when the field is null. Once it exists, later play calls replay
 * whatever source it first loaded; only playSpBGMSound releases it first, so it always loads its
 * own music. The stop methods pause rather than release, while destoryMediaResoure releases the
 * player and sets the field to null, so the next play call creates a new one.
 */
package com.ixvirio.app.xlove.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.ixvirio.app.R;

public class WCMediaPlayer {

    /**
     * Shared by the heartbeat, the generic resources and the background music alike, despite its
     * name.
     */
    private static MediaPlayer mHeartbeatPlayer;

    public static void playHeartbeatSound(Context context) {
        if (mHeartbeatPlayer == null) {
            mHeartbeatPlayer = MediaPlayer.create(context, R.raw.heatbeat);
        }
        // Seeks to the start so each call restarts from the beginning, even after a pause midway.
        mHeartbeatPlayer.seekTo(0);
        mHeartbeatPlayer.start();
    }

    public static void stopHeartbeatSound() {
        if (mHeartbeatPlayer != null && mHeartbeatPlayer.isPlaying()) {
            mHeartbeatPlayer.pause();
        }
    }

    public static void playMediaResoure(Context context, Uri uri) {
        if (mHeartbeatPlayer == null) {
            mHeartbeatPlayer = MediaPlayer.create(context, uri);
        }
        mHeartbeatPlayer.seekTo(0);
        mHeartbeatPlayer.start();
    }

    public static void playMediaResoure(Context context, int resId) {
        if (mHeartbeatPlayer == null) {
            mHeartbeatPlayer = MediaPlayer.create(context, resId);
        }
        mHeartbeatPlayer.seekTo(0);
        // Looping is set on the shared instance, so it stays on for later play calls until the
        // player is released.
        mHeartbeatPlayer.setLooping(true);
        mHeartbeatPlayer.start();
    }


    /**
     * 播放背景音乐
     *
     * @param context
     */
    public static void playSpBGMSound(Context context) {
        // Releasing first guarantees that the null check below creates a player for sp_music
        // instead of reusing another source.
        destoryMediaResoure();
        if (mHeartbeatPlayer == null) {
            mHeartbeatPlayer = MediaPlayer.create(context, R.raw.sp_music);
        }
        mHeartbeatPlayer.seekTo(0);
        mHeartbeatPlayer.start();
    }

    /**
     * 暂停背景音乐
     *
     */
    public static void stopSpBGMSound() {
        // Pauses only while playing; a player that is already paused or finished is left as it is.
        if (mHeartbeatPlayer != null && mHeartbeatPlayer.isPlaying()) {
            mHeartbeatPlayer.pause();
        }
    }

    public static void destoryMediaResoure() {
        if (mHeartbeatPlayer != null) {
            mHeartbeatPlayer.release();
            mHeartbeatPlayer = null;
        }
    }

}
