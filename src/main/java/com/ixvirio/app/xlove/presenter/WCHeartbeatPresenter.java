/*
 * Presenter for heart and lover actions. It sends each request through one repository built in the
 * constructor and passes the results to the attached MyHeartbeatView. Each method passes the
 * repository an anonymous DefaultSubscriber whose callbacks run in a fixed pattern: onStart may
 * show loading, onNext hides loading and hands the response to a view callback, and onError hides
 * loading. Every view call is guarded by isAvailableView(). The heart-do methods also read the
 * business code from a BizException. On code 760403 they open WCAuthHelper.showTwoDialog on the
 * Activity passed in, which does not go through mView and so does not depend on the view check.
 */
package com.ixvirio.app.xlove.presenter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.lib.http.BizErrorData;
import com.dorrotro.lib.http.BizException;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.xlove.repository.WCHeartbeatRepository;
import com.ixvirio.app.xlove.repository.api.WCHeartbeatApi;
import com.ixvirio.app.xlove.repository.datasource.WCHeartbeatRemoteDataSource;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Heart_DoBatch_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Heart_Do_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Heart_List_Resp;
import com.ixvirio.app.xlove.repository.entity.LoverDoEntity;
import com.ixvirio.app.xlove.repository.entity.LoverInfoEntity;
import com.ixvirio.app.xlove.repository.entity.NearListEntity;
import com.ixvirio.app.xlove.utils.WCAuthHelper;
import com.ixvirio.app.xlove.view.MyHeartbeatView;
import com.ixvirio.app.xlove.visit.entity.VisitPersonListEntity;

import pl.droidsonroids.gif.GifImageView;

public class WCHeartbeatPresenter extends IWCPresenter.AbsWCPresenter<MyHeartbeatView> {
    /**
     * Built once in the constructor and shared by every request method. Each presenter instance
     * has its own chain.
     */
    private WCHeartbeatRepository repository;

    public WCHeartbeatPresenter() {
        // The chain runs API, then remote data source, then repository, and all requests below go
        // through it.
        WCHeartbeatRemoteDataSource remoteDataSource = new WCHeartbeatRemoteDataSource(new WCHeartbeatApi());
        repository = new WCHeartbeatRepository(remoteDataSource);
    }


