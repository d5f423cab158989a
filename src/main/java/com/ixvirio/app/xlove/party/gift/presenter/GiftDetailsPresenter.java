/*
 * Loads one page of gift-send details through a GiftRepository it builds itself, then turns the
 * reply into view updates and refresh-layout signals. setView must be called before a non-empty
 * reply arrives, because onNext calls the view without a null check. When the layout is finished,
 * page 1 is treated as a pull-to-refresh and any other page as a load-more.
 */
package com.ixvirio.app.xlove.party.gift.presenter;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.ixvirio.app.xlove.party.gift.model.GiftSendDetailsEntity;
import com.ixvirio.app.xlove.party.gift.repository.GiftRepository;
import com.ixvirio.app.xlove.party.gift.repository.api.GiftApi;
import com.ixvirio.app.xlove.party.gift.repository.datasource.GiftResource;
import com.ixvirio.app.xlove.party.gift.view.GiftDetailsView;

public class GiftDetailsPresenter {


    private GiftRepository giftRepository = new GiftRepository(new GiftResource(new GiftApi()));
    private GiftDetailsView view;

    public void setView(GiftDetailsView view) {
        this.view = view;
    }

    public void getGiftSendDetails(RefreshLayout refreshLayout, int rid, String session_id, int pageNo) {
        giftRepository.obtainGiftSendDetails(rid, session_id, pageNo, new DefaultSubscriber<GiftSendDetailsEntity>() {
            @Override
            public void onNext(GiftSendDetailsEntity giftSendDetailsEntity) {
                super.onNext(giftSendDetailsEntity);
                // Only a non-null entity with a non-empty list reaches the view. A null or empty
                // reply skips the view and marks that there is no more data, so on page 1 the list
                // already shown stays as it was.
                if (giftSendDetailsEntity != null && giftSendDetailsEntity.getList() != null && giftSendDetailsEntity.getList().size() > 0) {
                    view.showGiftSendDetails(giftSendDetailsEntity, pageNo);
                    completeRefresh(pageNo, true, refreshLayout);
                } else {
                    noDataRefresh(pageNo, refreshLayout);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed request finishes the refresh or load-more with success false and leaves
                // the view unchanged.
                completeRefresh(pageNo, false, refreshLayout);
            }
        });
    }

    private void completeRefresh(int pageNo, boolean success, RefreshLayout refreshLayout) {
        if (null == refreshLayout) {
            return;
        }
        if (pageNo == 1) {
            refreshLayout.finishRefresh(success);
        } else {
            refreshLayout.finishLoadMore(success);
        }
    }

    private void noDataRefresh(long pageNo, RefreshLayout refreshLayout) {
        if (null == refreshLayout) {
            return;
        }
        if (pageNo == 1) {
            refreshLayout.finishRefreshWithNoMoreData();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

}
