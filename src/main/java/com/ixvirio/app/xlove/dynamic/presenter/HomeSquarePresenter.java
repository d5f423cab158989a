/*
 * Fetches the square's tab list and its red-point state and reports tab upload events, all through
 * SquareRepository, passing results to HomeSquareView. Tabs are forwarded only when their Gson
 * JSON differs from the last set shown. Each red-point reply also stores the fetch time in app
 * preferences.
 */
package com.ixvirio.app.xlove.dynamic.presenter;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.xlove.dynamic.entity.SquareTabsEntity;
import com.ixvirio.app.xlove.dynamic.entity.TabRedPointEntity;
import com.ixvirio.app.xlove.dynamic.repository.SquareApi;
import com.ixvirio.app.xlove.dynamic.repository.SquareRemoteDataSource;
import com.ixvirio.app.xlove.dynamic.repository.SquareRepository;
import com.ixvirio.app.xlove.dynamic.view.HomeSquareView;

public class HomeSquarePresenter {

    private HomeSquareView mView;
    public void setView(HomeSquareView mView) {
        this.mView = mView;
    }
    private SquareRepository squareRepository = new SquareRepository(new SquareRemoteDataSource(new SquareApi()));
    /**
     * Gson JSON of the last tabs shown; it starts empty, so the first reply always differs and is
     * forwarded.
     */
    private String oldJson = "";


    public void getSquareTabs(){
        LogUtil.d("selectIndex getSquareTabs");
        squareRepository.getSquareTabs(new DefaultSubscriber<SquareTabsEntity>() {
            @Override
            public void onNext(SquareTabsEntity squareTabsEntity) {
                super.onNext(squareTabsEntity);
                String content = AppTools.getGson().toJson(squareTabsEntity);
                // Comparing the serialized JSON means a repeated call that returns an unchanged
                // tab list does not rebuild the view.
                if (!oldJson.equals(content)){
                    oldJson = content;
                    mView.showTabs(squareTabsEntity);
                }
            }
        });
    }


    public void getRedPoint(){
        squareRepository.getRedPoint(new DefaultSubscriber<TabRedPointEntity>() {
            @Override
            public void onNext(TabRedPointEntity tabRedPointEntity) {
                super.onNext(tabRedPointEntity);
                mView.showTabRedPoint(tabRedPointEntity);
                // Written after the view update, as milliseconds since the epoch under the key
                // square_get_tab_red_time.
                SPTools.getAppSP().put("square_get_tab_red_time",System.currentTimeMillis());
            }
        });
    }


    public void reportSquareUpload(int tab_id, int uploadType){
        // The reply is ignored; only sending the report matters here.
        squareRepository.reportSquareUpload( tab_id,uploadType, new DefaultSubscriber<TabRedPointEntity>() {
            @Override
            public void onNext(TabRedPointEntity tabRedPointEntity) {
                super.onNext(tabRedPointEntity);
            }
        });
    }



}
