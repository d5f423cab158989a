/*
 * Screen listing the user's visitors. onCreate binds the views, creates the presenter, and asks it
 * for the entry check, whose result comes back through visitEnterCheck. When access is open,
 * pull-to-refresh and paged loading are set up and pages are appended to mDataList. When it is
 * closed, a teaser panel with the counts and a centred avatar stack is shown, or the empty view if
 * there are no visitors. pageNo is shared by refresh, load-more and the result callbacks to decide
 * which indicator to finish. The activity is registered on the event bus as a SocialVisitEvent,
 * and openVisitSuccess reruns the entry check.
 */
package com.ixvirio.app.xlove.visit;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.util.DisplayHelper;
import com.dorrotro.lib.utils.ServiceUtils;
import com.dorrotro.lib.utils.SizeUtils;
import com.dorrotro.lib.utils.Utils;
import com.valletro.floatingview.PartyFloatingManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.widget.refresh.ClassicsFooter;
import com.ixvirio.app.widget.refresh.ClassicsHeader;
import com.ixvirio.app.xlove.party.PartyRoomService;
import com.ixvirio.app.xlove.party.event.RealNameCheckEvent;
import com.ixvirio.app.xlove.party.view.PartyFloatingUtils;
import com.ixvirio.app.xlove.utils.RouterCommon;
import com.ixvirio.app.xlove.utils.WCAuthHelper;
import com.ixvirio.app.xlove.view.dialog.HackDialog;
import com.ixvirio.app.xlove.visit.api.SocialVisitPresenter;
import com.ixvirio.app.xlove.visit.api.SocialVisitView;
import com.ixvirio.app.xlove.visit.entity.VisitEnterCheckEntity;
import com.ixvirio.app.xlove.visit.entity.VisitOpenPriceEntity;
import com.ixvirio.app.xlove.visit.entity.VisitPersonListEntity;
import com.ixvirio.app.xlove.visit.entity.VisitQueryBadgeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 谁来看过我首页
 */
public class SocialVisitActivity extends LoveTitleBarActivity implements SocialVisitView, SocialVisitEvent {


    @Override
    protected int getContentLayout() {
        return R.layout.social_activity_visit;
    }

    private ImageView iv_more;
    private ConstraintLayout cl_open;
    private TextView tv_nickname_tips;
    /**
     * 最近访客头像列表
     */
    private IconStackView iv_visit_avatar;
    /**
     * 访客数量
     */
    private TextView tv_visit_total;
    /**
     * 最近访客数量
     */
    private TextView tv_visit_lately_num;
    /**
     * 推荐人数
     */
    private TextView tv_visit_recommend_num;
    /**
     * 推荐人数后的文案
     */
    private TextView tv_visit_recommend_right;
    /**
     * 立即开启
     */
    private TextView tv_open_visit;
    private LinearLayout ll_no_data;

    private SmartRefreshLayout swRefresh;
    private RecyclerView mRecyclerView;
    private SocialVisitsAdapter mAdapter;
    /**
     * The adapter holds this same list, so every change is followed by notifyDataSetChanged.
     */
    private List<VisitPersonListEntity.ListBean> mDataList = new ArrayList<>();

    private SocialVisitPresenter visitPresenter;

