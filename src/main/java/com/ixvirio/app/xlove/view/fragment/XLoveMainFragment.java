/*
 * Builds the main home tab: a pull-to-refresh RecyclerView of greeting-list entries under a header
 * that shows the user's avatar, name and coin balance, an activity entry with a badge, a filter
 * button and several server-driven entrance cards. onViewCreated sets up the list, wires the
 * refresh and scroll listeners and inflates the header, then initData creates the presenter and
 * starts an automatic refresh. The refresh asks the presenter for page one, the coin balance, the
 * entrances and the popup check. The presenter answers through the XloveMainView callbacks, which
 * fill the header and store the jump URLs that the card click handlers read later. pageNo is
 * shared by the refresh, load-more and list callbacks to decide whether a page replaces or extends
 * the list.
 */
package com.ixvirio.app.xlove.view.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.event.account.AccountUpdateEvent;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.util.DisplayHelper;
import com.dorrotro.lib.ui.util.StatusBarHelper;
import com.dorrotro.lib.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixvirio.app.R;
import com.ixvirio.app.common.utils.StatusBarUtil;
import com.ixvirio.app.common.view.fragment.BaseFragment;
import com.ixvirio.app.feature.photoalbum.view.widget.UnScrollableGridView;
import com.ixvirio.app.model.UserConfig;
import com.ixvirio.app.presentation.home.model.CoinModel;
import com.ixvirio.app.ui.component.view.CircleImageView;
import com.ixvirio.app.widget.refresh.ClassicsFooter;
import com.ixvirio.app.xlove.constant.XLConstant;
import com.ixvirio.app.xlove.dynamic.view.MainClassicsHeader;
import com.ixvirio.app.xlove.event.UpdateMainFragmentEvent;
import com.ixvirio.app.xlove.party.event.RealNameCheckEvent;
import com.ixvirio.app.xlove.party.teenager.TeenagerMode;
import com.ixvirio.app.xlove.presenter.XloveMainPresenter;
import com.ixvirio.app.xlove.repository.entity.HiFriendEntity;
import com.ixvirio.app.xlove.repository.entity.MainEntranceEntity;
import com.ixvirio.app.xlove.repository.entity.MatchSettingEntity;
import com.ixvirio.app.xlove.utils.WCAuthHelper;
import com.ixvirio.app.xlove.view.XloveMainView;
import com.ixvirio.app.xlove.view.adapter.MainTopGvAdapter;
import com.ixvirio.app.xlove.view.adapter.XloveMainAdapter;
import com.ixvirio.app.xlove.view.dialog.HomeActivityNoticeDialog;
import com.ixvirio.app.xlove.view.dialog.HomeSelectionSettingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered on EventBus in initData, so onUpdate receives account changes until onDestroy
 * unregisters it.
 */
public class XLoveMainFragment extends BaseFragment implements XloveMainView, UpdateMainFragmentEvent, AccountUpdateEvent {

    /**
     * Null until initData runs; every listener and the visibility callback call through it, so
     * none of them may fire before onViewCreated finishes.
     */
    private XloveMainPresenter mainPresenter;
    private SmartRefreshLayout swRefresh;
    private RecyclerView rvMain;
    private XloveMainAdapter mainAdapter;
    /**
     * Page last requested: set to 1 on refresh, incremented on load more. showHiFriendList reads
     * it afterwards, so after two load-mores it is 3 and a non-empty result is appended rather
     * than replacing the list.
     */
    private int pageNo = 1;
    public static final String TAG = XLoveMainFragment.class.getCanonicalName();

    private UnScrollableGridView gvTop;
    private CircleImageView ivAvatar;
    private TextView tvName;
    private LinearLayout llCoin;
    private TextView tvCoin;
    //活动入口
    private RelativeLayout rlActive;
    /**
     * Badge dot on the activity entry: shown when updateActiveNum gets a positive new count,
     * hidden again when the entry is tapped.
     */
    private View redActive;
    private TextView tvRedNumActive;
    //首页筛选设置
    private RelativeLayout rlScreening;

    //签到
    private ConstraintLayout clSign;
    private TextView tvSignTitle;      //标题
    private TextView tvSignSubTitle;   //子标题
    private TextView tvSignStatus;     //状态

