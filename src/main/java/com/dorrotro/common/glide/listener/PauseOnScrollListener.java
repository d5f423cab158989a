package com.dorrotro.common.glide.listener;

import android.app.Activity;
import android.content.Context;
import android.widget.AbsListView;

import com.dorrotro.common.glide.GlideApp;

import java.lang.ref.WeakReference;

/**
 * description：图片加载 滚动监听
 */
public class PauseOnScrollListener implements AbsListView.OnScrollListener {

    private final boolean pauseOnScroll;
    private final boolean pauseOnFling;
    private final AbsListView.OnScrollListener externalListener;

    /**
     * Held weakly so a listener attached to a list does not keep its Activity reachable.
     */
    private final WeakReference<Context> weakContext;

    /**
     * Constructor
     *
     * @param context
     * @param pauseOnScroll Whether to pause loading during touch scrolling
     * @param pauseOnFling  Whether to pause loading during fling
     */
    public PauseOnScrollListener(Context context, boolean pauseOnScroll, boolean pauseOnFling) {
        // A null custom listener means scroll events are not forwarded anywhere.
        this(context, pauseOnScroll, pauseOnFling, null);
    }

    /**
     * Constructor
     *
     * @param context
     * @param pauseOnScroll    Whether to pause loading during touch scrolling
     * @param pauseOnFling     Whether to pause loading during fling
     * @param customListener Your custom {@link AbsListView.OnScrollListener} which also receives the scroll events
     */
    public PauseOnScrollListener(Context context, boolean pauseOnScroll, boolean pauseOnFling,
                                 AbsListView.OnScrollListener customListener) {
        this.weakContext = new WeakReference<>(context);
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
        externalListener = customListener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        Context context = weakContext.get();
        // Glide is touched only while the context is still reachable and, for an Activity, not
        // finishing. Otherwise this step is skipped but forwarding below still happens.
        if (context != null && (!(context instanceof Activity) || !((Activity) context).isFinishing())) {
            switch (scrollState) {
                // Idle always resumes, whatever the flags, so a pause from either scrolling state
                // is undone once movement stops.
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    // Recursive variants also cover requests of child request managers under this
                    // context.
                    GlideApp.with(context).resumeRequestsRecursive();
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    if (pauseOnScroll) {
                        GlideApp.with(context).pauseRequestsRecursive();
                    }
                    break;
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    if (pauseOnFling) {
                        GlideApp.with(context).pauseRequestsRecursive();
                    }
                    break;
            }
        }
        // Runs after the pause or resume step and even when that step was skipped, so the custom
        // listener sees every state change.
        if (externalListener != null) {
            externalListener.onScrollStateChanged(view, scrollState);
        }
    }

    /**
     * Only forwarded; position changes never pause or resume loading.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (externalListener != null) {
            externalListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