    /**
     * Fetches lover info for userId and opens the lover info dialog with the result. An error only
     * hides loading, so the view gets no failure callback.
     */
    public void obtainLoveInfo(long userId) {
        repository.obtainLoverInfo(userId, new DefaultSubscriber<LoverInfoEntity>() {
            @Override
            public void onStart() {
                super.onStart();
                // Each callback checks isAvailableView() again because it runs later than the call
                // that started the request, and the view may no longer be available by then.
                if (isAvailableView()) {
                    mView.showLoading();
                }
            }

            @Override
            public void onNext(LoverInfoEntity entity) {
                super.onNext(entity);
                if (isAvailableView()) {
                    mView.hideLoading();
                    mView.onShowLoverInfoDialog(entity);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isAvailableView()) {
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * Sends the become-lover request for the userId and product pair and passes the result to
     * onShowBecomLoverDialog.
     */
    public void becomeLoveInfo(long userId, long product) {
        repository.becomeLover(userId, product, new DefaultSubscriber<LoverDoEntity>() {
            @Override
            public void onStart() {
                super.onStart();
                if (isAvailableView()) {
                    mView.showLoading();
                }
            }

            @Override
            public void onNext(LoverDoEntity entity) {
                super.onNext(entity);
                if (isAvailableView()) {
                    mView.hideLoading();
                    mView.onShowBecomLoverDialog(entity);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isAvailableView()) {
                    mView.hideLoading();
                }
            }
        });
    }

    /**
     * The userIds array goes to the repository unchanged. The spinner is always shown, and
     * activity is used only for the dialog on code 760403.
     */
    public void get_V1_Heart_DoBatch(final Activity activity, long[] userIds) {
        repository.get_V1_Heart_DoBatch(userIds, new DefaultSubscriber<Entity_V1_Heart_DoBatch_Resp>() {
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
                // Only a BizException carries a business code. Any other error skips to hiding
                // loading. The dialog opens even when isAvailableView() is false, because it uses
                // activity rather than mView.
                if (e instanceof BizException) {
                    BizErrorData bizErrorData = ((BizException) e).getErrorBean();
                    LogUtil.w("event_error_code={}", bizErrorData.getCode());
                    if (bizErrorData.getCode() == 760403) {
                        WCAuthHelper.showTwoDialog(activity);
                    }
                }
                if (isAvailableView()) {
                    mView.hideLoading();
                }

            }

            @Override
            public void onNext(Entity_V1_Heart_DoBatch_Resp entity_v1_heart_doBatch_resp) {
                super.onNext(entity_v1_heart_doBatch_resp);
                LogUtil.d("onNext({})", entity_v1_heart_doBatch_resp);
                if (isAvailableView()) {
                    mView.hideLoading();
                    mView.on_V1_Heart_DoBatch(entity_v1_heart_doBatch_resp);
                }
            }
        });
    }


    /**
     * Lights a heart for one user. isShowLoading decides both the spinner and whether fail() is
     * called. With isShowLoading false, an error reaches the view through no callback at all, and
     * only the 760403 dialog can appear.
     */
    public void get_V1_Heart_Do(final Activity activity, final boolean isShowLoading, final long user_id) {
        repository.get_V1_Heart_Do(user_id, new DefaultSubscriber<Entity_V1_Heart_Do_Resp>() {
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
                if (e instanceof BizException) {
                    BizErrorData bizErrorData = ((BizException) e).getErrorBean();
                    LogUtil.w("event_error_code={}", bizErrorData.getCode());
                    if (bizErrorData.getCode() == 760403) {
                        WCAuthHelper.showTwoDialog(activity);
                    }
                }
                // fail() is tied to isShowLoading. An error in a call made without a spinner is
                // not reported through fail().
                if (isAvailableView() && isShowLoading) {
                    mView.hideLoading();
                    mView.fail();
                }

            }

            @Override
            public void onNext(Entity_V1_Heart_Do_Resp entity_v1_heart_do_resp) {
                super.onNext(entity_v1_heart_do_resp);
                LogUtil.d("onNext({})", entity_v1_heart_do_resp);
                // Unlike the error path, the success callback runs whenever the view is available,
                // whatever isShowLoading is. Only hideLoading depends on it.
                if (isAvailableView()) {
                    if (isShowLoading) {
                        mView.hideLoading();
                    }
                    // activity and user_id are handed back with the response so the view knows
                    // which user the result is for.
                    mView.on_V1_Heart_Do_Result_Success(activity, entity_v1_heart_do_resp, user_id);
                }
            }
        });
    }

    /**
     * 点亮爱心M回调
     */
    public void get_V1_Heart_Do(final Activity activity, final boolean isShowLoading, final long userId,
                                final NearListEntity.ListBean bean, final GifImageView love_view, final TextView tv_heart, final View re_heart) {
        // Makes the same repository request as the three-argument form. The row's bean and its
        // three views are captured as finals and returned through updateHeartViewSuccess, so the
        // view updates that row and no other.
        repository.get_V1_Heart_Do(userId, new DefaultSubscriber<Entity_V1_Heart_Do_Resp>() {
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
                // updateHeartError runs on every error while the view is attached, before the code
                // check and regardless of isShowLoading. The row is updated even when no spinner was shown.
                if (isAvailableView()) {
                    mView.updateHeartError();
                }
                if (e instanceof BizException) {
                    BizErrorData bizErrorData = ((BizException) e).getErrorBean();
                    LogUtil.w("event_error_code={}", bizErrorData.getCode());
                    if (bizErrorData.getCode() == 760403) {
                        WCAuthHelper.showTwoDialog(activity);
                    }
                }
                // This runs after updateHeartError and the code check. With isShowLoading true,
                // one error triggers both updateHeartError and fail().
                if (isAvailableView() && isShowLoading) {
                    mView.hideLoading();
                    mView.fail();
                }

            }

            @Override
            public void onNext(Entity_V1_Heart_Do_Resp entity_v1_heart_do_resp) {
                super.onNext(entity_v1_heart_do_resp);
                LogUtil.d("onNext({})", entity_v1_heart_do_resp);
                if (isAvailableView()) {
                    if (isShowLoading) {
                        mView.hideLoading();
                    }
                    mView.updateHeartViewSuccess(entity_v1_heart_do_resp, bean, love_view, tv_heart, re_heart);
                }
            }
        });
    }

    /**
     * 最近到访点亮爱心M回调
     */
    public void get_V1_Heart_Do_New(final Activity activity, final boolean isShowLoading, final long userId,
                                    final VisitPersonListEntity.ListBean bean, final GifImageView love_view, final TextView tv_heart, final View re_heart) {
        // Makes the same request as the NearListEntity overload, but for a VisitPersonListEntity
        // row, and reports success through updateHeartViewSuccessNew. Unlike that overload, it has
        // no updateHeartError call on error.
        repository.get_V1_Heart_Do(userId, new DefaultSubscriber<Entity_V1_Heart_Do_Resp>() {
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
                if (e instanceof BizException) {
                    BizErrorData bizErrorData = ((BizException) e).getErrorBean();
                    LogUtil.w("event_error_code={}", bizErrorData.getCode());
                    if (bizErrorData.getCode() == 760403) {
                        WCAuthHelper.showTwoDialog(activity);
                    }
                }
                // As in the other variants, hideLoading and fail() on error depend on
                // isShowLoading.
                if (isAvailableView() && isShowLoading) {
                    mView.hideLoading();
                    mView.fail();
                }

            }

            @Override
            public void onNext(Entity_V1_Heart_Do_Resp entity_v1_heart_do_resp) {
                super.onNext(entity_v1_heart_do_resp);
                LogUtil.d("onNext({})", entity_v1_heart_do_resp);
                if (isAvailableView()) {
                    if (isShowLoading) {
                        mView.hideLoading();
                    }
                    mView.updateHeartViewSuccessNew(entity_v1_heart_do_resp, bean, love_view, tv_heart, re_heart);
                }
            }
        });
    }

    /**
     * tag and lastTs go to the repository unchanged. isRefresh is returned with the response so
     * the view can tell a refresh from a further page.
     */
    public void get_V1_Heart_List(final boolean isRefresh, final int tag, final long lastTs) {
        // tag and lastTs go to the repository unchanged. The spinner is always shown here,
        // whatever isRefresh is.
        repository.get_V1_Heart_List(tag, lastTs, new DefaultSubscriber<Entity_V1_Heart_List_Resp>() {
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
                // An error only hides loading, and on_V1_Heart_List is not called, so the list is
                // not told the request failed.
                if (isAvailableView()) {
                    mView.hideLoading();
                }

            }

            @Override
            public void onNext(Entity_V1_Heart_List_Resp entity_v1_heart_list_resp) {
                super.onNext(entity_v1_heart_list_resp);
                LogUtil.d("onNext({})", entity_v1_heart_list_resp);
                if (isAvailableView()) {
                    mView.hideLoading();
                    // isRefresh is captured when the request starts and returned with this
                    // response, so it matches the request even if other list calls are in flight.
                    mView.on_V1_Heart_List(entity_v1_heart_list_resp, isRefresh);
                }
            }
        });
    }
}