    //首页小游戏
    private LinearLayout ll_play;
    private ConstraintLayout cl_home;
    private TextView tvHomeTitle;
    private TextView tvHomeStatus;
    private TextView tvHomeInfo;

    //偶遇铃
    private ConstraintLayout clRing;
    private TextView tvRingTitle;      //标题
    private TextView tvRingStatus;     //状态
    private TextView tvRingContent;    //子标题

    //我们同频
    private ConstraintLayout clParty;
    private TextView tvPartyTitle;
    private TextView tvPartyContent;

    //拼为王
    private ConstraintLayout cl_beat;
    private TextView tv_beat_title;
    private TextView tv_beat_subTitle;

    /**
     * Title above the greeting list; hidden when the first page comes back empty and shown when it
     * has entries.
     */
    private TextView tvHiTitle;

    private int scrollY;

    /**
     * Set by the scroll listener: true while the last scroll step moved upward by less than the
     * fade height. updateToolbarStatus reads it.
     */
    private boolean isUp;
    /**
     * View inside the header whose background alpha the scroll listener changes.
     */
    private View statusBar;

    /**
     * Activity count from updateActiveNum. Tapping the activity entry shows a toast when it is 0
     * or less, and opens the notice dialog otherwise.
     */
    private int current_cnt = 0;
    /**
     * New-activity count; only its sign matters here, deciding whether the badge is visible.
     */
    private int new_cnt = 0;

    //跳转地址
    private String signJumpUrl;
    /**
     * This URL and the others beside it stay null until showIndexEntrance copies them from the
     * matching entrance entry. The card clicks pass them to routerJump, which ignores null or
     * empty values.
     */
    private String homeJumpUrl;
    private String matchJumpUrl;
    private String partyJumpUrl;
    private String fightJumpUrl;

    //偶遇入口
    public static final int STATUS_CLOSE = 0;
    /**
     * Compared with each entrance entry's getStatus(), and sent to the presenter when the user
     * asks to open the bell.
     */
    public static final int STATUS_OPEN = 1;
    /**
     * Tracks whether the bell is on. It comes from the match entry's status or from openBellSuc,
     * and decides whether tapping the ring card asks to open the bell or navigates.
     */
    private boolean isBellOpen = false;

