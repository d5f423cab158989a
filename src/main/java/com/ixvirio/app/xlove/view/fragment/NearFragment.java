/*
 * Shows two pull-to-refresh user lists from one layout, a nearby list and a recommend list, with
 * only one of them visible at a time. A refresh loads nearby page 1 first, and whenever the nearby
 * list ends up empty it falls back to loading recommend page 1, which also shows a header with an
 * invite tip and an optional banner. After a refresh succeeds, a banner entry is fetched and
 * inserted into the list at the position the response gives. Both lists share one page counter and
 * one pair of visible-range fields. Visibility changes stop voice playback and the heart animation
 * and reset the adapters' heart-click flags, and an activity result refreshes the tapped user row.
 */
package com.ixvirio.app.xlove.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.router.Router;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.fragment.BaseFragment;
import com.ixvirio.app.utils.ScreenUtils;
import com.ixvirio.app.utils.voice.VoicePlayer;
import com.ixvirio.app.widget.ShopLoadMoreView;
import com.ixvirio.app.xlove.repository.WCFateRepository;
import com.ixvirio.app.xlove.repository.api.WCFateApi;
import com.ixvirio.app.xlove.repository.datasource.WCFateRemoteDataSource;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Conf_RecBannerResp;
import com.ixvirio.app.xlove.repository.entity.NearListEntity;
import com.ixvirio.app.xlove.utils.WCHelper;
import com.ixvirio.app.xlove.view.adapter.RecommendAdapter;
import com.ixvirio.app.xlove.view.dialog.WCHeartbeatGiftAnimation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 附近
 */
public class NearFragment extends BaseFragment {
    /**
     * Nearby list; the recommend fields below mirror it, and the two swipe layouts are toggled
     * between VISIBLE and GONE so only one list shows.
     */
    private SwipeRefreshLayout mSwipeRefreshLayoutNearby;
    private RecyclerView mRecyclerViewNearby;
    private RecommendAdapter mAdapterNearby;
    private SwipeRefreshLayout mSwipeRefreshLayoutRecommend;
    private RecyclerView mRecyclerViewRecommend;
    private RecommendAdapter mAdapterRecommend;
    /**
     * The same heart ImageView is handed to both adapters and to
     * WCHeartbeatGiftAnimation.stopHeartAnimation.
     */
    public ImageView mheartView;
    private ImageView iv_banner;
    private Handler mH = new Handler();
    /**
     * Edited in place by the data callbacks, which then call notifyDataSetChanged on the nearby
     * adapter.
     */
    private List<MultiItemEntity> mNearbyData = new ArrayList<>();
    private List<MultiItemEntity> mRecommendData = new ArrayList<>();
    /**
     * Time of the last accepted nearby tap, for the 800 ms tap filter; mLastRecommClickTime does
     * the same for the recommend list.
     */
    private long mLastClickTime;
    private long mLastRecommClickTime;
    /**
     * False while a nearby banner request is in flight; it blocks tap-started refreshes and stops
     * a second banner request from being sent.
     */
    private boolean isClickRefresh = true;

    private WCFateRepository mRepository = new WCFateRepository(new WCFateRemoteDataSource(new WCFateApi()));

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout holds both swipe layouts and both RecyclerViews.
        return inflater.inflate(R.layout.fragment_recommend, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both lists must be built before the first refresh, because refreshNearby uses the nearby
        // swipe layout and adapter, and an empty nearby result falls through to the recommend
        // adapter and its header banner.
        initNearbyView(view);
        initRecommendView(view);
        refreshNearby(false);
    }

