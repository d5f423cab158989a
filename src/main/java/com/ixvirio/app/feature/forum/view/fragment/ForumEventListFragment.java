/*
 * Shows a paged list of forum events with pull-to-refresh, load-more, a new-notification header
 * and a floating refresh button that spins while data loads. Refresh and load-more both go through
 * reqGroupList to the presenter. The presenter answers through renderEventList, which fills or
 * extends mEventList, the same list the adapter displays, and then redraws. The notification count
 * comes from a weakly held RefreshNotificationListener, so the header shows only while that
 * listener is alive and reports a positive count. The rotation animation is started by the
 * floating button, the header and load-more, and renderEventList cancels it one second after each
 * render.
 */
package com.ixvirio.app.feature.forum.view.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorrotro.common.glide.listener.RecyclerViewPauseOnScrollListener;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.common.internal.di.modules.ActivityModule;
import com.ixvirio.app.common.view.fragment.BaseFragment;
import com.ixvirio.app.data.entity.forum.V1_Event_HomeInfo_Entity;
import com.ixvirio.app.data.repository.AppSettingsRepository;
import com.ixvirio.app.domain.repository.ForumSettingRepository;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.internal.di.components.DaggerForumActivityComponent;
import com.ixvirio.app.feature.forum.internal.di.components.ForumActivityComponent;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule;
import com.ixvirio.app.feature.forum.model.ForumDataNewNotificationModel;
import com.ixvirio.app.feature.forum.model.ForumEventModel;
import com.ixvirio.app.feature.forum.presenter.ForumEventListPresenter;
import com.ixvirio.app.feature.forum.view.ForumEventListView;
import com.ixvirio.app.feature.forum.view.ForumHasNewNotificationView;
import com.ixvirio.app.feature.forum.view.RefreshNotificationListener;
import com.ixvirio.app.feature.forum.view.adapter.ForumEventListAdapter;
import com.ixvirio.app.feature.forum.view.decoration.ForumListOffsetDecoration;
import com.ixvirio.app.feature.forum.view.viewholder.EventItemViewHolder;
import com.ixvirio.app.feature.forum.view.viewholder.ForumListItemBaseViewHolder;
import com.ixvirio.app.feature.forum.view.viewholder.ForumListNewNotificationViewHolder;
import com.ixvirio.app.feature.forum.view.viewholder.ForumViewHolderFactory;
import com.ixvirio.app.ui.component.view.recyclerview.RefreshRecyclerView;
import com.ixvirio.app.utils.extras.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ForumEventListFragment extends BaseFragment implements ForumEventListView, EventItemViewHolder.EventItemListener, RefreshRecyclerView.OnRefreshListener, ForumHasNewNotificationView, RefreshNotificationListener, ForumFragment.Refreshable {

    @Inject
    protected ForumEventListPresenter mPresenter;

    @Inject
    protected AppSettingsRepository mAppSettingsRepository;

    @Inject
    protected ForumSettingRepository mForumSettingRepository;

    /**
     * Same repository type as mForumSettingRepository; this one is read only for the Wi-Fi-only
     * image setting, the other only for the night theme.
     */
    @Inject
    protected ForumSettingRepository mConfigRepository;

    /**
     * Held weakly so this fragment does not keep the listener reachable; every read must handle a
     * cleared reference.
     */
    private WeakReference<RefreshNotificationListener> mRefreshNotificationListener;

    private ForumActivityComponent mForumActivityComponent;

    private ForumEventListAdapter mAdapter;

    private View mRootView;

    private RefreshRecyclerView mRecyclerView;

    private ForumListNewNotificationViewHolder mNewNotificationView;

    /**
     * Passed to the adapter by reference, so it must be changed in place and never reassigned, or
     * the adapter would keep showing the old list.
     */
    private List<ForumEventModel> mEventList;

    /**
     * Number of events loaded so far, used as the offset for the next page; 0 marks a fresh
     * first-page request, and renderEventList then replaces the list instead of appending.
     */
    private int mCurrentEventCount;

    private ImageView mFloadingView;

    /**
     * False when the profile allows image loading only on Wi-Fi; the value is handed to the
     * adapter.
     */
    private boolean mAutoLoad = true;

    /**
     * Counts load-more calls since the last refresh; startLoadAnim refuses to spin once it reaches
     * 2.
     */
    private int mAnimExecuteCount = 0;

    public static final int MIN_ANIMATION_DURATION = 1000;

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is built once and reused, so init, and with it the first refresh, runs
        // only on the first call.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_forum_event_list, container, false);
            mRecyclerView = mRootView.findViewById(R.id.rlv_event);
            mFloadingView = mRootView.findViewById(R.id.image_floading);
            init();
        }
        return mRootView;
    }

    @Override
    protected void initializeInjector() {
        super.initializeInjector();
        // Fills the injected fields that init uses, so injection must have happened before
        // createView.
        this.mForumActivityComponent = DaggerForumActivityComponent.builder()
                .applicationComponent(getActivityComponent().application().getComponent())
                .activityModule(new ActivityModule(getActivity()))
                .forumActivityModule(new ForumActivityModule())
                .build();
        this.mForumActivityComponent.inject(this);
    }

    /**
     * The view is attached before the first refresh so the presenter can deliver results.
     */
    private void init() {
        mPresenter.setView(this);
        initRecyclerView(mRecyclerView);
        refresh();
    }

    private void initRecyclerView(ViewGroup rootView) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new ForumListOffsetDecoration(
                ScreenUtils.dip2px(getContext(), 10), ScreenUtils.dip2px(getContext(), 10),
                ScreenUtils.dip2px(getContext(), 10), 0));
        mEventList = new ArrayList<>();
        mAdapter = new ForumEventListAdapter(getContext(), mEventList, mAppSettingsRepository);
        mAdapter.setEventItemListener(this);
        mRecyclerView.setAdapter(mAdapter);

        // The recycler itself is passed as rootView and serves only as the layout parent for the
        // load-more footer.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_forum_loadmore_progress, rootView, false);
        mAdapter.setLoadMoreView(new ForumListItemBaseViewHolder(view));
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerViewPauseOnScrollListener(this.getActivity(), true, true, null));

        // Reads the spinner colour from the theme attribute, falling back to black, and then
        // recycles the TypedArray as the API requires.
        TypedArray a = getContext().obtainStyledAttributes(new int[]{R.attr.forum_swiperefreshlayout_refrush});
        mRecyclerView.getSwipeRefreshLayout().setColorSchemeColors(a.getColor(0, Color.BLACK));
        a.recycle();

        // 11: new-notification header view type
        mNewNotificationView = (ForumListNewNotificationViewHolder) ForumViewHolderFactory.createViewHolder(mRecyclerView, 11);
        mAdapter.setHeadView(mNewNotificationView);
        // Clearing the count in showForumNotificationPage also keeps later renders from showing
        // the header again.
        mNewNotificationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showForumNotificationPage();
                mAdapter.hideHeadView(true);
                startLoadAnim();
            }
        });
        mRecyclerView.setAutoLoadThreshold(5);

        ViewCompat.setElevation(mFloadingView, ScreenUtils.dip2px(getContext(), 5));
        // Scrolls to the top, then posts the refresh to the main thread. The animation starts even
        // if refresh() does nothing because a refresh is already running.
        mFloadingView.setOnClickListener(v -> {
            mRecyclerView.scrollToPosition(0);
            AppTools.mainHandler().post(new Runnable(){
                @Override
                public void run() {
                    refresh();
                    if (mRefreshAnimation != null && !mRefreshAnimation.isRunning()) {
                        mRefreshAnimation.start();
                    }
                }
            });
        });

        mAutoLoad = !mConfigRepository.getForumProfile().isOnlyWifiLoadImage();
        mAdapter.setAutoLoad(mAutoLoad);

        // Thirty full turns (10800 degrees) over 30000 ms with a linear interpolator, so one turn
        // per second until mStopRefreshRunnable cancels it.
        mRefreshAnimation = ObjectAnimator.ofFloat(mFloadingView, "rotation", 0F, 360 * 30F).setDuration(30 * 1000);
        mRefreshAnimation.setInterpolator(new LinearInterpolator());
    }

    ObjectAnimator mRefreshAnimation;

    /**
     * onLoadMore increments the counter after calling this, so after a refresh only the first two
     * load-mores (counts 0 and 1) can start the spin, and the header click is gated by the same
     * counter.
     */
    private void startLoadAnim() {
        if (mRefreshAnimation != null && !mRefreshAnimation.isRunning() && mAnimExecuteCount < 2) {
            mRefreshAnimation.start();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mPresenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mPresenter.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.destroy();
        // Removes any pending stop callback so it cannot run after the fragment is destroyed.
        AppTools.mainHandler().removeCallbacks(mStopRefreshRunnable);
    }

    @Override
    public void eventClick(ForumEventModel eventModel) {
        String url = eventModel.getClickUrl();
        // An event with no click URL opens the native detail page with its id and time range.
        // Otherwise the URL opens in a web view whose title is built from the join string and the
        // event's total count.
        if (StringUtils.isEmpty(url)) {
            Router.Forum.createForumEventDetailStation()
                    .setEventId(eventModel.getId())
                    .setEventStartTs(eventModel.getStartTs())
                    .setEventEndTs(eventModel.getEndTs())
                    .start(this);
        } else {
            String title = String.format(getResources().getString(R.string.forum_event_item_join), eventModel.getTotalCount());
            LogUtil.d("url = {}", url);
            Router.Common.createWebViewStation()
                    .setTitle(title)
                    .setUrl(url)
                    .setIsNight(mForumSettingRepository.getForumProfile().isNightTheme())
                    .start(this);
        }
    }

    private void showForumNotificationPage() {
        Router.Forum.createForumNotificationStation().start(this);
        if (getNotificationModel() != null) {
            // The model belongs to the listener, so setting its count to 0 is shared with anyone
            // else reading it.
            getNotificationModel().setCount(0);
        }
    }

    @Override
    public void renderEventList(List<ForumEventModel> eventModels) {
        LogUtil.d("renderEventList mCurrentEventCount {} ", mCurrentEventCount);
        if (eventModels != null) {
            LogUtil.d("renderEventList size = {}", eventModels.size());
            // Count 0 means a first page: the list is replaced and scrolled to the top. Otherwise
            // the page is appended.
            if (mCurrentEventCount == 0) {
                mEventList.clear();
                mEventList.addAll(eventModels);
                // A page shorter than 20 is taken as the end of the data. For example, a page of 7
                // turns load-more off, while a full page of 20 leaves it on.
                if (eventModels.size() < 20) {
                    mRecyclerView.disenableLoadmore();
                } else {
                    mRecyclerView.enableLoadmore();
                }
                mRecyclerView.scrollToPosition(0);
            } else {
                if (eventModels.size() < 20) {
                    mRecyclerView.disenableLoadmore();
                } else {
                    mRecyclerView.enableLoadmore();
                }
                mEventList.addAll(eventModels);
            }
            // For example, two full pages give 40, and the next onLoadMore asks for offset 40.
            mCurrentEventCount = mEventList.size();
            mAdapter.notifyDataSetChanged();
        } else {
            // A null result on a later page only hides the footer. On a first page the existing
            // list is left untouched.
            if (mCurrentEventCount != 0) {
                mRecyclerView.hideLoadMoreView();
            }
        }
        // The header appears only while the shared model reports a positive count, and it is
        // rechecked on every render.
        if (getNotificationModel() != null && getNotificationModel().getCount() > 0) {
            mNewNotificationView.render(getNotificationModel(), true);
            mAdapter.showHeadView(false);
        } else {
            mAdapter.hideHeadView(false);
        }
        // Keeps the button spinning for about another second after the data is shown.
        AppTools.mainHandler().postDelayed(mStopRefreshRunnable, 1000);
    }

    private final Runnable mStopRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (null != mRefreshAnimation) {
                mRefreshAnimation.cancel();
            }
        }
    };

    @Override
    public void showLoading() {
        // Posted to the main thread rather than applied at once, unlike hideLoading, which runs
        // immediately.
        AppTools.mainHandler().post(() -> mRecyclerView.setRefreshing(true));
        LogUtil.d("showLoading");
    }

    @Override
    public void hideLoading() {
        mRecyclerView.setRefreshing(false);
        LogUtil.d("hideLoading");
    }


    /**
     * The current count becomes the offset, so the request continues after the last loaded event.
     */
    @Override
    public void onLoadMore() {
        reqGroupList(mCurrentEventCount);
        startLoadAnim();
        mAnimExecuteCount++;
    }

    @Override
    public void onRefresh() {
        // Resetting both counters makes the next render replace the list and lets load-more spin
        // the button again.
        mCurrentEventCount = 0;
        mAnimExecuteCount = 0;
        reqGroupList(mCurrentEventCount);
    }

    private void reqGroupList(int lastEventId) {
        LogUtil.d("lastEventId = {}", lastEventId);
        if (mPresenter != null) {
            // The spinner is shown only for first-page requests; load-more relies on its footer
            // view instead.
            if (lastEventId == 0) {
                showLoading();
            }
            mPresenter.getEventList(lastEventId);
        }
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public Context context() {
        return null;
    }

    @Override
    public void showRetry() {

    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void updateCount(ForumDataNewNotificationModel notificationModel) {
        LogUtil.d("updateCount = {}", notificationModel.getCount());
        // getCount is read before any check, so notificationModel must be non-null. Nothing is
        // shown before the view and adapter exist.
        if (mNewNotificationView != null && mAdapter != null) {
            if (notificationModel.getCount() > 0) {
                // A positive count shows the header only when the adapter already has items; a
                // zero count hides it.
                if (mAdapter.getAdapterItemCount() > 0) {
                    mNewNotificationView.render(notificationModel, true);
                    mAdapter.showHeadView(true);
                }
            } else {
                mAdapter.hideHeadView(true);
            }
        }
    }

    @Override
    public void notifySuccess() {

    }

    @Override
    public void notifyFail() {

    }


    @Override
    public void setRefreshNotificationListener(WeakReference<RefreshNotificationListener> listener) {
        mRefreshNotificationListener = listener;
    }

    @Override
    public void onRefreshNotification() {
        if (mRefreshNotificationListener != null) {
            RefreshNotificationListener listener = mRefreshNotificationListener.get();
            if (listener != null) {
                listener.onRefreshNotification();
            }
        }
    }

    /**
     * Returns null when no listener was set or it has been collected, so callers check for null
     * before use.
     */
    @Override
    public ForumDataNewNotificationModel getNotificationModel() {
        if (mRefreshNotificationListener != null) {
            RefreshNotificationListener listener = mRefreshNotificationListener.get();
            if (listener != null) {
                return listener.getNotificationModel();
            }
        }
        return null;
    }

    @Override
    public void refresh() {
        // Skips the request while the spinner is already on, so repeated taps or calls do not
        // issue duplicate first-page loads.
        if (!mRecyclerView.isRefreshing()) {
            mRecyclerView.setRefreshing(true);
            onRefresh();
        }
    }

    @Override
    public void updateTopInfo(V1_Event_HomeInfo_Entity entity) {

    }
}
