package com.dorrotro.common.glide.listener;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.lib.log.LogUtil;

import java.lang.ref.WeakReference;

/**
 * description：图片加载 滚动监听
 * 1：重写OnScrollListener
 * 2：RecyclerView.addOnScrollListener去实现监听
 *
 * 当监听到onScrollStateChanged状态改变后：
 *      1：当滚动停止则开启所有加载图片线程，即： GlideApp.with(context).resumeRequestsRecursive();
 *      2：当滚动则停止所有加载图片线程，即：GlideApp.with(context).pauseRequestsRecursive();
 */

public class RecyclerViewPauseOnScrollListener extends RecyclerView.OnScrollListener {

    private final boolean pauseOnScroll;//是否滚动
    private final boolean pauseOnFling;//是否快速滑动
    private final RecyclerView.OnScrollListener externalListener;

    /**
     * Weak for the same reason as in the list variant. It is assigned only in the constructor.
     */
    private  WeakReference<Context> weakContext;

    /**
     * Constructor
     *
     * @param context
     * @param pauseOnScroll Whether to pause loading during touch scrolling
     * @param pauseOnFling  Whether to pause loading during fling
     */
    public RecyclerViewPauseOnScrollListener(Context context, boolean pauseOnScroll, boolean pauseOnFling) {
        this(context, pauseOnScroll, pauseOnFling, null);
    }

    /**
     * Constructor
     *
     * @param context
     * @param pauseOnScroll    Whether to pause loading during touch scrolling
     * @param pauseOnFling     Whether to pause loading during fling
     * @param customListener Your custom {@link RecyclerView.OnScrollListener} for {@link RecyclerView
     *                       RecyclerView} which helps to determine scroll direction
     */
    public RecyclerViewPauseOnScrollListener(Context context, boolean pauseOnScroll, boolean pauseOnFling,
                                             RecyclerView.OnScrollListener customListener) {
        this.weakContext = new WeakReference<>(context);
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
        externalListener = customListener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
        Context context = weakContext.get();
        // Logged for every state change, including when the Glide step below is skipped.
        LogUtil.d("scrollState:{}", scrollState);
        // Skips Glide once the context is collected or its Activity is finishing. The custom
        // listener is still notified afterwards.
        if (context != null && (!(context instanceof Activity) || !((Activity) context).isFinishing())) {
            switch (scrollState) {
                // Idle resumes unconditionally, undoing a pause from dragging or settling.
                case RecyclerView.SCROLL_STATE_IDLE:
                    LogUtil.d("onScrollStateChanged resumeRequestsRecursive");
                    GlideApp.with(context).resumeRequestsRecursive();
                    break;
                // Dragging is the touch-scroll state. It pauses only when pauseOnScroll was
                // requested.
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    if (pauseOnScroll) {
                        LogUtil.d("onScrollStateChanged pauseRequestsRecursive");
                        GlideApp.with(context).pauseRequestsRecursive();
                    }
                    break;
                // Settling covers a fling after release and also animated scrolls. Both pause only
                // when pauseOnFling is set.
                case RecyclerView.SCROLL_STATE_SETTLING:
                    if (pauseOnFling) {
                        LogUtil.d("onScrollStateChanged pauseRequestsRecursive");
                        GlideApp.with(context).pauseRequestsRecursive();
                    }
                    break;
            }
        }
        // Forwarded after the Glide step so the custom listener observes the state after pause or
        // resume.
        if (externalListener != null) {
            externalListener.onScrollStateChanged(recyclerView, scrollState);
        }
    }

    /**
     * Scroll offsets are forwarded only and never change loading.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (externalListener != null) {
            externalListener.onScrolled(recyclerView, dx, dy);
        }
    }
}