    @Override
    protected void onVisibleToUserChanged(boolean isVisibleToUser) {
        super.onVisibleToUserChanged(isVisibleToUser);
        if (isVisibleToUser) {
            // Redraws the header banner from the cached recommend banner response, if any.
            updateEmptyDataBannerView();
            //显示该页面才可播放心跳礼物动画
            WCHeartbeatGiftAnimation.setIsPlay(false);
        } else {
            //关闭声音
            VoicePlayer.getInstance().stop();
            //切出才禁止心跳礼物动画
            WCHeartbeatGiftAnimation.setIsPlay(true);
            WCHeartbeatGiftAnimation.stopHeartAnimation(mheartView);
            if (mAdapterNearby != null) {
                // Clears the heart-click flag on both adapters when the page is hidden.
                mAdapterNearby.isClickHeart = false;
            }
            if (mAdapterRecommend != null) {
                mAdapterRecommend.isClickHeart = false;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // item_position is the position passed to setItemPosition when the home page was
            // opened; the default -1 fails the range check, so nothing is updated.
            int itemPosition = data.getIntExtra("item_position", -1);
            if (mAdapterNearby != null && itemPosition >= 0 && itemPosition < mAdapterNearby.getData().size() && ((MultiItemEntity) mAdapterNearby.getData().get(itemPosition)).getItemType() == 0) {
                NearListEntity.ListBean listBean = (NearListEntity.ListBean) mAdapterNearby.getData().get(itemPosition);
                mAdapterNearby.updateItem(listBean.getBase_info().getUser_id());
            }

            if (mAdapterNearby != null && itemPosition >= 0 && itemPosition < mAdapterRecommend.getData().size() && ((MultiItemEntity) mAdapterRecommend.getData().get(itemPosition)).getItemType() == 0) {
                // The same position is tried on the recommend list; only rows of type 0 are user
                // rows that can be cast to ListBean and updated by user id.
                NearListEntity.ListBean listBean = (NearListEntity.ListBean) mAdapterRecommend.getData().get(itemPosition);
                mAdapterRecommend.updateItem(listBean.getBase_info().getUser_id());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops any heart animation still running on mheartView once the view is torn down.
        WCHeartbeatGiftAnimation.stopHeartAnimation(mheartView);
    }

    private void initNearbyView(View view) {
        mSwipeRefreshLayoutNearby = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout_nearby);
        mSwipeRefreshLayoutNearby.setColorSchemeColors(Color.parseColor("#FD5068"));
        mSwipeRefreshLayoutNearby.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull is a non-click refresh, so it skips the isClickRefresh guard and restarts
                // from page 1.
                refreshNearby(false);
            }
        });

