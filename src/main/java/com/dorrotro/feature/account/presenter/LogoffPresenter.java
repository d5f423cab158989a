/*
 * Drives account deletion through three entry points. logoffCheck asks whether the account can be
 * deleted, getLogoffTips fetches the title and text to show, and logoffByThird deletes an account
 * signed in through a third-party platform. The third-party path chains two requests: platform
 * authorization returns an open id and access token, which are then sent with the reason codes in
 * the logoff request. Loading is shown once when authorization starts and stays on until the
 * second request ends. Results reach the view only if it implements LogoffCheckView or LogoffView.
 */
package com.dorrotro.feature.account.presenter;

import com.dorrotro.common.event.ExceptionEvent;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.framwork.ILoadingView;
import com.dorrotro.feature.account.repository.AccountRepository;
import com.dorrotro.feature.account.repository.entity.LogoffResultEntity;
import com.dorrotro.feature.account.repository.entity.ThirdAuthData;
import com.dorrotro.feature.account.view.ErrorView;
import com.dorrotro.feature.account.view.LogoffCheckView;
import com.dorrotro.feature.account.view.LogoffView;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.http.BizException;
import com.dorrotro.lib.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LogoffPresenter extends AccountPresenter {
    /**
     * Holds the same view as the base class field, typed as ILoadingView for the show and hide
     * calls.
     */
    private final ILoadingView view;

    public LogoffPresenter(ILoadingView iView, AccountRepository accountRepository) {
        super(iView, accountRepository);
        this.view = iView;
    }

    /**
     * 注销帐号提示
     */
    public void getLogoffTips() {
        accountRepository.getLogoffTips(new DefaultSubscriber<String>() {
            @Override
            public void onStart() {
                super.onStart();
                view.showLoading();
            }

            @Override
            public void onNext(String jsonStr) {
                super.onNext(jsonStr);
                // An empty reply skips parsing and only ends the loading state. Missing keys give
                // empty strings through optString.
                if (!StringUtils.isEmpty(jsonStr)) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        String title = jsonObject.optString("title");
                        String content = jsonObject.optString("content");
                        if (view instanceof LogoffCheckView) {
                            ((LogoffCheckView) view).showTips(title, content);
                        }
                    } catch (JSONException e) {
                        // A malformed reply only prints the stack trace; hideLoading below still
                        // runs because it sits outside the try.
                        e.printStackTrace();
                    }
                }
                view.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hideLoading();
                // Business errors go to an ErrorView when the view is one; otherwise the error is
                // posted globally as an ExceptionEvent.
                if (e instanceof BizException && view instanceof ErrorView) {
                    ((ErrorView) view).error((BizException) e);
                } else {
                    EventBus.postMain(ExceptionEvent.class).onHttpException(null, true, e);
                }
            }
        });
    }

    /**
     * 注销能力
     */
    public void logoffCheck() {
        // The result entity is passed to the view unchanged. Errors only hide the loading state.
        accountRepository.logoffCheck(new DefaultSubscriber<LogoffResultEntity>() {
            @Override
            public void onStart() {
                super.onStart();
                view.showLoading();
            }

            @Override
            public void onNext(LogoffResultEntity logoffResultEntity) {
                super.onNext(logoffResultEntity);
                view.hideLoading();
                if (view instanceof LogoffCheckView) {
                    ((LogoffCheckView) view).showLogoffCheckResult(logoffResultEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hideLoading();
            }
        });
    }

    /**
     * 根据第三方帐号注销帐号
     *
     * @param thirdType    第三方的类型
     * @param selectReason 选择的原因类型
     * @param inputReason  输入的原因类型
     */
    public void logoffByThird(int thirdType, int selectReason, String inputReason) {
        // thirdType selects the platform to authorize with and is passed again to the logoff
        // request.
        accountRepository.loginWithThirdPlatform(thirdType, new DefaultSubscriber<ThirdAuthData>() {
            @Override
            public void onStart() {
                super.onStart();
                view.showLoading();
            }

            @Override
            public void onNext(ThirdAuthData thirdAuthData) {
                super.onNext(thirdAuthData);
                // The loading state shown in onStart is deliberately left on here;
                // logoffByThirdPlatform hides it when the second request ends.
                logoffByThirdPlatform(thirdType, thirdAuthData.getOpenId(), thirdAuthData.getAccessToken(),
                        selectReason, inputReason);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // If authorization fails, the flow stops with loading hidden and no logoff request
                // is sent.
                view.hideLoading();
            }
        });
    }

    private void logoffByThirdPlatform(int thirdType, String openId, String thirdToken, int selectReason, String inputReason) {
        accountRepository.logoffByThird(thirdType, openId, thirdToken, selectReason, inputReason, new DefaultSubscriber<Void>() {
            // Loading is not shown again here, because logoffByThird already showed it when
            // authorization began.
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onNext(Void aVoid) {
                super.onNext(aVoid);
                // Loading is hidden before logoffSuccess is called.
                view.hideLoading();
                if (view instanceof LogoffView) {
                    ((LogoffView) view).logoffSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed logoff hides the loading state without informing the view.
                view.hideLoading();
            }
        });
    }
}
