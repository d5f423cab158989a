/*
 * Raises the music stream to half its maximum when it is lower, remembering the previous level,
 * and can later put that level back. openMusicVolume must run first, and until then
 * closeMusicVolume changes nothing.
 */
package com.ixvirio.app.xlove.utils;

import android.content.Context;
import android.media.AudioManager;

import com.dorrotro.lib.log.LogUtil;

/**
 * 音量控制类
 */
public class VolumeControl {
    /**
     * Music volume read by the most recent openMusicVolume call.
     */
    private int curVolume;
    /**
     * Set once openMusicVolume has read the volume and never cleared here, so every later
     * closeMusicVolume restores the last saved level.
     */
    private boolean isManualOpenVolume = false;

    public void closeMusicVolume(Context context) {
        try {
            if (isManualOpenVolume) {
                AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                audio.setStreamVolume(AudioManager.STREAM_MUSIC, curVolume, 0);
            }
        } catch (Exception e) {
            LogUtil.e(e, "");
        }
    }

    public void openMusicVolume(Context context) {
        LogUtil.d("openMusicVolume()");
        try {
            AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            curVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            isManualOpenVolume = true;
            int max_volume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            LogUtil.d("openMusicVolume() curVolume={} max_volume={}", curVolume, max_volume);
            // Integer division sets the threshold; with a maximum of 15 the target is 7, so a
            // current 5 is raised to 7 and a current 9 is left alone.
            if (curVolume < (max_volume / 2)) {
                int need_volume = max_volume * 1 / 2;
                audio.setStreamVolume(AudioManager.STREAM_MUSIC, need_volume, 0);
            }
        } catch (Exception e) {
            LogUtil.e(e, "");
        }
    }
}
