/*
 * Shows a room's fans in a paged list with pull-to-refresh. Each page is requested from
 * PartyRoomFansPresenter by rid and the cursor last_ts: 0 asks for the first page, and after each
 * non-empty page last_ts becomes the ts of that page's last entry. isRefresh decides whether a
 * result replaces the list or is appended, and the title shows the server's total count.
 */
package com.ixvirio.app.xlove.party.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.party.PartyRoomFansActivityStation;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.feature.skinlib.SkinManager;
import com.ixvirio.app.xlove.party.adapter.PartyRoomFansAdapter;
import com.ixvirio.app.xlove.party.entity.PartyRoomFansEntity;
import com.ixvirio.app.xlove.party.presenter.PartyRoomFansPresenter;
import com.ixvirio.app.xlove.party.view.FansItemDecoration;
import com.ixvirio.app.xlove.party.view.FansLoadMoreView;
import com.ixvirio.app.xlove.party.view.PartyRoomFansView;

import java.util.ArrayList;
import java.util.List;

public class PartyRoomFansActivity extends LoveTitleBarActivity implements PartyRoomFansView {

    private RecyclerView rv_fans;
    private SwipeRefreshLayout swRefresh;
    private PartyRoomFansPresenter fansPresenter;
    /**
     * Paging cursor: 0 means start from the first page.
     */
    private long last_ts = 0;
    private int rid;
    private List<PartyRoomFansEntity.FansList> fansList = new ArrayList<>();
    private PartyRoomFansAdapter fansAdapter;
    /**
     * True while the next result must replace the list; it starts true, so the initial load from
     * onCreate also replaces.
     */
    private boolean isRefresh = true;
    private PartyRoomFansActivityStation station;

    private boolean isFirst = true;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_party_room_fans;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        station = Router.Party.getPartyRoomFansActivityStation(getIntent());
        rid = station.getRid();

        swRefresh = findViewById(R.id.swRefresh);
        rv_fans = findViewById(R.id.rv_fans);
        fansPresenter = new PartyRoomFansPresenter(this);
        fansPresenter.setFansView(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_fans.setLayoutManager(layoutManager);
        rv_fans.addItemDecoration(new FansItemDecoration(this));

        // Starts with no data, so the empty view shows until a page arrives.
        fansAdapter = new PartyRoomFansAdapter(null);
        View view = View.inflate(this,R.layout.item_party_fans_empty_view,null);
        fansAdapter.setEmptyView(view);
        fansAdapter.setLoadMoreView(new FansLoadMoreView());
        fansAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                LogUtil.e("fans   onLoadMoreRequested");
                fansPresenter.getFansList(rid, last_ts, null);
            }
        });
        rv_fans.setAdapter(fansAdapter);
        // Load-more is turned off while the first screen is not full, so a short list does not
        // request more pages.
        fansAdapter.disableLoadMoreIfNotFullPage(rv_fans);
        swRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is turned off before last_ts is reset, so a pending load-more cannot
                // append to the list that the refresh is about to replace.
                fansAdapter.setEnableLoadMore(false);
                LogUtil.e("fans   onRefresh");
                isRefresh = true;
                last_ts = 0;
                fansPresenter.getFansList(rid, last_ts, null);
            }
        });

        // The spinner covers the initial load, and the spinner is stopped in fansListLoadSuc or
        // fansListLoadError.
        swRefresh.setRefreshing(true);
        fansPresenter.getFansList(rid, last_ts, null);

    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // The count reads 0 until the first page sets the real total.
        topBarLayout.setTitle("粉丝列表(0)").setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        SkinManager.getInstance().isDefaultSkin();
    }

    @Override
    public void fansListLoadSuc(PartyRoomFansEntity fansEntity) {
        int count = fansEntity.getTotal();
        topBarLayout.setTitle("粉丝列表("+count+")");
        List<PartyRoomFansEntity.FansList> list = fansEntity.getList();
        if (isRefresh) {
            // After replacing the data, load-more is re-enabled, then checked again against the
            // new page height.
            fansAdapter.setNewData(list);
            isRefresh = false;
            fansAdapter.setEnableLoadMore(true);
            swRefresh.setRefreshing(false);
            fansAdapter.disableLoadMoreIfNotFullPage(rv_fans);

        } else {
            fansAdapter.addData(list);
            // An empty page is the end of the list: the footer shows it and asks for no more.
            if (list.isEmpty()) {
                fansAdapter.loadMoreEnd();
            } else {
                fansAdapter.loadMoreComplete();
            }
        }
        // A null or empty page leaves last_ts unchanged.
        if (list != null && !list.isEmpty()) {
            last_ts = list.get(list.size()-1).getTs();
        }
    }

    @Override
    public void fansListLoadError() {
        // last_ts == 0 marks a failed first-page request, from the initial load or a refresh, so
        // only the spinner stops. isRefresh stays true, so the next success still replaces. Any
        // later page shows the load-more failure footer instead.
        if (last_ts == 0) {
            swRefresh.setRefreshing(false);
            fansAdapter.setEnableLoadMore(true);
        } else {
            fansAdapter.loadMoreFail();
        }
    }

    @Override
    public void searchFansListSuc(PartyRoomFansEntity entity) {

    }

}
