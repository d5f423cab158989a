/*
 * Confirms account cancellation by password. createView builds a CheckPresenter and enables the
 * check button only once at least 6 characters are typed. A tap sends the password to
 * presenter.onClick. The presenter calls success, which reads the reason type and text from the
 * arguments and requests cancellation with the same password. On logoffSuccess the local account
 * is logged out and a SecVerify pre-verification runs. Its result decides whether the user lands
 * on the one-tap login station or the phone login station, with the activity stack cleared in both
 * cases.
 */
package com.dorrotro.feature.account.view.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mob.secverify.PreVerifyCallback;
import com.mob.secverify.SecVerify;
import com.mob.secverify.common.exception.VerifyException;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.app.BaseMoreFragment;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.widget.CleanableEditText;
import com.dorrotro.common.widget.text.SimpleTextWatcher;
import com.dorrotro.feature.account.R;
import com.dorrotro.feature.account.presenter.CheckPresenter;
import com.dorrotro.feature.account.repository.AccountRepository;
import com.dorrotro.feature.account.repository.api.AccountApi;
import com.dorrotro.feature.account.repository.datasoure.LocalDatasource;
import com.dorrotro.feature.account.repository.datasoure.RemoteDatasource;
import com.dorrotro.feature.account.view.LogoffView;
import com.dorrotro.feature.account.view.SuccessView;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.widget.TopBarLayout;
import com.dorrotro.feature.account.constant.AccountConstant;
import com.dorrotro.common.router.AnimalStation;

public class LogoffCheckPasswdFragment extends BaseMoreFragment implements SuccessView, LogoffView {

    private Button btnCheck;
    private ProgressBar progressBar;
    private CleanableEditText editPasswd;
    private CheckPresenter presenter;

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fragment is both SuccessView and LogoffView, so the presenter's check and
        // cancellation results both come back here.
        presenter = new CheckPresenter(this, new AccountRepository(new RemoteDatasource(new AccountApi()), new LocalDatasource()));
        View mainView = inflater.inflate(R.layout.account_fragment_logoff_check_passwd, null);
        TopBarLayout topBarLayout = mainView.findViewById(R.id.tl_topbar);
        topBarLayout.addLeftBackImageButton().setOnClickListener(customClickListener);
        editPasswd = mainView.findViewById(R.id.edit_passwd);
        btnCheck = mainView.findViewById(R.id.btn_check);
        progressBar = mainView.findViewById(R.id.progress_continue);
        editPasswd.addTextChangedListener(passwdTextWatcher);
        btnCheck.setOnClickListener(customClickListener);
        return mainView;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        if (view.getId() == R.id.ui_topbar_item_left_back) {
            backPage();
        } else if (view.getId() == R.id.btn_check) {
            // Taps while the progress bar shows are dropped, so a second check is not sent
            // mid-request.
            if (progressBar.getVisibility() != View.VISIBLE) {
                presenter.onClick(editPasswd.getFormatText());
            }
        }
    }

    private TextWatcher passwdTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            super.afterTextChanged(editable);
            // For example, "12345" keeps the button disabled and "123456" enables it.
            btnCheck.setEnabled((editPasswd.getFormatText()).length() >= 6);
        }
    };

    @Override
    public void logoffSuccess() {
        // The logout happens before pre-verification, so the next screen always starts signed out.
        AccountManager.logout();
        preVerify();
    }

    private void preVerify(){
        // Sets the timeout and debug mode before preVerify, so they apply to this call.
        SecVerify.setTimeOut(10000);
        SecVerify.setDebugMode(true);
        SecVerify.preVerify(new PreVerifyCallback() {
            @Override
            public void onComplete(Void response) {
                LogUtil.d("dev 退出登录跳转mob页面");
                // Success opens the one-tap login station and clears earlier activities, so back
                // cannot return to the signed-out screens.
                Router.Account.createOneLoginStation().clearActivities().start(getActivity());
            }

            @Override
            public void onFailure(VerifyException e) {
                LogUtil.e(e, "mob 秒验预登录错误信息");
                LogUtil.e(e.getCause(), "mob 秒验预登录错误信息");
                // Failure falls back to phone login in login mode, with a fade in and out and the
                // stack cleared as well.
                Router.Account.createAccountStation().setVerifyType(AccountConstant.VERIFY_TYPE_LOGIN).setAction("phone").setFrom("com.dorrotro.feature.launcher.view.activity.LauncherActivity").setAnimal(
                        AnimalStation.ANIMAL_FADE,
                        AnimalStation.ANIMAL_FADE
                ).clearActivities().start(getActivity());
            }
        });
    }

    @Override
    public void success() {
        Bundle bundle = getArguments();
        // Without arguments, no cancellation request is made. A missing reason type reads as 0 and
        // missing content as null.
        if (bundle != null) {
            int reasonType = bundle.getInt("logoff_reason_type");
            String reasonContent = bundle.getString("logoff_reason_content");
            presenter.logoffByPassword(editPasswd.getFormatText(), reasonType, reasonContent);
        }
    }

    @Override
    public void showLoading() {
        // Shows the spinner over a blanked button; hideLoading restores
        // R.string.account_logoff_check_passwd_btn.
        progressBar.setVisibility(View.VISIBLE);
        btnCheck.setText("");
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
        btnCheck.setText(R.string.account_logoff_check_passwd_btn);
    }
}
