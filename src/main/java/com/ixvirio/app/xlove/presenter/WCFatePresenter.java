/*
 * Loads one recommendation response and hands it to a MyFateView. It is built on AbsWCPresenter,
 * so callbacks reach the view only while one is bound. The single request shows loading on start
 * and hides it on error. On success it hides loading and passes the response on unchanged.
 */
package com.ixvirio.app.xlove.presenter;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.xlove.repository.WCFateRepository;
import com.ixvirio.app.xlove.repository.api.WCFateApi;
import com.ixvirio.app.xlove.repository.datasource.WCFateRemoteDataSource;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Rec_Heart_Resp;
import com.ixvirio.app.xlove.view.MyFateView;

/**
 * 我的缘分Presenter
 *
 */
public class WCFatePresenter extends IWCPresenter.AbsWCPresenter<MyFateView> {

    /**
     * Created once in the constructor with a remote data source; get_V1_Rec_Heart is the only
     * request that uses it.
     */
    private WCFateRepository mRepository;

    public WCFatePresenter() {
        super();
        mRepository = new WCFateRepository(new WCFateRemoteDataSource(new WCFateApi()));
    }

    /**
     * 猜你喜欢
     */
    public void get_V1_Rec_Heart() {
        mRepository.get_V1_Rec_Heart(new DefaultSubscriber<Entity_V1_Rec_Heart_Resp>() {
            @Override
            public void onStart() {
                super.onStart();
                LogUtil.d("onStart()");
                if (isAvailableView()) {
                    mView.showLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.d("onError()");
                if (isAvailableView()) {
                    mView.hideLoading();
                }
            }

            @Override
            public void onNext(Entity_V1_Rec_Heart_Resp info) {
                super.onNext(info);
                LogUtil.d("onNext({})", info);
                if (isAvailableView()) {
                    // hideLoading runs before the result is delivered, so the view leaves its
                    // loading state before it renders the data.
                    mView.hideLoading();
                    mView.on_V1_Rec_Heart(info);
                }
            }
        });
    }

}
