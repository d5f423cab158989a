/*
 * Loads daily sign-in task info and claims the sign-in reward through WCSignRepository, handing
 * results to a MySignView held in mView. Every view call is guarded by isAvailableView, so after
 * setView(null) later responses make no view calls. The task-info request shows and hides a
 * loading indicator. The reward claim shows none and reports certain errors only through a toast.
 */
package com.ixvirio.app.xlove.presenter;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.lib.http.BizErrorData;
import com.dorrotro.lib.http.BizException;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.common.presenter.HasView;
import com.ixvirio.app.xlove.repository.WCSignRepository;
import com.ixvirio.app.xlove.repository.api.WCSignApi;
import com.ixvirio.app.xlove.repository.datasource.WCSignRemoteDataSource;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Daily_DrawSignReward_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Daily_GetSignTaskInfo_Resp;
import com.ixvirio.app.xlove.view.MySignView;

public class WCSignPresenter implements HasView<MySignView> {

    private WCSignRepository repository = new WCSignRepository(new WCSignRemoteDataSource(new WCSignApi()));

    private MySignView mView;

    @Override
    public void setView(MySignView view) {
        LogUtil.d("setView()");
        if (view == null) {
            this.mView = null;
        } else {
            this.mView = view;
        }

    }

    /**
     * Logs the current view on every check, so each guarded callback writes a debug line.
     */
    private boolean isAvailableView() {
        LogUtil.d("isAvailableView() {},{}", this.mView, mView == null ? "null" : this.mView);
        return mView != null;
    }

    /**
     * isShowSignDialog is captured and returned unchanged to on_V1_Daily_GetSignTaskInfo together
     * with the response; on error the view gets only hideLoading.
     */
    public void get_V1_Daily_GetSignTaskInfo(final boolean isShowSignDialog) {
        repository.get_V1_Daily_GetSignTaskInfo(new DefaultSubscriber<Entity_V1_Daily_GetSignTaskInfo_Resp>() {

            @Override
            public void onStart() {
                super.onStart();

                if (isAvailableView()) {
                    mView.showModifyLoading();
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isAvailableView()) {
                    mView.hideLoading();
                }

            }

            @Override
            public void onNext(Entity_V1_Daily_GetSignTaskInfo_Resp resp) {
                super.onNext(resp);
                if (isAvailableView()) {
                    mView.hideLoading();
                    mView.on_V1_Daily_GetSignTaskInfo(resp, isShowSignDialog);
                }

            }
        });
    }

    public void get_V1_Daily_DrawSignReward(int signId, String deviceToken) {

        // No loading indicator is shown for this request, and signId and deviceToken go to the
        // repository as given.
        repository.get_V1_Daily_DrawSignReward(signId, deviceToken, new DefaultSubscriber<Entity_V1_Daily_DrawSignReward_Resp>() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                // Only a BizException with one specific error code shows a short toast, and every
                // other error passes silently. The toast needs no view, so it appears even when
                // none is attached.
                if (e instanceof BizException) {
                    BizErrorData bizErrorData = ((BizException) e).getErrorBean();
                    if (bizErrorData.getCode() == 664401) {
                        ToastUtils.showShort("此设备今天已经签到过了哦");
                    }
                }

            }

            @Override
            public void onNext(Entity_V1_Daily_DrawSignReward_Resp resp) {
                super.onNext(resp);
                // The reward response reaches the view only if one is attached when it arrives.
                if (isAvailableView()) {
                    mView.on_V1_Daily_DrawSignReward(resp);
                }

            }
        });
    }
}
