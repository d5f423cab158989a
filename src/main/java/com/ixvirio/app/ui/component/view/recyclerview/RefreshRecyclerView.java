/*
 * Combines a pull-to-refresh container and a list, inflated from one layout, into a single view. A
 * swipe gesture is forwarded to the registered OnRefreshListener. The same listener is handed to
 * the RefreshRecyclerViewAdapter, so binding near the end of the list can request the next page
 * through onLoadMore. An adapter data observer turns the refresh indicator off when the adapter
 * reports changes. A scroll listener caches item heights by adapter position to estimate the total
 * vertical scroll offset for ObservableScrollViewCallbacks, and it reports the visible range to an
 * idle listener when scrolling stops.
 */
package com.ixvirio.app.ui.component.view.recyclerview;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.ui.component.R;

/**
 * Implements SwipeRefreshLayout.OnRefreshListener itself so it can register as the inner layout's
 * listener in initViews, before any client listener exists.
 */
public class RefreshRecyclerView extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener {

    private FrameLayout mFrameLayout = null;
    private RecyclerView mRecyclerView = null;
    private SwipeRefreshLayout mSwipeRefreshLayout = null;
    private RefreshRecyclerViewAdapter mAdapter = null;
    private LAYOUT_MANAGER_TYPE layoutManagerType;
    private OnRefreshListener mRefreshListener = null;
    //设置一个最后的可见的item的下标
    private int lastVisibleItemPosition;
    protected RecyclerView.OnScrollListener mOnScrollListener;


    /**滚动之后的高度 */
    private int mScrollY;
    /**标记是否进行初始化*/
    private boolean mFirstScroll;
    /**标记上一次第一条可见item的下标 */
    private int mPrevFirstVisiblePosition;
    /**标记上一次滚动的高度 */
    private int mPrevScrolledChildrenHeight;
    /**
     * Receives the estimated scroll offset; while it is null, onScrolled returns before touching
     * the height cache or any offset field.
     */
    private ObservableScrollViewCallbacks mScrollViewCallbacks=null;
    /**
     * Last measured height of each item, keyed by adapter position; used to fill in the heights of
     * items that scrolled past between two scroll callbacks.
     */
    private SparseIntArray mChildrenHeights=new SparseIntArray();


    private int mVisibleItemCount = 0;
    private int mTotalItemCount = 0;
    private int mFirstVisibleItem;
    private int previousTotal = 0;
    //是否正在加载
    private boolean isLoadingMore = false;
    /** 上一次第一条可见的Item高度 */
    private int mPrevFirstVisibleChildHeight = -1;



