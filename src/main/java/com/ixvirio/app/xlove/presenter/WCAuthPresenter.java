/*
 * Presenter for identity checks: a real-person photo check, ID-card certification and its
 * progress, a user's auth info and a reminder query. It implements HasView directly rather than
 * extending AbsWCPresenter, keeping its own mView and a private isAvailableView with the same null
 * logic. Each request passes an anonymous subscriber to the repository. Its callbacks log, change
 * the view's loading state when a view is bound, and forward the response entity to a matching
 * view method.
 */
package com.ixvirio.app.xlove.presenter;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.common.presenter.HasView;
import com.ixvirio.app.xlove.repository.WCAuthRepository;
import com.ixvirio.app.xlove.repository.api.WCAuthApi;
import com.ixvirio.app.xlove.repository.datasource.WCAuthRemoteDataSource;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Auth_FaceCheck_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Auth_QueryCertifyInfo;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Auth_UploadCertify;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Index_GetAuthInfo;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Index_RemindUserResp;
import com.ixvirio.app.xlove.view.MyAuthView;

/**
 * 我的认证功能
 *
 */
public class WCAuthPresenter implements HasView<MyAuthView> {
    /**
     * Built once in the constructor and used by every request method.
     */
    private WCAuthRepository repository;
    /**
     * Null until setView is called and again after setView(null). Callbacks check it through
     * isAvailableView before use.
     */
    private MyAuthView mView;

    public WCAuthPresenter() {
        repository = new WCAuthRepository(new WCAuthRemoteDataSource(new WCAuthApi()));
    }

    @Override
    public void setView(MyAuthView view) {
        LogUtil.d("setView()");
        // Both branches store the argument, so setView(null) detaches the view and later callbacks
        // skip their view updates.
        if (view == null) {
            mView = null;
        } else {
            mView = view;
        }
    }

    /**
     * Logs the current view and reports whether one is bound.
     */
    private boolean isAvailableView() {
        LogUtil.d("isAvailableView() {},{}", mView, mView == null ? "null" : mView);
        return mView != null;
    }

    /**
     * 真人认证
     *
     * @param url
     */
    public void get_v1_auth_uploadrealpic(final String url) {
        // url is sent as given, and the face-check response reaches realPersonResult unchanged.
        repository.get_v1_auth_uploadrealpic(url, new DefaultSubscriber<Entity_V1_Auth_FaceCheck_Resp>() {
            @Override
            public void onStart() {
                super.onStart();
                // onStart only logs in this method, so no loading indicator is shown here, while
                // onError and onNext still call hideLoading.
                LogUtil.d("onStart()");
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
            public void onNext(Entity_V1_Auth_FaceCheck_Resp info) {
                super.onNext(info);
                LogUtil.d("onNext({})", info);
                if (isAvailableView()) {
                    mView.hideLoading();
                    mView.realPersonResult(info);
                }
            }
        });
    }

    /**
     * 获取认证信息
     *
     * @param target_uid
     */
    public void get_v1_index_getauthinfo(final long target_uid, final boolean isShowLoading) {
        // isShowLoading gates every loading call, so passing false neither shows nor hides the
        // indicator. target_uid is handed back with the result so the view can match it to the
        // user it asked about.
        repository.get_v1_index_getauthinfo(target_uid, new DefaultSubscriber<Entity_V1_Index_GetAuthInfo>() {
            @Override
            public void onStart() {
                super.onStart();
                LogUtil.d("onStart()");
                if (isAvailableView() && isShowLoading) {
                    mView.showLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.d("onError()");
                if (isAvailableView() && isShowLoading) {
                    mView.hideLoading();
                }
            }

            @Override
            public void onNext(Entity_V1_Index_GetAuthInfo info) {
                super.onNext(info);
                LogUtil.d("onNext({})", info);
                // The result is delivered whenever a view is bound, even when loading was
                // suppressed. For example, (42, false) skips both loading calls and still calls
                // updateAuthInfo(42, info).
                if (isAvailableView()) {
                    if (isShowLoading) {
                        mView.hideLoading();
                    }
                    mView.updateAuthInfo(target_uid, info);
                }
            }
        });
    }

    /**
     * 身份证认证
     *
     * @param type
     * @param name
     * @param idCard
     */
    public void get_v1_auth_uploadcertify(final int type, final String name, final String idCard) {
        // type, name and idCard are passed to the repository unchanged.
        repository.get_v1_auth_uploadcertify(type, name, idCard, new DefaultSubscriber<Entity_V1_Auth_UploadCertify>() {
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
            public void onNext(Entity_V1_Auth_UploadCertify info) {
                super.onNext(info);
                LogUtil.d("onNext({})", info);
                if (isAvailableView()) {
                    mView.hideLoading();
                    // A null response still clears loading but triggers no success callback.
                    // Otherwise only the entity's url field reaches the view.
                    if (info != null) {
                        mView.realNameAuthSuccess(info.url);
                    }
                }
            }
        });
    }

    /**
     * 身份证认证进度
     */
    public void get_v1_auth_querycertifyinfo() {
        // Takes no arguments. The progress entity goes to realNameAuthResult without a null check.
        repository.get_v1_auth_querycertifyinfo(new DefaultSubscriber<Entity_V1_Auth_QueryCertifyInfo>() {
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
            public void onNext(Entity_V1_Auth_QueryCertifyInfo info) {
                super.onNext(info);
                LogUtil.d("onNext({})", info);
                if (isAvailableView()) {
                    mView.hideLoading();
                    mView.realNameAuthResult(info);
                }
            }
        });
    }

    /**
     * reminduser 查询是否提醒用户
     *
     * @param userId
     * @param aid
     */
    public void get_v1_index_reminduser(final long userId, final int aid) {
        // userId and aid go to the repository unchanged. The response is handed to the view as
        // received.
        repository.get_v1_index_reminduser(userId, aid, new DefaultSubscriber<Entity_V1_Index_RemindUserResp>() {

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
            public void onNext(Entity_V1_Index_RemindUserResp info) {
                super.onNext(info);
                LogUtil.d("onNext({})", info);
                if (isAvailableView()) {
                    mView.hideLoading();
                    mView.on_v1_index_reminduser_Result_Success(info);
                }
            }
        });
    }
}
