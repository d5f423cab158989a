/*
 * Shows one tab of a user list in a RecyclerView with pull-to-refresh and paged load-more, picking
 * the server request from the extra_category_id argument. onViewCreated builds the adapter over
 * mData, installs click, scroll and layout listeners, then calls refresh, which resets page_no to
 * 1 and goes through initData to one of four fetch methods; loadMore advances page_no and takes
 * the same path. Each fetch callback either replaces mData (refresh) or appends to it (load-more),
 * and after a refresh may insert a banner row. mRestorenearListEntity holds the last non-empty
 * refreshed response; when extra_category_save is set it is written to the user cache on state
 * save and view destruction and read back at the next view creation.
 */
package com.ixvirio.app.xlove.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.fragment.BaseFragment;
import com.ixvirio.app.utils.cachestore.CacheManager;
import com.ixvirio.app.utils.voice.VoicePlayer;
import com.ixvirio.app.widget.ShopLoadMoreView;
import com.ixvirio.app.xlove.repository.WCFateRepository;
import com.ixvirio.app.xlove.repository.api.WCFateApi;
import com.ixvirio.app.xlove.repository.datasource.WCFateRemoteDataSource;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Conf_RecBannerResp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Profile_GetInfo;
import com.ixvirio.app.xlove.repository.entity.NearListEntity;
import com.ixvirio.app.xlove.utils.WCAuthHelper;
import com.ixvirio.app.xlove.utils.WCHelper;
import com.ixvirio.app.xlove.view.adapter.RecommendAdapter;
import com.ixvirio.app.xlove.view.dialog.WCHeartbeatGiftAnimation;

import java.util.ArrayList;
import java.util.List;

public class RecommendFragment extends BaseFragment {

    /**
     * Set from extra_category_save; when true, the list snapshot is read from the user cache on
     * view creation and written back in onSaveInstanceState and onDestroyView.
     */
    private boolean isSaveData;
    //缓存最新数据,用于恢复数据
    private NearListEntity mRestorenearListEntity;
    private LinearLayoutManager mLayoutManager;
    /**
     * First and last completely visible adapter positions, updated on every scroll and handed to
     * the adapter by setMinOrMax when scrolling stops and one second after each successful
     * refresh. They start at 0 and are -1 when no item is fully visible.
     */
    private int mFirst;
    private int mLast;
    private RecommendAdapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Page last requested: set to 1 by refresh, raised before each load-more request and lowered
     * again when that request fails.
     */
    private int page_no = 1;
    /**
     * The list passed to the adapter at construction; the fetch callbacks clear or extend it in
     * place and then call notifyDataSetChanged.
     */
    private List<MultiItemEntity> mData = new ArrayList<>();
    /**
     * Repository over a remote data source; every list fetch and the banner request go through it
     * with a DefaultSubscriber callback.
     */
    private WCFateRepository mRepository = new WCFateRepository(new WCFateRemoteDataSource(new WCFateApi()));
    private View mEmptyView;
    private TextView mTvEmpty;
    /**
     * Tab key from extra_category_id. initData maps it to a request, the item click picks the
     * banner target by it, and tab_play skips the snapshot. It is read with equals and a String
     * switch, both of which throw on null, so the argument is expected to be present.
     */
    private String moduleType;
    /**
     * Heart image from the layout, passed to the adapter and stopped through
     * WCHeartbeatGiftAnimation when the tab is hidden.
     */
    public ImageView mHeartView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    //用来控制是否重复点击刷新打开界面
    private boolean isClickRefresh = true;
    /**
     * Time of the last accepted item click, used for the 800 ms click debounce.
     */
    private long mLastClickTime;

