/*
 * Login loading view: receives the logged-in Account or shows a failure dialog.
 */
package com.dorrotro.feature.account.view;

import com.dorrotro.common.account.Account;
import com.dorrotro.common.framwork.ILoadingView;

/**
 * login information view
 */
public interface LoginView extends ILoadingView {

    void showFaildDialog();

    void login(Account data);
}
