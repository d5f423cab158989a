/*
 * Holds one MediaPlayer at a time, and with it the message being played and its listener. play
 * stops the current message and then starts the new one. Completion, error and stop release the
 * player before the listener hears of it. A player exists only while a message is playing, so
 * isPlaying and getPlayMessage depend on it. The static call mode and the per-play music mode pick
 * the output route on each start.
 */
package com.ixvirio.app.utils.voice;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.Utils;
import com.ixvirio.app.classes.chat.messagelist.message.basic.Message;
import com.ixvirio.app.classes.chat.messagelist.message.model.VoiceMessage;

/**
 * Plays one voice message at a time from its file path (or URL) through MediaPlayer, on the
 * loudspeaker (music stream) or the earpiece (voice-call stream).
 */
public class VoicePlayer {

    /**
     * play() reports start, completion, error (the MediaPlayer "what" code, or -1) and stop.
     */
    public interface VoicePlayerListener {
        void onVoiceDownLoadStart(VoiceMessage voiceMessage);

        void onVoiceDownLoadProcess(VoiceMessage voiceMessage, long current, long total);

        void onVoiceDownLoadFail(VoiceMessage voiceMessage);

        void onVoicePlayStart(VoiceMessage voiceMessage);

        void onVoicePlayComplete(VoiceMessage voiceMessage);

        void onVoicePlayError(VoiceMessage voiceMessage, int errorCode);

        void onVoicePlayStop(VoiceMessage voiceMessage);
    }

    /**
     * getInstance creates this lazily, and release clears it, so the next getInstance builds a new
     * player.
     */
    private static VoicePlayer sInstance;
    /** In call mode everything plays through the earpiece. */
    private static boolean sCallMode;

    private MediaPlayer mMediaPlayer;
    private VoiceMessage mPlayMessage;
    private VoicePlayerListener mListener;
    /**
     * Set by play and resetToSpeaker. True means the loudspeaker unless call mode is on.
     */
    private boolean mStreamMusicMode = true;

    public VoicePlayer() {
    }

    public static synchronized VoicePlayer getInstance() {
        if (sInstance == null) {
            sInstance = new VoicePlayer();
        }
        return sInstance;
    }

    public static void setCallMode(boolean callMode) {
        sCallMode = callMode;
    }

    /**
     * Stops what plays now (its listener hears onVoicePlayStop) and plays the given message.
     */
    public void play(VoiceMessage voiceMessage, VoicePlayerListener listener, boolean isStreamMusicMode) {
        // Stopping first, while the fields still hold the old message, sends onVoicePlayStop to
        // the old listener about the old message.
        stop();
        mPlayMessage = voiceMessage;
        mListener = listener;
        mStreamMusicMode = isStreamMusicMode;
        start();
    }

    private void start() {
        // Locals are captured so the callbacks below report this message and listener even after a
        // later play replaces the fields.
        final VoiceMessage message = mPlayMessage;
        final VoicePlayerListener listener = mListener;
        if (message == null) {
            return;
        }
        mMediaPlayer = new MediaPlayer();
        try {
            boolean speaker = mStreamMusicMode && !sCallMode;
            // The stream and the speakerphone are both set from the same flag, so sound goes to
            // the loudspeaker only when music mode is on and call mode is off.
            mMediaPlayer.setAudioStreamType(speaker ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_VOICE_CALL);
            AudioManager audioManager = (AudioManager) Utils.getApp().getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                // Speakerphone is a device-wide AudioManager setting, not a property of this
                // player.
                audioManager.setSpeakerphoneOn(speaker);
            }
            mMediaPlayer.setDataSource(message.getVoicePath());
            mMediaPlayer.setOnCompletionListener(mp -> {
                message.setVoiceStatus(VoiceMessage.STATUS_PLAY_COMPLETE);
                // The player is released before the listener runs, so inside the callback
                // isPlaying is false and getPlayMessage is null, and the listener may start
                // another play.
                releasePlayer();
                if (listener != null) {
                    listener.onVoicePlayComplete(message);
                }
            });
            mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                message.setVoiceStatus(VoiceMessage.STATUS_PLAY_ERROR);
                releasePlayer();
                if (listener != null) {
                    listener.onVoicePlayError(message, what);
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            });
            // prepare is synchronous, so start runs only once the source is ready.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            message.setVoiceStatus(VoiceMessage.STATUS_PLAY_START);
            if (listener != null) {
                listener.onVoicePlayStart(message);
            }
        } catch (Exception e) {
            LogUtil.e(true, "play voice fail {}", e.getMessage());
            message.setVoiceStatus(VoiceMessage.STATUS_PLAY_ERROR);
            releasePlayer();
            if (listener != null) {
                // -1 marks a failure while setting up, as distinct from an error MediaPlayer
                // reports itself.
                listener.onVoicePlayError(message, -1);
            }
        }
    }

    public void stop() {
        VoiceMessage message = mPlayMessage;
        VoicePlayerListener listener = mListener;
        // Only a live player counts. After completion or an error the player is already gone, so
        // stop then sends no onVoicePlayStop.
        boolean wasPlaying = mMediaPlayer != null;
        releasePlayer();
        if (wasPlaying && message != null) {
            message.setVoiceStatus(VoiceMessage.STATUS_PLAY_STOP);
            if (listener != null) {
                listener.onVoicePlayStop(message);
            }
        }
    }

    /**
     * Plays the current message again from its start, e.g. after the audio route changed.
     */
    public void resetAndPlay() {
        // Restarting needs a live player; start then plays mPlayMessage from the beginning with
        // the current modes.
        if (mMediaPlayer != null) {
            releasePlayer();
            start();
        }
    }

    /**
     * Moves what plays now to the loudspeaker.
     */
    public void resetToSpeaker() {
        // The flag lasts until the next play, which sets the mode again from its argument.
        mStreamMusicMode = true;
        resetAndPlay();
    }

    /**
     * MediaPlayer.isPlaying throws in its error state, and that case counts as not playing.
     */
    public boolean isPlaying() {
        try {
            return mMediaPlayer != null && mMediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public Message getPlayMessage() {
        // mPlayMessage outlives the player after completion, so the player is checked to answer
        // only while something plays.
        return mMediaPlayer != null ? mPlayMessage : null;
    }

    public void release() {
        releasePlayer();
        mPlayMessage = null;
        mListener = null;
        // The shared instance is cleared only when it is this one.
        if (sInstance == this) {
            sInstance = null;
        }
    }

    private void releasePlayer() {
        if (mMediaPlayer != null) {
            try {
                // stop throws when the player never got to prepare or start. The throw is ignored
                // so that release still runs.
                mMediaPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