    /**
     * Reads the tab key and the save flag from the arguments; with no arguments they keep their
     * defaults, null and false.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            moduleType = mBundle.getString("extra_category_id");
            isSaveData = mBundle.getBoolean("extra_category_save");
        }
    }

    @Nullable
    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recommend, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //不显示附近添加数据
        view.findViewById(R.id.swipeLayout_nearby).setVisibility(View.GONE);
        view.findViewById(R.id.recyclerView_nearby).setVisibility(View.GONE);

        mEmptyView = view.findViewById(R.id.empty_view);
        mTvEmpty = view.findViewById(R.id.tv_empty);
        mHeartView = view.findViewById(R.id.iv_icon);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeLayout_recommend);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        mRecyclerView = view.findViewById(R.id.recyclerView_recommend);
        mRecyclerView.setVisibility(View.VISIBLE);
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);

        mRestorenearListEntity = isSaveData ? obtainRestoreData() : null;
        // The cached snapshot is read only when extra_category_save is set, and is shown for every
        // such tab except tab_play, so a list is on screen before the network answers. The playing
        // tab never writes the snapshot either.
        if (mRestorenearListEntity != null && !moduleType.equals("tab_play")) {
            mEmptyView.setVisibility(View.GONE);
            mData.addAll(mRestorenearListEntity.getList());
        }
        // Restored rows are added to mData before the adapter is created, so its first bind
        // already shows them without a notify call.
        mAdapter = new RecommendAdapter(getActivity(), mData, mHeartView);
        // The footer is inflated against mRecyclerView without being attached, so it gets layout
        // params from the list.
        View footView = getActivity().getLayoutInflater().inflate(R.layout.item_wc_foot_view, mRecyclerView, false);
        mAdapter.addFooterView(footView, 0);

        mAdapter.setLoadMoreView(new ShopLoadMoreView());

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A click counts only 800 ms or more after the last accepted one; for example with
                // an accepted click at 1000, a click at 1500 is dropped and one at 1800 opens. The
                // time is read again for the stored value.
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - mLastClickTime >= 800) {
                    mLastClickTime = System.currentTimeMillis();
                    // Type 0 rows are user entries (NearListEntity.ListBean) and open that user's
                    // home page for a result, passing the row position so onActivityResult can
                    // update it; any other row is cast as a banner (_Normal).
                    if (mAdapter.getData().get(position).getItemType() == 0) {
                        MobclickAgent.onEvent(Utils.getApp(), "C0105_Lot_Information_Click");
                        Router.Wucai.createMyHomePageStation()
                                .setTargetId(((NearListEntity.ListBean) mAdapter.getData().get(position)).getBase_info().getUser_id())
                                .setBannerImgUrl(((NearListEntity.ListBean) mAdapter.getData().get(position)).getBase_info().getAvatar())
                                .setItemPosition(position)
                                .startForResult(RecommendFragment.this, 4241);
                    } else {
                        MobclickAgent.onEvent(Utils.getApp(), "C0106_Lot_Banner_Click");
                        // On tab_native the only banner comes from addBannerItem, which sets no
                        // jump target, so it opens the real-person auth page; other tabs follow
                        // the banner's jump field.
                        if (moduleType.equals("tab_native")) {
                            Router.Wucai.createMyAuthPageRealPersonStation().start(RecommendFragment.this);
                        } else {
                            WCHelper.jumpToWebView(getActivity(), ((Entity_V1_Conf_RecBannerResp._Normal) mAdapter.getData().get(position)).jump);
                        }
                    }
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        // Runs after every layout pass and is never removed. It turns load-more on when the last
        // completely visible position is before the last adapter item, i.e. content runs past the
        // screen, and never turns it off; e.g. 12 items with position 7 last fully visible gives 7
        // < 11, so load-more is enabled. This can re-enable load-more before the one-second delay
        // the refresh callbacks use.
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                boolean isEnable = mLayoutManager.findLastCompletelyVisibleItemPosition() < mAdapter.getItemCount() - 1;
                if (isEnable) {
                    mAdapter.setEnableLoadMore(true);
                }
            }
        });

        //去除item动画
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                //滑动停止时设置min、max
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LogUtil.d("心动动画滑动暂停");
                    mAdapter.setMinOrMax(mFirst, mLast);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //记录第一个和最后一个可见的Item位置
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    mFirst = layoutManager.findFirstCompletelyVisibleItemPosition();
                    mLast = layoutManager.findLastCompletelyVisibleItemPosition();
                }
            }
        });
        // initLoadMore needs mAdapter, and refresh below uses the adapter, swipe layout and
        // recycler view, so these calls stay after all of them are set up.
        initRefreshLayout();
        initLoadMore();

        //加载数据
        refresh(false);

    }

    /**
     * When shown, clears the gift-animation play flag; when hidden, stops voice playback, sets the
     * flag, stops the heart animation and clears the adapter's isClickHeart. mAdapter is
     * null-checked because it is only set in onViewCreated.
     */
    @Override
    protected void onVisibleToUserChanged(boolean visibleToUser) {
        super.onVisibleToUserChanged(visibleToUser);
        if (visibleToUser) {
            WCHeartbeatGiftAnimation.setIsPlay(false);
        } else {
            VoicePlayer.getInstance().stop();
            WCHeartbeatGiftAnimation.setIsPlay(true);
            WCHeartbeatGiftAnimation.stopHeartAnimation(mHeartView);
            if (mAdapter != null) {
                mAdapter.isClickHeart = false;
            }
        }
    }

