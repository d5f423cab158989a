package com.dorrotro.feature.account.view;

import com.dorrotro.common.account.Account;
import com.dorrotro.common.framwork.ILoadingView;
import com.dorrotro.lib.ads.entity.AdEntity;

/**
 * the view of account ,
 * when do login or register,
 */
public interface AccountView extends ILoadingView {

    void registerPage(String phone, String code);

    void loginAccount(Account account);

    void showAds(AdEntity data);
}