        mheartView = (ImageView) view.findViewById(R.id.iv_icon);
        mRecyclerViewNearby = (RecyclerView) view.findViewById(R.id.recyclerView_nearby);
        mRecyclerViewNearby.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapterNearby = new RecommendAdapter(getActivity(), mNearbyData, mheartView);
        mAdapterNearby.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pre-increments the shared counter: right after a refresh page_no is 1, so the
                // first load-more asks for page 2.
                initNearbyData(false, ++page_no);
            }
        });
        View footView = getActivity().getLayoutInflater().inflate(R.layout.item_wc_foot_view, mRecyclerViewNearby, false);
        // The footer is added at index 0 of the footer area.
        mAdapterNearby.addFooterView(footView, 0);
        mAdapterNearby.setLoadMoreView(new ShopLoadMoreView());
        mRecyclerViewNearby.setAdapter(mAdapterNearby);
        ((SimpleItemAnimator) mRecyclerViewNearby.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerViewNearby.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, the adapter gets the range last recorded by onScrolled
                // below.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LogUtil.d("心动动画滑动暂停");
                    //设置动画更新一下range
                    mAdapterNearby.setMinOrMax(firstVisible, lastVisible);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                // These are adapter positions, so header and footer rows count toward them.
                firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisible = linearLayoutManager.findLastVisibleItemPosition();
            }
        });

        mAdapterNearby.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps less than 800 ms after the last accepted tap are dropped. Example: taps at
                // 1000, 1500 and 1900 ms give 1000 accepted, 1500 dropped and 1900 accepted,
                // because only accepted taps move mLastClickTime.
                if (System.currentTimeMillis() - mLastClickTime < 800) {
                    //防止死点
                    return;
                }
                mLastClickTime = System.currentTimeMillis();
                // Type 0 rows are users (ListBean); any other type is treated as a banner entry
                // (_Normal), such as the one added by refreshNearbyBanner.
                if (((MultiItemEntity) mAdapterNearby.getData().get(position)).getItemType() == 0) {
                    //统计数据
                    MobclickAgent.onEvent(Utils.getApp(), "C0105_Lot_Information_Click");
                    Router.Wucai
                            .createMyHomePageStation()
                            .setTargetId(((NearListEntity.ListBean) mAdapterNearby.getData().get(position)).getBase_info().getUser_id())
                            .setBannerImgUrl(((NearListEntity.ListBean) mAdapterNearby.getData().get(position)).getBase_info().getAvatar())
                            .setItemPosition(position)
                            .start(NearFragment.this);
                } else {
                    // A banner tap opens a web view at the banner's jump value.
                    MobclickAgent.onEvent(Utils.getApp(), "C0106_Lot_Banner_Click");
                    WCHelper.jumpToWebView(getActivity(), ((Entity_V1_Conf_RecBannerResp._Normal) mAdapterNearby.getData().get(position)).jump);
                }
            }
        });
    }

    private void initRecommendView(View view) {
        mSwipeRefreshLayoutRecommend = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout_recommend);
        mSwipeRefreshLayoutRecommend.setColorSchemeColors(Color.parseColor("#FD5068"));
        mSwipeRefreshLayoutRecommend.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling the recommend list also restarts from nearby page 1; recommend data is
                // reloaded only if the nearby result comes back empty.
                refreshNearby(false);
            }
        });

        mRecyclerViewRecommend = (RecyclerView) view.findViewById(R.id.recyclerView_recommend);
        mRecyclerViewRecommend.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is turned off for this list only.
        mRecyclerViewRecommend.setNestedScrollingEnabled(false);
        mAdapterRecommend = new RecommendAdapter(getActivity(), mRecommendData, mheartView);
        mAdapterRecommend.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Shares page_no with the nearby list, so the counter reflects whichever list
                // paged last.
                initRecommendData(false, ++page_no);
            }
        });
        View footView = getActivity().getLayoutInflater().inflate(R.layout.item_wc_foot_view, mRecyclerViewRecommend, false);
        mAdapterRecommend.addFooterView(footView, 0);
        LogUtil.d("NNN initRecommendView() create header view ");
        View headView = getActivity().getLayoutInflater().inflate(R.layout.fragment_recommend_header, mRecyclerViewRecommend, false);
        iv_banner = (ImageView) headView.findViewById(R.id.iv_banner);
        TextView tv_no_data_tip = (TextView) headView.findViewById(R.id.tv_no_data_tip);
        CharSequence text = "附近暂时没有人哦~\n邀请好友加入,分享一次收益三年";
        // The span offsets below are UTF-16 indexes into this exact literal, end exclusive: 9 to
        // 16 is coloured and 11 to 16 is tappable. Editing the text means moving them.
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(Color.rgb(255, 104, 154)), 9, 16, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WCHelper.jumpToInviteFriend(getActivity());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the colour span but removes the underline that ClickableSpan draws by
                // default.
                ds.setUnderlineText(false);
            }
        }, 11, 16, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the ClickableSpan gets no taps.
        tv_no_data_tip.setMovementMethod(LinkMovementMethod.getInstance());
        tv_no_data_tip.setText(spannableString);
        // The header, with the banner image and the no-data tip, belongs only to the recommend
        // adapter.
        mAdapterRecommend.addHeaderView(headView);
        LogUtil.d("NNN initRecommendView() add header view ");
        mAdapterRecommend.setLoadMoreView(new ShopLoadMoreView());
        mAdapterRecommend.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (System.currentTimeMillis() - mLastRecommClickTime < 800) {
                    //防止死点
                    return;
                }
                mLastRecommClickTime = System.currentTimeMillis();
                if (((MultiItemEntity) mAdapterRecommend.getData().get(position)).getItemType() == 0) {
                    MobclickAgent.onEvent(Utils.getApp(), "C0105_Lot_Information_Click");
                    Router.Wucai
                            .createMyHomePageStation()
                            .setTargetId(((NearListEntity.ListBean) mAdapterRecommend.getData().get(position)).getBase_info().getUser_id())
                            .setBannerImgUrl(((NearListEntity.ListBean) mAdapterRecommend.getData().get(position)).getBase_info().getAvatar())
                            .setItemPosition(position)
                            .start(NearFragment.this);
                } else {
                    MobclickAgent.onEvent(Utils.getApp(), "C0106_Lot_Banner_Click");
                    WCHelper.jumpToWebView(getActivity(), ((Entity_V1_Conf_RecBannerResp._Normal) mAdapterRecommend.getData().get(position)).jump);
                }
            }
        });
        mRecyclerViewRecommend.setAdapter(mAdapterRecommend);

        // No recommend banner response is cached yet at this point, so the banner starts hidden.
        updateEmptyDataBannerView();
    }

    /**
     * isRefresh true replaces the nearby rows and false appends a page; either way, if the list is
     * empty afterwards, the fragment switches to recommend page 1.
     */
    private void initNearbyData(final boolean isRefresh, final int pageNo) {
        mRepository.obtainNearList(pageNo, new DefaultSubscriber<NearListEntity>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                VoicePlayer.getInstance().stop();
                if (isRefresh) {
                    // A failed refresh clears the rows and header views and stops the spinner; a
                    // failed later page keeps the rows already shown.
                    mAdapterNearby.removeAllHeaderView();
                    mNearbyData.clear();
                    mAdapterNearby.setNewData(mNearbyData);
                    mAdapterNearby.notifyDataSetChanged();
                    mSwipeRefreshLayoutNearby.setRefreshing(false);
                }
                // Ends load-more on any error, so no more pages are requested until a refresh
                // turns it back on.
                mAdapterNearby.loadMoreEnd();
                if (mNearbyData.size() == 0) {
                    // An empty list after an error falls back to the recommend list, starting the
                    // shared counter again at 1.
                    page_no = 1;
                    initRecommendData(true, page_no);
                }
            }

            @Override
            public void onNext(NearListEntity entity) {
                super.onNext(entity);
                VoicePlayer.getInstance().stop();
                if (entity != null && entity.getList() != null && entity.getList().size() > 0) {
                    if (isRefresh) {
                        mNearbyData.clear();
                        // On refresh every entry is cast to ListBean and has its animation flag
                        // cleared before it is added.
                        for (Iterator<MultiItemEntity> iterator = entity.getList().iterator(); iterator.hasNext(); ) {
                            final NearListEntity.ListBean bean = (NearListEntity.ListBean)  iterator.next();
                            bean.setAnimat(false);
                            mNearbyData.add(bean);
                        }
                    } else {
                        // Appended pages go in as received, without clearing the animation flag.
                        mNearbyData.addAll(entity.getList());
                        mAdapterNearby.loadMoreComplete();
                    }
                    mAdapterNearby.notifyDataSetChanged();
                    // A banner is fetched only after a refresh with rows, and only if no banner
                    // request is already pending.
                    if (isRefresh) {
                        //刷新
                        if (isClickRefresh) {
                            refreshNearbyBanner();
                        }
                    }
                } else {
                    // An empty response on refresh clears the list; on a later page the rows stay
                    // and load-more is marked ended.
                    if (isRefresh) {
                        mAdapterNearby.removeAllHeaderView();
                        mNearbyData.clear();
                        mAdapterNearby.setNewData(mNearbyData);
                        mAdapterNearby.notifyDataSetChanged();
                    }
                    mAdapterNearby.loadMoreEnd();
                }
                if (mNearbyData.size() == 0) {
                    page_no = 1;
                    initRecommendData(true, page_no);
                } else {
                    if (isRefresh) {
                        mSwipeRefreshLayoutNearby.setRefreshing(false);
                        // Load-more and the adapter's visible range are set one second after the
                        // refresh completes, not straight away.
                        mRecyclerViewNearby.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mAdapterNearby.setEnableLoadMore(true);
                                mAdapterNearby.setMinOrMax(firstVisible,lastVisible);
                            }
                        }, 1000);
                    }
                    // A non-empty nearby list shows the nearby layout and hides the recommend one.
                    mSwipeRefreshLayoutNearby.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayoutRecommend.setVisibility(View.GONE);
                }
            }
        });
    }

    private Entity_V1_Conf_RecBannerResp entity_v1_conf_recBannerResp_Nearby;

    /**
     * Last recommend banner response; its empty entry drives the header banner in
     * updateEmptyDataBannerView.
     */
    private Entity_V1_Conf_RecBannerResp entity_v1_conf_recBannerResp_Recommend;

    private void updateEmptyDataBannerView() {
        // The banner hides when no response is cached, the response has no empty entry, or its URL
        // is empty; icon_url itself is read without a null check.
        if (entity_v1_conf_recBannerResp_Recommend == null || entity_v1_conf_recBannerResp_Recommend.empty == null || TextUtils.isEmpty(entity_v1_conf_recBannerResp_Recommend.empty.icon_url.url)) {
            iv_banner.setVisibility(View.GONE);
            return;
        }
        final Entity_V1_Conf_RecBannerResp._Normal bannerResp = entity_v1_conf_recBannerResp_Recommend.empty;
        final LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) iv_banner.getLayoutParams();
        // Width is the screen width minus 14 dp on each side, and height keeps the image's aspect
        // ratio. Example: 1000 px width with a 750x300 icon gives 1000 * (300 / 750) = 400 px.
        int width = ScreenUtils.getScreenWidth() - ScreenUtils.dip2px(14 * 2);
        int height = (int) (width * (bannerResp.icon_url.height * 1f / bannerResp.icon_url.width));
        layoutParam.height = height;
        iv_banner.setLayoutParams(layoutParam);
        iv_banner.setVisibility(View.VISIBLE);
        // The click reads the cached field at tap time, so it follows the latest response.
        iv_banner.setOnClickListener(v -> {
            WCHelper.jumpToWebView(getActivity(), entity_v1_conf_recBannerResp_Recommend.empty.jump);
        });
        // The local banner drawable shows while loading and if the load fails.
        GlideApp.with(getActivity()).load(new GlideUriBuilder(bannerResp.icon_url.url).build())
                .placeholder(R.drawable.wc_news_banner)
                .error(R.drawable.wc_news_banner)
                .into(iv_banner);
    }


    /**
     * firstVisible and lastVisible are written only by the nearby list's onScrolled.
     */
    private int firstVisible;

    private int lastVisible;

    /**
     * Shared page counter: set to 1 on refresh and on fallback, and pre-incremented by both lists'
     * load-more listeners.
     */
    private int page_no = 1;


    /**
     * isRefresh true replaces the recommend rows and stops both spinners; false appends a page.
     */
    private void initRecommendData(final boolean isRefresh, final int pageNo) {
        mRepository.obtainRecommedList(pageNo, new DefaultSubscriber<NearListEntity>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed recommend page turns load more back on so the next scroll to the end
                // asks for the same page again.
                if (isRefresh) {
                    mSwipeRefreshLayoutRecommend.setRefreshing(false);
                    mSwipeRefreshLayoutNearby.setRefreshing(false);
                } else {
                    // Undoes the load-more increment. Example: page 3 fails, page_no drops to 2,
                    // and the next ++page_no asks for 3 again.
                    page_no -= 1;
                    mAdapterRecommend.loadMoreComplete();
                }
                mAdapterRecommend.setEnableLoadMore(true);
            }

            @Override
            public void onNext(NearListEntity entity) {
                super.onNext(entity);
                // Any successful response, even an empty one, shows the recommend layout and hides
                // the nearby one.
                mSwipeRefreshLayoutRecommend.setVisibility(View.VISIBLE);
                mSwipeRefreshLayoutNearby.setVisibility(View.GONE);
                if (entity != null && entity.getList() != null && entity.getList().size() > 0) {
                    if (isRefresh) {
                        mRecommendData.clear();
                        mSwipeRefreshLayoutRecommend.setRefreshing(false);
                        mSwipeRefreshLayoutNearby.setRefreshing(false);
                    } else {
                        mAdapterRecommend.loadMoreComplete();
                    }
                    // Rows are appended after the clear on refresh, so a refresh holds only the
                    // new page.
                    mRecommendData.addAll(entity.getList());
                    mAdapterRecommend.notifyDataSetChanged();
                    if (isRefresh) {
                        // Unlike the nearby banner, this request has no in-flight guard.
                        refreshRecommendBanner();
                        mRecyclerViewRecommend.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mAdapterRecommend.setEnableLoadMore(true);
                            }
                        }, 1000);
                    }
                } else {
                    if (isRefresh) {
                        mAdapterNearby.removeAllHeaderView();
                        mRecommendData.clear();
                        mAdapterRecommend.setNewData(mRecommendData);
                        mAdapterRecommend.notifyDataSetChanged();
                        mSwipeRefreshLayoutRecommend.setRefreshing(false);
                        mSwipeRefreshLayoutNearby.setRefreshing(false);
                    }
                    // An empty page ends load-more, whether or not this was a refresh.
                    mAdapterRecommend.loadMoreEnd();
                }
            }
        });
    }

    /**
     * Sets isClickRefresh false until the request ends with an error or a response, so tap
     * refreshes are ignored in between. Passes 1 here, where refreshRecommendBanner passes 0.
     */
    private void refreshNearbyBanner() {
        isClickRefresh = false;
        mRepository.get_V1_Conf_RecBanner(1, new DefaultSubscriber<Entity_V1_Conf_RecBannerResp>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                isClickRefresh = true;
            }

            @Override
            public void onNext(Entity_V1_Conf_RecBannerResp entity_v1_conf_recBannerResp) {
                super.onNext(entity_v1_conf_recBannerResp);
                if (entity_v1_conf_recBannerResp != null && entity_v1_conf_recBannerResp.normal != null) {
                    if (!TextUtils.isEmpty(entity_v1_conf_recBannerResp.normal.icon_url.url)) {
                        // site is the insertion index: with 20 rows, site 5 inserts at index 5 and
                        // site 30 appends at the end. A banner is added only when normal has a
                        // non-empty URL.
                        if (entity_v1_conf_recBannerResp.normal.site <= mNearbyData.size()) {
                            mAdapterNearby.addData(entity_v1_conf_recBannerResp.normal.site, entity_v1_conf_recBannerResp.normal);
                        } else {
                            mAdapterNearby.addData(entity_v1_conf_recBannerResp.normal);
                        }
                    }
                }
                // Cleared on every response, including ones that add no banner.
                isClickRefresh = true;
            }
        });
    }

    private void refreshRecommendBanner() {
        mRepository.get_V1_Conf_RecBanner(0, new DefaultSubscriber<Entity_V1_Conf_RecBannerResp>() {
            @Override
            public void onError(Throwable e) {
                // On error nothing is cached, so the header banner keeps its earlier state.
                super.onError(e);
            }

            @Override
            public void onNext(Entity_V1_Conf_RecBannerResp entity_v1_conf_recBannerResp) {
                super.onNext(entity_v1_conf_recBannerResp);
                if (entity_v1_conf_recBannerResp != null && entity_v1_conf_recBannerResp.normal != null) {
                    if (!TextUtils.isEmpty(entity_v1_conf_recBannerResp.normal.icon_url.url)) {
                        if (entity_v1_conf_recBannerResp.normal.site <= mRecommendData.size()) {
                            mAdapterRecommend.addData(entity_v1_conf_recBannerResp.normal.site, entity_v1_conf_recBannerResp.normal);
                        } else {
                            mAdapterRecommend.addData(entity_v1_conf_recBannerResp.normal);
                        }
                    }
                }
                // The whole response is cached even if it has no normal entry, because the header
                // banner reads its empty entry.
                entity_v1_conf_recBannerResp_Recommend = entity_v1_conf_recBannerResp;
                updateEmptyDataBannerView();
            }
        });
    }

    /**
     * Entry point for refreshes. With isClick true it does nothing while a nearby banner request
     * is pending, and otherwise scrolls to the top first.
     */
    public void refreshNearby(boolean isClick) {
        if (isClick && !isClickRefresh) {
            return;
        }
        if (isClick) {
            mRecyclerViewNearby.scrollToPosition(0);
        }
        page_no = 1;
        mSwipeRefreshLayoutNearby.setRefreshing(true);
        // Load-more stays off until the nearby success callback turns it back on a second later.
        mAdapterNearby.setEnableLoadMore(false);
        // Voice playback is stopped both before and after the request is sent.
        VoicePlayer.getInstance().stop();
        initNearbyData(true, page_no);
        VoicePlayer.getInstance().stop();
    }
}
