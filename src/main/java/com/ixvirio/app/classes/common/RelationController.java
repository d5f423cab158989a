/*
 * Fetches the account profile through an AccountRepository built from a remote and a local data
 * source, and replaces the stored account in AccountManager with the result when one arrives.
 */
package com.ixvirio.app.classes.common;

import android.app.Activity;

import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.feature.account.repository.AccountRepository;
import com.dorrotro.feature.account.repository.api.AccountApi;
import com.dorrotro.feature.account.repository.datasoure.LocalDatasource;
import com.dorrotro.feature.account.repository.datasoure.RemoteDatasource;

/**
 * 重新获取账户资料（含情侣关系），并更新本地账户。
 */
public class RelationController {
    private final Activity mActivity;

    public RelationController(Activity activity) {
        this.mActivity = activity;
    }

    public void getProfile() {
        // A new repository is built per call, and the outcome is only seen through the subscriber.
        new AccountRepository(new RemoteDatasource(new AccountApi()), new LocalDatasource())
                .getProfile(new DefaultSubscriber<Account>() {
                    @Override
                    public void onNext(Account account) {
                        // super.onNext runs before the update; a null account leaves
                        // AccountManager unchanged.
                        super.onNext(account);
                        if (account != null) {
                            AccountManager.update(account);
                        }
                    }
                });
    }
}
