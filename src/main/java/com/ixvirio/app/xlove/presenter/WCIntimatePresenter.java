/*
 * Presenter for the intimate list. It loads pages and hides a user through a repository built in
 * the constructor. Both methods use the same DefaultSubscriber pattern: show loading on start,
 * hide it on completion, and pass the result to MyIntimateView only when isAvailableView() is
 * true. Errors only hide loading and report nothing else to the view.
 */
package com.ixvirio.app.xlove.presenter;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.xlove.repository.WCIntimateRepository;
import com.ixvirio.app.xlove.repository.api.WCIntimateApi;
import com.ixvirio.app.xlove.repository.datasource.WCIntimateRemoteDataSource;
import com.ixvirio.app.xlove.repository.entity.Entity_Intimate_V1_Index_GetList_Resp;
import com.ixvirio.app.xlove.view.MyIntimateView;

public class WCIntimatePresenter extends IWCPresenter.AbsWCPresenter<MyIntimateView> {
    /**
     * Built once in the constructor and used by both request methods.
     */
    private WCIntimateRepository repository;

    public WCIntimatePresenter() {
        WCIntimateRemoteDataSource remoteDataSource = new WCIntimateRemoteDataSource(new WCIntimateApi());
        repository = new WCIntimateRepository(remoteDataSource);
    }

    /**
     * page is passed through unchanged. isRefresh is only captured, and it is returned with the
     * response so the view can decide whether to replace or extend its list.
     */
    public void get_V1_Index_GetList(final boolean isRefresh, int page) {
        repository.get_V1_Index_GetList(page, new DefaultSubscriber<Entity_Intimate_V1_Index_GetList_Resp>() {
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
            public void onNext(Entity_Intimate_V1_Index_GetList_Resp entity_intimate_v1_homePage_resp) {
                super.onNext(entity_intimate_v1_homePage_resp);
                LogUtil.d("onNext({})", entity_intimate_v1_homePage_resp);
                if (isAvailableView()) {
                    mView.hideLoading();
                    mView.on_V1_Index_GetList(entity_intimate_v1_homePage_resp, isRefresh);
                }
            }
        });
    }

    /**
     * user_id is final so that onNext can return it to the view.
     */
    public void get_V1_Index_HideUser(final long user_id) {
        repository.get_V1_Index_HideUser(user_id, new DefaultSubscriber<String>() {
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
            public void onNext(String result) {
                super.onNext(result);
                LogUtil.d("onNext({})", result);
                if (isAvailableView()) {
                    mView.hideLoading();
                    // The String response is only logged. The view gets back the user_id it asked
                    // to hide, not the response, so it can drop that user locally.
                    mView.on_V1_Index_HideUser_Result_Success(user_id);
                }
            }
        });
    }
}
