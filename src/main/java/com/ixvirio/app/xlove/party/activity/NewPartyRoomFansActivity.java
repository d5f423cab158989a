/*
 * Shows a room's fan list with pull-to-refresh and load-more paging. It reads the room id from the
 * intent and sets up the list and an empty-state view. Each refresh or load-more asks
 * PartyRoomFansPresenter for a page. fansListLoadSuc then uses last_ts to choose between replacing
 * and appending the data, and afterwards moves last_ts on to the last item's timestamp.
 */
package com.ixvirio.app.xlove.party.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.party.PartyRoomFansActivityStation;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.feature.skinlib.SkinManager;
import com.ixvirio.app.widget.refresh.ClassicsFooter;
import com.ixvirio.app.widget.refresh.ClassicsHeader;
import com.ixvirio.app.xlove.party.adapter.PartyRoomFansAdapter;
import com.ixvirio.app.xlove.party.entity.PartyRoomFansEntity;
import com.ixvirio.app.xlove.party.presenter.PartyRoomFansPresenter;
import com.ixvirio.app.xlove.party.view.FansItemDecoration;
import com.ixvirio.app.xlove.party.view.PartyRoomFansView;

import java.util.List;

public class NewPartyRoomFansActivity extends LoveTitleBarActivity implements PartyRoomFansView {

    private PartyRoomFansActivityStation station;

    private SmartRefreshLayout swRefresh;

    private RecyclerView rv_fans;

    private PartyRoomFansAdapter fansAdapter;

    private PartyRoomFansPresenter fansPresenter;

    /**
     * Paging cursor: 0 means the first page, and any other value is the timestamp of the last fan
     * already shown.
     */
    private long last_ts = 0;

    /**
     * Stays 0 if the intent has no station, and that 0 is then sent with every request.
     */
    private int rid;
    /***无数据显示的view*/
    private LinearLayout mNoEmptyView ;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_party_room_fans;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        station = Router.Party.getPartyRoomFansActivityStation(getIntent());
        if (station != null) {
            rid = station.getRid();
        }

        swRefresh = (SmartRefreshLayout) findViewById(R.id.swRefresh);
        rv_fans = (RecyclerView) findViewById(R.id.rv_fans);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_fans.setLayoutManager(layoutManager);
        rv_fans.addItemDecoration(new FansItemDecoration(this));
        // Starts with no data; the first successful load fills it through setNewData.
        fansAdapter = new PartyRoomFansAdapter(null);
        rv_fans.setAdapter(fansAdapter);

        mNoEmptyView = findViewById(R.id.fans_list_empty_view);

        fansPresenter = new PartyRoomFansPresenter(this);

        // The presenter must be ready before initRefresh, because both listeners call it.
        fansPresenter.setFansView(this);

        initRefresh();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The title shows a count of 0 until the first successful load replaces it with the server
        // total.
        topBarLayout.setTitle("粉丝列表(0)").setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        SkinManager.getInstance().isDefaultSkin();
    }

    private void initRefresh() {
        swRefresh.setRefreshHeader(new ClassicsHeader(this));
        swRefresh.setRefreshFooter(new ClassicsFooter(this));
        swRefresh.autoRefresh();

        swRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting the cursor to 0 makes fansListLoadSuc replace the list instead of
                // appending.
                last_ts = 0;
                fansPresenter.getFansList(rid, last_ts, refreshLayout);
            }
        });

        swRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more sends the current cursor, so the presenter returns the items after the
                // last one shown.
                fansPresenter.getFansList(rid, last_ts, refreshLayout);
            }
        });
    }

    @Override
    public void fansListLoadSuc(PartyRoomFansEntity fansEntity) {
        // The empty view appears only for an empty first page. With last_ts 0 and an empty list it
        // becomes visible. With last_ts 1234 and an empty list it stays hidden, so the loaded fans
        // stay on screen.
        if(last_ts <= 0 && (fansEntity == null || fansEntity.getList() == null || fansEntity.getList().size() <= 0)){
            //暂无任何数据显示 显示无数据时的view
            mNoEmptyView.setVisibility(View.VISIBLE);
        }else {
            //否则隐藏无数据时显示的view
            mNoEmptyView.setVisibility(View.GONE);
        }
        // A null entity leaves the title, the data and the cursor unchanged.
        if (fansEntity == null) {
            return;
        }

        topBarLayout.setTitle("粉丝列表("+fansEntity.getTotal()+")");
        List<PartyRoomFansEntity.FansList> list = fansEntity.getList();
        // last_ts is still the value sent with the request, so 0 marks a first page.
        if (last_ts == 0) {
            fansAdapter.setNewData(list);
        } else {
            fansAdapter.addData(list);
        }
        // paging cursor is the timestamp of the last loaded item
        if (list != null && !list.isEmpty()) {
            // An empty or null page leaves last_ts unchanged, so the next load-more repeats the
            // same cursor.
            last_ts = list.get(list.size() - 1).getTs();
        }
    }

    @Override
    public void fansListLoadError() {

    }

    @Override
    public void searchFansListSuc(PartyRoomFansEntity fansEntity) {

    }

}
