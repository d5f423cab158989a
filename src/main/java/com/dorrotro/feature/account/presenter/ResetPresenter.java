/*
 * Covers three recovery actions on an ILoadingView: changing the password from the old one,
 * resetting it from a phone, code and sig kept in a Bundle, and sending an email. Each wraps one
 * repository call, with loading shown on start and hidden on finish, and reports success through
 * SuccessView when the view implements it. After a reset, the returned account is stored and its
 * meta chooses the next screen: complete-info, tag selection, or staying to report success. Both
 * navigation paths finish the ResetPasswdActivity that hosts the flow.
 */
package com.dorrotro.feature.account.presenter;

import android.content.Context;
import android.os.Bundle;

import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.framwork.ILoadingView;
import com.dorrotro.common.router.Router;
import com.dorrotro.feature.account.repository.AccountRepository;
import com.dorrotro.feature.account.view.SuccessView;
import com.dorrotro.feature.account.view.activity.ResetPasswdActivity;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.common.router.AnimalStation;

public class ResetPresenter extends AccountPresenter {

    private final ILoadingView view;
    /**
     * Both fields persist across resets and change only when the returned meta is non-null. Their
     * start values of -1 and 1 pass both checks below, so a first reset with null meta reports
     * success.
     */
    private int sex = -1;
    private long bir = 1;

    public ResetPresenter(ILoadingView view, AccountRepository accountRepository) {
        super(view, accountRepository);
        this.view = view;
    }

    public void onClick(String oldPasswd, String newPasswd) {
        accountRepository.updatePassword(oldPasswd, newPasswd, new DefaultSubscriber<Void>() {

            @Override
            public void onStart() {
                super.onStart();
                view.showLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.d("updatePassword error:{}", e.getMessage());
                view.hideLoading();
            }

            @Override
            public void onNext(Void aVoid) {
                super.onNext(aVoid);
                // Success is reported before the loading is hidden, so the view gets success while
                // the indicator is still up.
                if (view instanceof SuccessView) {
                    ((SuccessView) view).success();
                }
                view.hideLoading();
            }
        });
    }

    /**
     * Resets the password using phone, verity_code and sig from the bundle. The result logs the
     * user in or refreshes the stored account, then routes by profile state.
     */
    public void onClick(Bundle bundle, String newPasswd, final Context context) {
        // A null bundle is replaced by an empty one, so the phone, code and sig are all sent as
        // null rather than throwing.
        if (bundle == null) {
            bundle = new Bundle();
        }
        accountRepository.resetPasswork(bundle.getString("phone"),
                newPasswd,
                bundle.getString("verity_code"),
                bundle.getString("sig"),
                new DefaultSubscriber<Account>() {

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
                    public void onNext(Account account) {
                        super.onNext(account);
                        // A logged-in session only has its account refreshed, while a logged-out
                        // one is logged in with the returned account.
                        if (AccountManager.isLogin()) {
                            AccountManager.update(account);
                        } else {
                            AccountManager.login(account);
                        }
                        Account.MetaBean meta = account.getMeta();
                        if (meta != null) {
                            sex = meta.getSex();
                            bir = meta.getBirthday();
                        }
                        // Sex 2 or a birthday of 0 or less opens the complete-info screen with
                        // matching flags. For example, sex 2 and birthday 0 set both flags to
                        // true, while sex 1 with a positive birthday skips this branch.
                        if (sex == 2 || bir <= 0) {
                            Router.Account.createCompleteInfoStation()
                                    .setIsSetSex(sex == 2)
                                    .setIsSetBir(bir <= 0)
                                    .setAnimal(AnimalStation.ANIMAL_FADE, AnimalStation.ANIMAL_FADE)
                                    .start(context);
                            ((ResetPasswdActivity) context).finish();
                        } else {
                            // A non-null meta with is_label false sends the user to tag selection.
                            // A null meta or a labelled account stays here and reports success.
                            if(meta!=null && !meta.isIs_label()) {
                                Router.Account.createSelectTagStation()
                                        .setAnimal(AnimalStation.ANIMAL_FADE, AnimalStation.ANIMAL_FADE)
                                        .start(context);
                                ((ResetPasswdActivity) context).finish();
                            }else {
                                if(view instanceof  SuccessView) {
                                    ((SuccessView) view).success();
                                }
                            }
                        }
                        // Runs after navigation on every success path, so the loading is cleared
                        // even when the activity is finishing.
                        view.hideLoading();
                    }

                });
    }

    /**
     * Requests an email for the given address and reports success only to a SuccessView. Failures
     * are just logged and hide the loading.
     */
    public void sendEmail(String email) {
        accountRepository.sendEmail(email, new DefaultSubscriber<Void>() {

            @Override
            public void onStart() {
                super.onStart();
                view.showLoading();
            }

            @Override
            public void onNext(Void aVoid) {
                super.onNext(aVoid);
                view.hideLoading();
                if (view instanceof SuccessView) {
                    ((SuccessView) view).success();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.d("sendEmail error:{}", e.getMessage());
                view.hideLoading();
            }

        });
    }
}
