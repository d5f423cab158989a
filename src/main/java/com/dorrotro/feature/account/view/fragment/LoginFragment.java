/*
 * Drives the password login screen: createView wires the views and click listener, restores the
 * last user name from app preferences and builds a LoginPresenter over a remote and local
 * AccountRepository. Pressing login saves the user name, starts a 10 second timer and passes both
 * fields to the presenter. The presenter then calls back showLoading and hideLoading, and either
 * login with the account or error. hideLoading and onDestroyView cancel the timer. If the timer
 * runs out first, a connection-failure dialog appears. While the progress bar is visible, clicks
 * and key presses are swallowed so only one request runs at a time.
 */
package com.dorrotro.feature.account.view.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mob.secverify.SecVerify;
import com.dorrotro.common.account.Account;
import com.dorrotro.common.app.BaseMoreFragment;
import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.event.ExceptionEvent;
import com.dorrotro.common.executor.net.http.ErrorMessage;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.common.widget.CleanableEditText;
import com.dorrotro.common.widget.text.SimpleTextWatcher;
import com.dorrotro.feature.account.R;
import com.dorrotro.feature.account.presenter.LoginPresenter;
import com.dorrotro.feature.account.repository.AccountRepository;
import com.dorrotro.feature.account.repository.api.AccountApi;
import com.dorrotro.feature.account.repository.datasoure.LocalDatasource;
import com.dorrotro.feature.account.repository.datasoure.RemoteDatasource;
import com.dorrotro.feature.account.view.ErrorView;
import com.dorrotro.feature.account.view.LoginView;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.http.BizException;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.util.StatusBarHelper;
import com.dorrotro.lib.ui.widget.TopBarLayout;
import com.dorrotro.lib.ui.widget.dialog.BottomSheet;
import com.dorrotro.lib.utils.KeyboardUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.Utils;
import com.dorrotro.feature.account.constant.AccountConstant;