    /**
     * Last entrance response. While it is non-null, becoming visible skips the entrance fetch, but
     * a pull refresh always fetches it again.
     */
    private MainEntranceEntity entranceEntity;

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_main_xlove, container, false);
    }

    /**
     * The order matters: the adapter must exist before initHeadView adds the header to it, and
     * initData comes last because its auto refresh triggers presenter callbacks that use the
     * header views.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarHelper.setStatusBarLightMode(getActivity());
        swRefresh = (SmartRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        rvMain = (RecyclerView) view.findViewById(R.id.rv_main);
        rvMain.setLayoutManager(new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false));

        mainAdapter = new XloveMainAdapter(new ArrayList<>());
        rvMain.setAdapter(mainAdapter);
        initRefresh();
        initHeadView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies light status bar mode again on every resume, not only when the view is created.
        StatusBarHelper.setStatusBarLightMode(getActivity());
    }

    @Override
    protected void onVisibleToUserChanged(boolean isVisibleToUser) {
        super.onVisibleToUserChanged(isVisibleToUser);
        // Each time the tab becomes visible it shows the teenager-mode dialog check, reloads coins
        // and runs the popup check. Entrances are loaded only if none are cached yet.
        if (isVisibleToUser) {
            TeenagerMode.teenagerModeDialogShow(getContext());
            mainPresenter.getMyCoin();
            if (entranceEntity == null){
                mainPresenter.getIndexEntrance();
            }
            //检测弹窗
            mainPresenter.checkNewPopup();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the EventBus.register call in initData.
        EventBus.unregister(this);
    }

    private void initRefresh() {
        swRefresh.setRefreshHeader(new MainClassicsHeader(getContext()));
        swRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
        swRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 before the request is what makes showHiFriendList replace the
                // list instead of appending. The refresh layout itself is handed to the presenter
                // with the page.
                pageNo = 1;
                mainPresenter.getHiFriendList(pageNo, refreshLayout);
                mainPresenter.getMyCoin();
                mainPresenter.getIndexEntrance();
                mainPresenter.checkNewPopup();
            }
        });
        swRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Increments before requesting, so showHiFriendList sees the new page number when
                // the result arrives.
                pageNo++;
                mainPresenter.getHiFriendList(pageNo, refreshLayout);
            }
        });
        rvMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //RecyclerView的滑动状态改变时会调用到这个方法
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //滑动时会调用这个方法 ,
                int height = DisplayHelper.dpToPx(70);
                // dy is this single scroll step, not the total offset. Steps of 0 down to just
                // above -height fade the bar; downward steps or larger upward jumps make it fully
                // opaque white.
                if (dy <= 0 && dy > -height) {
                    // Example with height 210 and dy -105: alpha = 105 * 255 / 210 = 127 (integer
                    // division), a half-transparent white. dy 0 gives alpha 0.
                    int alpha = -dy * 255 / height;
                    statusBar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    isUp = true;
                } else {
                    statusBar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    isUp = false;
                }
            }
        });
    }

    /**
     * Uses the last scroll direction: opaque white when isUp is true, translucent black otherwise.
     */
    private void updateToolbarStatus() {
        if (isUp) {
            statusBar.setBackgroundColor(Color.argb(255, 255, 255, 255));
        } else {
            statusBar.setBackgroundColor(Color.parseColor("#40000000"));
        }
    }

    private void initHeadView() {
        // Inflated with rvMain as parent only for layout params and not attached. The adapter adds
        // it as a list header at the end of this method.
        View head = getActivity().getLayoutInflater().inflate(R.layout.item_main_head, rvMain, false);
        statusBar = head.findViewById(R.id.statusBar);
        // Adjusts the header's status-bar strip so the header can draw under the system status
        // bar.
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), statusBar);

        ivAvatar = (CircleImageView) head.findViewById(R.id.iv_avatar);
        tvName = (TextView) head.findViewById(R.id.tv_name);
        llCoin = (LinearLayout) head.findViewById(R.id.ll_coin);
        tvCoin = (TextView) head.findViewById(R.id.tv_coin);
        rlActive = (RelativeLayout) head.findViewById(R.id.rl_active); //活动
        redActive = head.findViewById(R.id.red_active);
        tvRedNumActive = (TextView) head.findViewById(R.id.tv_red_num_active);
        gvTop = (UnScrollableGridView) head.findViewById(R.id.gv_top);
        rlScreening = (RelativeLayout) head.findViewById(R.id.rl_screening); //首页查询设置
        clSign = (ConstraintLayout) head.findViewById(R.id.cl_sign);     //签到
        tvSignTitle = (TextView)head.findViewById(R.id.tv_sign_title);
        tvSignSubTitle = (TextView) head.findViewById(R.id.tv_sign_subTitle);
        tvSignStatus = (TextView) head.findViewById(R.id.tv_sign_status);

        ll_play = (LinearLayout) head.findViewById(R.id.ll_play);
        cl_home = (ConstraintLayout) head.findViewById(R.id.cl_home);
        tvHomeTitle = (TextView)head.findViewById(R.id.tv_home_title);
        tvHomeStatus = (TextView)head.findViewById(R.id.tv_home_status);
        tvHomeInfo = (TextView)head.findViewById(R.id.tv_home_info);

        clRing = (ConstraintLayout) head.findViewById(R.id.cl_ring);  //偶遇
        tvRingTitle = (TextView)head.findViewById(R.id.tv_ring_title);
        tvRingStatus = (TextView)head.findViewById(R.id.tv_ring_status);
        tvRingContent = (TextView)head.findViewById(R.id.tv_ring_content);

        clParty = (ConstraintLayout) head.findViewById(R.id.cl_party); //同频
        tvPartyTitle = (TextView)head.findViewById(R.id.tv_party_title);
        tvPartyContent = (TextView)head.findViewById(R.id.tv_party_content);

        cl_beat = (ConstraintLayout) head.findViewById(R.id.cl_beat); //拼为王
        tv_beat_title = (TextView)head.findViewById(R.id.tv_beat_title);
        tv_beat_subTitle = (TextView)head.findViewById(R.id.tv_beat_subTitle);

        tvHiTitle = (TextView) head.findViewById(R.id.tv_hi_title);

        //用户信息
        Account.MetaBean meta = AccountManager.getAccount().getMeta();
        String avatar = meta.getAvatar();
        String nickname = meta.getNickname();
        GlideApp.with(getActivity())
                .load(avatar)
                .into(ivAvatar);
        tvName.setText(nickname);

        // The uid is read at click time, so it follows any account change made after the header
        // was built.
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.Wucai.createMyHomePageStation()
                        .setTargetId(AccountManager.getAccount().getUid())
                        .start(getActivity());
            }
        });

        llCoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.Wucai.createRechargeCoinActivityStation().start(getActivity());
            }
        });

        rlActive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The badge and the shared badge counter are cleared before the count check, so a
                // tap clears them even when there are no activities.
                redActive.setVisibility(View.INVISIBLE);
                XLConstant.activeBadgeCnt = 0;
                if (current_cnt <= 0) {
                    ToastUtils.showShort("目前没有新活动哦~");
                    return;
                }
                // This dialog cannot be dismissed by back press or by touching outside, unlike the
                // filter dialog below.
                new XPopup.Builder(getContext()).dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .hasShadowBg(false)
                        .hasStatusBarShadow(false)
                        .popupAnimation(PopupAnimation.TranslateAlphaFromBottom)
                        .asCustom(new HomeActivityNoticeDialog(getContext()))
                        .show();
            }
        });

        rlScreening.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new XPopup.Builder(getContext()).dismissOnBackPressed(true)
                        .dismissOnTouchOutside(true)
                        .hasShadowBg(true)
                        .hasStatusBarShadow(false)      //如果有导航栏，建议关闭状态栏阴影
                        .enableDrag(false)
                        .popupAnimation(PopupAnimation.TranslateAlphaFromBottom)
                        .asCustom(new HomeSelectionSettingDialog(getContext()))
                        .show();
            }
        });

        clSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                routerJump(signJumpUrl);
            }
        });

        cl_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the app preference "cert_config_go_home" is set and real-name auth has not
                // succeeded, a RealNameCheckEvent is posted on the main thread instead of
                // navigating.
                if (SPTools.getAppSP().getBoolean("cert_config_go_home") && !WCAuthHelper.isSuccessRealNameAuth()) {
                    //去认证
                    EventBus.postMain(RealNameCheckEvent.class).realName();
                } else {
                    routerJump(homeJumpUrl);
                }
            }
        });

        clRing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A first tap with the bell off only asks the presenter to open it; openBellSuc
                // then sets isBellOpen, so the next tap navigates to matchJumpUrl.
                if (!isBellOpen) {
                    mainPresenter.controlBellOpen(STATUS_OPEN, true);
                } else {
                    routerJump(matchJumpUrl);
                }
            }
        });

        clParty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                routerJump(partyJumpUrl);
            }
        });

        cl_beat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                routerJump(fightJumpUrl);
            }
        });
        // Added after all lookups and listeners are in place; the header then scrolls as the
        // adapter's first row.
        mainAdapter.addHeaderView(head);
    }

    private void initData() {
        // Registers here rather than in createView, so unregistering in onDestroy balances it.
        EventBus.register(this);
        mainPresenter = new XloveMainPresenter();
        mainPresenter.setView(this);

        // Triggers the refresh listener programmatically, so the first load runs the same requests
        // as a pull refresh.
        swRefresh.autoRefresh();
    }

    @Override
    public void showCoin(CoinModel model) {
        // Shows the coin value as a plain decimal number.
        tvCoin.setText(String.valueOf(model.getCoin()));
    }

    @Override
    public void showIndexEntrance(MainEntranceEntity entity) {
        // Cached before any view work, so visibility changes stop refetching even if binding below
        // fails.
        this.entranceEntity = entity;
        LogUtil.d("xloveMain getIndexEntrance:{}", AppTools.getGson().toJson(entity));
        List<MainEntranceEntity.TopList> topList = entity.getTopList();
        // Grid hidden for a null or empty top list; otherwise a new adapter is built on every
        // response.
        if (topList == null || topList.size() == 0) {
            gvTop.setVisibility(View.GONE);
        } else {
            gvTop.setVisibility(View.VISIBLE);
            MainTopGvAdapter topGvAdapter = new MainTopGvAdapter(getActivity(), topList);
            gvTop.setAdapter(topGvAdapter);
        }

        //签到
        MainEntranceEntity.Info clock = entity.getClock();
        // Each card follows the same rule: a null entry hides the card, otherwise it stores the
        // jump URL, loads the icon as the card background and fills the texts.
        if (clock == null) {
            clSign.setVisibility(View.GONE);
        } else {
            this.signJumpUrl = clock.getJumpUrl();
            clSign.setVisibility(View.VISIBLE);
            // The background is set only in onResourceReady, when the image load succeeds; the
            // texts below are set right away and do not wait for it.
            GlideApp.with(getActivity())
                    .load(clock.getIconUrl().getUrl())
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            clSign.setBackground(resource);
                        }
                    });
            tvSignTitle.setText(clock.getTitle());
            tvSignSubTitle.setText(clock.getSubTitle());
            tvSignStatus.setText(clock.getStatusText());
            tvSignStatus.setVisibility(View.VISIBLE);
            // Only the status drawable depends on open or closed here; the status text is shown in
            // both cases.
            if (clock.getStatus() == STATUS_OPEN) {
                tvSignStatus.setBackgroundResource(R.drawable.bg_main_sign_status_open);
            } else {
                tvSignStatus.setBackgroundResource(R.drawable.bg_main_sign_status_close);
            }
        }

        //首页玩法
        MainEntranceEntity.Info game = entity.getGame();
        if (game == null) {
            cl_home.setVisibility(View.GONE);
        } else {
            this.homeJumpUrl = game.getJumpUrl();
            cl_home.setVisibility(View.VISIBLE);
            GlideApp.with(getActivity())
                    .load(game.getIconUrl().getUrl())
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            cl_home.setBackground(resource);
                        }
                    });
            tvHomeTitle.setText(game.getTitle());
            tvHomeInfo.setText(game.getSubTitle());
            tvHomeStatus.setText(game.getStatusText());
            tvHomeStatus.setVisibility(View.VISIBLE);
            // For the game card an open status hides the status label, overriding the VISIBLE set
            // just above; any other status keeps it with the closed background.
            if (game.getStatus() == STATUS_OPEN) {
                tvHomeStatus.setVisibility(View.GONE);
            } else {
                tvHomeStatus.setBackgroundResource(R.drawable.bg_main_sign_status_close);
            }
        }

        //偶遇铃
        MainEntranceEntity.Info match = entity.getMatch();
        if (match == null) {
            clRing.setVisibility(View.GONE);
        } else {
            this.matchJumpUrl = match.getJumpUrl();
            clRing.setVisibility(View.VISIBLE);
            GlideApp.with(getActivity())
                    .load(match.getIconUrl().getUrl())
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            clRing.setBackground(resource);
                        }
                    });
            tvRingTitle.setText(match.getTitle());
            tvRingContent.setText(match.getSubTitle());
            tvRingStatus.setText(match.getStatusText());
            tvRingStatus.setVisibility(View.VISIBLE);
            // Besides the label, the open state is stored in the user preference
            // "sp_status_bell_rec" and in isBellOpen, so the click handler and openBellSuc see the
            // same state.
            if (match.getStatus() == STATUS_OPEN) {
                isBellOpen = true;
                tvRingStatus.setVisibility(View.VISIBLE);
                tvRingStatus.setBackgroundResource(R.drawable.bg_main_ring_open_status);
                SPTools.getUserSP().put("sp_status_bell_rec", true);
            } else {
                isBellOpen = false;
                tvRingStatus.setVisibility(View.GONE);
                SPTools.getUserSP().put("sp_status_bell_rec", false);
            }
        }

        //我们同频
        MainEntranceEntity.Info party = entity.getParty();
        if (party == null) {
            clParty.setVisibility(View.GONE);
        } else {
            this.partyJumpUrl = party.getJumpUrl();
            clParty.setVisibility(View.VISIBLE);
            GlideApp.with(getActivity())
                    .load(party.getIconUrl().getUrl())
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            clParty.setBackground(resource);
                        }
                    });
            tvPartyTitle.setText(party.getTitle());
            tvPartyContent.setText(party.getSubTitle());
        }

        // The play row holding the game, ring and party cards is hidden only when all three
        // entries are null. The fight card is handled separately.
        if (game == null && match == null && party == null) {
            ll_play.setVisibility(View.GONE);
        } else {
            ll_play.setVisibility(View.VISIBLE);
        }

        //鞭塔
        MainEntranceEntity.Info fight = entity.getFight();
        // Shown only when the "common_setting_bianta" config flag (true by default) is on and the
        // entry exists; either condition failing hides the card.
        if (UserConfig.getBoolean("common_setting_bianta", true) && fight != null) {
            cl_beat.setVisibility(View.VISIBLE);
            this.fightJumpUrl = fight.getJumpUrl();
            cl_beat.setVisibility(View.VISIBLE);
            GlideApp.with(getActivity())
                    .load(fight.getIconUrl().getUrl())
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            cl_beat.setBackground(resource);
                        }
                    });
            tv_beat_title.setText(fight.getTitle());
            LogUtil.d("tv_beat_subTitle {}, count-> {}", fight.getSubTitle(), SPTools.getUserSP().getInt("beat_bianta_count",0));
            // Replaces the "{num}" placeholder with the stored "beat_bianta_count", default 0. A
            // subtitle "{num} wins" with a stored count of 3 becomes "3 wins".
            tv_beat_subTitle.setText(fight.getSubTitle().replace("{num}", String.valueOf(SPTools.getUserSP().getInt("beat_bianta_count",0))));
        }else {
            cl_beat.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateActiveNum(int current_cnt, int new_cnt) {
        LogUtil.d("xloveMain updateActiveNum current_cnt:{} new_cnt:{}", current_cnt, new_cnt);
        this.current_cnt = current_cnt;
        this.new_cnt = new_cnt;
        if (new_cnt > 0) {
            redActive.setVisibility(View.VISIBLE);
        } else {
            redActive.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showMatchSettingDialog(MatchSettingEntity matchSettingEntity) {

    }

    @Override
    public void openBellSuc() {
        ToastUtils.showShort("偶遇铃已开启\n我们正在为你寻找附近的TA");
        isBellOpen = true;
        tvRingStatus.setText("已开启");
        tvRingStatus.setVisibility(View.VISIBLE);
        tvRingStatus.setBackgroundResource(R.drawable.bg_main_ring_open_status);
        SPTools.getUserSP().put("sp_status_bell_rec", true);
    }

    @Override
    public void showHiFriendList(HiFriendEntity entity) {
        // A null entity, null list or empty list counts as empty. On the first page it clears the
        // list and hides the title; on later pages it leaves the existing rows untouched.
        if (entity == null || entity.getList() == null || entity.getList().size() <= 0) {
            if (pageNo <= 1) {
                tvHiTitle.setVisibility(View.GONE);
                mainAdapter.setNewData(new ArrayList<>());
            }
        } else {
            // Page 1 replaces the adapter data and shows the title; later pages append, relying on
            // pageNo having been set before the request.
            if (pageNo <= 1) {
                tvHiTitle.setVisibility(View.VISIBLE);
                mainAdapter.setNewData(entity.getList());
            } else {
                mainAdapter.addData(entity.getList());
            }
        }
    }

    //路由跳转
    private void routerJump(String url) {
        // Null or empty URLs do nothing, so a card whose entry has not loaded yet does nothing
        // when tapped.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Any exception from building or starting the route is caught and printed, so an unusable
        // URL leaves the user on this screen.
        try {
            Router.createStationWithUri(url).start(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpdate() {
        Account.MetaBean meta = AccountManager.getAccount().getMeta();
        String avatar = meta.getAvatar();
        String nickname = meta.getNickname();
        GlideApp.with(getActivity())
                .load(avatar)
                .into(ivAvatar);
        tvName.setText(nickname);
    }
}
