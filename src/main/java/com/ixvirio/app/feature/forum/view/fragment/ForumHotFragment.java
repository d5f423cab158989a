/*
 * Shows one forum feed tab, chosen by the category id in the fragment arguments, in a
 * pull-to-refresh list that pages backwards through posts. The presenter fetches data through
 * loadData and pushes results back into renderList, which either replaces or appends adapter
 * content and moves the paging cursor mLastUpdatedTs. Row clicks arrive in onItemClick and open
 * pages through the Router, web pages or ad click events. A notification header, a red-packet
 * marker shared between tabs over EventBus, and ad placeholders filled while rows attach are all
 * kept in step with the same adapter model list. The presenter is injected in initializeInjector
 * and must exist before createView calls setView on it.
 */
package com.ixvirio.app.feature.forum.view.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.dorrotro.common.event.AdReportEvent;
import com.dorrotro.common.event.VipEvent;
import com.dorrotro.common.framwork.IView;
import com.dorrotro.common.glide.listener.RecyclerViewPauseOnScrollListener;
import com.dorrotro.common.manager.AdConfigManager;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.forum.ForumGroupDetailStation;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.lib.ads.entity.AdEntity;
import com.dorrotro.lib.ads.entity.ProviderEntity;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.util.DisplayHelper;
import com.dorrotro.lib.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.ixvirio.app.common.internal.di.modules.ActivityModule;
import com.ixvirio.app.common.view.ClassicFaceFactory;
import com.ixvirio.app.common.view.fragment.BaseFragment;
import com.ixvirio.app.data.event.PacketCountUpdate;
import com.ixvirio.app.data.net.forum.ForumApi;
import com.ixvirio.app.data.net.forum.PacketCountEntity;
import com.ixvirio.app.domain.repository.ForumSettingRepository;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.event.AdRequestEvent;
import com.ixvirio.app.feature.forum.internal.di.components.DaggerForumActivityComponent;
import com.ixvirio.app.feature.forum.internal.di.components.ForumActivityComponent;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule;
import com.ixvirio.app.feature.forum.model.ForumDataAdModel;
import com.ixvirio.app.feature.forum.model.ForumDataAuthorModel;
import com.ixvirio.app.feature.forum.model.ForumDataBannerModel;
import com.ixvirio.app.feature.forum.model.ForumDataBaseAdModel;
import com.ixvirio.app.feature.forum.model.ForumDataBaseModel;
import com.ixvirio.app.feature.forum.model.ForumDataColumnModel;
import com.ixvirio.app.feature.forum.model.ForumDataEventModel;
import com.ixvirio.app.feature.forum.model.ForumDataFromModel;
import com.ixvirio.app.feature.forum.model.ForumDataKolArticleModel;
import com.ixvirio.app.feature.forum.model.ForumDataNewNotificationModel;
import com.ixvirio.app.feature.forum.model.ForumDataNoFollowTopicModel;
import com.ixvirio.app.feature.forum.model.ForumDataRecommendListModel;
import com.ixvirio.app.feature.forum.model.ForumDataTopTopicModel;
import com.ixvirio.app.feature.forum.model.ForumDataTopicModel;
import com.ixvirio.app.feature.forum.presenter.ForumHotPresenter;
import com.ixvirio.app.feature.forum.presenter.impl.ForumHotPresenterImpl;
import com.ixvirio.app.feature.forum.repository.AdRepository;
import com.ixvirio.app.feature.forum.repository.datasoure.RemoteDatasource;
import com.ixvirio.app.feature.forum.utils.ForumHelper;
import com.ixvirio.app.feature.forum.utils.ForumUtils;
import com.ixvirio.app.feature.forum.view.ForumHasNewNotificationView;
import com.ixvirio.app.feature.forum.view.ForumListPageView;
import com.ixvirio.app.feature.forum.view.RefreshNotificationListener;
import com.ixvirio.app.feature.forum.view.activity.ForumEventActivity;
import com.ixvirio.app.feature.forum.view.adapter.ForumListPageAdapter;
import com.ixvirio.app.feature.forum.view.viewholder.ForumListItemBaseViewHolder;
import com.ixvirio.app.feature.forum.view.viewholder.ForumListNewNotificationViewHolder;
import com.ixvirio.app.feature.forum.view.viewholder.ForumViewHolderFactory;
import com.ixvirio.app.feature.forum.view.widget.SolidsWindowHelp;
import com.ixvirio.app.ui.component.view.recyclerview.RefreshRecyclerView;
import com.ixvirio.app.utils.extras.ScreenUtils;
import com.ixvirio.redpoint.RedDotGroup;
import com.ixvirio.redpoint.RedDotGroupDataChangeListener;
import com.ixvirio.redpoint.RedDotManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import com.ixvirio.app.feature.forum.constant.ForumConstant;

/**
 * Serves as the presenter's view, the adapter's click and attach listener, the list's refresh
 * listener and an EventBus subscriber (PacketCountUpdate, AdRequestEvent, VipEvent). The
 * subscription is registered in onCreate and removed in onDestroy.
 */
public class ForumHotFragment extends BaseFragment implements ForumListPageAdapter.OnItemClickListener, RefreshRecyclerView.OnRefreshListener, ForumListPageView, ForumHasNewNotificationView, IView, RefreshNotificationListener, ForumFragment.Refreshable, PacketCountUpdate, AdRequestEvent, VipEvent {

    /**
     * Passed to the adapter when it is built in initView.
     */
    @Inject
    protected ClassicFaceFactory mFaceFactory;
    /**
     * Answers the lover, registration and level checks that goToPost runs before it asks the
     * presenter for a post check.
     */
    @Inject
    protected ForumHelper mForumHelper;
    /**
     * Read in onResume and onHiddenChanged: when the profile says images load only on Wi-Fi, the
     * adapter's auto load is turned off.
     */
    @Inject
    protected ForumSettingRepository mConfigRepository;

    /**
     * Created as view holder type 11 and used as the adapter's head view, which shows the
     * new-notification count.
     */
    private ForumListNewNotificationViewHolder mNewNotificationView;
    private ForumListPageAdapter mAdapter;
    private RefreshRecyclerView mRecyclerView;
    private ForumActivityComponent mForumActivityComponent;
    /**
     * Stays at the int default 0 when there are no arguments, and becomes -1 when arguments exist
     * without the key. It picks the analytics event, the scene string, whether the add button
     * shows and which red-packet store this tab reads.
     */
    private int mCategoryId;
    /**
     * Paging cursor sent to the presenter. 0 means load the first page. It is reset by
     * loadData(false) and advanced by renderList from the last topic in each batch.
     */
    private long mLastUpdatedTs = 0;
    /**
     * Milliseconds renderList waits before it cancels the refresh rotation, so the button keeps
     * spinning for at least this long after data arrives.
     */
    public static final int MIN_ANIMATION_DURATION = 1500;
    /**
     * Floating button that scrolls to the top, reloads and spins while loading.
     */
    private ImageView mFloadingRefreshView;
    /**
     * Container of the add button. It is visible only in the hot category and is hidden while the
     * list scrolls with dy > 0.
     */
    private RelativeLayout mReAdd;
    /**
     * Red dot on the add button, shown or hidden by showAddRed from the red dot group's state.
     */
    private ImageView mIvAdd;