public class LoginFragment extends BaseMoreFragment implements LoginView, ErrorView {
    private CleanableEditText editUserName;
    private CleanableEditText editPasswd;
    private Button btnLogin;
    private ProgressBar progressBar;
    private LoginPresenter presenter;
    private BottomSheet bottomSheet;
    /**
     * Created on the first 602011 error and reused for later ones, so only one such dialog
     * instance exists per fragment.
     */
    private ConfirmDialog confirmDialog = null;
    /**
     * Holds the login watchdog: startTime replaces it, and cancelTime stops it from hideLoading
     * and onDestroyView.
     */
    public  CountDownTimer sCountDownTimer;

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.account_fragment_login, null);
        TopBarLayout topBarLayout = convertView.findViewById(R.id.tl_topbar);
        StatusBarHelper.setStatusBarLightMode(getActivity());
        topBarLayout.setTitleTextColor(Color.BLACK);
        topBarLayout.addLeftImageButton(R.drawable.black_back, R.id.ui_topbar_item_left_back).setOnClickListener(customClickListener);
        convertView.findViewById(R.id.tv_verify_code).setOnClickListener(customClickListener);
        convertView.findViewById(R.id.tv_forget_passwd).setOnClickListener(customClickListener);
        btnLogin = convertView.findViewById(R.id.bt_login);
        btnLogin.setOnClickListener(customClickListener);
        editUserName = convertView.findViewById(R.id.edit_username);
        editPasswd = convertView.findViewById(R.id.edit_passwd);
        editUserName.addTextChangedListener(userNameTextWatcher);
        editPasswd.addTextChangedListener(passwdTextWatcher);
        // Reads the name stored by the login click; the "" default leaves the field empty on first
        // launch.
        String lastUsername = SPTools.getAppSP().getString("app_last_username", "");
        if (!StringUtils.isEmpty(lastUsername)) {
            editUserName.setText(lastUsername);
            // Hides the clear icon for pre-filled text, so the field shows no clear button until
            // the user edits it.
            editUserName.setClearDrawableVisible(false);
        }
        progressBar = convertView.findViewById(R.id.progress_login);
        progressBar.setVisibility(View.GONE);
        // The presenter reports back through this fragment, which acts as both LoginView and
        // ErrorView.
        presenter = new LoginPresenter(this, new AccountRepository(new RemoteDatasource(new AccountApi()), new LocalDatasource()));
        return convertView;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs 100 ms later on the main handler rather than inline, then moves focus and the soft
        // keyboard to one field.
        AppTools.mainHandler().postDelayed(() -> {
            CleanableEditText editText;
            // A remembered name longer than 6 characters is taken as filled in. For example, an 11
            // digit phone number sends focus to the password field, while an empty or short name
            // keeps focus on the user name.
            if (String.valueOf(editUserName.getFormatText()).length() > 6) {
                editText = editPasswd;
            } else {
                editText = editUserName;
            }
            editText.requestFocus();
            KeyboardUtils.showSoftInput(editText);
        }, 100);
    }

    @Override
    protected void onWindowFirstShow() {
        super.onWindowFirstShow();

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        LogUtil.d("onClick:{}", view);
        // Taps during a request are ignored, so a second login cannot start while the progress bar
        // shows.
        if (progressBar.getVisibility() == View.VISIBLE) {
            return;
        }
        if (getActivity() != null) {
            KeyboardUtils.hideSoftInput(getActivity());
        }
        if (view.getId() == R.id.ui_topbar_item_left_back) {
            backPage();
        } else if (view.getId() == R.id.bt_login) {
            // Saved before the request, so the name is pre-filled next time even if this login
            // fails.
            SPTools.getAppSP().put("app_last_username", editUserName.getFormatText());
            // Started before the presenter call; if hideLoading has not cancelled it within 10
            // seconds, the failure dialog appears.
            startTime();
            presenter.onPassWorkLoginClick(editUserName.getFormatText(), editPasswd.getFormatText());
        }else if (view.getId() == R.id.tv_verify_code) {
            // The verify-code link only returns to the previous page.
            backPage();
        }
        else if (view.getId() == R.id.tv_forget_passwd) {
            Bundle bundle = new Bundle();
            bundle.putInt("verity_type", AccountConstant.VERIFY_TYPE_FIND_PASSWD);
            bundle.putBoolean("click_phone_status", true);
            // Opens PhoneFragment in find-password mode, with click_phone_status set to true.
            nextPage(PhoneFragment.class, true, bundle);

        }
    }


    /*连接失败弹框*/
    @Override
    public void showFaildDialog(){
        // A fresh dialog is built on every call; both buttons only dismiss it and take no other
        // action.
        ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setMessage("连接失败，请检查您的网络设置");
        dialog.setConfirmText("确定");
        dialog.setConfirmTextColor(Utils.getApp().getResources().getColor(R.color.color_confirm_dialog_new));
        dialog.setCancelTextColor(Utils.getApp().getResources().getColor(R.color.color_cancel_dialog));
        dialog.setTitleColor(Utils.getApp().getResources().getColor(R.color.color_title_dialog));
        dialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    private TextWatcher userNameTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            super.afterTextChanged(editable);
            updateLoginButtonEnableState();
        }
    };

    private TextWatcher passwdTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            super.afterTextChanged(editable);
            updateLoginButtonEnableState();
        }
    };

    /**
     * Runs after every edit of either field. The button is enabled only when both fields hold at
     * least one character, so a name with an empty password leaves it disabled.
     */
    private void updateLoginButtonEnableState() {
        btnLogin.setEnabled(editUserName.length() > 0 && editPasswd.getText().length() > 0);
    }

    @Override
    protected boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes every key, including back, while a request is in flight.
        if (progressBar.getVisibility() == View.VISIBLE) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showLoading() {
        // Blanks the label so only the progress bar shows; hideLoading puts R.string.account_login
        // back.
        btnLogin.setText("");
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        btnLogin.setText(R.string.account_login);
        progressBar.setVisibility(View.GONE);

        // Cancelling here means the failure dialog fires only when loading has not ended within 10
        // seconds.
        cancelTime();
    }

    @Override
    public void login(Account account) {
        // Marks password login as the active method and clears the flags for the other login
        // methods.
        SPTools.getAppSP().put("pwd_login", true);
        SPTools.getAppSP().put("wechat_login", false);
        SPTools.getAppSP().put("qq_login", false);
        SPTools.getAppSP().put("weibo_login", false);
        SPTools.getAppSP().put("xiaomi_login", false);
        SecVerify.finishOAuthPage();
        Bundle bundle;
        // Reuses the fragment's own arguments when present, so whatever it was opened with is
        // forwarded along with the keys added below.
        if (getArguments() == null) {
            bundle = new Bundle();
        } else {
            bundle = getArguments();
        }
        LogUtil.d("getBirthday:{}", account.getMeta().getBirthday());
        // With no phone on the account, the user goes to PhoneFragment in change mode with
        // phone_status 17 before anything else is checked.
        if (TextUtils.isEmpty(account.getPhone())) {
            bundle.putInt("verity_type", AccountConstant.VERIFY_TYPE_CHANGE);
            bundle.putBoolean("update_phone", true);
            bundle.putInt("phone_status", 17);
            nextPage(PhoneFragment.class, false, bundle);

        } else {
            // Either condition sends the user to profile completion with type 20. The two booleans
            // tell which part is missing: for example, sex 1 with birthday 0 gives sex=false and
            // bir=true.
            if (account.getMeta().getSex() == 2 || account.getMeta().getBirthday() <= 0) {
                bundle.putInt("verity_type", 20);
                bundle.putBoolean("sex", account.getMeta().getSex() == 2);
                bundle.putBoolean("bir", account.getMeta().getBirthday() <= 0);
                nextPage(true, bundle);
            } else {
                // A complete profile without labels goes on with type 10. Only an account with a
                // phone, a profile and labels reaches the spouse search station.
                if (!account.getMeta().isIs_label()) {
                    bundle.putInt("verity_type", 10);
                    nextPage(true, bundle);
                } else {
                    Router.Singleton.createSpouseSearchStation().setFrom("com.dorrotro.feature.account.view.activity.AccountActivity").start(getActivity());
                }
            }
        }
    }

    private void showResetPasswdDialog() {
        if (bottomSheet == null) {
            bottomSheet = new BottomSheet.BottomActionSheetBuilder(getContext()).addAction(R.string.account_find_passwd_phone, (dialog, which) -> {
                dialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putInt("verity_type", AccountConstant.VERIFY_TYPE_FIND_PASSWD);
                nextPage(PhoneFragment.class, true, bundle);

            }).addAction(R.string.account_find_passwd_email, (dialog, which) -> {
                dialog.dismiss();
                Router.Account.createResetByEmailStation().start(this);
            }).build();
        }
        bottomSheet.show();
    }

    @Override
    public void error(BizException ex) {

        LogUtil.d("error:{}", ex.getMessage());
        // Only code 602011 gets the register prompt. Every other code goes straight to the shared
        // ExceptionEvent handling.
        if (ex.getErrorBean().getCode() == 602011) {
            if (confirmDialog == null) {
                confirmDialog = new ConfirmDialog(getActivity());
            }
            try {
                // The error message is itself JSON. If parsing or showing the dialog throws, the
                // catch block falls back to the same generic handling as other codes.
                ErrorMessage errorMessage = AppTools.getGson().fromJson(ex.getErrorBean().getMessage(), ErrorMessage.class);

                confirmDialog.setMessage(errorMessage.getContent());
                confirmDialog.hasCancelButton();
                confirmDialog.setConfirmText(getString(R.string.account_login_to_regist));


                // Confirm moves to registration in PhoneFragment, carrying the typed user name as
                // the phone; cancel only dismisses.
                confirmDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        Bundle bundle = new Bundle();
                        bundle.putInt("verity_type", AccountConstant.VERIFY_TYPE_REGISTER);
                        bundle.putString("phone", editUserName.getFormatText());
                        nextPage(PhoneFragment.class, true, bundle);

                    }
                });
                confirmDialog.show();
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
                // The activity is set on the event before onHttpException is posted, so the
                // handler has a screen to report on.
                EventBus.postMain(ExceptionEvent.class).setActivity(getActivity());
                EventBus.postMain(ExceptionEvent.class).onHttpException(null, true, ex);
            }

        } else {
            EventBus.postMain(ExceptionEvent.class).setActivity(getActivity());
            EventBus.postMain(ExceptionEvent.class).onHttpException(null, true, ex);
        }
    }

    @Override
    public void error(Throwable throwable) {
        EventBus.postMain(ExceptionEvent.class).setActivity(getActivity());
    }




    public void startTime() {
        // Cancels any earlier timer so that repeated logins do not stack watchdogs, each of which
        // could show its own dialog.
        if (sCountDownTimer != null) {
            sCountDownTimer.cancel();
        }
        // Counts 10,000 ms in 1,000 ms ticks. Ticks do nothing; only onFinish acts, by showing the
        // failure dialog.
        sCountDownTimer = new CountDownTimer(10 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                showFaildDialog();
            }
        };
        sCountDownTimer.start();

    }
    public void cancelTime() {
        if (sCountDownTimer != null) {
            sCountDownTimer.cancel();
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the timer so it cannot show a dialog after the view is gone.
        cancelTime();
        super.onDestroyView();
    }



}