    /**
     * One-based page last requested: refresh resets it to 1, load-more increments it, and an error
     * rolls back a failed load-more.
     */
    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        bindListen();
        visitPresenter.visitQueryBadge(true);
        MobclickAgent.onEvent(Utils.getApp(), "com.xiaoenailove.sovialvisit");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The floating party view is shown only while PartyRoomService is running.
        PartyFloatingUtils.addFloatingView(false);
        PartyFloatingManager.get().attach(this);
        if (ServiceUtils.isServiceRunning(PartyRoomService.class)) {
            PartyFloatingUtils.showFloatingView();
        } else {
            PartyFloatingUtils.hideFloatingView();
        }
    }

    private void initView() {
        iv_more = findViewById(R.id.iv_more_btn);
        cl_open = findViewById(R.id.cl_open);
        tv_nickname_tips = findViewById(R.id.tv_nickname_tips);
        iv_visit_avatar = findViewById(R.id.iv_visit_avatar);
        tv_visit_total = findViewById(R.id.tv_visit_total);
        tv_visit_lately_num = findViewById(R.id.tv_visit_lately_num);
        tv_visit_recommend_num = findViewById(R.id.tv_visit_recommend_num);
        tv_visit_recommend_right = findViewById(R.id.tv_visit_recommend_right);
        tv_open_visit = findViewById(R.id.tv_open_visit);
        ll_no_data = findViewById(R.id.ll_no_data);

        swRefresh = findViewById(R.id.swipeRefreshLayout);
        mRecyclerView = findViewById(R.id.rlv_visitor);

        //  创建LinearLayoutManager 对象 这里使用 LinearLayoutManager 是线性布局的意思
        LinearLayoutManager manager = new LinearLayoutManager(this);
        //  设置为垂直布局，这也是默认的
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        //  设置布局管理器
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new SocialVisitsAdapter(mDataList);

        mAdapter.setClickListener(new SocialVisitsAdapter.OnItemClickListener() {
            @Override
            public void onPlayStatusClick(int position) {
                // The real-name check applies only when the item's home_id is above 0 and the
                // stored flag "cert_config_visit_room" is true. An unverified user gets a
                // RealNameCheckEvent and no jump.
                if (mDataList.get(position).getUser_status().getHome_id() > 0 && SPTools.getAppSP().getBoolean("cert_config_visit_room")) {
                    if (!WCAuthHelper.isSuccessRealNameAuth()) {
                        EventBus.postMain(RealNameCheckEvent.class).realName();
                        return;
                    }
                }
                RouterCommon.jump(mDataList.get(position).getUser_status().getJump_url());
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        EventBus.register(this);
    }

    private void initRefresh() {
        // Only called once the entry check reports that access is open.
        swRefresh.setVisibility(View.VISIBLE);

        swRefresh.setRefreshHeader(new ClassicsHeader(this));
        swRefresh.setRefreshFooter(new ClassicsFooter(this));
        swRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the list before the request, so the reloaded first page starts fresh.
                pageNo = 1;
                mDataList.clear();
                mAdapter.notifyDataSetChanged();
                visitPresenter.visitGetPersonList(pageNo);
            }
        });
        swRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Increments before the request; visitGetPersonListError rolls it back if the page
                // fails.
                pageNo += 1;
                visitPresenter.visitGetPersonList(pageNo);
            }
        });
    }

    private void initData() {
        visitPresenter = new SocialVisitPresenter();
        visitPresenter.setView(this);
        // The result arrives in visitEnterCheck, which picks the list, the teaser or the empty
        // view.
        visitPresenter.visitEnterCheck();
    }

    private void bindListen() {
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initHackDialog();
            }
        });
        tv_open_visit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(SocialVisitActivity.this).
                        asCustom(new SocialVisitOpenDialog(SocialVisitActivity.this)).show();
            }
        });
    }

    /**
     * 弹出清空访客列表的对话框
     */
    private void initHackDialog() {

        HackDialog dialog = new HackDialog(this);
        // On confirm the presenter clears the list, and success lands in visitClearListSuccess.
        dialog.setVisitClear(true);
        dialog.setOnDialogClickListener(new HackDialog.onDialogClickListener() {
            @Override
            public void onSureClick(boolean type) {
                visitPresenter.visitClearList();
            }

            @Override
            public void onCancleClick(boolean type) {

            }
        });

        new XPopup.Builder(this).asCustom(dialog).show();
    }


    private void initOpenView(VisitEnterCheckEntity entity) {
        LogUtil.d("initOpenView: total {}, lately {}, rec {}", entity.getTotal(), entity.getLately_cnt(), entity.getRec_cnt());
        cl_open.setVisibility(View.VISIBLE);
        tv_nickname_tips.setText("Hi，" + AccountManager.getAccount().getMeta().getNickname());
        // The span starts at 3, the length of the prefix "你共有", and ends after the digits of
        // total. For example, a total of 128 highlights characters 3 to 6.
        SpannableString ss = new SpannableString("你共有" + entity.getTotal() + "个访客");
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FD5068")), 3, String.valueOf(entity.getTotal()).length() + 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(new StyleSpan(Typeface.BOLD), 3, String.valueOf(entity.getTotal()).length() + 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_visit_total.setText(ss);
        tv_visit_lately_num.setText(String.valueOf(entity.getLately_cnt()));
        // Sex 0 gets the first wording; any other value gets the second.
        if (AccountManager.getAccount().getSex() == 0) {
            tv_visit_recommend_right.setText(" 个男生还不错哦");
        } else {
            tv_visit_recommend_right.setText(" 个女生还不错哦");
        }
        tv_visit_recommend_num.setText(String.valueOf(entity.getRec_cnt()));

        List<String> list = entity.getAvatars();
        iv_visit_avatar.setUrls(list);

        // With no avatars the stack is left empty and its margins are not recalculated.
        if (list.size() < 1) {
            return;
        }
        int measuredTotalWidth = SizeUtils.getMeasuredWidth(iv_visit_avatar);
        int screenWidth = DisplayHelper.getScreenWidth(this);
        // Half of the leftover screen width, which centres the measured stack.
        int marginWidth = (screenWidth - measuredTotalWidth) / 2;

        LogUtil.d("measuredWidth:{} screenWidth:{} marginWidth:{}", measuredTotalWidth, screenWidth, marginWidth);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iv_visit_avatar.getLayoutParams();

        // Shifts the stack 29px right for each avatar after the first, keeping the sum of both
        // margins. Example: screen 1080, stack 300 and 3 avatars give a margin of 390, so left is
        // 448 and right is 332.
        layoutParams.leftMargin = (list.size() - 1) * 29 + marginWidth;
        layoutParams.rightMargin = marginWidth - (list.size() - 1) * 29;

        iv_visit_avatar.setLayoutParams(layoutParams);
    }

    /**
     * 获取访问入口信息
     */
    @Override
    public void visitEnterCheck(VisitEnterCheckEntity visitEnterCheckEntity) {
        // A null result is shown like a user with no visitors.
        if (visitEnterCheckEntity == null) {
            cl_open.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.VISIBLE);
            return;
        }
        // With access open the list loads at the current pageNo, which is 1 on first entry, and
        // the badge is queried again.
        if (visitEnterCheckEntity.isIs_open()) {
            initRefresh();
            cl_open.setVisibility(View.GONE);
            visitPresenter.visitGetPersonList(pageNo);
            visitPresenter.visitQueryBadge(true);
        } else {
            // Closed access with no visitors shows the empty view; otherwise the teaser panel is
            // shown.
            if (visitEnterCheckEntity.getTotal() <= 0) {
                cl_open.setVisibility(View.GONE);
                ll_no_data.setVisibility(View.VISIBLE);
            } else {
                initOpenView(visitEnterCheckEntity);
            }
        }
    }

    /**
     * 获取访客列表
     */
    @Override
    public void visitGetPersonList(VisitPersonListEntity visitPersonListEntity) {
        // An empty or null page shows the empty view only if nothing is loaded yet. The active
        // indicator is finished with no more data, and pageNo is not rolled back.
        if (visitPersonListEntity == null || visitPersonListEntity.getList().size() <= 0) {
            if (mDataList == null || mDataList.size() <= 0) {
                ll_no_data.setVisibility(View.VISIBLE);
            }
            noDataRefresh();
        } else {
            // Called before appending, using pageNo to choose between the refresh and load-more
            // indicators.
            completeRefresh(true);
            ll_no_data.setVisibility(View.GONE);
            mDataList.addAll(visitPersonListEntity.getList());
        }
        // Runs on both branches, so the list also redraws after a refresh cleared it.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void visitOpenPrice(VisitOpenPriceEntity visitOpenPriceEntity) {

    }

    @Override
    public void visitOpenDoSuccess() {

    }

    @Override
    public void visitGetPersonListError() {
        // Finishes whichever indicator is active as failed, then steps back a failed load-more page.
        completeRefresh(false);
        if (pageNo > 1) {
            pageNo -= 1;
        }
    }

    private void completeRefresh(boolean isLoadFinish) {
        // Page 1 means a refresh or the first load, so the refresh indicator is finished; any
        // other page finishes load-more.
        if (pageNo == 1) {
            swRefresh.finishRefresh(isLoadFinish);
        } else {
            swRefresh.finishLoadMore(isLoadFinish);
        }
    }

    private void noDataRefresh() {
        if (pageNo <= 1) {
            swRefresh.finishRefreshWithNoMoreData();
        } else {
            swRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void visitQueryBadge(VisitQueryBadgeEntity visitQueryBadgeEntity) {

    }

    @Override
    public void visitClearListSuccess() {
        // Clears the local list and shows the empty view; the refresh layout is left as it is.
        mDataList.clear();
        cl_open.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 开启成功后重新获取访问入口信息
     */
    @Override
    public void openVisitSuccess() {
        // Rerunning the check lets visitEnterCheck switch to the list once is_open is reported.
        visitPresenter.visitEnterCheck();
    }
}
