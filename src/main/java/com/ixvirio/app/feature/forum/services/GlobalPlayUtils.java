/*
 * Keeps one process-wide floating mini player. A lazily created singleton builds a GlobalPlay view
 * and a close ImageView, registers both with FloatingView, and wires their clicks to StarrySky
 * playback and the music station screen. createView must run before getGlobalPlay or getClose
 * return non-null, and MusicService relies on getGlobalPlay to update progress and the play or
 * pause state. hideView and removeView act on the shared FloatingView, not on fields of this
 * class.
 */
package com.ixvirio.app.feature.forum.services;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lzx.starrysky.StarrySky;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.router.Router;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.floatwindow.FloatingView;
import com.dorrotro.lib.ui.floatwindow.GlobalPlay;
import com.dorrotro.lib.ui.floatwindow.NavigationUtil;
import com.ixvirio.app.data.net.forum.ForumApi;
import com.ixvirio.app.feature.forum.repository.UniversityRepository;
import com.ixvirio.app.feature.forum.repository.datasoure.RemoteDatasource;
import com.ixvirio.app.utils.extras.ScreenUtils;

public final class GlobalPlayUtils {

    /**
     * volatile lets the double-checked locking in get publish a fully constructed instance to
     * other threads.
     */
    private static volatile GlobalPlayUtils mInstance;

    /**
     * Created on the first createView call and reused on later calls; only the close button's
     * handler uses it.
     */
    private UniversityRepository mUniversityRepository;
    private GlobalPlay mGlobalPlay;
    private ImageView mClose;

    private GlobalPlayUtils() {
    }

    public static GlobalPlayUtils get() {
        if (mInstance == null) {
            synchronized (GlobalPlayUtils.class) {
                if (mInstance == null) {
                    mInstance = new GlobalPlayUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * Each call builds new views and replaces the fields, so the getters then return the new
     * views. The context is captured by the click listener to start the music station.
     */
    public void createView(final Context context) {
        mGlobalPlay = new GlobalPlay(context);
        mClose = new ImageView(context);
        // Width is half the screen plus 22 dp, and height wraps the content. On a 1080 px wide
        // screen the width is 540 px plus the pixel value of 22 dp.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(context) / 2 + NavigationUtil.dip2px(context, 22), ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        // Keeps the existing top and right margins, sets the left margin to 0 and lifts the view
        // 61 dp above the bottom.
        layoutParams.setMargins(0, layoutParams.topMargin, layoutParams.rightMargin, NavigationUtil.dip2px(context, 61));
        LogUtil.d("显示小圆圈在服务");
        FloatingView.get().add(mGlobalPlay, mClose, layoutParams);
        // Added hidden, so it stays invisible until FloatingView is told to show it.
        FloatingView.get().hide();

        if (mUniversityRepository == null) {
            mUniversityRepository = new UniversityRepository(new RemoteDatasource(new ForumApi()));
        }

        mGlobalPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A paused track is resumed before the station screen opens; if nothing is paused,
                // the screen opens without changing playback.
                if (StarrySky.with().isPaused()) {
                    StarrySky.with().restoreMusic();
                }
                Router.Home.createMusicStation().start(context);
            }
        });
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FloatingView.get().hide();
                StarrySky.with().stopMusic();
                // Reports the exit to the server; the empty DefaultSubscriber subclass handles no
                // result here.
                mUniversityRepository.postExit(new DefaultSubscriber<String>() {
                });
            }
        });
    }

    public void hideView() {
        FloatingView.get().hide();
    }

    public void removeView() {
        FloatingView.get().remove();
    }

    public GlobalPlay getGlobalPlay() {
        return mGlobalPlay;
    }

    public ImageView getClose(){
        return mClose;
    }
}