    /**
     * Empty state for the non-playing tabs: HTML-formatted text from a string resource, and
     * tapping the text opens the invite-friend screen.
     */
    private void showEmptyView() {
        mEmptyView.setVisibility(View.VISIBLE);
        mTvEmpty.setText(Html.fromHtml(getActivity().getResources().getString(R.string.fate_empty_text)));
        mTvEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WCHelper.jumpToInviteFriend(getActivity());
            }
        });
    }

    /**
     * 正在玩空数据显示
     */
    private void showPartyEmptyView() {
        // Unlike showEmptyView it sets plain text with a grey colour and installs no click
        // listener.
        mEmptyView.setVisibility(View.VISIBLE);
        mTvEmpty.setText("暂时没有人哦~");
        mTvEmpty.setTextColor(Color.parseColor("#999999"));
    }

    /**
     * Both this and onDestroyView call saveRestoreData, which writes nothing while no snapshot
     * exists.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (isSaveData) {
            saveRestoreData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isSaveData) {
            saveRestoreData();
        }
    }


    /**
     * The request code is not compared: any result carrying data is read for item_position. The
     * default -1 and positions past the end are rejected, and only user rows (type 0) are updated,
     * by user id through the adapter.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            int position = data.getIntExtra("item_position", -1);
            if (mAdapter != null && position >= 0 && position < mAdapter.getData().size()) {
                if (mAdapter.getData().get(position).getItemType() == 0) {
                    NearListEntity.ListBean bean = (NearListEntity.ListBean) mAdapter.getData().get(position);
                    //更新对应条目数据
                    mAdapter.updateItem(bean.getBase_info().getUser_id());
                }
            }
        }
    }

    /**
     * Serializes the snapshot with Gson into the user cache under one fixed key; while the
     * snapshot is null nothing is written and the previously stored value stays.
     */
    private void saveRestoreData() {
        if (mRestorenearListEntity != null && isSaveData) {
            //保存数据
            CacheManager.getUserCacheStore().save(CACHE_YOUR_WOMEN_DATA_NEED_RESTORE, AppTools.getGson().toJson(mRestorenearListEntity));
        }
    }

    /**
     * The same key for every instance and tab of this fragment, so a save from any tab replaces
     * the stored list.
     */
    private final static String CACHE_YOUR_WOMEN_DATA_NEED_RESTORE = "recommdata";

    /**
     * Returns the cached snapshot parsed by Gson, or null when the stored string is null or empty.
     */
    private NearListEntity obtainRestoreData() {
        NearListEntity info;
        String json = CacheManager.getUserCacheStore().getString(CACHE_YOUR_WOMEN_DATA_NEED_RESTORE);
        LogUtil.d("保存的数据：{}", json);
        if (!StringUtils.isEmpty(json)) {
            info = AppTools.getGson().fromJson(json, NearListEntity.class);
        } else {
            info = null;
        }
        return info;
    }

    /**
     * 请求数据
     * 模块类型
     *
     * @param isRefresh 是否为刷新
     * @param page_no 页数
     */
    private void initData(final boolean isRefresh, int page_no) {
        // Maps moduleType to 0..4 and calls the matching fetch, e.g. tab_women gives 3 and
        // obtainNewestData with the GIRL value. The page_no parameter shadows the field. A key
        // outside the five cases leaves -1, so no request is sent and no callback runs.
        int tabType = -1;
        switch (moduleType) {
            case "tab_rec":
                tabType = 0;
                break;
            case "tab_native":
                tabType = 1;
                break;
            case "tab_man":
                tabType = 2;
                break;
            case "tab_women":
                tabType = 3;
                break;
            case "tab_play":
                tabType = 4;
                break;
        }
        switch (tabType) {
            case 0:
                //推荐
                obtainRecommData(isRefresh, page_no);
                break;
            case 1:
                obtainNativeData(isRefresh, page_no);
                break;
            case 2:
                obtainNewestData(isRefresh, page_no, Entity_V1_Profile_GetInfo._SEX.BOY.value);
                break;
            case 3:
                obtainNewestData(isRefresh, page_no, Entity_V1_Profile_GetInfo._SEX.GIRL.value);
                break;
            case 4:
                obtainPlayingData(isRefresh, page_no);
                break;
        }
    }

    /**
     * Recommend-list fetch. On a non-empty result a refresh replaces mData with the rows and
     * stores the response as the snapshot, while load-more appends the rows and marks loading
     * complete; both then notify the adapter.
     */
    private void obtainRecommData(final boolean isRefresh, int page) {
        mRepository.obtainRecommedList(page, new DefaultSubscriber<NearListEntity>() {
            @Override
            public void onNext(NearListEntity list) {
                super.onNext(list);
                VoicePlayer.getInstance().stop();
                if (list != null && list.getList() != null && list.getList().size() > 0) {
                    if (isRefresh) {
                        mEmptyView.setVisibility(View.GONE);
                        mRestorenearListEntity = list;//缓存最新数据
                        mData.clear();
                        mSwipeRefreshLayout.setRefreshing(false);
                        for (MultiItemEntity item : list.getList()) {
                            NearListEntity.ListBean bean = (NearListEntity.ListBean) item;
                            // Refreshed rows are cast to ListBean and get animat set to false;
                            // rows appended by load-more are added as received, without the cast
                            // or this reset.
                            bean.setAnimat(false);
                            mData.add(bean);
                        }
                    } else {
                        mData.addAll(list.getList());
                        mAdapter.loadMoreComplete();
                    }
                    mAdapter.notifyDataSetChanged();
                    // A server banner is requested only after a refresh and only while no banner
                    // request is in flight (isClickRefresh true).
                    if (isRefresh && isClickRefresh) {
                        updateBannerItem();
                    }
                    // refresh turned load-more off; it is turned back on here, together with the
                    // visible range handed to the adapter.
                    if (isRefresh) {
                        //延迟1s允许加载更多
                        mRecyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LogUtil.d("心动下拉刷新");
                                mAdapter.setEnableLoadMore(true);
                                mAdapter.setMinOrMax(mFirst, mLast);
                            }
                        }, 1000);
                    }
                } else {
                    LogUtil.d("karma 加载数据为空");
                    // An empty refresh drops the header views and stops the spinner but leaves the
                    // rows already in mData, and hides the empty view when a snapshot exists. In
                    // both refresh and load-more, loadMoreEnd marks that no more pages follow.
                    if (isRefresh) {
                        mAdapter.removeAllHeaderView();
                        if (mRestorenearListEntity != null) {
                            mEmptyView.setVisibility(View.GONE);
                        } else {
                            LogUtil.d("showEmptyView");
                            showEmptyView();
                        }
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    mAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                VoicePlayer.getInstance().stop();
                // A failed refresh keeps the current rows. A failed load-more moves page_no back
                // one so the next loadMore asks for the same page again, e.g. page 3 fails,
                // page_no returns to 2, and the next request is 3 again.
                if (isRefresh) {
                    if (mRestorenearListEntity != null) {
                        mEmptyView.setVisibility(View.GONE);
                    } else {
                        LogUtil.d("showEmptyView");
                        showEmptyView();
                    }
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    page_no -= 1;
                    mAdapter.loadMoreComplete();
                }
            }
        });
    }

    /**
     * Same flow as obtainRecommData, except that no server banner is requested: the local banner
     * from addBannerItem is inserted instead, and only when real-person auth has not succeeded.
     */
    private void obtainNativeData(final boolean isRefresh, int page) {
        mRepository.obtainNativeList(page, new DefaultSubscriber<NearListEntity>() {
            @Override
            public void onNext(NearListEntity list) {
                super.onNext(list);
                VoicePlayer.getInstance().stop();
                if (list != null && list.getList() != null && list.getList().size() > 0) {
                    if (isRefresh) {
                        mEmptyView.setVisibility(View.GONE);
                        mRestorenearListEntity = list;//缓存最新数据
                        mData.clear();
                        mSwipeRefreshLayout.setRefreshing(false);
                        for (MultiItemEntity item : list.getList()) {
                            NearListEntity.ListBean bean = (NearListEntity.ListBean) item;
                            bean.setAnimat(false);
                            mData.add(bean);
                        }
                    } else {
                        mData.addAll(list.getList());
                        mAdapter.loadMoreComplete();
                    }
                    mAdapter.notifyDataSetChanged();
                    VoicePlayer.getInstance().stop();
                    if (isRefresh && isClickRefresh) {
                        if (!WCAuthHelper.isSuccessRealPersonAuth()) {
                            //未通过真人认证时插入认证banner
                            addBannerItem();
                        }
                    }
                    if (isRefresh) {
                        //延迟1s允许加载更多
                        mRecyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LogUtil.d("心动下拉刷新");
                                mAdapter.setEnableLoadMore(true);
                                mAdapter.setMinOrMax(mFirst, mLast);
                            }
                        }, 1000);
                    }
                } else {
                    LogUtil.d("karma 加载数据为空");
                    if (isRefresh) {
                        mAdapter.removeAllHeaderView();
                        if (mRestorenearListEntity != null) {
                            mEmptyView.setVisibility(View.GONE);
                        } else {
                            LogUtil.d("showEmptyView");
                            showEmptyView();
                        }
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    mAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                VoicePlayer.getInstance().stop();
                if (isRefresh) {
                    LogUtil.e("mll  onError");
                    if (mRestorenearListEntity != null) {
                        mEmptyView.setVisibility(View.GONE);
                    } else {
                        LogUtil.d("showEmptyView");
                        showEmptyView();
                    }
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    page_no -= 1;
                    mAdapter.loadMoreComplete();
                }
            }
        });
    }

    /**
     * Same flow as obtainRecommData with a sex filter: tab_man passes the BOY value and tab_women
     * the GIRL value.
     */
    private void obtainNewestData(final boolean isRefresh, int page, final int sex) {
        mRepository.obtainNewestList(page, sex, new DefaultSubscriber<NearListEntity>() {
            @Override
            public void onNext(NearListEntity list) {
                super.onNext(list);
                VoicePlayer.getInstance().stop();
                if (list != null && list.getList() != null && list.getList().size() > 0) {
                    if (isRefresh) {
                        mEmptyView.setVisibility(View.GONE);
                        mRestorenearListEntity = list;//缓存最新数据
                        mData.clear();
                        mSwipeRefreshLayout.setRefreshing(false);
                        for (MultiItemEntity item : list.getList()) {
                            NearListEntity.ListBean bean = (NearListEntity.ListBean) item;
                            bean.setAnimat(false);
                            mData.add(bean);
                        }
                    } else {
                        mData.addAll(list.getList());
                        mAdapter.loadMoreComplete();
                    }
                    VoicePlayer.getInstance().stop();
                    LogUtil.d("Recommend obtainNewestData: data list {}", mData.size());
                    mAdapter.notifyDataSetChanged();
                    if (isRefresh && isClickRefresh) {
                        updateBannerItem();
                    }
                    LogUtil.d("Recommend obtainNewestData: data list {}", mData.size());
                    if (isRefresh) {
                        //延迟1s允许加载更多
                        mRecyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LogUtil.d("心动下拉刷新");
                                mAdapter.setEnableLoadMore(true);
                                mAdapter.setMinOrMax(mFirst, mLast);
                            }
                        }, 1000);
                    }
                } else {
                    LogUtil.d("Recommend obtainNewestData: 加载数据为空, module-> {}", moduleType);
                    if (isRefresh) {
                        //更新数据时如果为空取消显示HeadView
                        mAdapter.removeAllHeaderView();
                        if (mRestorenearListEntity != null) {
                            mEmptyView.setVisibility(View.GONE);
                        } else {
                            LogUtil.d("Recommend obtainNewestData: showEmptyView, module-> {}", moduleType);
                            showEmptyView();
                        }
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    mAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                VoicePlayer.getInstance().stop();
                if (isRefresh) {
                    if (mRestorenearListEntity != null) {
                        mEmptyView.setVisibility(View.GONE);
                    } else {
                        LogUtil.d("Recommend obtainNewestData: showEmptyView, module-> {}", moduleType);
                        showEmptyView();
                    }
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    page_no -= 1;
                    mAdapter.loadMoreComplete();
                }
            }
        });
    }

    /**
     * 正在玩接口
     *
     * @param isRefresh 是否刷新
     * @param page page
     */
    private void obtainPlayingData(final boolean isRefresh, int page) {
        // Playing-tab fetch, differing from the other three: it never updates the snapshot, an
        // empty refresh clears mData and calls showPartyEmptyView, and a failed refresh decides
        // the empty view by whether mData is empty.
        mRepository.obtainPlayingList(page, new DefaultSubscriber<NearListEntity>() {
            @Override
            public void onNext(NearListEntity list) {
                super.onNext(list);
                VoicePlayer.getInstance().stop();
                if (list != null && list.getList() != null && list.getList().size() > 0) {
                    if (isRefresh) {
                        mEmptyView.setVisibility(View.GONE);
                        mData.clear();
                        mSwipeRefreshLayout.setRefreshing(false);
                        for (MultiItemEntity item : list.getList()) {
                            NearListEntity.ListBean bean = (NearListEntity.ListBean) item;
                            bean.setAnimat(false);
                            mData.add(bean);
                        }
                    } else {
                        mData.addAll(list.getList());
                        mAdapter.loadMoreComplete();
                    }
                    VoicePlayer.getInstance().stop();
                    mAdapter.notifyDataSetChanged();
                    if (isRefresh && isClickRefresh) {
                        updateBannerItem();
                    }
                    if (isRefresh) {
                        //延迟1s允许加载更多
                        mRecyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LogUtil.d("obtainNewestData: 正在玩下拉刷新");
                                mAdapter.setEnableLoadMore(true);
                                mAdapter.setMinOrMax(mFirst, mLast);
                            }
                        }, 1000);
                    }
                } else {
                    LogUtil.d("Recommend obtainPlayingData: 正在玩加载数据为空");
                    if (isRefresh) {
                        //更新数据时如果为空取消显示HeadView
                        mAdapter.removeAllHeaderView();
                        // Clearing and notifying removes rows from an earlier refresh, since this
                        // tab has no snapshot to fall back on.
                        mData.clear();
                        mAdapter.notifyDataSetChanged();
                        LogUtil.d("Recommend obtainPlayingData: showEmptyView");
                        showPartyEmptyView();
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    mAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                VoicePlayer.getInstance().stop();
                if (isRefresh) {
                    // Rows already on screen stay; the empty text shows only when there are none.
                    if (!mData.isEmpty()) {
                        mEmptyView.setVisibility(View.GONE);
                    } else {
                        LogUtil.d("Recommend obtainPlayingData: showEmptyView");
                        showPartyEmptyView();
                    }
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    page_no -= 1;
                    mAdapter.loadMoreComplete();
                }
            }
        });
    }

    /**
     * Fetches the server banner and inserts it into the list. isClickRefresh is false while the
     * request is in flight, which drops refresh(true) calls and keeps refresh callbacks from
     * starting another banner request; it is set back to true on either result.
     */
    private void updateBannerItem() {
        isClickRefresh = false;
        mRepository.get_V1_Conf_RecBanner(0, new DefaultSubscriber<Entity_V1_Conf_RecBannerResp>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                isClickRefresh = true;
            }

            @Override
            public void onNext(Entity_V1_Conf_RecBannerResp base_v1ConfRecBannerResp) {
                super.onNext(base_v1ConfRecBannerResp);
                if (base_v1ConfRecBannerResp != null && base_v1ConfRecBannerResp.normal != null) {
                    // site is the insert index: when it is at most mData.size() the banner goes
                    // there, otherwise it is appended; e.g. site 3 with 10 rows inserts at index
                    // 3, while site 12 with 10 rows appends at the end.
                    if (base_v1ConfRecBannerResp.normal.site <= mData.size()) {
                        mAdapter.addData(base_v1ConfRecBannerResp.normal.site, base_v1ConfRecBannerResp.normal);
                    } else {
                        mAdapter.addData(base_v1ConfRecBannerResp.normal);
                    }
                }
                isClickRefresh = true;
            }
        });
    }

    /**
     * Builds a local banner with no icon and no jump and places it at index 2, or appends it when
     * fewer than two rows exist; e.g. 1 row gives [row, banner], while 5 rows put it third.
     */
    private void addBannerItem() {
        Entity_V1_Conf_RecBannerResp._Normal normal = new Entity_V1_Conf_RecBannerResp._Normal();
        normal.site = 2;
        normal.icon_url = null;
        if (normal.site <= mData.size()) {
            mAdapter.addData(normal.site, normal);
        } else {
            mAdapter.addData(normal);
        }
    }

    /**
     * 初始化刷新控件
     */
    private void initRefreshLayout() {
        // Pull-to-refresh calls refresh(false), which skips the isClickRefresh check and the
        // scroll to the top.
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#FD5068"));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LogUtil.d("心动下拉刷新手动, module-> {}", moduleType);
                refresh(false);
            }
        });
    }

    /**
     * 初始化加载更多
     */
    private void initLoadMore() {
        // The adapter calls this once load-more is enabled and the list end is reached; refresh
        // disables it until the one-second re-enable or the layout listener turns it back on.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                LogUtil.d("karma 加载更多");
                loadMore();
            }
        });
    }

    /**
     * Public entry for a full reload. With isMove true it is dropped while a banner request is in
     * flight and otherwise scrolls to the top first; with false it always runs. It resets page_no
     * to 1, shows the spinner, disables load-more, and stops voice playback before and after
     * starting the request.
     */
    public void refresh(boolean isMove) {
        if (isMove && !isClickRefresh) {
            return;
        }
        if (isMove) {
            mRecyclerView.scrollToPosition(0);
        }
        //刷新
        page_no = 1;
        mSwipeRefreshLayout.setRefreshing(true);
        mAdapter.setEnableLoadMore(false);
        VoicePlayer.getInstance().stop();
        initData(true, page_no);
        VoicePlayer.getInstance().stop();
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // The page number is advanced before the request is sent, and a failed request moves it
        // back.
        page_no += 1;
        // initData receives the already advanced page, so the first load-more after a refresh asks
        // for page 2.
        initData(false, page_no);
    }
}
