/*
 * Binds a LoginView to the account repository through AccountPresenter and adds no behaviour of
 * its own.
 */
package com.dorrotro.feature.account.presenter;

import com.dorrotro.feature.account.repository.AccountRepository;
import com.dorrotro.feature.account.view.LoginView;

public final class RegisterPresenter extends AccountPresenter {

    private final LoginView view;

    public RegisterPresenter(LoginView view, AccountRepository accountRepository) {
        super(view, accountRepository);
        this.view = view;
    }
}