    /**
     * Rotates the floating button 30 full turns over 22500 ms, which is 750 ms per turn. It is
     * cancelled by mStopRefreshRunnable or in onDestroyView.
     */
    private ObjectAnimator mRefreshAnimation;
    /**
     * Held weakly. getNotificationModel and onRefreshNotification check both the reference and its
     * referent, and give null or do nothing when either is gone.
     */
    private WeakReference<RefreshNotificationListener> mRefreshNotificationListener;
    /**
     * Size limit for the one automatic load-more in renderList. While the adapter holds fewer than
     * 20 models, one extra page may be requested.
     */
    private final int mLimit = 20;
    /**
     * Registered in createView for group ids 4 and 5 and unregistered in onDestroyView. Its dot
     * state drives mIvAdd.
     */
    private RedDotGroup mEventDotGroup;
    /**
     * Set in initView to "500", "600" or "700" for the hot, fresh and follow categories. It stays
     * null for any other category.
     */
    private String scene = null;
    /**
     * Popup behind the add button. A new one is built on every click, and each menu entry
     * dismisses it after acting.
     */
    private SolidsWindowHelp mWindowHelp;
    @Inject
    protected ForumSettingRepository mForumSettingRepository;
    /**
     * Refers to the most recent non-null list handed to renderList.
     */
    private List<ForumDataBaseModel> mForumDataBaseModels = new ArrayList<>();
    /**
     * Root of the inflated layout. renderList posts the automatic load-more on it so that load
     * runs after the current render finishes.
     */
    private ViewGroup mRootView = null;
    /**
     * Ensures renderList triggers at most one automatic load-more per refresh. onRefresh and
     * refresh clear it.
     */
    private boolean hasAutoRequestMore = false;
    /**
     * Built in onCreate and handed only to a ForumHotPresenterImpl. The adapter gets its own
     * separate AdRepository in initView.
     */
    private AdRepository adRepository;
    /**
     * Counts load-more calls since the last first-page load. startLoadAnim only spins while it is
     * below 2, so the third and later load-mores in a row do not start the animation.
     * loadData(false) resets it to 0.
     */
    private int mAnimExecuteCount = 0;
    /**
     * Set to null in onDestroy right after destroy() is called on it.
     */
    @Inject
    protected ForumHotPresenter mPresenter;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mAdapter is null until createView has run. Once it exists, becoming visible rebinds
        // every row.
        if (isVisibleToUser && mAdapter != null) {
            LogUtil.d("ForumHotFragment visibleToUser");
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Uses -1 when the bundle has no "extra_category_id".
            mCategoryId = bundle.getInt("extra_category_id", -1);
        }
        // Registers this fragment so it receives the packet, ad and VIP events it implements.
        // onDestroy unregisters it.
        EventBus.register(this);
        adRepository = new AdRepository(new RemoteDatasource(new ForumApi()));
    }

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup parent, @Nullable Bundle savedInstanceState) {
        LogUtil.d("mRootView = {} savedInstanceState = {}", mRootView, savedInstanceState);
        mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_forum_hot, parent, false);
        // The view must be attached before initView, because the list and its callbacks can reach
        // the presenter.
        mPresenter.setView(this);
        // Only the concrete implementation accepts the repository created in onCreate. Other
        // presenter types keep whatever repository they already have.
        if (mPresenter instanceof ForumHotPresenterImpl) {
            ((ForumHotPresenterImpl) mPresenter).setAdRepository(adRepository);
        }
        initView(mRootView);
        LogUtil.d("mConfigAdOffset = {}");
        // Watches red dot ids 4 and 5. Each change updates the add-button dot and calls refresh,
        // which does nothing while a refresh is already showing.
        mEventDotGroup = RedDotManager.registerGroup(new RedDotGroupDataChangeListener() {
            @Override
            public void notifyDataChange(RedDotGroup redDotGroup) {
                LogUtil.d("更新通知红点个数={} 是否展示红点={}", redDotGroup.getNewCount(), redDotGroup.isHasDot());
                showAddRed();
                refresh();
            }
        }, new int[]{4, 5});
        return mRootView;
    }

    /**
     * 设置加号小红点
     */
    private void showAddRed() {
        // The dot is shown only while the group reports a dot. Otherwise it is GONE, so it takes
        // no space.
        if (mEventDotGroup.isHasDot()) {
            mIvAdd.setVisibility(View.VISIBLE);
        } else {
            mIvAdd.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void onVisibleToUserChanged(boolean isVisibleToUser) {
        super.onVisibleToUserChanged(isVisibleToUser);
        // Sends one analytics event per category when the tab becomes visible. Categories other
        // than hot, fresh and follow send none.
        if (isVisibleToUser) {
            if (ForumDataBaseModel.CATEGORY_ID_HOT == mCategoryId) {
                MobclickAgent.onEvent(Utils.getApp(), "com.ixvirio.forum.hot");
            } else if (ForumDataBaseModel.CATEGORY_ID_FRESH == mCategoryId) {
                MobclickAgent.onEvent(Utils.getApp(), "com.ixvirio.forum.new");
            } else if (ForumDataBaseModel.CATEGORY_ID_FOLLOW == mCategoryId) {
                MobclickAgent.onEvent(Utils.getApp(), "com.ixvirio.forum.follow");
            }
        }
    }

    @Override
    protected void onWindowFirstShow() {
        super.onWindowFirstShow();
        // Starts the first load through refresh, which also turns on the swipe spinner.
        refresh();
    }

    private void initView(final ViewGroup parent) {
        mRecyclerView = parent.findViewById(R.id.refresh_recycler_view);
        mFloadingRefreshView = parent.findViewById(R.id.image_floading);
        mIvAdd = parent.findViewById(R.id.img_add_red);
        mReAdd = parent.findViewById(R.id.re_add);
        // Only the hot tab offers the add menu.
        if (mCategoryId == ForumDataBaseModel.CATEGORY_ID_HOT) {
            mReAdd.setVisibility(View.VISIBLE);
        } else {
            mReAdd.setVisibility(View.GONE);
        }
        // This adapter gets a separately built AdRepository, not the instance that was given to
        // the presenter.
        mAdapter = new ForumListPageAdapter(getContext(), mFaceFactory, mCategoryId, this, new AdRepository(new RemoteDatasource(new ForumApi())));
        // Reads the theme's refresh color. getColor falls back to black when the attribute is
        // unset, and the array is recycled once the color has been read.
        TypedArray typedArray = getContext().obtainStyledAttributes(new int[]{R.attr.forum_swiperefreshlayout_refrush});
        View noMoreView = LayoutInflater.from(getContext()).inflate(R.layout.view_forum_no_more, mRecyclerView, false);
        mAdapter.setNoMoreView(new ForumListItemBaseViewHolder(noMoreView));
        int refreshColor = typedArray.getColor(0, Color.BLACK);
        // The same color is passed for every step of the spinner, so it does not cycle.
        mRecyclerView.getSwipeRefreshLayout().setColorSchemeColors(refreshColor, refreshColor, refreshColor);
        typedArray.recycle();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setOnRefreshListener(this);
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        mDividerItemDecoration.setDrawable(getContext().getResources().getDrawable(R.drawable.shape_recharge_line_1));
        mRecyclerView.addItemDecoration(mDividerItemDecoration);
        View loadingView = LayoutInflater.from(getContext()).inflate(R.layout.view_forum_loadmore_progress, parent, false);
        mAdapter.setLoadMoreView(new ForumListItemBaseViewHolder(loadingView));
        mRecyclerView.addOnScrollListener(new RecyclerViewPauseOnScrollListener(getActivity(), true, true, null));
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setHasFixedSize(true);
        // Forwards recycling to ForumListItemBaseViewHolder rows so each can release its own
        // resources. Other holder types are ignored.
        mRecyclerView.setRecyclerListener(holder -> {
            LogUtil.d("onViewRecycled holder {}", holder);
            if (holder instanceof ForumListItemBaseViewHolder) {
                ((ForumListItemBaseViewHolder) holder).onViewRecycled();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dy > 0 表示向下滑动
                if (dy > 0) {
                    mReAdd.setVisibility(View.GONE);
                } else if (mCategoryId == ForumDataBaseModel.CATEGORY_ID_HOT) {
                    mReAdd.setVisibility(View.VISIBLE);
                }
            }

        });
        mRecyclerView.setAutoLoadThreshold(5);
        // 取消修改动画
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) mRecyclerView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        // Cast is needed because the factory returns the base holder type for type 11. Clicking
        // the header opens the notification page and hides the header.
        mNewNotificationView = (ForumListNewNotificationViewHolder) ForumViewHolderFactory.createViewHolder(mRecyclerView, 11);
        mAdapter.setHeadView(mNewNotificationView);
        mNewNotificationView.setOnClickListener(view -> {
            showForumNotificationPage();
            mAdapter.hideHeadView(true);
        });

        mFloadingRefreshView.setOnClickListener(view -> {
            // Jumps to the top first. The refresh is posted so it runs after the scroll request,
            // and the spinner starts right away.
            mRecyclerView.scrollToPosition(0);
            mFloadingRefreshView.post(this::refresh);
            startLoadAnim();
        });
        ViewCompat.setElevation(mFloadingRefreshView, ScreenUtils.dip2px(getContext(), 5));
        // Built once here. startLoadAnim reuses it and checks isRunning, so taps during a spin do
        // not restart it.
        mRefreshAnimation = ObjectAnimator.ofFloat(mFloadingRefreshView, "rotation", 0f, 360f * 30).setDuration(750 * 30);
        mRefreshAnimation.setInterpolator(new LinearInterpolator());
        mRecyclerView.setScrollIdleListener((int firstVisibleItemPosition, int lastVisibleItemPosition) -> {
            LogUtil.d("firstVisibleItemPosition:{} lastVisibleItemPosition:{}", firstVisibleItemPosition, lastVisibleItemPosition);
        });
        if (ForumDataBaseModel.CATEGORY_ID_HOT == mCategoryId) {
            //热门帖子
            scene = "500";
        } else if (ForumDataBaseModel.CATEGORY_ID_FRESH == mCategoryId) {
            //最新帖子
            scene = "600";
        } else if (ForumDataBaseModel.CATEGORY_ID_FOLLOW == mCategoryId) {
            //关注帖子
            scene = "700";
        }
        mRecyclerView.setOnScrollListener(new RefreshRecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int mFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                int mLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // The size check keeps the lookup at the adapter's position within the model
                // list's bounds.
                if (mAdapter.getModelList() != null && mAdapter.getModelList().size() > mAdapter.position) {
                    ForumDataBaseModel forumDataBaseModel = mAdapter.getModelList().get(mAdapter.position);
                    boolean isAd = forumDataBaseModel instanceof ForumDataBaseAdModel;
                }
            }
        });
        mReAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWindowHelp = new SolidsWindowHelp(getActivity());
                mWindowHelp.setContentView(R.layout.popup_community_add_view);
                // offsetY is the button's height in dp (bottom minus top).
                int offsetY = DisplayHelper.px2dp(getActivity(), mReAdd.getBottom()) - DisplayHelper.px2dp(getActivity(), mReAdd.getTop());
                LogUtil.d("屏幕高度={} 距离屏幕高度={} {}", getScreenHeigth(), DisplayHelper.px2dp(getActivity(), mReAdd.getTop()), offsetY);
                // Bottom margin in dp is screen height minus the button's top plus its height. For
                // an 800 dp screen with the button top at 700 dp and 50 dp tall, the margin is 800
                // - 700 + 50 = 150.
                mWindowHelp.setMargin(0, 0, ScreenUtils.dip2px(getContext(), 10), getScreenHeigth() - DisplayHelper.px2dp(getActivity(), mReAdd.getTop()) + offsetY);
                mWindowHelp.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
                mWindowHelp.showTop();
                mWindowHelp.getInflateView().findViewById(R.id.cl_review_post).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The review page address comes from app shared preferences, with a
                        // built-in default when the key is absent.
                        String url = SPTools.getAppSP().getString("config_url_snapper_check", "https://check.example/h5_lovertalk_check/#/");
                        LogUtil.d("审贴地址={}", url);
                        Router.Common.createWebViewStation().setUrl(url).start(getActivity());
                        mWindowHelp.dismiss();
                    }
                });
                //发帖
                mWindowHelp.getInflateView().findViewById(R.id.cl_new_post).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // goToPost may stop early at any of its checks. The popup is dismissed
                        // either way.
                        goToPost();
                        mWindowHelp.dismiss();
                    }
                });
                //热点通知
                mWindowHelp.getInflateView().findViewById(R.id.cl_community_message).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.Forum.createForumNotificationStation().start(ForumHotFragment.this);
                        mWindowHelp.dismiss();
                    }
                });
                //我的贴子
                mWindowHelp.getInflateView().findViewById(R.id.cl_community_my).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.Forum.createForumSettingStation().start(ForumHotFragment.this);
                        mWindowHelp.dismiss();
                    }
                });
                //活动
                mWindowHelp.getInflateView().findViewById(R.id.cl_community_activity).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The presenter records the event-check time before the event activity
                        // opens.
                        mPresenter.updateEventLastUpdateTs();
                        startActivity(new Intent(getContext(), ForumEventActivity.class));
                        mWindowHelp.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Returns the screen height in dp, truncated. For example, 2400 px at density 3.0 gives 800.
     * The add-popup margin math uses it.
     */
    public int getScreenHeigth() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(displayMetrics);
        return (int) (displayMetrics.heightPixels / displayMetrics.density);
    }

    /**
     * 去发帖
     */
    private void goToPost() {
        // The checks run in order: having a lover, being registered, then level time. The first
        // one that fails shows its own message or page and stops.
        if (!mForumHelper.isHasLover()) {
            TipDialogTools.showError(getContext(), R.string.forum_profile_no_lover, 1500);
            return;
        }

        if (!mForumHelper.isRegister()) {
            Router.Forum.createForumRegisterStation().start(this);
            return;
        }
        // The same seconds value is passed to the tip dialog, together with 3, when the level
        // check fails.
        if (!mForumHelper.isCan(mForumHelper.getTopicAddLevelSeconds())) {
            mForumHelper.showTipDialog(getContext(), mForumHelper.getTopicAddLevelSeconds(), 3);
            return;
        }
        LogUtil.d("no skip");
        // All local checks passed. The presenter decides, and canPost is the view callback that
        // opens the post page.
        mPresenter.addCheck();
    }

    private void startLoadAnim() {
        // Starts the spin only when the animator exists, is idle, and fewer than two load-mores
        // have run since the last first-page load.
        if (mRefreshAnimation != null && !mRefreshAnimation.isRunning() && mAnimExecuteCount < 2) {
            mRefreshAnimation.start();
        }
    }

    /**
     * Posted on the main handler by renderList and removed in onDestroy, so it cannot run after
     * the fragment is destroyed.
     */
    private final Runnable mStopRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (mRefreshAnimation != null) {
                mRefreshAnimation.cancel();
            }
        }
    };

    @Override
    protected void initializeInjector() {
        super.initializeInjector();
        // Builds the component from the application component, an ActivityModule for the host
        // activity and a ForumActivityModule. It then injects every @Inject field, including the
        // presenter.
        mForumActivityComponent = DaggerForumActivityComponent.builder()
                .applicationComponent(getActivityComponent().application().getComponent())
                .activityModule(new ActivityModule(getActivity()))
                .forumActivityModule(new ForumActivityModule())
                .build();
        mForumActivityComponent.inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.resume();
        // The dot may have changed while the fragment was paused.
        showAddRed();
        // The Wi-Fi-only image setting can change on other pages, so it is applied again each time
        // the fragment resumes.
        mAdapter.setAutoLoad(!mConfigRepository.getForumProfile().isOnlyWifiLoadImage());
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.pause();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the spin so the animator no longer drives a view that is going away.
        if (mRefreshAnimation != null && mRefreshAnimation.isRunning()) {
            mRefreshAnimation.cancel();
        }
        // Pairs with registerGroup in createView. A new group is registered if the view is created
        // again.
        RedDotManager.unRegisterGroup(mEventDotGroup);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the presenter and then drops the reference. Pending stop callbacks are removed
        // and the EventBus subscription ends.
        mPresenter.destroy();
        mRefreshNotificationListener = null;
        mPresenter = null;
        AppTools.mainHandler().removeCallbacks(mStopRefreshRunnable);
        EventBus.unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        mPresenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        mPresenter.stop();
    }

    @Override
    public void onItemClick(int action, ForumDataBaseModel forumDataBaseModel) {
        LogUtil.d("model = {}", forumDataBaseModel);
        // Dispatches on the model's data type. The action value means different things per type,
        // as the branches below show.
        switch (forumDataBaseModel.getDataType()) {
            case ForumDataBaseModel.FORUM_MODEL_TYPE_GROUP_TOPTOPIC:
                // A pinned topic is copied into a plain topic model so it opens the same detail
                // page as feed topics.
                ForumDataTopTopicModel topTopicModel = (ForumDataTopTopicModel) forumDataBaseModel;
                ForumDataTopicModel forumDataTopicModel = transform(topTopicModel);
                showTopicDetail(forumDataTopicModel);
                break;
            case ForumDataBaseModel.FORUM_MODEL_TYPE_TOPIC:
                LogUtil.d("type = FORUM_MODEL_TYPE_TOPIC");
                ForumDataTopicModel topicModel = (ForumDataTopicModel) forumDataBaseModel;
                // 点击头像进入用户页
                if (ForumConstant.CLICK_TYPE_AVATAR == action) {
                    enterUserActivity(topicModel.getAuthor().getUid());
                } else {
                    showTopicDetail(topicModel);
                }
                // Counted for both the avatar action and the detail action.
                MobclickAgent.onEvent(Utils.getApp(), "com.ixvirio.forum.topic.detail");
                break;
            case ForumDataBaseModel.FORUM_MODEL_TYPE_FROM:
                LogUtil.d("type = FORUM_MODEL_TYPE_FROM");
                ForumDataFromModel forumModel = (ForumDataFromModel) forumDataBaseModel;
                parseFrom(forumModel);
                break;
            case ForumDataBaseModel.FORUM_MODEL_TYPE_BANNER:
                LogUtil.d("type = FORUM_MODEL_TYPE_BANNER");
                ForumDataBannerModel forumDataBannerModel = (ForumDataBannerModel) forumDataBaseModel;
                showBannerPage(forumDataBannerModel);
                break;
            case ForumDataBaseModel.FORUM_MODEL_TYPE_COLUMN:
                LogUtil.d("type = FORUM_MODEL_TYPE_COLUMN");
                ForumDataColumnModel forumDataColumnModel = (ForumDataColumnModel) forumDataBaseModel;
                showColumn(forumDataColumnModel);
                break;
            case ForumDataBaseModel.FORUM_MODEL_TYPE_KOL_ARTICLE:
                LogUtil.d("type = FORUM_MODEL_TYPE_KOL_ARTICLE");
                ForumDataKolArticleModel dataKolArticleModel = (ForumDataKolArticleModel) forumDataBaseModel;
                showKOLArticle(dataKolArticleModel);
                break;
            case ForumDataBaseModel.FORUM_MODEL_TYPE_AD:
                LogUtil.d("type = FORUM_MODEL_TYPE_AD");
                // For ad rows, action 0 opens the ad and action 1 closes it. Other values are
                // ignored.
                if (action == ForumConstant.CLICK_ACTION_TYPE_OPEN) {
                    ForumDataAdModel forumDataAdModel = (ForumDataAdModel) forumDataBaseModel;
                    showAd(forumDataAdModel);
                } else if (ForumConstant.CLICK_ACTION_TYPE_CLOSE == action) {
                    ForumDataAdModel forumDataAdModel = (ForumDataAdModel) forumDataBaseModel;
                    closeAd(forumDataAdModel);
                }
                break;
            case ForumDataBaseModel.FORUM_MODEL_TYPE_GDT_AD:
            // Grouped provider ad types share one close path that removes the row and reports it
            // through deleteGdtAd.
            case ForumDataBaseModel.FORUM_MODEL_TYPE_CSJ_AD:
            case ForumDataBaseModel.FORUM_MODEL_TYPE_MOB_AD:
            case ForumDataBaseModel.FORUM_MODEL_TYPE_KD_AD:
                LogUtil.d("type = FORUM_MODEL_TYPE_GDT_AD={}", action);
                // For these ad types only action 1 is handled, and it closes the ad.
                if (ForumConstant.CLICK_ACTION_TYPE_CLOSE == action) {
                    ForumDataBaseAdModel baseAdModel = (ForumDataBaseAdModel) forumDataBaseModel;
                    closeGDTAd(baseAdModel);
                }
                break;
            case ForumDataBaseModel.FORUM_MODEL_TYPE_NOTIFICATION_NEW:
                LogUtil.d("type = FORUM_MODEL_TYPE_NOTIFICATION_NEW");
                // The shared notification count is zeroed inside showForumNotificationPage.
                showForumNotificationPage();
                break;
            case ForumDataBaseModel.FORUM_MODEL_TYPE_EVENT:
                LogUtil.d("type = FORUM_MODEL_TYPE_EVENT");
                ForumDataEventModel forumDataEventModel = (ForumDataEventModel) forumDataBaseModel;
                // For event rows, action 2 opens the event list. Any other value opens that
                // event.
                if (ForumConstant.CLICK_ACTION_TYPE_CUSTOM != action) {
                    showEventDetail(forumDataEventModel);
                } else {
                    showEventList();
                }
                break;
            case ForumDataBaseModel.FORUM_MODEL_TYPE_RECOMMENDS:
                // Recommendation blocks ignore the action and open the ranking web page.
                jumpToRecommendRank();
                break;
            default:
                // Unknown types are only logged, so new model types need a branch here to become
                // clickable.
                LogUtil.w("type no found type {}", forumDataBaseModel.getDataType());
        }
    }

    private void enterUserActivity(int userId) {
        // Opens the user page for the given uid. Called for the avatar action on feed topics.
        Router.Forum.createForumUserStation()
                .setUserId(userId)
                .start(this);
    }

    private void showForumNotificationPage() {
        Router.Forum.createForumNotificationStation().start(this);
        // Zeroing the shared count keeps the header from showing on the next render. The model is
        // owned by the notification listener, so other tabs see the same zero.
        if (getNotificationModel() != null) {
            getNotificationModel().setCount(0);
        }
    }

    private void parseFrom(ForumDataFromModel forumModel) {
        LogUtil.d("type = {}", forumModel.getType());
        // Only group and KOL-column sources lead anywhere. Other source types are ignored.
        switch (forumModel.getType()) {
            case ForumDataBaseModel.FORUM_TYPE_GROUP:
                showGroupDetail(forumModel);
                break;
            case ForumDataBaseModel.FORUM_TYPE_KOL_COLUMN:
                showKOLColumn(forumModel);
                break;
        }
    }

    private ForumDataTopicModel transform(ForumDataTopTopicModel topTopicModel) {
        // Copies author, content, timestamps, excerpt, images, reply count, id, title and type.
        // Fields not listed, such as the packet, keep the new object's defaults.
        ForumDataTopicModel forumDataTopicModel = new ForumDataTopicModel();
        forumDataTopicModel.setAuthor(topTopicModel.getAuthor());
        forumDataTopicModel.setContent(topTopicModel.getContent());
        forumDataTopicModel.setCreatedTs(topTopicModel.getCreatedTs());
        forumDataTopicModel.setExcerpt(topTopicModel.getExcerpt());
        forumDataTopicModel.setImages(topTopicModel.getImages());
        forumDataTopicModel.setLastUpdatedTs(topTopicModel.getLastUpdatedTs());
        forumDataTopicModel.setRepliesCount(topTopicModel.getRepliesCount());
        forumDataTopicModel.setTopicId(topTopicModel.getTopicId());
        forumDataTopicModel.setTitle(topTopicModel.getTitle());
        forumDataTopicModel.setType(topTopicModel.getType());
        return forumDataTopicModel;
    }

    private void showAd(ForumDataAdModel forumDataAdModel) {

        // The click is delivered as an AdReportEvent on the main thread, and that event's
        // receivers handle opening the ad.
        EventBus.postMain(AdReportEvent.class).onAdClickAction(getActivity(), forumDataAdModel.getAdEntity());
    }

    private void jumpToRecommendRank() {
        // The server address for "communityHotUserURL" is only the fallback. A
        // "config_url_forum_ranking" value in app preferences wins.
        String defaultUrl = AppTools.getNetExecutors().getHttpExecutor().getServerAddress("communityHotUserURL");
        String url = SPTools.getAppSP().getString("config_url_forum_ranking", defaultUrl);
        showWebPage(getString(R.string.forum_recommend_rank), url);
    }

    private void closeAd(ForumDataAdModel forumDataAdModel) {
        //广告直接本地删除
        mAdapter.removeData(forumDataAdModel);
        mPresenter.deleteAd(forumDataAdModel.getAdEntity());
    }

    private void closeGDTAd(ForumDataBaseAdModel baseAdModel) {
        // Same order as closeAd, but the presenter receives the provider ad model instead of an
        // AdEntity.
        mAdapter.removeData(baseAdModel);
        mPresenter.deleteGdtAd(baseAdModel.getAdModel());
    }

    private void showKOLColumn(ForumDataFromModel forumModel) {
        // KOL columns open as web pages titled with the source name.
        showWebPage(forumModel.getName(), forumModel.getUrl());
    }

    private void showColumn(ForumDataColumnModel forumDataColumnModel) {
        LogUtil.d("protocol = {}", forumDataColumnModel.getProtocol());
        // Navigation is driven by the column's protocol string.
        ForumUtils.jumpToActivityByProtocol(getActivity(), forumDataColumnModel.getProtocol());
    }

    private void showTopicDetail(ForumDataTopicModel forumDataTopicModel) {
        // Started for a result with the topic request code. onActivityResult uses the returned
        // topic id to clear that topic's red packet.
        Router.Forum.createTopicStation()
                .setTopicId(forumDataTopicModel.getTopicId())
                .setPacketCountEntity(forumDataTopicModel.getPacket())
                .setForumDataTopicModel(forumDataTopicModel)
                .setFrom(getClass().getSimpleName())
                .startForResult(this, ForumConstant.ACTIVITY_REQUEST_TOPIC_CODE);
    }

    private void showGroupDetail(ForumDataFromModel forumModel) {
        ForumGroupDetailStation groupDetailStation = Router.Forum.createForumGroupDetailStation();
        groupDetailStation.setGroupId(forumModel.getId());
        groupDetailStation.setGroupName(forumModel.getName());
        // A result is requested only when there are unread notifications, and the count is passed
        // along. Otherwise the group page starts without a result.
        if (getNotificationModel() != null && getNotificationModel().getCount() > 0) {
            LogUtil.d("count = {}", getNotificationModel().getCount());
            groupDetailStation.setNotificationCount(getNotificationModel().getCount());
            groupDetailStation.startForResult(this, ForumConstant.ACTIVITY_REQUEST_GROUP_CODE);
        } else {
            groupDetailStation.start(this);
        }
    }

    private void showBannerPage(ForumDataBannerModel forumDataBannerModel) {
        int type = forumDataBannerModel.getBannerType();
        LogUtil.d("banner type = {}", type);
        // Type 0 navigates by protocol and type 1 is an ad click. Any other type does nothing.
        if (type == 0) {
            LogUtil.d("banner protocol = {}", forumDataBannerModel.getProtocol());
            ForumUtils.jumpToActivityByProtocol(getActivity(), forumDataBannerModel.getProtocol());
        } else if (type == 1) {
            EventBus.postMain(AdReportEvent.class).onAdClickAction(getActivity(), forumDataBannerModel.getAdInfo());
        }
    }

    private void showEventDetail(ForumDataEventModel forumDataEventModel) {
        // Passes the event id and its start and end timestamps to the detail page.
        Router.Forum
                .createForumEventDetailStation()
                .setEventId(forumDataEventModel.getId())
                .setEventStartTs(forumDataEventModel.getStartTs())
                .setEventEndTs(forumDataEventModel.getEndTs())
                .start(this);
    }

    private void showEventList() {
        Router.Forum.createForumEventListStation().start(this);
    }

    private void showKOLArticle(ForumDataKolArticleModel forumDataArticleModel) {
        String url = forumDataArticleModel.getUrl();
        showWebPage(forumDataArticleModel.getTitle(), url);
    }

    private void showWebPage(String title, String url) {
        Router.Common.createWebViewStation()
                .setTitle(title)
                .setUrl(url)
                .setIsNight(mForumSettingRepository.getForumProfile().isNightTheme())
                .start(this);
    }

    @Override
    public void onLoadMore() {
        LogUtil.d("mLastUpdatedTs = {}", mLastUpdatedTs);
        // Loads the page after the current cursor. Each call counts toward the two-spin limit in
        // startLoadAnim.
        loadData(true);
        startLoadAnim();
        mAnimExecuteCount += 1;
    }

    @Override
    public void onRefresh() {
        LogUtil.d("onRefresh");
        // A user pull resets the auto-load guard, reloads page one and asks the notification owner
        // to refresh its count too.
        hasAutoRequestMore = false;
        loadData(false);
        onRefreshNotification();
    }

    private void loadData(boolean isLoadMore) {
        // A first-page load clears the cursor and the spin counter, so the presenter gets 0 and
        // the next two load-mores may spin again.
        if (!isLoadMore) {
            mLastUpdatedTs = 0;
            mAnimExecuteCount = 0;
        }
        mPresenter.getFeedSdkConfig(mLastUpdatedTs, mCategoryId, isLoadMore);
    }

    /**
     * 关注页面没有话题时判断是否需要添加空话题 item
     *
     * @param list
     */
    private void updateEmptyView(List<ForumDataBaseModel> list) {
        // Only the follow tab adds the no-follow item. The current adapter list is checked first,
        // then the new list. Either one consisting of just a recommend list gets a no-follow item
        // appended to the new list, and the no-more footer is turned off. The passed list is
        // changed in place.
        if (mCategoryId == ForumDataBaseModel.CATEGORY_ID_FOLLOW) {
            if (mAdapter.getModelList() != null && mAdapter.getModelList().size() == 1 && (mAdapter.getModelList().get(0) instanceof ForumDataRecommendListModel)) {
                //已加载数据
                list.add(new ForumDataNoFollowTopicModel());
                mAdapter.setNoMoreViewEnable(false);
            } else if (list.size() == 1 && (list.get(0) instanceof ForumDataRecommendListModel)) {
                //新加载数据
                list.add(new ForumDataNoFollowTopicModel());
                mAdapter.setNoMoreViewEnable(false);
            } else {
                mAdapter.setNoMoreViewEnable(true);
            }
        } else {
            mAdapter.setNoMoreViewEnable(true);
        }
    }

    @Override
    public void renderList(List<ForumDataBaseModel> list) {
        LogUtil.d("mLastUpdatedTs = {}", mLastUpdatedTs);
        // A null list means nothing arrived, so only the load-more view is hidden and the cursor
        // stays where it was.
        if (null != list) {
            mForumDataBaseModels = list;
            LogUtil.d("list size = {}", list.size());
            int count = list.size();
            // count leaves out banner and column blocks and one recommend block, and the scan
            // stops at that first recommend block. For example, [BANNERS, COLUMNS, RECOMMENDS,
            // topic] counts 4 - 1 - 1 - 1 = 1.
            for (ForumDataBaseModel dataBaseModel : list) {
                if (dataBaseModel.getDataType() == ForumDataBaseModel.FORUM_MODEL_TYPE_BANNERS
                        || dataBaseModel.getDataType() == ForumDataBaseModel.FORUM_MODEL_TYPE_COLUMNS
                ) {
                    count--;
                    continue;
                } else if (dataBaseModel.getDataType() == ForumDataBaseModel.FORUM_MODEL_TYPE_RECOMMENDS) {
                    count--;
                    break;
                }
            }
            LogUtil.d("list count = {}", count);
            // With no real posts left, the follow-tab empty item may be added and paging is turned
            // off. Otherwise paging is turned on.
            if (count == 0) {
                updateEmptyView(list);
                mRecyclerView.disenableLoadmore();
            } else {
                mRecyclerView.enableLoadmore();
            }
            // The batch is appended when a cursor exists and rows are shown. Otherwise it replaces
            // the list, the header is shown or hidden from the notification count, and the list
            // jumps to the top.
            if (mLastUpdatedTs > 0 && mAdapter.getAdapterItemCount() > 0) {
                mAdapter.refreshMore(list);
            } else {
                if (getNotificationModel() != null && getNotificationModel().getCount() > 0) {
                    mNewNotificationView.render(getNotificationModel(), true);
                    mAdapter.showHeadView(false);
                } else {
                    mAdapter.hideHeadView(false);
                }
                mAdapter.refresh(list);
                mRecyclerView.scrollToPosition(0);
            }

            // The cursor moves only when the batch had real posts. getLastUpdateTs keeps the old
            // value when the last item is not a topic.
            if (count > 0 && !list.isEmpty()) {
                //更新最后时间
                mLastUpdatedTs = getLastUpdateTs(list.get(list.size() - 1));
            }

            // For example, if the adapter holds 13 models and the new batch has 5, then 13 < 20
            // and 13 != 5, so one load-more is posted and the guard is set until the next refresh.
            if (!hasAutoRequestMore && mAdapter != null && mAdapter.getModelList() != null && mAdapter.getModelList().size() < mLimit && mAdapter.getModelList().size() != list.size()) {
                mRootView.post(() -> loadData(true));
                hasAutoRequestMore = true;
            }


            // Drops any earlier stop request so the spin ends 1500 ms after the latest render.
            AppTools.mainHandler().removeCallbacks(mStopRefreshRunnable);
            AppTools.mainHandler().postDelayed(mStopRefreshRunnable, MIN_ANIMATION_DURATION);
        } else {
            mRecyclerView.hideLoadMoreView();
        }
        LogUtil.d("mLastUpdatedTs = {}", mLastUpdatedTs);
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public void canPost() {
        // Reached after goToPost's local checks and the presenter's addCheck.
        Router.Forum.createForumPostStation().start(this);
    }

    private long getLastUpdateTs(ForumDataBaseModel list) {
        // Starts from the current cursor, so a non-topic model leaves it unchanged.
        long lastImportTs = mLastUpdatedTs;
        LogUtil.d("lastImportTs 1 = {}", lastImportTs);
        if (list.getDataType() == ForumDataBaseModel.FORUM_MODEL_TYPE_TOPIC) {
            LogUtil.d("type = {} FORUM_MODEL_TYPE_TOPIC", list.getDataType());
            // For a topic, its lastUpdatedTs becomes the next page's cursor.
            lastImportTs = ((ForumDataTopicModel) list).getLastUpdatedTs();
        }
        LogUtil.d("lastImportTs 2 = {}", lastImportTs);
        return lastImportTs;
    }

    @Override
    public void showError(String errorMessage) {

    }

    @Override
    public void showLoading() {
        // Loading state is shown only through the swipe spinner.
        mRecyclerView.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        mRecyclerView.setRefreshing(false);
    }

    @Override
    public void showRetry() {

    }

    @Override
    public void hideRetry() {

    }

    @Override
    public Context context() {
        return getContext();
    }

    @Override
    public void updateCount(ForumDataNewNotificationModel model) {
        LogUtil.d("updateCount = {}", model.getCount());
        // Before both exist there is nothing to update. With a positive count the header is shown
        // only when the list has rows. A count of 0 hides it.
        if (null != mNewNotificationView && mAdapter != null) {
            if (model.getCount() > 0) {
                if (mAdapter.getAdapterItemCount() > 0) {
                    mNewNotificationView.render(model, true);
                    mAdapter.showHeadView(true);
                }
            } else {
                mAdapter.hideHeadView(true);
            }
        }
    }

    @Override
    public void setRefreshNotificationListener(WeakReference<RefreshNotificationListener> listener) {
        // Stored as given. The owner stays reachable only while something else holds it.
        mRefreshNotificationListener = listener;
    }

    @Override
    public void onRefreshNotification() {
        if (mRefreshNotificationListener != null) {
            // Does nothing when no owner is set or it has been collected.
            RefreshNotificationListener listener = mRefreshNotificationListener.get();
            if (listener != null) {
                listener.onRefreshNotification();
            }
        }
    }

    @Override
    public ForumDataNewNotificationModel getNotificationModel() {
        // Returns null when no owner is set or it has been collected. Every caller in this
        // fragment checks for null.
        ForumDataNewNotificationModel model = null;
        if (mRefreshNotificationListener != null) {
            RefreshNotificationListener listener = mRefreshNotificationListener.get();
            if (listener != null) {
                model = listener.getNotificationModel();
            }
        }
        return model;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The header is updated only when the fragment is shown, and the auto-load setting is
        // applied again at the same time.
        updateNotificationCount(hidden);
        if (!hidden) {
            mAdapter.setAutoLoad(!mConfigRepository.getForumProfile().isOnlyWifiLoadImage());
            LogUtil.d("ForumHotFragment onHiddenChanged");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful return from the topic detail opened by showTopicDetail, and
        // only for a positive topic id.
        if (Activity.RESULT_OK == resultCode && ForumConstant.ACTIVITY_REQUEST_TOPIC_CODE == requestCode) {
            if (data != null) {
                int selectTopicId = data.getIntExtra("extra_topic_id", -1);
                if (selectTopicId > 0) {
                    boolean isHasPacket = false;
                    int position = 0;
                    PacketCountEntity selectedCounter = null;
                    //去掉选中数据上的红包
                    for (ForumDataBaseModel item : mAdapter.getModelList()) {
                        if (item instanceof ForumDataTopicModel) {
                            ForumDataTopicModel topicModel = (ForumDataTopicModel) item;
                            if (topicModel.getTopicId() == selectTopicId) {
                                selectedCounter = topicModel.getPacket();
                                topicModel.setPacket(null);
                                mAdapter.notifyItemChanged(position);
                                break;
                            }
                        }
                        ++position;
                    }
                    //是否有红包显示
                    position = 0;
                    for (ForumDataBaseModel item : mAdapter.getModelList()) {
                        if (item instanceof ForumDataTopicModel) {
                            ForumDataTopicModel topicModel = (ForumDataTopicModel) item;
                            if (topicModel.hasPacket()) {
                                isHasPacket = true;
                                topicModel.setNeedShowPacket(true);
                                mAdapter.notifyItemChanged(position);
                                break;
                            }
                        }
                        ++position;
                    }
                    //是否要更新其他页签
                    if (!isHasPacket) {
                        EventBus.postMain(PacketCountUpdate.class).onPacketCountUpdate(mCategoryId, selectedCounter, false);
                    }
                }
            }
        }
    }

    private void updateNotificationCount(boolean hidden) {
        if (!hidden) {
            if (getNotificationModel() != null && getNotificationModel().getCount() > 0) {
                if (mAdapter.getAdapterItemCount() > 0) {
                    mNewNotificationView.render(getNotificationModel(), true);
                    mAdapter.showHeadView(true);
                }
            } else {
                mAdapter.hideHeadView(true);
            }
        }
    }


    @Override
    public void refresh() {
        // Does nothing while a refresh is running. Unlike onRefresh, it does not ask the
        // notification owner to refresh.
        if (!mRecyclerView.isRefreshing()) {
            LogUtil.d("refresh");
            hasAutoRequestMore = false;
            mRecyclerView.setRefreshing(true);
            loadData(false);
        }
    }

    /**
     * 更新红包数量
     *
     * @param packet
     */
    @Override
    public void onPacketCountUpdate(int uiCategoryId, PacketCountEntity packet, boolean isFirstRefresh) {
        LogUtil.d("更新红包list");
        // Ignores null packets and events this tab posted itself, since onActivityResult posts
        // with its own category id.
        if (null != mAdapter && null != packet && uiCategoryId != mCategoryId) {
            // The first loop clears every topic's packet. topicPosition ends up as the number of
            // non-topic models, because continue skips the increment for topics.
            int topicPosition = 0;
            List<ForumDataBaseModel> list = mAdapter.getModelList();
            if (list != null && !list.isEmpty()) {
                for (ForumDataBaseModel item : list) {
                    if (item instanceof ForumDataTopicModel) {
                        ForumDataTopicModel topicModel = (ForumDataTopicModel) item;
                        topicModel.setPacket(null);
                        continue;
                    }
                    ++topicPosition;
                }

                // Store positions for this category are offset by the non-topic count. For
                // example, with [banner, columns, t1, t2, t3] topicPosition is 2, and stored
                // positions [0, 2] give indices 2 and 4, so t1 and t3 receive the packet.
                for (Integer statePosition : packet.getStore(mCategoryId)) {
                    int stateIndex = statePosition + topicPosition;
                    if (stateIndex < list.size()) {
                        ForumDataBaseModel stateItem = list.get(stateIndex);
                        if (stateItem instanceof ForumDataTopicModel) {
                            ForumDataTopicModel stateTopic = (ForumDataTopicModel) stateItem;
                            stateTopic.setPacket(packet);
                        }
                    }
                }
                //true 是判断下一个 leftPacket的时候。 找出第一个且相比其他页签小于红包显示的tag
                boolean isLowFirstPacket = true;
                // Only the first topic with a packet is considered for display, by comparing the
                // first positions of stores 1 and 2. Every later topic with a packet is set not to
                // show.
                for (ForumDataBaseModel item : list) {
                    if (item instanceof ForumDataTopicModel) {
                        ForumDataTopicModel topicModel = (ForumDataTopicModel) item;
                        if (topicModel.hasPacket()) {
                            if (isLowFirstPacket) {
                                List<Integer> positions = topicModel.getPacket().getStore(1);
                                List<Integer> secondPositions = topicModel.getPacket().getStore(2);
                                // When the event came from the hot tab, the topic is shown if
                                // store 2 is empty or store 1's first position is at least store
                                // 2's. For example, [4] vs [2] shows it. In the other case the
                                // test is reversed with strict greater-than. If the test fails,
                                // the flag is left unchanged.
                                if (ForumDataBaseModel.CATEGORY_ID_HOT == uiCategoryId) {
                                    //source 2 target 1  --- 热门  2
                                    if (secondPositions.isEmpty() || (!positions.isEmpty() && positions.get(0) >= secondPositions.get(0))) {
                                        topicModel.setNeedShowPacket(true);
                                    }
                                } else {
                                    //source 1 target 2  --- 2 热门
                                    if (positions.isEmpty() || (!secondPositions.isEmpty() && secondPositions.get(0) > positions.get(0))) {
                                        topicModel.setNeedShowPacket(true);
                                    }
                                }
                                isLowFirstPacket = false;
                            } else {
                                topicModel.setNeedShowPacket(false);
                            }

                        }
                    }

                }
                // Packets can change on many rows, so every row is rebound.
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onViewAttachedToWindowPosition(ForumListPageAdapter adapter, List<ForumDataBaseModel> list, int position) {
        LogUtil.d("adapter:{} list:{} position:{}", adapter, list, position);
        // Each tab's adapter reports attaches. Only this fragment's own category is handled.
        if (adapter.getCategoryId() == mCategoryId) {
            ForumDataBaseModel adCache = null;
            boolean adFilled = false;
            //寻找当前列表中是否存在需要预加载的广告
            int preLoadIndex = position + AdConfigManager.getInstance().getConfig().getPreLoadPosition();
            // preLoadIndex must be positive and within both the adapter item count and the model
            // list size before the get.
            if (preLoadIndex > 0 && mAdapter.getAdapterItemCount() > preLoadIndex && mAdapter.getModelList() != null && mAdapter.getModelList().size() > preLoadIndex) {
                ForumDataBaseModel preLoadObj = mAdapter.getModelList().get(preLoadIndex);
                //2.1 存在
                if (preLoadObj.getDataType() == ForumDataBaseModel.FORUM_MODEL_TYPE_AD && preLoadObj instanceof ForumDataAdModel) {
                    ForumDataAdModel adModel = (ForumDataAdModel) preLoadObj;
                    //2.2没有广告
                    if (adModel.getSite() != 0 && adModel.getAdEntity() == null) {
                        adCache = mPresenter.getAdFromRemote(mCategoryId, adModel.getSite());
                    }
                }
            }
            // Without a remote ad, the presenter's cached ad is used.
            if (null == adCache) {
                adCache = mPresenter.getAdFromCache();
            }
            if (null != adCache) {
                if (adCache instanceof ForumDataAdModel) {
                    ForumDataAdModel cacheAdModel = (ForumDataAdModel) adCache;
                    if (cacheAdModel.getAdEntity() != null) {
                        // Fills only the first empty ad placeholder at or after the attached
                        // position, then stops. One ad is placed per call.
                        for (int i = position; i < list.size(); ++i) {
                            ForumDataBaseModel baseModel = list.get(i);
                            if (baseModel.getDataType() == ForumDataBaseModel.FORUM_MODEL_TYPE_AD && baseModel instanceof ForumDataAdModel) {
                                ForumDataAdModel adModel = (ForumDataAdModel) baseModel;
                                //1.1 未找到广告位
                                if (adModel.getAdEntity() == null) {
                                    //1.2广告变成普通数据
                                    ForumDataAdModel forumDataAdModel = transformADModel(cacheAdModel.getAdEntity(), adModel.getIndex());
                                    if (forumDataAdModel != null) {
                                        adModel.setAuthorModel(forumDataAdModel.getAuthorModel());
                                        adModel.setAdEntity(forumDataAdModel.getAdEntity());
                                        //更新缓存已经加载成功
                                        mPresenter.onCacheAdAttached();
                                        adFilled = true;
                                    }
                                    break;
                                }
                            }
                        }

                    }
                }
                // Rows are rebound only when an ad was actually placed.
                if (adFilled) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    private ForumDataAdModel transformADModel(AdEntity adEntity, int index) {
        // Returns null when adEntity is null. Otherwise it builds a non-admin, non-VIP author
        // named after the provider, with the provider icon as the avatar when there is one, and
        // keeps the placeholder's index.
        ForumDataAdModel adModel = null;
        if (adEntity != null) {
            adModel = new ForumDataAdModel();
            adModel.setAdEntity(adEntity);
            ForumDataAuthorModel forumDataAuthorModel = new ForumDataAuthorModel();
            forumDataAuthorModel.setAdmin(false);
            forumDataAuthorModel.setVip(false);
            if (adEntity.getProvider() != null) {
                ProviderEntity providerEntity = adEntity.getProvider();
                if (adEntity.getProvider().getIcon() != null) {
                    forumDataAuthorModel.setAvatar(adEntity.getProvider().getIcon().getUrl());
                }
                forumDataAuthorModel.setNickName(providerEntity.getName());
            }
            adModel.setAuthorModel(forumDataAuthorModel);
            adModel.setIndex(index);
        }
        return adModel;
    }

    @Override
    public void onAdViewAttachedToWindow(int categoryId, ForumDataAdModel model) {
        // Passes the site of the last attached ad in this category to the presenter.
        if (categoryId == mCategoryId) {
            mPresenter.setlastAdosition(model.getSite());
        }
    }

    @Override
    public void onCoupleVipOpened() {
        //清空所有tag的广告数据
        LogUtil.d("vip opened");
        // mAdapter is null before createView, so an event arriving earlier is ignored.
        if (null != mAdapter) {
            mAdapter.clearAd();
        }
    }

    @Override
    public void onCoupleVipClosed() {

    }

    @Override
    public void onCoupleVipSurfingChanged() {

    }
}
