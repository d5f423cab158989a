/*
 * Pages through a room's fans list and searches it, driving both the view and an optional refresh
 * layout. getFansList treats lastTs 0 as a pull-to-refresh and other values as load-more, then
 * finishes the matching layout action with either a has-more or a no-more-data state.
 * searchFansList forwards results straight to the view without touching any layout. The view must
 * be set with setFansView before replies arrive.
 */
package com.ixvirio.app.xlove.party.presenter;

import android.content.Context;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.ixvirio.app.xlove.party.entity.PartyRoomFansEntity;
import com.ixvirio.app.xlove.party.repository.PartyMixerApi;
import com.ixvirio.app.xlove.party.repository.PartyMixerRemoteDataSource;
import com.ixvirio.app.xlove.party.repository.PartyMixerRepository;
import com.ixvirio.app.xlove.party.view.PartyRoomFansView;

public class PartyRoomFansPresenter {

    private Context context;
    private final PartyMixerRepository repository;
    private PartyRoomFansView fansView;

    public PartyRoomFansPresenter(Context context) {
        this.context=context;
        this.repository=new PartyMixerRepository(new PartyMixerRemoteDataSource(new PartyMixerApi()));
    }

    public void setFansView(PartyRoomFansView fansView) {
        this.fansView = fansView;
    }

    public void getFansList(int rid, long lastTs, RefreshLayout refreshLayout){
        repository.getFansList(rid, lastTs, new DefaultSubscriber<PartyRoomFansEntity>(){
            @Override
            public void onNext(PartyRoomFansEntity entity) {
                super.onNext(entity);
                // A non-empty page finishes successfully, allowing more pages. A null entity, a
                // null list or an empty list ends paging with no more data. The view receives the
                // entity in every case, even when it is null.
                if (entity!=null && entity.getList() !=null && entity.getList().size()!=0) {
                    completeRefresh(lastTs, true,refreshLayout);
                } else {
                    noDataRefresh(lastTs,refreshLayout);
                }
                fansView.fansListLoadSuc(entity);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The view is told first, then the layout finishes its action with the failure
                // flag.
                fansView.fansListLoadError();
                completeRefresh(lastTs, false,refreshLayout);
            }
        });
    }

    /**
     * A lastTs of 0 finishes a refresh and any other value finishes a load-more, with isNext
     * passed as the success flag. A null layout is skipped.
     */
    private void completeRefresh(long lastTs, boolean isNext, RefreshLayout refreshLayout) {
        if (refreshLayout == null) {
            return;
        }
        if (lastTs == 0) {
            refreshLayout.finishRefresh(isNext);
        } else {
            refreshLayout.finishLoadMore(isNext);
        }
    }

    private void noDataRefresh(long lastTs, RefreshLayout refreshLayout) {
        if (refreshLayout == null) {
            return;
        }
        // This check uses <= 0 while completeRefresh uses == 0, so a negative lastTs such as -1
        // counts as a refresh here but as a load-more there.
        if (lastTs <= 0) {
            refreshLayout.finishRefreshWithNoMoreData();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    public void searchFansList(int rid,String keywords){
        // Search results go straight to the view. There is no paging, no layout handling and no
        // error override.
        repository.searchFansList(rid, keywords, new DefaultSubscriber<PartyRoomFansEntity>(){
            @Override
            public void onNext(PartyRoomFansEntity entity) {
                super.onNext(entity);
                fansView.searchFansListSuc(entity);
            }
        });
    }

}
