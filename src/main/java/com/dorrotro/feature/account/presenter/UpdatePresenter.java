/*
 * Sends a nickname change to the server and, after success, copies it into the locally stored
 * account. Loading is shown on start and hidden on both outcomes. The view gets success() only if
 * it implements SuccessView.
 */
package com.dorrotro.feature.account.presenter;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.framwork.ILoadingView;
import com.dorrotro.feature.account.repository.AccountRepository;
import com.dorrotro.feature.account.repository.entity.UserBaseEntity;
import com.dorrotro.feature.account.view.SuccessView;
import com.dorrotro.lib.log.LogUtil;

public class UpdatePresenter extends AccountPresenter {

    private final ILoadingView view;

    public UpdatePresenter(ILoadingView view, final AccountRepository accountRepository) {
        super(view, accountRepository);
        this.view = view;
    }

    public void updateNickname(final String nickname) {
        UserBaseEntity entity = new UserBaseEntity();
        entity.setNickname(nickname);
        accountRepository.update(entity, new DefaultSubscriber<Void>() {
            @Override
            public void onStart() {
                super.onStart();
                view.showLoading();
            }

            @Override
            public void onNext(Void aVoid) {
                super.onNext(aVoid);
                view.hideLoading();
                // The local copy is changed only when logged in: the nickname is written into the
                // couple info, and the whole account is saved through AccountManager.update so the
                // cached account matches the server.
                if (AccountManager.isLogin()) {
                    AccountManager.getAccount().getCoupleInfo().setNickname(nickname);
                    AccountManager.update(AccountManager.getAccount());
                }
                if (view instanceof SuccessView) {
                    ((SuccessView) view).success();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // A failure is only logged and loading hidden; the view gets no error callback
                // here and the local account stays unchanged.
                LogUtil.d("update error:{}", t.getMessage());
                view.hideLoading();
            }
        });
    }
}