    /**
     * 滚动监听接口
     */
    public interface OnScrollListener {
        /**
         * Called with the list's scroll state each time it changes, once a listener is set through
         * setOnScrollListener.
         */
        void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState);
    }

    /**
     * 布局管理器(线性 网格 瀑布流)
     */
    public enum LAYOUT_MANAGER_TYPE {
        LINEAR,
        GRID,
        STAGGERED_GRID
    }

    /**
     * Notified only when scrolling settles and the layout manager is a LinearLayoutManager or a
     * subclass of it; other managers produce no call.
     */
    public interface OnScrollIdleListener {
        void onScrollPause(int firstVisiblePosition, int lastVisiblePosition);
    }

    private OnScrollIdleListener scrollIdleListener = null;

    public void setScrollViewCallbacks(ObservableScrollViewCallbacks listener) {
        mScrollViewCallbacks = listener;
    }

    public RefreshRecyclerView(Context context) {
        super(context);
        initViews(context);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @TargetApi(21)
    public RefreshRecyclerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * Inflates the layout into this view, so the wrapped RecyclerView and SwipeRefreshLayout
     * become children of this FrameLayout; every constructor calls this, and the other methods
     * rely on the view fields it sets.
     */
    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View viewLayout = inflater.inflate(R.layout.recycler_view_layout, this);
        mRecyclerView = viewLayout.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = viewLayout.findViewById(R.id.swipe_refresh_layout);
        mFrameLayout = viewLayout.findViewById(R.id.recycler_view_layout);
        // Registers this view rather than the client listener, so a listener set later through
        // setOnRefreshListener still receives the gesture through onRefresh.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.black, android.R.color.black, android.R.color.black);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Positions are reported only once motion has fully stopped and a listener is
                // registered.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && scrollIdleListener != null) {
                    // 滚动停止
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    int lastVisibleItemPosition, firstVisibleItemPosition;
                    // GridLayoutManager extends LinearLayoutManager and is reported too; a
                    // staggered grid manager is skipped.
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                        lastVisibleItemPosition = linearManager.findLastVisibleItemPosition();
                        firstVisibleItemPosition = linearManager.findFirstVisibleItemPosition();
                        scrollIdleListener.onScrollPause(firstVisibleItemPosition, lastVisibleItemPosition);
                    }
                }


            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(mScrollViewCallbacks==null|| getChildCount()<=0){return;}
                // Adapter positions of the first and last attached children; the loop below
                // assumes children follow adapter order, so child j holds position first plus j.
                int firstVisiblePosition = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
                int lastVisiblePosition = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
                try {
                    for (int i = firstVisiblePosition, j = 0; i <= lastVisiblePosition; i++, j++) {
                        View child = recyclerView.getChildAt(j);
                        int childHeight;
                        // Net effect: a present child's current height is stored and replaces any
                        // stale value; a missing child keeps its cached height, or 0 when none is
                        // cached. Example: cached 120 and child now 150 gives 150; cached 120 and
                        // no child gives 120.
                        if (mChildrenHeights.indexOfKey(i) >= 0 && (child == null || (child != null && child.getHeight() == mChildrenHeights.get(i)))) {
                            childHeight = mChildrenHeights.get(i);
                        } else {
                            childHeight = child == null ? 0 : child.getHeight();
                        }
                        mChildrenHeights.put(i, childHeight);
                    }
                } catch (NullPointerException e) {
                    // A failure while refreshing the cache is logged, and the offset is still
                    // computed from whatever was stored.
                    LogUtil.e(e.getMessage());
                }
                View firstVisbleChild = recyclerView.getChildAt(0);
                if (firstVisbleChild != null) {
                    // Scrolled down past at least one item: add the height of the item that was
                    // first before, plus the cached heights of any items skipped between the two
                    // callbacks, falling back to the current first child's height for a position
                    // never measured.
                    if (mPrevFirstVisiblePosition < firstVisiblePosition) {
                        int skippedChildrenHeight = 0;
                        if (firstVisiblePosition - mPrevFirstVisiblePosition != 1) {
                            for (int i = firstVisiblePosition - 1; i > mPrevFirstVisiblePosition; i--) {
                                skippedChildrenHeight += mChildrenHeights.indexOfKey(i) >= 0 ? mChildrenHeights.get(i) : firstVisbleChild.getHeight();
                            }
                        }
                        // Example: all items 100 px, previous first 0, now first 2; the skipped
                        // range covers only position 1, so the accumulated height grows by 100 +
                        // 100 = 200.
                        mPrevScrolledChildrenHeight += mPrevFirstVisibleChildHeight + skippedChildrenHeight ;
                        mPrevFirstVisibleChildHeight = firstVisbleChild.getHeight();
                    } else if (firstVisiblePosition < mPrevFirstVisiblePosition) {
                        int skippedChildrenHeight = 0;
                        if (mPrevFirstVisiblePosition - firstVisiblePosition != 1) {
                            for (int i = mPrevFirstVisiblePosition - 1; i > firstVisiblePosition; i--) {
                                skippedChildrenHeight += mChildrenHeights.indexOfKey(i) >= 0 ? mChildrenHeights.get(i) : firstVisbleChild.getHeight();
                            }
                        }
                        mPrevScrolledChildrenHeight -= firstVisbleChild.getHeight() + skippedChildrenHeight;
                        mPrevFirstVisibleChildHeight = firstVisbleChild.getHeight();
                    } else if (firstVisiblePosition == 0) {
                        // Still at the top item: nothing lies above it, so the sum is reset to 0,
                        // which also clears drift from earlier estimates.
                        mPrevFirstVisibleChildHeight = firstVisbleChild.getHeight();
                        mPrevScrolledChildrenHeight = 0;
                    }
                    // The stored first-item height starts at -1 before any measurement; clamping
                    // it keeps a negative value out of the sum on the next downward step.
                    if (mPrevFirstVisibleChildHeight < 0) {
                        mPrevFirstVisibleChildHeight = 0;
                    }
                    // The first child's top is 0 or negative when it is partly scrolled off, so
                    // subtracting it adds the hidden part. Continuing the example, a top of -30
                    // gives 200 + 30 = 230.
                    mScrollY = mPrevScrolledChildrenHeight - firstVisbleChild.getTop();
                    mPrevFirstVisiblePosition = firstVisiblePosition;
                    if(mScrollViewCallbacks!=null){
                        // The flag is true only for the first scroll callback after a touch-down
                        // seen in onInterceptTouchEvent.
                        mScrollViewCallbacks.onScrollChanged(mScrollY, mFirstScroll);
                    }
                    if (mFirstScroll) {
                        mFirstScroll = false;
                    }
                }
            }
        });
    }



    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    public void setScrollIdleListener(OnScrollIdleListener scrollIdleListener) {
        this.scrollIdleListener = scrollIdleListener;
    }


    /**
     * Load-more starts off for every newly set adapter, and the caller must call enableLoadmore to
     * show the footer. The listener passed on is whatever setOnRefreshListener has stored so far,
     * possibly null; setting it later also updates the adapter.
     */
    public void setAdapter(RefreshRecyclerViewAdapter adapter) {
        mAdapter = adapter;
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setLoadMoreListener(mRefreshListener);
        mAdapter.disenableLoadmore();
        LogUtil.d("setAdapter");
        setRefreshing(false);
        // Each call registers a new observer on the given adapter; every change notification stops
        // the refresh indicator.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                LogUtil.d("onChanged");
                if (mAdapter == null) {
                    return;
                }
                // A full data-set change with no items leaves the indicator running, unlike the
                // range callbacks, which always stop it.
                if (mAdapter.getAdapterItemCount() <= 0) {
                    return;
                }
                update();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                super.onItemRangeChanged(positionStart, itemCount);
                LogUtil.d("onItemRangeChanged positionStart = {} itemCount = {}", positionStart, itemCount);
                update();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                super.onItemRangeChanged(positionStart, itemCount, payload);
                LogUtil.d("onItemRangeChanged positionStart = {} itemCount = {} payload = {}", positionStart, itemCount, payload);
                update();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                LogUtil.d("onItemRangeInserted, positionStart = {} itemCount = {}", positionStart, itemCount);
                update();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                LogUtil.d("positionStart, itemCount = {} itemCount = {}", positionStart, itemCount);
                update();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                LogUtil.d("onItemRangeMoved");
                update();
            }

            private void update() {
                isLoadingMore = false;
                LogUtil.d("update");
                setRefreshing(false);
            }
        });
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener l) {
        mRecyclerView.addOnScrollListener(l);
    }


    /**
     * The state change is posted to run after the current message, not applied inline. Turning it
     * on posts nothing when the indicator is already on.
     */
    public void setRefreshing(boolean refreshing) {
        if (mSwipeRefreshLayout == null) {
            return;
        }
        LogUtil.d("setRefreshing = {} isRefreshing = {}", refreshing, mSwipeRefreshLayout.isRefreshing());
        if (refreshing) {
            if (!mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefreshLayout.setRefreshing(true);
                    }
                });
            }
        } else {
            // Turning off posts unconditionally, even when the indicator is already off.
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            });
        }
    }

    public boolean isRefreshing() {
        return mSwipeRefreshLayout == null ? false : mSwipeRefreshLayout.isRefreshing();
    }

    public void setHasFixedSize(boolean isFixed) {
        mRecyclerView.setHasFixedSize(isFixed);
    }


    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        mRecyclerView.setLayoutManager(layout);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        mRecyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * Also resets the adapter's loading flag, so the next bind near the end can request another
     * page, and re-sends the current listener; does nothing before setAdapter.
     */
    public void enableLoadmore() {
        LogUtil.d("enableLoadmore");
        if (mAdapter != null) {
            mAdapter.enableLoadMore();
            mAdapter.setLoadMoreListener(mRefreshListener);
        }
    }

    /**
     * Ignored when no adapter is set yet, and not carried over to an adapter set later.
     */
    public void setAutoLoadThreshold(int autoLoadThreshold) {
        if (mAdapter != null) {
            mAdapter.setAutoLoadThreshold(autoLoadThreshold);
        }
    }

    /**
     * Returns Integer.MIN_VALUE for an empty array.
     */
    private int findMax(int[] lastPositions) {
        int max = Integer.MIN_VALUE;
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * NO_POSITION entries are ignored; returns Integer.MAX_VALUE when the array is empty or holds
     * only NO_POSITION.
     */
    private int findMin(int[] lastPositions) {
        int min = Integer.MAX_VALUE;
        for (int value : lastPositions) {
            if (value != RecyclerView.NO_POSITION && value < min) {
                min = value;
            }
        }
        return min;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        if (mRecyclerView != null) {
            // The deprecated single-listener slot replaces only a listener set earlier through
            // this method; the internal listener from initViews and any listener added through
            // addOnScrollListener keep running.
            mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (onScrollListener != null) {
                        onScrollListener.onScrollStateChanged(recyclerView, newState);
                    }
                }
            });
        }
    }

    /**
     * Rebinding the whole adapter removes the footer row at once, because the item count no longer
     * includes it.
     */
    public void disenableLoadmore() {
        LogUtil.d("disenableLoadmore");
        mRecyclerView.removeOnScrollListener(mOnScrollListener);
        if (mAdapter != null) {
            mAdapter.disenableLoadmore();
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Final, so the swipe gesture always reaches the client listener; with none set, the indicator
     * stays on until setRefreshing(false).
     */
    @Override
    public final void onRefresh() {
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }

    /**
     * Covers both directions: swipe refresh through onRefresh here, and end-of-list loading
     * through the adapter's onLoadMore.
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        if (mAdapter != null) {
            mAdapter.setLoadMoreListener(listener);
        }
    }

    public void scrollToPosition(int pos) {
        if (mRecyclerView != null) {
            // Offset 0 aligns the item with the top edge, whereas plain scrollToPosition only
            // scrolls far enough to make it visible.
            if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(pos, 0);
            } else {
                mRecyclerView.scrollToPosition(pos);
            }
        }
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        // Does nothing when the layout manager is not a LinearLayoutManager or a subclass of it.
        if (mRecyclerView != null && mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(position, offset);
        }
    }

    public void smoothScrollToPosition(int pos) {
        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(pos);
        }
    }

    public void setRecyclerListener(RecyclerView.RecyclerListener recyclerListener) {
        if (mRecyclerView != null) {
            mRecyclerView.setRecyclerListener(recyclerListener);
        }
    }

    public void hideLoadMoreView() {
        if (mAdapter != null) {
            mAdapter.hideLoadMoreView();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only marks the touch-down; returning the superclass result means touches are not
        // intercepted here.
        if (mScrollViewCallbacks != null ) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mFirstScroll = true;
                    break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 获取当前RecycleView显示的第一个Item的位置
     */
    public int getFirstVisiblePosition() {
       // Requires a LinearLayoutManager or a subclass of it; any other manager fails the cast.
       return ((LinearLayoutManager)mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
    }

    /**
     * 平滑滚动
     */
    public void smoothScrollBy(int dx,int dy){
        mRecyclerView.smoothScrollBy(dx, dy);

    }

    public RecyclerView.ItemAnimator getItemAnimator() {
        return mRecyclerView.getItemAnimator();
    }

    /**
     * onRefresh answers the swipe gesture; onLoadMore is called by the adapter when binding
     * reaches the end of the list.
     */
    public interface OnRefreshListener extends SwipeRefreshLayout.OnRefreshListener {
        void onLoadMore();
    }
}
