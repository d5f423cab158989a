/*
 * A paged list of friends who are playing now, driven by a SmartRefreshLayout and
 * XloveMainPresenter. Pull-to-refresh resets the last_id cursor to 0, and load-more reuses the
 * current cursor. The presenter answers through showFriendPlayingList, which either replaces or
 * appends the adapter data and moves the cursor to the last item's id. On resume the party
 * floating view is shown only while PartyRoomService runs, and it is removed on destroy.
 */
package com.ixvirio.app.xlove.view.activity;

import android.graphics.Typeface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.lib.utils.ServiceUtils;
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
import com.ixvirio.app.xlove.party.view.PartyFloatingUtils;
import com.ixvirio.app.xlove.presenter.XloveMainPresenter;
import com.ixvirio.app.xlove.repository.entity.HiFriendEntity;
import com.ixvirio.app.xlove.view.FriendPlayView;
import com.ixvirio.app.xlove.view.adapter.XloveMainAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友在玩
 */
public class FriendPlayingActivity extends LoveTitleBarActivity implements FriendPlayView {

    private SmartRefreshLayout swRefresh;
    private RecyclerView rvMain;
    private XloveMainPresenter mainPresenter;
    private XloveMainAdapter mainAdapter;
    /**
     * Paging cursor. 0 means the next request is for a first page; any other value is the id of
     * the last row shown. showFriendPlayingList also reads it to tell a refresh answer from a
     * load-more answer.
     */
    private long last_id = 0;
    @Override
    protected int getContentLayout() {
        return R.layout.activity_friend_playing;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swRefresh = findViewById(R.id.swipeRefreshLayout);
        rvMain = findViewById(R.id.rv_main);
        rvMain.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mainAdapter = new XloveMainAdapter(new ArrayList<>());
        rvMain.setAdapter(mainAdapter);
        initRefresh();
        mainPresenter = new XloveMainPresenter();
        mainPresenter.setView(this);
        // mainPresenter must already be set here, because autoRefresh fires onRefresh, which calls
        // it.
        swRefresh.autoRefresh();
        MobclickAgent.onEvent(Utils.getApp(), "com.xiaoenailove.friend.play");
    }

    @Override
    protected void onResume() {
        super.onResume();
        PartyFloatingUtils.addFloatingView(false);
        PartyFloatingManager.get().attach(this);
        if (ServiceUtils.isServiceRunning(PartyRoomService.class)) {
            PartyFloatingUtils.showFloatingView();
        } else {
            PartyFloatingUtils.hideFloatingView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides and then removes the floating view that onResume added and attached.
        PartyFloatingUtils.hideFloatingView();
        PartyFloatingUtils.removeFloatingView();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        topBarLayout.setTitle("好友在玩")
                .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    private void initRefresh() {
        swRefresh.setRefreshHeader(new ClassicsHeader(this));
        swRefresh.setRefreshFooter(new ClassicsFooter(this));
        swRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting the cursor asks for the first page and also makes the answer count as
                // a refresh.
                last_id = 0;
                mainPresenter.getFriendPlayingList(last_id);
            }
        });
        swRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mainPresenter.getFriendPlayingList(last_id);
            }
        });

    }


    @Override
    public void showFriendPlayingList(HiFriendEntity result, boolean isOk) {
        // A failed or empty answer with a cursor of 0 ends the refresh, either as failed or as no
        // more data, and clears the list. Otherwise it ends the load-more the same way and keeps
        // the rows already shown.
        if (result == null || result.getList() == null || result.getList().size() <= 0) {
            if (last_id <= 0) {
                if (!isOk) {
                    swRefresh.finishRefresh(false);
                } else {
                    //无数据
                    swRefresh.finishRefreshWithNoMoreData();
                }
                mainAdapter.setNewData(new ArrayList<>());
            } else {
                if (!isOk) {
                    swRefresh.finishLoadMore(false);
                } else {
                    //无数据
                    swRefresh.finishLoadMoreWithNoMoreData();
                }
            }
            return;
        }
        List<HiFriendEntity.FriendInfo> list = result.getList();
        //显示记录
        if (last_id <= 0) {
            swRefresh.finishRefresh(isOk);
            mainAdapter.setNewData(list);
        }else {
            swRefresh.finishLoadMore(isOk);
            mainAdapter.addData(list);
        }
        //记录最后一条的id
        last_id = list.get(list.size() - 1).getId();
    }
}
