/*
 * Shows a paged list of forum events in a pull-to-refresh RecyclerView, topped by a header with a
 * balance, a withdraw link and an event-notification switch. Pages of five are requested from the
 * injected presenter, which reports back through renderEventList, updateTopInfo, notifySuccess and
 * notifyFail. mCurrentEventCount holds how many events are shown and is also the offset for the
 * next request. A floating button scrolls to the top and refreshes while spinning, and a runnable
 * posted after each render stops the spin. The presenter is attached in createView, detached in
 * onDestroyView, and receives every lifecycle callback.
 */
package com.ixvirio.app.feature.forum.view.fragment;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.glide.listener.RecyclerViewPauseOnScrollListener;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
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
import com.ixvirio.app.feature.forum.view.adapter.ForumEventListAdapterNew;
import com.ixvirio.app.feature.forum.view.decoration.ForumListOffsetDecoration;
import com.ixvirio.app.feature.forum.view.viewholder.EventItemViewHolderNew;
import com.ixvirio.app.feature.forum.view.viewholder.ForumListItemBaseViewHolder;
import com.ixvirio.app.feature.forum.view.viewholder.ForumListNewNotificationViewHolder;
import com.ixvirio.app.ui.component.view.recyclerview.RefreshRecyclerView;
import com.ixvirio.app.utils.extras.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ForumEventListFragmentNew extends BaseFragment implements ForumEventListView, EventItemViewHolderNew.EventItemListener, RefreshRecyclerView.OnRefreshListener, ForumHasNewNotificationView, RefreshNotificationListener, ForumFragment.Refreshable {

    /**
     * Delay in milliseconds from each renderEventList call until mStopRefreshRunnable cancels the
     * floating button's spin.
     */
    public static final int MIN_ANIMATION_DURATION = 1000;
    @Inject
    protected ForumEventListPresenter mPresenter;
    @Inject
    protected AppSettingsRepository mAppSettingsRepository;
    /**
     * Filled by the injector from the same provider as mForumSettingRepository; read here only for
     * the wifi-only image setting.
     */
    @Inject
    protected ForumSettingRepository mConfigRepository;
    /**
     * Read only for the night-theme flag passed to the web view in eventClick.
     */
    @Inject
    protected ForumSettingRepository mForumSettingRepository;

    private View mRootView;
    private RefreshRecyclerView mRecyclerView;

    private ForumActivityComponent mForumActivityComponent;
    private ForumEventListAdapterNew mAdapter;
    private List<ForumEventModel> mEventList;
    /**
     * Set in initRecyclerView to the inverse of the wifi-only image setting and handed to the
     * adapter.
     */
    private boolean mAutoLoad = true;
    /**
     * Held weakly, so the notification calls below forward only while the referent is alive;
     * otherwise they do nothing or return null.
     */
    private WeakReference<RefreshNotificationListener> mRefreshNotificationListener;
    private ForumListNewNotificationViewHolder mNewNotificationView;
    /**
     * Number of load-more calls since the last refresh; startLoadAnim spins the button only while
     * this is below 2.
     */
    private int mAnimExecuteCount = 0;
    private ImageView mFloadingView;

    private TextView tv_money;
    private Switch sw_activity;

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated once and kept, so later calls return the same view without
        // running init again.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_forum_event_list_new, container, false);
            mRecyclerView = (RefreshRecyclerView) mRootView.findViewById(R.id.rlv_event);
            mFloadingView = (ImageView) mRootView.findViewById(R.id.image_floading);
            init();
        }
        // Re-attached on every call because onDestroyView sets the presenter's view to null.
        mPresenter.setView(this);

        return mRootView;
    }


    private void initHeader(View view) {
        tv_money = view.findViewById(R.id.tv_money);
        sw_activity = view.findViewById(R.id.sw_activity);
        sw_activity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ignores changes made while the switch is not pressed, as with the setChecked
                // calls elsewhere in this class, so those do not send a new request.
                if (!buttonView.isPressed()) {
                    return;
                }
                // Turning notifications off must be confirmed in a dialog first; turning them on
                // sends the request at once.
                if (!isChecked) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                    confirmDialog.hasCancelButton();
                    confirmDialog.setCanceledOnTouchOutside(false);
                    confirmDialog.setCancelable(false);
                    confirmDialog.setTitle("温馨提示");
                    confirmDialog.setMessage("关闭后你将错过每期活动上线通知");
                    confirmDialog.setCancelText("取消");
                    confirmDialog.setConfirmText("确定关闭");
                    confirmDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
                        @Override
                        public void onCancel(Dialog dialog) {
                            confirmDialog.dismiss();
                            // Puts the switch back on; because it is not pressed, the listener
                            // returns early and no request is sent.
                            sw_activity.setChecked(true);
                        }

                        @Override
                        public void onConfirm(Dialog dialog) {
                            confirmDialog.dismiss();
                            showBlockLoading("请稍后...");
                            // isChecked is false in this branch, so this always sends 1; the reply
                            // comes back as notifySuccess or notifyFail.
                            mPresenter.post_V1_Event_NotiSet(isChecked ? 0 : 1);
                        }
                    });
                    confirmDialog.show();


                } else {
                    showBlockLoading("请稍后...");
                    // isChecked is true here, so 0 is sent, the same value updateTopInfo reads as
                    // notifications on.
                    mPresenter.post_V1_Event_NotiSet(isChecked ? 0 : 1);
                }


            }
        });

        view.findViewById(R.id.tv_withdraw).setOnClickListener(v -> {
            // The withdraw URL comes from app preferences; any exception from building or starting
            // the route is printed and dropped.
            String url = SPTools.getAppSP().getString("millcp_withdraw");
            try {
                Router.createStationWithUri(url).start(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.setView(null);
    }

    @Override
    protected void initializeInjector() {
        super.initializeInjector();
        // Builds the forum component on top of the application component and fills this fragment's
        // @Inject fields, which createView and the lifecycle callbacks use.
        mForumActivityComponent = DaggerForumActivityComponent
                .builder()
                .applicationComponent(getActivityComponent().application().getComponent())
                .activityModule(new ActivityModule(getActivity()))
                .forumActivityModule(new ForumActivityModule())
                .build();
        mForumActivityComponent.inject(this);
    }


    private void init() {
        mPresenter.setView(this);
        // The list must be set up before refresh, since refresh reads the RecyclerView's
        // refreshing state and fills mEventList through the adapter.
        initRecyclerView(mRecyclerView);
        refresh();
    }

    private void initRecyclerView(ViewGroup container) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new ForumListOffsetDecoration(0, 0,
                0, ScreenUtils.dip2px(getContext(), 10)));
        // This list backs the adapter; renderEventList changes it in place and then notifies, so
        // the reference must stay the same.
        mEventList = new ArrayList<>();
        mAdapter = new ForumEventListAdapterNew(getContext(), mEventList, mAppSettingsRepository);
        mAdapter.setEventItemListener(this);
        mRecyclerView.setAdapter(mAdapter);

        // Inflated against the container only for layout params, without attaching; the adapter
        // shows it as its header row.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_forum_event_list_header, container, false);
        initHeader(headView);
        mAdapter.setHeadView(new ForumListItemBaseViewHolder(headView));
        mAdapter.showHeadView(true);

        View loadMoreView = LayoutInflater.from(getContext()).inflate(R.layout.view_forum_loadmore_progress, container, false);
        mAdapter.setLoadMoreView(new ForumListItemBaseViewHolder(loadMoreView));
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerViewPauseOnScrollListener(getActivity(), true, true, null));
        // The refresh indicator colour comes from a theme attribute, black if the theme does not
        // set it; the TypedArray is recycled after reading.
        TypedArray typedArray = getContext().obtainStyledAttributes(new int[]{R.attr.forum_swiperefreshlayout_refrush});
        int refreshColor = typedArray.getColor(0, Color.BLACK);
        mRecyclerView.getSwipeRefreshLayout().setColorSchemeColors(refreshColor);
        typedArray.recycle();
        mRecyclerView.setAutoLoadThreshold(5);

        ViewCompat.setElevation(mFloadingView, ScreenUtils.dip2px(getContext(), 5));
        mFloadingView.setOnClickListener(v -> {
            // Jump to the top first, then post the refresh so it runs after the scroll request.
            mRecyclerView.scrollToPosition(0);
            AppTools.mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    refresh();
                    // Only this button starts the spin on refresh; a swipe refresh calls onRefresh
                    // without starting it.
                    if (mRefreshAnimation != null && !mRefreshAnimation.isRunning()) {
                        mRefreshAnimation.start();
                    }

                }
            });
        });

        mAutoLoad = !mConfigRepository.getForumProfile().isOnlyWifiLoadImage();
        mAdapter.setAutoLoad(mAutoLoad);
        // Rotates 30 full turns over 30000 ms; with the linear interpolator that is one turn per
        // second until mStopRefreshRunnable cancels it.
        mRefreshAnimation = ObjectAnimator.ofFloat(mFloadingView, "rotation", 0, 360 * 30).setDuration(1000 * 30);
        mRefreshAnimation.setInterpolator(new LinearInterpolator());

    }

    /**
     * Spin animation for the floating button; created in initRecyclerView, so it is null until the
     * view is built.
     */
    ObjectAnimator mRefreshAnimation;

    private void startLoadAnim() {
        if (mRefreshAnimation != null) {
            // For example, the first load-more after a refresh sees count 0 and spins, the second
            // sees 1 and spins, and the third sees 2 and does not.
            if (!mRefreshAnimation.isRunning() && mAnimExecuteCount < 2) {
                mRefreshAnimation.start();
            }
        }
    }

    @Override
    protected void onVisibleToUserChanged(boolean visible) {
        super.onVisibleToUserChanged(visible);
        if (visible) {
            // Refreshes the header balance and switch through updateTopInfo each time the fragment
            // becomes visible.
            mPresenter.get_V1_Event_HomeInfo();
        }
    }

    @Override
    public Context context() {
        return null;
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
        // Drops any pending stop runnable so it does not run after the fragment is destroyed.
        AppTools.mainHandler().removeCallbacks(mStopRefreshRunnable);
    }


    @Override
    public void eventClick(ForumEventModel model) {
        String url = model.getClickUrl();
        // Events without a click URL open the native detail page with id and time range; others
        // open a web view.
        if (StringUtils.isEmpty(url)) {
            Router.Forum.createForumEventDetailStation()
                    .setEventId(model.getId())
                    .setEventStartTs(model.getStartTs())
                    .setEventEndTs(model.getEndTs())
                    .start(this);
        } else {
            // The title is the join string formatted with the event's total count.
            String title = String.format(getResources().getString(R.string.forum_event_item_join), model.getTotalCount());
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
        // Zeroes the shared unread count when a listener supplies a model; with none, only the
        // page opens.
        if (getNotificationModel() != null) {
            getNotificationModel().setCount(0);
        }
    }

    @Override
    public void showLoading() {
        // Posted to the main handler, while hideLoading changes the state directly on the calling
        // thread.
        AppTools.mainHandler().post(() -> {
            mRecyclerView.setRefreshing(true);
        });

        LogUtil.d("showLoading");
    }

    @Override
    public void hideLoading() {
        mRecyclerView.setRefreshing(false);
        LogUtil.d("hideLoading");
    }

    @Override
    public void showRetry() {

    }

    @Override
    public void hideRetry() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void renderEventList(List<ForumEventModel> eventList) {
        LogUtil.d("renderEventList mCurrentEventCount {} ", mCurrentEventCount);
        if (eventList != null) {
            LogUtil.d("renderEventList size = {}", eventList.size());
            // A zero count means a fresh load, so the old list is replaced and the view returns to
            // the top.
            if (mCurrentEventCount == 0) {
                mEventList.clear();
                mEventList.addAll(eventList);
                // A page shorter than the requested five is treated as the last one and load-more
                // is switched off.
                if (eventList.size() < 5) {
                    mRecyclerView.disenableLoadmore();
                } else {
                    mRecyclerView.enableLoadmore();
                }
                mRecyclerView.scrollToPosition(0);
            } else {
                if (eventList.size() < 5) {
                    mRecyclerView.disenableLoadmore();
                } else {
                    mRecyclerView.enableLoadmore();
                }
                mEventList.addAll(eventList);
            }

            // Becomes the next offset: a first page of 5 gives 5, so the next request is
            // getEventList(5, 5); a following page of 3 gives 8 and turns load-more off.
            mCurrentEventCount = mEventList.size();
            mAdapter.notifyDataSetChanged();
        } else {
            // A null result keeps the list as it is and only hides the load-more row when a page
            // was already shown.
            if (mCurrentEventCount != 0) {
                mRecyclerView.hideLoadMoreView();
            }
        }
        // Posted whatever the result, so the spin stops about one second after each response.
        AppTools.mainHandler().postDelayed(mStopRefreshRunnable, MIN_ANIMATION_DURATION);

    }

    @Override
    public void updateTopInfo(V1_Event_HomeInfo_Entity entity) {
        if (entity == null) {
            return;
        }
        // The header views are null-checked because this may be called before initHeader has run.
        if (tv_money != null) {
            tv_money.setText(entity.balance);
        }
        if (sw_activity != null) {
            // A noti_status of 0 turns the switch on, anything else off; this call is ignored by
            // the switch listener.
            sw_activity.setChecked(entity.noti_status == 0 ? true : false);
        }
    }

    @Override
    public void notifySuccess() {
        hideBlockLoading();
        // The dialog title follows the switch state after the request: one text when on, another
        // when off.
        if (sw_activity.isChecked()) {
            ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
            confirmDialog.setCanceledOnTouchOutside(false);
            confirmDialog.setCancelable(false);
            confirmDialog.setTitle("成功打开活动通知");
            confirmDialog.setConfirmText("确定");
            confirmDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
                @Override
                public void onCancel(Dialog dialog) {
                    confirmDialog.dismiss();
                }

                @Override
                public void onConfirm(Dialog dialog) {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.show();
        } else {
            ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
            confirmDialog.setCanceledOnTouchOutside(false);
            confirmDialog.setCancelable(false);
            confirmDialog.setTitle("已关闭活动通知");
            confirmDialog.setConfirmText("确定");
            confirmDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
                @Override
                public void onCancel(Dialog dialog) {
                    confirmDialog.dismiss();
                }

                @Override
                public void onConfirm(Dialog dialog) {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.show();
        }
    }

    @Override
    public void notifyFail() {
        hideBlockLoading();
        if (sw_activity != null) {
            // Flips the switch back to its state before the user's change; the listener ignores
            // this call.
            sw_activity.setChecked(!sw_activity.isChecked());
        }

    }

    private final Runnable mStopRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (mRefreshAnimation != null) {
                mRefreshAnimation.cancel();
            }
        }
    };


    /**
     * Count of events currently in mEventList; zero marks the next response as a fresh page.
     */
    private int mCurrentEventCount;

    @Override
    public void onLoadMore() {
        // Requests the page starting after the events already shown, then spins the button for at
        // most the first two load-mores.
        reqGroupList(mCurrentEventCount);
        startLoadAnim();
        mAnimExecuteCount++;
    }

    @Override
    public void onRefresh() {
        // Resetting both counters makes the next response replace the list and re-enables the
        // load-more spin.
        mCurrentEventCount = 0;
        mAnimExecuteCount = 0;
        reqGroupList(mCurrentEventCount);
    }

    private void reqGroupList(int lastEventId) {
        LogUtil.d("lastEventId = {}", lastEventId);
        if (mPresenter != null) {
            // Only a fresh load shows the pull-to-refresh indicator; load-more pages rely on the
            // list's own load-more row.
            if (lastEventId == 0) {
                showLoading();
            }
            // Asks for five events from the given offset; renderEventList compares result sizes
            // with the same five.
            mPresenter.getEventList(lastEventId, 5);
        }
    }

    @Override
    public void updateCount(ForumDataNewNotificationModel model) {
        // Only logs the count; the notification model itself is left unchanged.
        LogUtil.d("updateCount = {}", model.getCount());
    }

    @Override
    public void setRefreshNotificationListener(WeakReference<RefreshNotificationListener> listener) {
        this.mRefreshNotificationListener = listener;
    }

    @Override
    public void onRefreshNotification() {
        if (mRefreshNotificationListener != null) {
            RefreshNotificationListener notificationListener = mRefreshNotificationListener.get();
            if (notificationListener != null) {
                notificationListener.onRefreshNotification();
            }
        }
    }

    @Override
    public ForumDataNewNotificationModel getNotificationModel() {
        if (mRefreshNotificationListener != null) {
            RefreshNotificationListener notificationListener = mRefreshNotificationListener.get();
            if (notificationListener != null) {
                return notificationListener.getNotificationModel();
            }
        }
        return null;
    }

    @Override
    public void refresh() {
        // Skips the call while a refresh is already showing, so repeated taps send one request.
        if (!mRecyclerView.isRefreshing()) {
            mRecyclerView.setRefreshing(true);
            onRefresh();
        }
    }
}
