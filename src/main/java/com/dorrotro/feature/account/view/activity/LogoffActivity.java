/*
 * Runs account closing as a fragment sequence on BaseMoreFragmentActivity, starting from
 * LogoffCheckFragment. When the reason-selection, phone-verification or password-check fragment
 * finishes, the user is logged out and the account station is opened with the logout verify type,
 * clearing earlier activities. No next fragment is ever returned.
 */
package com.dorrotro.feature.account.view.activity;

import android.os.Bundle;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.app.BaseMoreFragment;
import com.dorrotro.common.app.BaseMoreFragmentActivity;
import com.dorrotro.common.router.Router;
import com.dorrotro.feature.account.view.fragment.LogoffCheckFragment;
import com.dorrotro.feature.account.view.fragment.LogoffCheckPasswdFragment;
import com.dorrotro.feature.account.view.fragment.LogoffSelectReasonFragment;
import com.dorrotro.feature.account.view.fragment.PhoneVerifyFragment;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.feature.account.constant.AccountConstant;
import com.dorrotro.common.router.AnimalStation;

public class LogoffActivity extends BaseMoreFragmentActivity {

    @Override
    protected BaseMoreFragment onFistFragmentCreate(Bundle savedInstanceState) {
        return new LogoffCheckFragment();
    }

    @Override
    protected BaseMoreFragment onNextFragmentCreate(BaseMoreFragment lastFragment, Bundle nextFragArgs) {
        LogUtil.d("onNextFragmentCreate {}", lastFragment);
        if (null == nextFragArgs) {
            nextFragArgs = new Bundle();
        }
        // Any other finished fragment, LogoffCheckFragment included, triggers no logout and still
        // gets null.
        if (lastFragment instanceof LogoffSelectReasonFragment) {
            logoff();
        } else if (lastFragment instanceof PhoneVerifyFragment) {
            logoff();
        } else if (lastFragment instanceof LogoffCheckPasswdFragment) {
            logoff();
        }
        return null;
    }

    private void logoff() {
        // Logout happens before navigation; the station carries no action, which AccountActivity
        // maps to PhoneFragment.
        AccountManager.logout();
        Router.Account.createAccountStation().setVerifyType(AccountConstant.VERIFY_TYPE_LOGOUT)
                .clearActivities().setAnimal(AnimalStation.ANIMAL_FADE, AnimalStation.ANIMAL_FADE).start(this);
    }
}
