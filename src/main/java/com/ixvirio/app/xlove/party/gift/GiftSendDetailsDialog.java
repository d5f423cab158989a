/*
 * Shows a paged list of gift-send records in a centered popup and acts as the GiftDetailsView for
 * a GiftDetailsPresenter. onCreate builds the views, creates the presenter bound to this view, and
 * then wires up SmartRefreshLayout. Its autoRefresh starts the first load. Pull-to-refresh asks
 * for page 1, and load-more asks for the next page, each passing rid, sessionId and the refresh
 * layout to the presenter. Results arrive through showGiftSendDetails. It mutates the list
 * instance shared with the adapter, so refreshing the adapter shows the change.
 */
package com.ixvirio.app.xlove.party.gift;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.CenterPopupView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ixvirio.app.R;
import com.ixvirio.app.widget.refresh.ClassicsFooter;
import com.ixvirio.app.widget.refresh.ClassicsHeader;
import com.ixvirio.app.xlove.party.gift.adapter.GiftSendDetailsAdapter;
import com.ixvirio.app.xlove.party.gift.model.GiftSendDetailsEntity;
import com.ixvirio.app.xlove.party.gift.presenter.GiftDetailsPresenter;
import com.ixvirio.app.xlove.party.gift.view.GiftDetailsView;

import java.util.ArrayList;
import java.util.List;

/**
 * 送礼物记录
 */
public class GiftSendDetailsDialog extends CenterPopupView implements GiftDetailsView {

    private ImageView iv_Close;
    private RecyclerView rvSendDetails;
    private SmartRefreshLayout swRefresh;
    private List<GiftSendDetailsEntity.ListBean> listBeans;
    private GiftSendDetailsAdapter detailsAdapter;
    private GiftDetailsPresenter detailsPresenter;
    /**
     * This value and sessionId come from the constructor and go unchanged into every page request.
     */
    private int rid;
    private String sessionId;
    /**
     * One-based page counter: refresh resets it to 1, and each load-more raises it before
     * requesting.
     */
    private int pageNo = 1;

    public GiftSendDetailsDialog(@NonNull Context context, String sessionId, int rid) {
        super(context);
        this.sessionId = sessionId;
        this.rid = rid;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_party_gift_send_details;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // The order matters because initRefresh uses swRefresh from initView and triggers a
        // request through the presenter that initData creates.
        initView();
        initData();
        initRefresh();
    }

    private void initView() {
        iv_Close = findViewById(R.id.iv_close);
        iv_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        swRefresh = findViewById(R.id.giftDetailsSwipeRefreshLayout);

        rvSendDetails = findViewById(R.id.rv_giftDetails);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvSendDetails.setLayoutManager(layoutManager);

        // The adapter receives this same list object, which showGiftSendDetails clears and fills
        // in place.
        listBeans = new ArrayList<>();
        detailsAdapter = new GiftSendDetailsAdapter(listBeans);
        rvSendDetails.setAdapter(detailsAdapter);
    }

    private void initData() {
        detailsPresenter = new GiftDetailsPresenter();
        // This binds the dialog as the presenter's view so results can come back to
        // showGiftSendDetails.
        detailsPresenter.setView(this);
    }

    private void initRefresh() {
        swRefresh.setVisibility(View.VISIBLE);
        swRefresh.setRefreshHeader(new ClassicsHeader(getContext()));
        swRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // This starts the refresh programmatically so the first page loads without a user gesture.
        swRefresh.autoRefresh();
        swRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                // Resetting to 1 makes the result replace the list instead of appending to it.
                detailsPresenter.getGiftSendDetails(refreshLayout, rid, sessionId, pageNo);
            }
        });
        swRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after page 1 has loaded, the first load-more requests page 2, and the
                // next requests page 3.
                pageNo += 1;
                detailsPresenter.getGiftSendDetails(refreshLayout, rid, sessionId, pageNo);
            }
        });
    }

    @Override
    public void showGiftSendDetails(GiftSendDetailsEntity giftSendDetailsEntity, int pageNo) {
        // The page number of the result decides the merge. Page 1 (or lower) clears old rows
        // first, so a refresh replaces the list. Any higher page appends, so page 2's rows follow
        // page 1's.
        if (pageNo <= 1) {
            listBeans.clear();
        }
        listBeans.addAll(giftSendDetailsEntity.getList());
        // Every row rebinds, because the list may have been cleared as well as extended.
        detailsAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getMaxWidth() {
        // The width is capped at the popupWidth configured on XPopup's popupInfo.
        return popupInfo.popupWidth;
    }
}
