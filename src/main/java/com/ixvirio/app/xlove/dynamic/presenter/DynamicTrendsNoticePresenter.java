/*
 * Loads one page of square notifications by cursor, hands it to DynamicTrendsNoticeView and closes
 * the matching animation on the caller's RefreshLayout. isRefresh picks between the
 * pull-to-refresh and load-more states. A null or empty page ends them in the no-more-data state,
 * and a failure ends them with success false.
 */
package com.ixvirio.app.xlove.dynamic.presenter;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.ixvirio.app.xlove.dynamic.entity.SquareNotifyEntity;
import com.ixvirio.app.xlove.dynamic.repository.SquareApi;
import com.ixvirio.app.xlove.dynamic.repository.SquareRemoteDataSource;
import com.ixvirio.app.xlove.dynamic.repository.SquareRepository;
import com.ixvirio.app.xlove.dynamic.view.DynamicTrendsNoticeView;

public class DynamicTrendsNoticePresenter {

    private DynamicTrendsNoticeView mView;
    public void setView(DynamicTrendsNoticeView mView) {
        this.mView = mView;
    }
    private SquareRepository squareRepository = new SquareRepository(new SquareRemoteDataSource(new SquareApi()));

    public void getTrendsNotices(long cursor, boolean isRefresh, RefreshLayout refreshLayout){

        squareRepository.getNotifyList(cursor, new DefaultSubscriber<SquareNotifyEntity>() {

            @Override
            public void onNext(SquareNotifyEntity squareNotifyEntity) {
                super.onNext(squareNotifyEntity);
                // The view is called even after an empty page, with an entity that may be null, so
                // showTrendsNotice has to cope with null.
                if (squareNotifyEntity == null || squareNotifyEntity.getNotifyList() == null || squareNotifyEntity.getNotifyList().size() == 0){
                    noDataRefresh(isRefresh,refreshLayout);
                }else{
                    completeRefresh(true, isRefresh,refreshLayout);
                }
                mView.showTrendsNotice(squareNotifyEntity);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure only the animation is stopped as failed; the view is not called.
                completeRefresh(false, isRefresh,refreshLayout);
            }
        });
    }

    /**
     * A null refreshLayout makes both helpers do nothing, so callers without a refresh widget can
     * pass null.
     */
    private void completeRefresh(boolean success, boolean isRefresh,RefreshLayout refreshLayout) {
        if(refreshLayout == null){
            return;
        }
        if (isRefresh) {
            refreshLayout.finishRefresh(success);
        } else {
            refreshLayout.finishLoadMore(success);
        }
    }


    private void noDataRefresh(boolean isRefresh,RefreshLayout refreshLayout) {
        if(refreshLayout == null){
            return;
        }
        if (isRefresh) {
            refreshLayout.finishRefreshWithNoMoreData();
        } else {
           refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

}
