/*
 * Shows a page of third-party login icons. Clicks on the QQ, WeChat and Weibo icons call the
 * presenter with that platform's localized name string. The presenter answers through two
 * callbacks on this fragment: login sends the user to the home page, and register moves on to
 * PhoneFragment with the bundle the presenter supplies. Loading feedback uses the base class's
 * blocking loader.
 */
package com.dorrotro.feature.account.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.dorrotro.common.account.Account;
import com.dorrotro.common.app.BaseCompatFragment;
import com.dorrotro.common.app.BaseMoreFragment;
import com.dorrotro.common.app.BaseMoreFragmentActivity;
import com.dorrotro.common.router.Router;
import com.dorrotro.feature.account.R;
import com.dorrotro.feature.account.presenter.ThirdPlatformLoginPresenter;
import com.dorrotro.feature.account.repository.AccountRepository;
import com.dorrotro.feature.account.repository.api.AccountApi;
import com.dorrotro.feature.account.repository.datasoure.LocalDatasource;
import com.dorrotro.feature.account.repository.datasoure.RemoteDatasource;
import com.dorrotro.feature.account.view.LoginView;
import com.dorrotro.feature.account.view.ThirdRegistView;
import com.dorrotro.feature.account.view.activity.AccountActivity;
import com.dorrotro.lib.log.LogUtil;

/**
 * 第三方登录 [Page]
 */
public class ThirdPlatformLoginFragment extends BaseCompatFragment implements LoginView, ThirdRegistView {

    private View viewQQ; // qq 登录
    private View viewWechat; // wechat 登录
    private View viewWeibo; // 微博 登录
    private View viewXiaomi; // xiaomi 登录

    private ThirdPlatformLoginPresenter presenter;

    @Override
    protected View createView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.account_fragment_third, null);
        viewQQ = view.findViewById(R.id.iv_qq);
        viewWechat = view.findViewById(R.id.iv_wechat);
        viewWeibo = view.findViewById(R.id.iv_weibo);
        viewXiaomi = view.findViewById(R.id.iv_xiaomi);

        viewQQ.setOnClickListener(customClickListener);
        viewWechat.setOnClickListener(customClickListener);
        viewWeibo.setOnClickListener(customClickListener);
        viewXiaomi.setOnClickListener(customClickListener);

        // This fragment is passed as the presenter's single view and serves as both its LoginView
        // and its ThirdRegistView.
        presenter = new ThirdPlatformLoginPresenter(this,
                new AccountRepository(new RemoteDatasource(new AccountApi()),
                        new LocalDatasource())
        );

        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        LogUtil.d("v:{}", v);
        if (id == R.id.iv_qq) {
            LogUtil.d("qq 登录");
            // The platform is identified by the text of a string resource rather than a constant,
            // so the value the presenter sees depends on the current locale.
            presenter.onThirdPlatformLoginClick(getString(R.string.account_login_qq));
        } else if (id == R.id.iv_wechat) {
            LogUtil.d("wechat 登录");
            presenter.onThirdPlatformLoginClick(getString(R.string.account_login_wechat));
        } else if (id == R.id.iv_weibo) {
            LogUtil.d("weibo 登录");
            presenter.onThirdPlatformLoginClick(getString(R.string.account_login_weibo));
        }
    }

    @Override
    public void login(Account account) {
        // When the host is AccountActivity, its goHomePage handles navigation. Any other host
        // starts the spouse search station directly, with the AccountActivity class name as the
        // "from" value.
        if (getActivity() instanceof AccountActivity) {
            ((AccountActivity) getActivity()).goHomePage();
        } else {
            Router.Singleton.createSpouseSearchStation()
                    .setFrom("com.dorrotro.feature.account.view.activity.AccountActivity")
                    .start(getActivity());
        }
    }

    @Override
    public void showFaildDialog() {

    }

    @Override
    public void showLoading() {
        // Both loading callbacks delegate to the base class's blocking loader, so this fragment
        // keeps no dialog of its own.
        showBlockLoading();
    }

    @Override
    public void hideLoading() {
        hideBlockLoading();
    }

    @Override
    public void register(Bundle bundle) {
        // The loader is hidden before navigating so that it does not remain over the next page.
        hideLoading();
        FragmentActivity activity = getActivity();
        // Navigation happens only when the host is a BaseMoreFragmentActivity; otherwise the
        // bundle is dropped and nothing changes. The host's currentFragment() is cast to
        // BaseMoreFragment, so it must be one or the cast throws ClassCastException.
        if (activity instanceof BaseMoreFragmentActivity) {
            ((BaseMoreFragmentActivity) activity).nextPage((BaseMoreFragment) ((BaseMoreFragmentActivity) activity).currentFragment(), PhoneFragment.class, true, bundle);
        }
    }
}
