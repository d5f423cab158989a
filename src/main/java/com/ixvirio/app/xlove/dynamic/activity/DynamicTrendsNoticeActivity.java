/*
 * Shows the list of square notices. The list is first filled from the cache saved by
 * DynamicCommon; then DynamicTrendsNoticePresenter is asked for the first page, and load-more asks
 * for further pages with the last shown notice id as cursor. initView must run before initData,
 * because the first request is given the refresh layout that initView finds. When the first page
 * arrives it replaces the cached items and becomes the new cache. Pull-to-refresh is off, so only
 * load-more is enabled.
 */
package com.ixvirio.app.xlove.dynamic.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.widget.refresh.ClassicsFooter;
import com.ixvirio.app.widget.refresh.ClassicsHeader;
import com.ixvirio.app.xlove.constant.XLConstant;
import com.ixvirio.app.xlove.dynamic.DynamicCommon;
import com.ixvirio.app.xlove.dynamic.adapter.DynamicTrendsNoticeAdapter;
import com.ixvirio.app.xlove.dynamic.entity.SquareNotifyEntity;
import com.ixvirio.app.xlove.dynamic.presenter.DynamicTrendsNoticePresenter;
import com.ixvirio.app.xlove.dynamic.view.DynamicTrendsNoticeView;
import com.ixvirio.app.xlove.event.BottomTabRedDotEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 最新动态
 */
public class DynamicTrendsNoticeActivity extends LoveTitleBarActivity implements DynamicTrendsNoticeView {


    private RecyclerView rvTrendsNotice;
    private DynamicTrendsNoticeAdapter noticeAdapter;
    private DynamicTrendsNoticePresenter noticePresenter;
    private SmartRefreshLayout srvTrendsRefresh;
    /**
     * Paging cursor: 0 asks for the first page, and after each non-empty page it holds the id of
     * that page's last item.
     */
    private long lastNoticeId;

    /**
     * The adapter holds this same list, so it is changed in place and then notifyDataSetChanged is
     * called.
     */
    private List<SquareNotifyEntity.NotifyEntity> trendsNotices;


    @Override
    protected int getContentLayout() {
        return R.layout.activity_dynamic_trends_notice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();

        //友盟
        MobclickAgent.onEvent(Utils.getApp(), "com.xiaoenailove.square.notice");
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();

        TextView titleTextView = topBarLayout.setTitle("消息列表");
        titleTextView.setTextColor(Color.BLACK);
        titleTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        srvTrendsRefresh = (SmartRefreshLayout) findViewById(R.id.srv_trends_refresh);
        rvTrendsNotice = (RecyclerView) findViewById(R.id.rv_trends_notice);

        initRecyclerView();
    }

    private void initRecyclerView() {
        trendsNotices = new ArrayList<>();
        // Cached notices are shown at once so the screen has content while the first request runs.
        SquareNotifyEntity response = DynamicCommon.getTrendsNotice();
        if (response != null && response.getNotifyList() != null && response.getNotifyList().size() > 0) {
            trendsNotices.addAll(response.getNotifyList());
        }
        noticeAdapter = new DynamicTrendsNoticeAdapter(this, trendsNotices);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvTrendsNotice.setLayoutManager(layoutManager);
        rvTrendsNotice.setAdapter(noticeAdapter);

        initRefresh();
    }

    private void initRefresh() {
        srvTrendsRefresh.setRefreshHeader(new ClassicsHeader(this));
        srvTrendsRefresh.setRefreshFooter(new ClassicsFooter(this));
        srvTrendsRefresh.setEnableRefresh(false);
        // The listener uses noticePresenter, which initData creates after this listener is
        // registered; a load-more can only come later from the user.
        srvTrendsRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载更多
                noticePresenter.getTrendsNotices(lastNoticeId, false,
                        DynamicTrendsNoticeActivity.this.srvTrendsRefresh);
            }
        });
    }

    private void initData() {
        noticePresenter = new DynamicTrendsNoticePresenter();
        noticePresenter.setView(this);
        lastNoticeId = 0;
        // true marks this as the first-page request.
        noticePresenter.getTrendsNotices(lastNoticeId, true, srvTrendsRefresh);
        // Resets the shared XLConstant.trendsNoticeCnt to 0 as soon as the screen starts loading.
        XLConstant.trendsNoticeCnt = 0;
    }

    @Override
    public void showTrendsNotice(SquareNotifyEntity response) {
        // A null or empty response changes nothing, so the cursor stays where it was and the next
        // load-more repeats the same request.
        if (response != null && response.getNotifyList() != null && response.getNotifyList().size() > 0) {
            // A cursor at or below 0 marks the first page; the cached items added in
            // initRecyclerView are cleared here so they are not shown twice.
            if (lastNoticeId <= 0) {
                //初始化最新广场动态
                SPTools.getUserSP()
                        .put("sp_dynamic_trends_notice_max_id", response.getNotifyList().get(0).getId());
                DynamicCommon.saveTrendsNotice(response);
                EventBus.postMain(BottomTabRedDotEvent.class)
                        .updateSquareRedDotEvent(false);
                trendsNotices.clear();
            }
            trendsNotices.addAll(response.getNotifyList());
            noticeAdapter.notifyDataSetChanged();
            // Continuing the example, the cursor becomes 48, and the next load-more passes 48 to
            // the presenter.
            lastNoticeId = response.getNotifyList().get(response.getNotifyList().size() - 1).getId();
        }
    }
}
