// Stand-in for the PLDroidPlayer video player (com.pili.pldroid.player), not served by a reachable
// registry: a plain video view without a decoder. It keeps the path, options and play state; the
// cover view stays shown and the buffering indicator hidden, as before a first frame.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoFrameListener;

public class PLVideoTextureView extends FrameLayout {

    private String videoPath;
    private AVOptions options;
    private boolean playing;
    private boolean looping;
    private int aspectRatio;
    private int ioCacheSize;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private View bufferingIndicator;
    private View coverView;
    private PLOnInfoListener onInfoListener;
    private PLOnBufferingUpdateListener onBufferingUpdateListener;
    private PLOnVideoFrameListener onVideoFrameListener;

    public PLVideoTextureView(Context context) {
        super(context);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAVOptions(AVOptions options) {
        this.options = options;
    }

    public void setVideoPath(String path) {
        this.videoPath = path;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setDisplayAspectRatio(int ratio) {
        this.aspectRatio = ratio;
    }

    public void setIOCacheSize(int size) {
        this.ioCacheSize = size;
    }

    public void setVolume(float left, float right) {
        this.leftVolume = left;
        this.rightVolume = right;
    }

    /**
     * The player shows this view while it buffers; here it is hidden once and never shown again.
     */
    public void setBufferingIndicator(View view) {
        this.bufferingIndicator = view;
        if (view != null) {
            view.setVisibility(GONE);
        }
    }

    public void setCoverView(View view) {
        this.coverView = view;
        if (view != null) {
            view.setVisibility(VISIBLE);
        }
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        this.onInfoListener = listener;
    }

    public void setOnBufferingUpdateListener(PLOnBufferingUpdateListener listener) {
        this.onBufferingUpdateListener = listener;
    }

    public void setOnVideoFrameListener(PLOnVideoFrameListener listener) {
        this.onVideoFrameListener = listener;
    }

    /**
     * The player would open and decode the path here; this stub only sets the flag, so none of the
     * info, buffering or frame listeners is ever called.
     */
    public void start() {
        playing = videoPath != null;
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
    }

    public void stopPlayback() {
        playing = false;
        videoPath = null;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Always 0 here, where the player gives the media's length; getCurrentPosition likewise stays
     * 0.
     */
    public long getDuration() {
        return 0;
    }

    public long getCurrentPosition() {
        return 0;
    }
}
