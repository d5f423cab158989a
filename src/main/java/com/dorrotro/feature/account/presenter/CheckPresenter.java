/*
 * Presenter for password confirmation and for deleting the account by password. Each method sends
 * one repository request, shows the loading state when it starts and hides it when it ends. It
 * then informs the view through SuccessView or LogoffView if the view implements them. Because the
 * view is held as ILoadingView, the loading calls need no type check.
 */
package com.dorrotro.feature.account.presenter;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.framwork.ILoadingView;
import com.dorrotro.feature.account.repository.AccountRepository;
import com.dorrotro.feature.account.view.LogoffView;
import com.dorrotro.feature.account.view.SuccessView;
import com.dorrotro.lib.log.LogUtil;

public class CheckPresenter extends AccountPresenter {

    /**
     * Holds the same object as the base class's view field, typed as ILoadingView.
     */
    private final ILoadingView view;

    /**
     * 验证密码 presenter
     */
    public CheckPresenter(ILoadingView loadingView, AccountRepository accountRepository) {
        super(loadingView, accountRepository);
        this.view = loadingView;
    }


    public void onClick(String passwd) {
        LogUtil.d("checkPasswd");
        // On success, success() is called before the loading state is hidden. An error only logs
        // and hides the loading state, so the view gets no other signal.
        accountRepository.checkPasswd(passwd, new DefaultSubscriber<Void>() {
            @Override
            public void onStart() {
                super.onStart();
                view.showLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.d("getVerifyCode error:{}", e.getMessage());
                view.hideLoading();
            }

            @Override
            public void onNext(Void aVoid) {
                super.onNext(aVoid);
                if (view instanceof SuccessView) {
                    ((SuccessView) view).success();
                }
                view.hideLoading();
            }
        });
    }

    /**
     * 根据密码注销帐号
     *
     * @param passwd       密码
     * @param selectReason 选择的原因类型
     * @param inputReason  输入的原因类型
     */
    public void logoffByPassword(String passwd, int selectReason, String inputReason) {
        // The password, chosen reason code and free-text reason are sent together. Unlike onClick,
        // this hides the loading state before calling logoffSuccess.
        accountRepository.logoffByPassword(passwd, selectReason, inputReason, new DefaultSubscriber<Void>() {
            @Override
            public void onStart() {
                super.onStart();
                view.showLoading();
            }

            @Override
            public void onNext(Void aVoid) {
                super.onNext(aVoid);
                view.hideLoading();
                if (view instanceof LogoffView) {
                    ((LogoffView) view).logoffSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hideLoading();
            }
        });
    }
}
