/*
 * Keeps media players and system audio services in static fields shared across the app.
 * playFlapSound lazily creates one player for a bundled sound and replays it. When playback
 * finishes, volumeControl puts back any music volume it raised. releaseAll hands teardown to a
 * background thread, which stops and releases each player under the class lock and clears its
 * field, so the next playFlapSound call builds a fresh player.
 */
package com.ixvirio.app.xlove.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.R;
import com.ixvirio.app.Ixvirio;

public class BeatMediaPlayer {
    private static MediaPlayer mp_background, mp_common, mFlapPlayer;
    private static Vibrator vibrator;
    private static AudioManager am;
    private static VolumeControl volumeControl = new VolumeControl();

    static {
        vibrator = (Vibrator) Ixvirio.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
        am = (AudioManager) Ixvirio.getInstance().getSystemService(Context.AUDIO_SERVICE);
    }

    public static void playFlapSound(Context context) {
        // The player is built once with the first caller's context and reused afterwards, while
        // the completion listener and stream type are set again on every call.
        if (mFlapPlayer == null)
            mFlapPlayer = MediaPlayer.create(context, R.raw.dsj_flap_ta);
        mFlapPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                volumeControl.closeMusicVolume(context);
            }
        });
        mFlapPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mFlapPlayer.start();
    }

    public static void releaseAll() {
        LogUtil.d("releaseAll()");
        AppTools.getAppExecutors().backThread().execute(() -> {
            // The class lock keeps the release-and-clear steps for the three players from
            // interleaving with another releaseAll run.
            synchronized (BeatMediaPlayer.class) {
                release(mp_background);
                mp_background = null;
                release(mp_common);
                mp_common = null;
                release(mFlapPlayer);
                mFlapPlayer = null;
            }
        });
    }

    /**
     * Only a playing player is stopped before release; exceptions such as isPlaying on a player in
     * an error state are printed and swallowed, so the remaining players are still released.
     */
    private static void release(MediaPlayer player) {
        if (player != null) {
            try {
                if (player.isPlaying()) {
                    player.stop();
                }
                player.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
