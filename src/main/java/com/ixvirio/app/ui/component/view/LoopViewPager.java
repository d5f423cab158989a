/*
 * Makes a ViewPager seem endless by giving the framework a wrapper adapter of LOOP_COUNT pages and
 * starting on the middle one, while the public API speaks in offsets from that middle page.
 * setAdapter wraps the caller's adapter, and getCurrentItem, setCurrentItem and the page-change
 * listener subtract or add MIDDLE. The wrapper passes the same shifted positions down to the inner
 * adapter. The mRawPosition flag is shared by the setCurrentItem overrides and the three methods
 * through which the superclass moves pages itself, so those moves keep raw positions. Touch
 * dispatch and window attach, detach and visibility are also forwarded to optional listeners.
 */
package com.ixvirio.app.ui.component.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that goes round: its adapter is asked for pages at any position, negative ones
 * too (position 0 is where it starts), and maps them onto its items itself.
 */
public class LoopViewPager extends ViewPager {

    /**
     * These are the raw pages the framework sees. With MIDDLE at 50000, the reachable offsets run
     * from -50000 to 49999.
     */
    private static final int LOOP_COUNT = 100000;
    private static final int MIDDLE = LOOP_COUNT / 2;

    /**
     * Same calls as ViewPager's own listener, but positions are offsets from the start page (0),
     * not raw pages.
     */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public interface OnDispatchTouchEventListener {
        boolean onDispatchTouchEvent(MotionEvent ev);
    }

    public interface OnWindowStateChangeListener {
        void onWindowVisibilityChanged(int visibility);

        void onDetachedFromWindow();

        void onAttachedToWindow();
    }

    private OnDispatchTouchEventListener mDispatchTouchEventListener;
    private OnWindowStateChangeListener mWindowStateChangeListener;
    private ViewPager.OnPageChangeListener mPageChangeListener;
    /**
     * When true, setCurrentItem takes raw framework positions instead of offsets. It is set only
     * for the length of superclass calls made from the wrapped methods below.
     */
    private boolean mRawPosition;

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // The previous wrapper is released first so it stops observing its inner adapter;
        // otherwise that adapter's data changes would still reach a wrapper no longer shown.
        PagerAdapter old = super.getAdapter();
        if (old instanceof LoopAdapter) {
            ((LoopAdapter) old).release();
        }
        super.setAdapter(adapter == null ? null : new LoopAdapter(adapter));
        if (adapter != null) {
            // Raw page MIDDLE is offset 0; going through super skips the override, so MIDDLE is
            // not added twice.
            super.setCurrentItem(MIDDLE, false);
        }
    }

    @Override
    public int getCurrentItem() {
        // Raw 50003 reads as 3, and raw 49998 reads as -2.
        return super.getCurrentItem() - MIDDLE;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // Public callers pass offsets, so item 3 goes to raw 50003; inside the wrapped superclass
        // calls, positions are already raw and pass straight through.
        super.setCurrentItem(mRawPosition ? item : item + MIDDLE, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(mRawPosition ? item : item + MIDDLE);
    }

    @Override
    public boolean executeKeyEvent(@NonNull KeyEvent event) {
        // Any setCurrentItem call made during the superclass's key handling is treated as raw. The
        // flag's earlier value is restored in finally, so nested calls and exceptions leave it as
        // it was.
        boolean raw = mRawPosition;
        mRawPosition = true;
        try {
            return super.executeKeyEvent(event);
        } finally {
            mRawPosition = raw;
        }
    }

    @Override
    public boolean arrowScroll(int direction) {
        // Same raw-position guard as in executeKeyEvent, for arrow-key focus scrolling.
        boolean raw = mRawPosition;
        mRawPosition = true;
        try {
            return super.arrowScroll(direction);
        } finally {
            mRawPosition = raw;
        }
    }

    @Override
    public boolean performAccessibilityAction(int action, Bundle arguments) {
        // Same raw-position guard, for page moves requested through accessibility actions.
        boolean raw = mRawPosition;
        mRawPosition = true;
        try {
            return super.performAccessibilityAction(action, arguments);
        } finally {
            mRawPosition = raw;
        }
    }

    /**
     * Only one wrapped listener is kept: a new call removes the previous wrapper before adding one
     * that shifts positions by MIDDLE. The wrapper calls the given listener without a null check.
     */
    public void setOnPageChangeListener(final OnPageChangeListener listener) {
        if (mPageChangeListener != null) {
            removeOnPageChangeListener(mPageChangeListener);
        }
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(position - MIDDLE, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position - MIDDLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        };
        addOnPageChangeListener(mPageChangeListener);
    }

    public void setOnDispatchTouchEventListener(OnDispatchTouchEventListener listener) {
        mDispatchTouchEventListener = listener;
    }

    public void setOnWindowStateChangeListener(OnWindowStateChangeListener listener) {
        mWindowStateChangeListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A listener that returns true consumes the event, and the pager itself never sees it.
        if (mDispatchTouchEventListener != null && mDispatchTouchEventListener.onDispatchTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (mWindowStateChangeListener != null) {
            mWindowStateChangeListener.onWindowVisibilityChanged(visibility);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mWindowStateChangeListener != null) {
            mWindowStateChangeListener.onAttachedToWindow();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The listener hears of the detach before the pager's own teardown runs.
        if (mWindowStateChangeListener != null) {
            mWindowStateChangeListener.onDetachedFromWindow();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Hands the inner adapter positions around 0 and follows its data changes.
     */
    private static final class LoopAdapter extends PagerAdapter {
        private final PagerAdapter inner;
        /**
         * Repeats the inner adapter's change notices on the wrapper, so the pager refreshes its
         * pages.
         */
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        };

        LoopAdapter(PagerAdapter inner) {
            this.inner = inner;
            // Registration here pairs with release(); a wrapper that is never released keeps
            // listening to its inner adapter.
            inner.registerDataSetObserver(observer);
        }

        void release() {
            inner.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            // An empty inner adapter gives an empty pager; any other count becomes LOOP_COUNT. The
            // inner adapter must therefore supply a page for every offset, for instance by taking
            // the offset modulo its own size.
            return inner.getCount() == 0 ? 0 : LOOP_COUNT;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Raw 50000 becomes inner position 0, and raw 49999 becomes -1.
            return inner.instantiateItem(container, position - MIDDLE);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            inner.destroyItem(container, position - MIDDLE, object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return inner.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            int position = inner.getItemPosition(object);
            // Inner results of 0 and up are shifted back to raw positions. Negative results keep
            // their meaning and pass unchanged, such as POSITION_UNCHANGED (-1) and POSITION_NONE
            // (-2).
            return position >= 0 ? position + MIDDLE : position;
        }

        @Override
        public void startUpdate(@NonNull ViewGroup container) {
            inner.startUpdate(container);
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            inner.finishUpdate(container);
        }
    }
}
