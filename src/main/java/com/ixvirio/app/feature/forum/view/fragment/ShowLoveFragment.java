/*
 * Shows a stack of "show love" cards that the user can bless for candy, along with the user's
 * blessing quota, candy total, a tips marquee and a help popup. onViewCreated builds the views,
 * the RecyclerView and the repository with its two lists, in that order. onWindowFirstShow then
 * loads the first page, and onResume refreshes the profile counters. Blessing a card removes it
 * from nowDataList. When two cards remain, the next page is fetched using the last card's sid as
 * the cursor. When no cards remain, a full refresh runs. The isClick flag blocks further blessings
 * until the remove animation ends or the request fails.
 */
package com.ixvirio.app.feature.forum.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.http.BizErrorData;
import com.dorrotro.lib.http.BizException;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.ixvirio.app.common.assist.DefaultErrorHandleSubscriber;
import com.ixvirio.app.common.view.fragment.BaseFragment;
import com.ixvirio.app.data.entity.showlove.DoBlessRspEntity;
import com.ixvirio.app.data.entity.showlove.GetLoverListRspEntity;
import com.ixvirio.app.data.entity.showlove.LoveShowDetailEntity;
import com.ixvirio.app.data.entity.showlove.ShowLoveTips;
import com.ixvirio.app.data.entity.showlove.UserProfileEntity;
import com.ixvirio.app.data.net.forum.ForumApi;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.repository.ShowLoveRepository;
import com.ixvirio.app.feature.forum.repository.datasoure.RemoteDatasource;
import com.ixvirio.app.feature.forum.view.adapter.ShowLoveCardAdapter;
import com.ixvirio.app.feature.forum.view.widget.ShowLoveMarqueeView;
import com.ixvirio.app.feature.forum.view.widget.showlove.CustomDefaultItemAnimator;
import com.ixvirio.app.feature.forum.view.widget.showlove.CustomLayoutmanager;
import com.ixvirio.app.feature.forum.view.widget.showlove.LayoutConfig;
import com.ixvirio.app.feature.forum.view.widget.showlove.OnAnimateLifeListener;
import com.ixvirio.app.feature.forum.view.widget.showlove.ShowLoveToastUtil;
import com.ixvirio.app.utils.extras.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowLoveFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, OnAnimateLifeListener {
    SwipeRefreshLayout swipe_refresh_layout;
    TextView tv_availableCandy;
    TextView tv_candyCount;
    private RecyclerView rv_card;
    ShowLoveCardAdapter showLoveCardAdapter;
    private TextView mPublishView;

    private View iv_help;
    private View ll_love_rangking;
    private PopupWindow mPopWindow;
    private String tipStr;
    private ShowLoveRepository mShowLoveRepository;
    /**
     * Gate on blessing. It is cleared when a bless request starts and set again by
     * animateRemoveEnd or by the request's onError.
     */
    boolean isClick = true;
    private int mSid;
    private boolean isPublish;
    private ShowLoveMarqueeView mShowLoveMarqueeView;
    /**
     * Staging list that a page fetched by requestNextdata passes through before being moved into
     * nowDataList.
     */
    ArrayList<LoveShowDetailEntity> nextDataList;
    /**
     * The cards on screen, indexed by the same positions the adapter reports in child clicks.
     */
    ArrayList<LoveShowDetailEntity> nowDataList;

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return inflater.inflate(R.layout.show_love_fragment, viewGroup, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first because initRecyclerView uses rv_card. initData creates the
        // repository and lists that refresh and getInfo need later.
        initView(view);
        initRecyclerView();
        initData();
    }

    @Override
    protected void onWindowFirstShow() {
        super.onWindowFirstShow();
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the quota and candy labels refresh after returning from other
        // screens.
        getInfo();
        MobclickAgent.onEvent(Utils.getApp(), "com.ixvirio.loveshow");
    }

    @Override
    protected void onVisibleToUserChanged(boolean isVisible) {
        super.onVisibleToUserChanged(isVisible);
        if (isVisible) {
            showLoveTips();
        } else {
            // Pausing the marquee while hidden; it restarts with fresh tips the next time the
            // fragment becomes visible.
            mShowLoveMarqueeView.onPause();
        }
    }

    private void getInfo() {
        // Copies the profile into the labels and caches quota, publish state and sid. For example,
        // 3 blessings left out of 10 shows the available prefix followed by "3/10".
        mShowLoveRepository.getUserProfile(new DefaultErrorHandleSubscriber<UserProfileEntity>() {
            @Override
            public void onNext(UserProfileEntity userProfileEntity) {
                try {
                    tv_availableCandy.setText(getString(R.string.available_str) + userProfileEntity.getBless_leave() + "/" + userProfileEntity.getBless_count());
                    tv_candyCount.setText(getString(R.string.candy_str) + userProfileEntity.getPerson_candy());
                    bless_leave = userProfileEntity.getBless_leave();
                    isPublish = userProfileEntity.isHas_show();
                    mSid = userProfileEntity.getMy_sid();
                    updatePublisView();
                } catch (Exception e) {
                    LogUtil.e(e, "context may be null");
                }

            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        // The repository is created lazily here and in showLoveTips, so whichever runs first
        // builds it.
        if (mShowLoveRepository == null) {
            mShowLoveRepository = new ShowLoveRepository(new RemoteDatasource(new ForumApi()));
        }
        mShowLoveRepository.getTip(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String tip) {
                try {
                    // The tip arrives as a JSON string. A missing "tip" key gives an empty string,
                    // and malformed JSON leaves tipStr unchanged.
                    JSONObject jsonObject = new JSONObject(tip);
                    tipStr = jsonObject.optString("tip");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        nextDataList = new ArrayList<>();
        nowDataList = new ArrayList<>();
    }

    private void refresh() {
        // Posting to the view's queue defers the spinner and the load until the layout is
        // attached.
        swipe_refresh_layout.post(() -> {
            swipe_refresh_layout.setRefreshing(true);
            onRefresh();
        });
    }

    /**
     * 初始化View
     */
    private void initView(View view) {
        swipe_refresh_layout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        tv_availableCandy = (TextView) view.findViewById(R.id.tv_availableCandy);
        tv_availableCandy.setOnClickListener(this);
        tv_candyCount = (TextView) view.findViewById(R.id.tv_candyCount);
        rv_card = (RecyclerView) view.findViewById(R.id.rv_card);
        iv_help = view.findViewById(R.id.iv_help);
        mPublishView = view.findViewById(R.id.tv_publish_love);
        ll_love_rangking = view.findViewById(R.id.ll_love_rangking);
        mShowLoveMarqueeView = view.findViewById(R.id.show_love_marqueeView);
        View mWithDrawView = view.findViewById(R.id.btn_withdraw);
        mWithDrawView.setOnClickListener(this);
        iv_help.setOnClickListener(this);
        mPublishView.setOnClickListener(this);
        ll_love_rangking.setOnClickListener(this);
        swipe_refresh_layout.setOnRefreshListener(this);
        // The spinner shows from the start, and the first successful onRefresh stops it.
        swipe_refresh_layout.setRefreshing(true);
        swipe_refresh_layout.setColorSchemeColors(getResources().getColor(R.color.forum_swiperefreshlayout_refrush), getResources().getColor(R.color.forum_swiperefreshlayout_refrush),
                getResources().getColor(R.color.forum_swiperefreshlayout_refrush));
    }

    private void showLoveTips() {
        if (mShowLoveRepository == null) {
            mShowLoveRepository = new ShowLoveRepository(new RemoteDatasource(new ForumApi()));
        }
        mShowLoveRepository.getTopTip(new DefaultSubscriber<ShowLoveTips>() {
            @Override
            public void onNext(ShowLoveTips showLoveTips) {
                mShowLoveMarqueeView.startWithList(showLoveTips.getTip());
            }
        });
    }

    int bless_leave = 0;

    /**
     * Picks between two button labels based on isPublish from the last getInfo result.
     */
    private void updatePublisView() {
        mPublishView.setText(isPublish ? "我的秀恩爱" : "发布秀恩爱");
    }

    private void initRecyclerView() {
        // Starts with no data; onRefresh supplies the first page.
        showLoveCardAdapter = new ShowLoveCardAdapter(null);
        LayoutConfig.initConfig(getActivity());
        CustomLayoutmanager layoutmanager = new CustomLayoutmanager();

        CustomDefaultItemAnimator animator = new CustomDefaultItemAnimator();
        // The 550 ms remove animation is what delays animateRemoveEnd, and with it the next
        // allowed blessing.
        animator.setRemoveDuration(550);
        animator.setOnAnimateLifeListener(this);
        rv_card.setLayoutManager(layoutmanager);
        rv_card.setItemAnimator(animator);
        rv_card.setAdapter(showLoveCardAdapter);
        showLoveCardAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.empty_show_love_layout, null, false));
        showLoveCardAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.btn_wish) {
                int sid = 0;
                // Looks up the card's sid with a bounds check, falling back to 0 if the position
                // is outside nowDataList.
                if (nowDataList != null && nowDataList.size() > position && position >= 0) {
                    sid = nowDataList.get(position).getSid();
                }
                // Tapping within 1500 ms of the previous tap shows a toast and sends nothing.
                if (isFastClick()) {
                    ShowLoveToastUtil.showTextToast(getActivity(), "操作太快啦，稍后慢点哦");
                    return;
                }
                if (!isClick) {
                    return;
                }
                if (position == -1) {
                    return;
                }
                // Blocks further blessings. On success only animateRemoveEnd reopens them, after
                // the removed card finishes animating.
                isClick = false;
                mShowLoveRepository.doBless(new DefaultErrorHandleSubscriber<DoBlessRspEntity>() {
                    @Override
                    public void onNext(DoBlessRspEntity doBlessRspEntity) {
                        // The response carries fresh quota and candy totals, so the labels update
                        // without another getInfo call.
                        ShowLoveToastUtil.showTextToas(getActivity(), getString(R.string.candy_str) + " +" + doBlessRspEntity.getCandy_get());
                        tv_availableCandy.setText(getString(R.string.available_str) + doBlessRspEntity.getBless_leave() + "/" + doBlessRspEntity.getBless_count());
                        tv_candyCount.setText(getString(R.string.candy_str) + doBlessRspEntity.getCandy_total());
                        nowDataList.remove(position);
                        showLoveCardAdapter.notifyItemRemoved(position);
                        // Empty on both lists triggers a full reload. Exactly two cards left
                        // prefetches the next page, so the stack refills before it runs out.
                        if (nowDataList.size() == 0 && nextDataList.size() == 0) {
                            swipe_refresh_layout.setRefreshing(true);
                            onRefresh();
                        } else if (nowDataList.size() == 2) {
                            requestNextdata();
                        }
                        // The local quota is counted down separately from the labels, and a toast
                        // shows when it is already at zero.
                        if (bless_leave > 0) {
                            bless_leave--;
                        } else {
                            ShowLoveToastUtil.showTextToas(getActivity(), "可祝福次数已用完");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e instanceof BizException) {
                            BizErrorData errorBean = ((BizException) e).getErrorBean();
                            // For these two business error codes the card is dropped exactly as on
                            // success. Any other error leaves the list untouched.
                            if (errorBean.getCode() == 661911 || errorBean.getCode() == 661908) {
                                nowDataList.remove(position);
                                showLoveCardAdapter.notifyItemRemoved(position);
                                if (nowDataList.size() == 0 && nextDataList.size() == 0) {
                                    swipe_refresh_layout.setRefreshing(true);
                                    onRefresh();
                                } else if (nowDataList.size() == 2) {
                                    requestNextdata();
                                }
                            }
                        }
                        // Reopened here because a failed request may not remove a card, so no
                        // remove animation would reset the flag.
                        isClick = true;
                    }
                }, sid);
            } else if (view.getId() == R.id.iv_love) {
                // Opens the tapped card's detail with isMy set to 1.
                goToFlutterHome(nowDataList.get(position).getSid(), 1);
            }
        });
    }

    private long lastClickTime;
    private final int MIN_CLICK_DELAY_TIME = 1500;

    /**
     * Returns true when the gap since the previous call is at most 1500 ms, and records every
     * call, including rejected ones. With taps at 0, 1000 and 2000 ms, the second and third are
     * both rejected, because each is only 1000 ms after the one before.
     */
    private boolean isFastClick() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean isFast = (currentTimeMillis - lastClickTime <= MIN_CLICK_DELAY_TIME);
        lastClickTime = currentTimeMillis;
        return isFast;
    }

    final void requestNextdata() {
        // The cursor is the sid of the last card shown, or 0 when none are shown. For example,
        // with cards ending at sid 57, the request asks for the page after 57.
        mShowLoveRepository.getLoverList(new DefaultSubscriber<GetLoverListRspEntity>() {
            @Override
            public void onNext(GetLoverListRspEntity loverListEntity) {
                // The new page is appended behind the cards still showing, and the staging list is
                // emptied for the next fetch.
                nextDataList.addAll(loverListEntity.getLove_show_list());
                nowDataList.addAll(nextDataList);
                nextDataList.clear();
                showLoveCardAdapter.notifyDataSetChanged();
            }
        }, nowDataList.size() == 0 ? 0 : nowDataList.get(nowDataList.size() - 1).getSid());
    }

    @Override
    public void onRefresh() {
        // Cursor 0 requests the first page, replacing whatever is on screen.
        mShowLoveRepository.getLoverList(new DefaultSubscriber<GetLoverListRspEntity>() {
            @Override
            public void onNext(GetLoverListRspEntity loverListEntity) {
                swipe_refresh_layout.setRefreshing(false);
                // a refresh reloads from the first page, so drop the cards shown so far
                nowDataList.clear();
                nowDataList.addAll(loverListEntity.getLove_show_list());
                showLoveCardAdapter.setNewData(nowDataList);
            }
        }, 0);
    }

    /**
     * 小贴士浮层
     */
    private void showCandyHelpPopup() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.candy_help_popuplayout, null);
        TextView tv_str = contentView.findViewById(R.id.tv_str);
        tv_str.setText(tipStr);
        // 设置PopupWindow弹出窗体的宽
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(contentView);
        mPopWindow.setTouchable(true);
        mPopWindow.setOutsideTouchable(true);
        // A background drawable goes with the outside-touchable setting, so a tap outside the
        // popup dismisses it.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
        // Shifts the popup 147 dp to the left of the help icon, converted to pixels for the screen
        // density.
        mPopWindow.showAsDropDown(iv_help, -ScreenUtils.dip2px(getActivity(), 147), 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_help) {
            showCandyHelpPopup();
        } else if (v.getId() == R.id.tv_publish_love) {
            // isPublish comes from the latest getInfo response. Users who have published open
            // their own show with isMy set to 0.
            if (isPublish) {
                goToFlutterHome(mSid, 0);
            } else {
                HashMap<String, Object> params = new HashMap<>();
                params.put("type", isPublish ? "edit" : "publish");
            }
        } else if (v.getId() == R.id.btn_withdraw) {
            // The withdraw and ranking targets are URLs read from the app's shared preferences.
            // Any exception from routing them, such as a missing or malformed value, is caught and
            // printed.
            String showLoveCashUrl = SPTools.getAppSP().getString("love_show_cash_url");
            try {
                Router.createStationWithUri(showLoveCashUrl).start(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.ll_love_rangking) {
            String showLoveRankingUrl = SPTools.getAppSP().getString("love_show_ranking_url");
            LogUtil.d("恩爱排行榜地址={}", showLoveRankingUrl);
            try {
                Router.createStationWithUri(showLoveRankingUrl).start(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Puts the show id and the isMy flag, 1 for a tapped card and 0 for the user's own show, into
     * a parameter map.
     */
    private void goToFlutterHome(int mSid, int isMy) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sid", mSid);
        params.put("isMy", isMy);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void animateRemoveEnd() {
        LogUtil.d("karma 删除动画结束");
        isClick = true;
    }
}
