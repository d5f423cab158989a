/*
 * Shows the phone-number entry screen used for login, for binding a number and for changing a
 * number, and routes the user onward from it. createView reads the fragment arguments to pick the
 * title, the visible sections and the verify type, builds the presenters and attaches click
 * handlers to the buttons and entries. Actions that start a request go through PhonePresenter or
 * ThirdPlatformLoginPresenter. These call back into the view methods here (showLoading,
 * verifyCodePage, showBindThird, register, login and the error methods) to move to the next page.
 * The login button and the sign-in entries act only when the agreement checkbox is ticked. A
 * visible progress bar blocks clicks and key presses until the pending request ends.
 */
package com.dorrotro.feature.account.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.mob.secverify.SecVerify;
import com.dorrotro.common.account.Account;
import com.dorrotro.common.app.BaseMoreFragment;
import com.dorrotro.common.app.BaseMoreFragmentActivity;
import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.event.ApplicationEvent;
import com.dorrotro.common.event.ExceptionEvent;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.common.widget.CleanableEditText;
import com.dorrotro.common.widget.text.SimpleTextWatcher;
import com.dorrotro.feature.account.R;
import com.dorrotro.feature.account.event.ProtocolEvent;
import com.dorrotro.feature.account.help.OneLoginManager;
import com.dorrotro.feature.account.presenter.PhonePresenter;
import com.dorrotro.feature.account.presenter.ThirdPlatformLoginPresenter;
import com.dorrotro.feature.account.repository.AccountRepository;
import com.dorrotro.feature.account.repository.api.AccountApi;
import com.dorrotro.feature.account.repository.datasoure.LocalDatasource;
import com.dorrotro.feature.account.repository.datasoure.RemoteDatasource;
import com.dorrotro.feature.account.view.ErrorView;
import com.dorrotro.feature.account.view.LoginView;
import com.dorrotro.feature.account.view.PhoneView;
import com.dorrotro.feature.account.view.ThirdRegistView;
import com.dorrotro.feature.account.view.activity.AccountActivity;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.http.BizException;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.util.DisplayHelper;
import com.dorrotro.lib.ui.util.StatusBarHelper;
import com.dorrotro.lib.ui.widget.dialog.TipDialog;
import com.dorrotro.lib.utils.SPUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.dorrotro.feature.account.constant.AccountConstant;

/**
 * 输入手机号码页面
 */
public class PhoneFragment
        extends BaseMoreFragment
        implements PhoneView,
                   ErrorView,
                   ThirdRegistView,
                   LoginView,
        ProtocolEvent {

    private final String KEY_PHONE = "user_phone";

    private Button      btnLogin;
    private TextView    tvArea;
    private TextView    tvProtocolPolicy;
    private TextView    tvTitle;
    private ProgressBar progressBar;
    private CheckBox    checkbox;
    /**
     * Mirrors the agreement checkbox; only its change listener sets it, and onClick reads it
     * before allowing any login action.
     */
    private boolean isCheck;

    private CleanableEditText editPhone; // 输入的手机号

    /**
     * Sent with every continue request; replaced by the "verity_type" argument when arguments
     * exist.
     */
    private int    phoneVerifyType = AccountConstant.VERIFY_TYPE_LOGIN;
    /**
     * Replaced by the "phone_status" argument; 19 is also the fallback there, which lands in the
     * plain phone-number branch of createView.
     */
    private int    phoneStatus     = 19;
    private String from;//记录从哪个页面来。

    private PhonePresenter presenter;

    private TextView          tip_content; // 提示
    private LinearLayout      leThird;
    private ImageView         ivBack;
    private RelativeLayout    relativeLayout;
    private TipDialog         tipDialog;
    private ConfirmDialog     confirmDialog;
    /**
     * When the arguments set "click_phone_status", createView skips the one-tap pre-verification.
     */
    private boolean           isClickPhone = false;

    private TextWatcher phoneTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            super.afterTextChanged(editable);
            // The login button stays disabled until the formatted input has exactly 11 characters;
            // for instance, 10 typed characters keep it off and the 11th enables it.
            btnLogin.setEnabled(editPhone.getFormatText().length() == 11);
        }
    };
    private ThirdPlatformLoginPresenter mThirdPlatformLoginPresenter;

    private RelativeLayout mQQLogin;
    private RelativeLayout mWechatLogin;
    private RelativeLayout mWeiboLogin;
    private RelativeLayout mXiaomiLogin;
    private RelativeLayout mPwdLogin;
    private RelativeLayout mDebugInfo; // 查看Debug信息
    private ImageView mQQ;
    private ImageView mWechat;
    private ImageView mWeibo;
    private ImageView mXiaomi;
    private ImageView mPwd;

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration here is paired with the unregister in onDestroy and lets events such as
        // protocolAgree reach this fragment.
        EventBus.register(this);
        View view = inflater.inflate(R.layout.account_fragment_phone, null);
        View statusView = view.findViewById(R.id.status_view);
        // The placeholder status view is sized to the real status bar height so the content starts
        // below it.
        ViewGroup.LayoutParams lp = statusView.getLayoutParams();
        lp.height = DisplayHelper.getStatusBarHeight(getActivity());
        statusView.setLayoutParams(lp);
        ivBack = view.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            isClickPhone = bundle.getBoolean("click_phone_status", false);
        }

        tvProtocolPolicy = view.findViewById(R.id.tv_protocol_policy);
        showProtocolPolicy(tvProtocolPolicy);

        LogUtil.d("OneLoginManager createView isClickPhone:{}", isClickPhone);
        // One-tap pre-verification starts at once unless the arguments asked to skip it;
        // protocolAgree starts it again later.
        if (!isClickPhone) {
            OneLoginManager.getInstance().setContext(getActivity());
            OneLoginManager.getInstance().preVerify();
        }
        StatusBarHelper.setStatusBarLightMode(getActivity());

        progressBar = view.findViewById(R.id.progress_continue);
        checkbox = view.findViewById(R.id.checkbox);

        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isCheck = b;
            }
        });

        tip_content = view.findViewById(R.id.tv_tips);
        leThird = view.findViewById(R.id.le_third);

        tvTitle = view.findViewById(R.id.tv_title);
        btnLogin = view.findViewById(R.id.bt_login);
        btnLogin.setOnClickListener(customClickListener);

        tvArea = view.findViewById(R.id.tv_area);
        tvArea.setOnClickListener(customClickListener);

        relativeLayout = view.findViewById(R.id.re);

        mDebugInfo = view.findViewById(R.id.iv_info);
        mDebugInfo.setOnClickListener(customClickListener);

        mQQLogin = view.findViewById(R.id.iv_qq);
        mWechatLogin = view.findViewById(R.id.iv_wechat);
        mWeiboLogin = view.findViewById(R.id.iv_weibo);
        mXiaomiLogin = view.findViewById(R.id.iv_xiaomi);
        mPwdLogin = view.findViewById(R.id.iv_pwd);

        mQQ = view.findViewById(R.id.img_qq_use);
        mWechat = view.findViewById(R.id.img_wechat_use);
        mWeibo = view.findViewById(R.id.img_weibo_use);
        mXiaomi = view.findViewById(R.id.img_xiaomi_use);
        mPwd = view.findViewById(R.id.img_pwd_use);

        mQQLogin.setOnClickListener(customClickListener);
        mWechatLogin.setOnClickListener(customClickListener);
        mWeiboLogin.setOnClickListener(customClickListener);
        mXiaomiLogin.setOnClickListener(customClickListener);
        mPwdLogin.setOnClickListener(customClickListener);

        editPhone = view.findViewById(R.id.edit_phone);
        // Phone formatting mode is turned on before the watcher is added, because the watcher
        // checks getFormatText rather than the raw text.
        editPhone.setIsPhoneFormat(true);
        editPhone.addTextChangedListener(phoneTextWatcher);

        if (bundle != null) {
            phoneVerifyType = bundle.getInt("verity_type", AccountConstant.VERIFY_TYPE_LOGIN);
            LogUtil.d("verifyType:{}", phoneVerifyType);
            phoneStatus = bundle.getInt("phone_status", 19);

            // Status 17 and status 18 each set their own title and hide the tip and the
            // third-party row; any other value, including the default 19, shows both.
            if (phoneStatus == 17) {
                ivBack.setVisibility(View.GONE);
                tvTitle.setText("绑定手机号码");
                tip_content.setVisibility(View.GONE);
                leThird.setVisibility(View.GONE);
            } else if (phoneStatus == 18) {
                tvTitle.setText("更换手机号码");
                tip_content.setVisibility(View.GONE);
                leThird.setVisibility(View.GONE);
            } else {
                tvTitle.setText("手机号码");
                tip_content.setVisibility(View.VISIBLE);
                leThird.setVisibility(View.VISIBLE);
            }

            String phone = bundle.getString("phone");
            // A passed-in number is prefilled only for the register verify type, and the cursor is
            // moved to its end.
            if (!StringUtils.isEmpty(phone) && phoneVerifyType == AccountConstant.VERIFY_TYPE_REGISTER) {
                editPhone.setText(phone);
                editPhone.setSelection(editPhone.getText().length());
            }

            presenter = new PhonePresenter(PhoneFragment.this, new AccountRepository(new RemoteDatasource(new AccountApi()), new LocalDatasource()));

            String banPhone = SPUtils.getInstance().getString("BAN");
            LogUtil.d("banPhone:{}", banPhone);
            // The stored "BAN" number is cleared before it is resubmitted, so recreating the view
            // does not submit it again.
            if (!TextUtils.isEmpty(banPhone)) {
                //清空
                SPUtils.getInstance().put("BAN", "");
                presenter.onContinueClick(banPhone, phoneVerifyType, getArguments());
            }

            String fromPage = bundle.getString("from");
            // Back arrow visibility is decided here from the "from" argument, after the status
            // branch above has set it.
            if (!StringUtils.isEmpty(fromPage) && "com.dorrotro.feature.launcher.view.activity.LauncherActivity".equals(fromPage)) {
                //说明是从开屏页过来的
                ivBack.setVisibility(View.GONE);
            } else {
                ivBack.setVisibility(View.VISIBLE);
            }
        }

        // In release builds the debug entry keeps the visibility the layout gives it; every other
        // build type shows it.
        if (!AppTools.getBuildType().equals("release")) {
            mDebugInfo.setVisibility(View.VISIBLE);
        }

        // Built once per fragment instance, so a recreated view keeps the same third-party
        // presenter.
        if (mThirdPlatformLoginPresenter == null) {
            mThirdPlatformLoginPresenter = new ThirdPlatformLoginPresenter(PhoneFragment.this, new AccountRepository(new RemoteDatasource(new AccountApi()), new LocalDatasource()));
        }

        // 登录入口
        if (SPTools.getAppSP().getBoolean("qq_login")) {
            mQQ.setVisibility(View.VISIBLE);
            mWechat.setVisibility(View.GONE);
            mWeibo.setVisibility(View.GONE);
            mXiaomi.setVisibility(View.GONE);
            mPwd.setVisibility(View.GONE);
        }

        // The flag checks run in order, so when several are true the last one wins: with both
        // qq_login and pwd_login set, only the password marker shows. With none set, the markers
        // keep their layout visibility.
        if (SPTools.getAppSP().getBoolean("wechat_login")) {
            mQQ.setVisibility(View.GONE);
            mWechat.setVisibility(View.VISIBLE);
            mWeibo.setVisibility(View.GONE);
            mXiaomi.setVisibility(View.GONE);
            mPwd.setVisibility(View.GONE);
        }

        if (SPTools.getAppSP().getBoolean("weibo_login")) {
            mQQ.setVisibility(View.GONE);
            mWechat.setVisibility(View.GONE);
            mWeibo.setVisibility(View.VISIBLE);
            mXiaomi.setVisibility(View.GONE);
            mPwd.setVisibility(View.GONE);
        }

        if (SPTools.getAppSP().getBoolean("xiaomi_login")) {
            mQQ.setVisibility(View.GONE);
            mWechat.setVisibility(View.GONE);
            mWeibo.setVisibility(View.GONE);
            mXiaomi.setVisibility(View.VISIBLE);
            mPwd.setVisibility(View.GONE);
        }

        if (SPTools.getAppSP().getBoolean("pwd_login")) {
            mQQ.setVisibility(View.GONE);
            mWechat.setVisibility(View.GONE);
            mWeibo.setVisibility(View.GONE);
            mXiaomi.setVisibility(View.GONE);
            mPwd.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Clicks are dropped while a request shows the progress bar, so the same request is not
        // sent twice.
        if (progressBar.getVisibility() == View.VISIBLE) {
            return;
        }
        if (v.getId() == R.id.bt_login) {
            // Without the agreement tick, the input area shakes and a toast asks the user to
            // accept the terms instead of sending the number.
            if (isCheck) {
                presenter.onContinueClick(editPhone.getFormatText(),
                                          phoneVerifyType,
                                          getArguments());
            } else {
                startViewAnimation();
                ToastUtils.showLong("请勾选同意服务协议和隐私政策");
            }
        } else if (v.getId() == R.id.tv_area) {
            showToastDialog();
        } else if (v.getId() == R.id.iv_back) {
            backPage();
        } else if (v.getId() == mDebugInfo.getId()) {
            Router.Settings
                    .createAboutStation()
                    .addIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .setLeftButtonType(1)
                    .start(getActivity());
        }

        // Each third-party entry follows the same rule as the login button and acts only when the
        // agreement box is ticked; the platform reaches the presenter as its localized name
        // string.
        if (v.getId() == mQQLogin.getId()) {
            if (isCheck) {
                mThirdPlatformLoginPresenter.onThirdPlatformLoginClick(getActivity().getString(R.string.account_login_qq));
            } else {
                startViewAnimation();
                ToastUtils.showLong("请勾选同意服务协议和隐私政策");
            }
        } else if (v.getId() == mWechatLogin.getId()) {
            if (isCheck) {
                mThirdPlatformLoginPresenter.onThirdPlatformLoginClick(getActivity().getString(R.string.account_login_wechat));
            } else {
                startViewAnimation();
                ToastUtils.showLong("请勾选同意服务协议和隐私政策");
            }
        } else if (v.getId() == mWeiboLogin.getId()) {
            if (isCheck) {
                mThirdPlatformLoginPresenter.onThirdPlatformLoginClick(getActivity().getString(R.string.account_login_weibo));
            } else {
                startViewAnimation();
                ToastUtils.showLong("请勾选同意服务协议和隐私政策");
            }
        } else if (v.getId() == mXiaomiLogin.getId()) {
            if (isCheck) {
                mThirdPlatformLoginPresenter.onThirdPlatformLoginClick(getActivity().getString(R.string.account_login_xiaomi));
            } else {
                startViewAnimation();
                ToastUtils.showLong("请勾选同意服务协议和隐私政策");
            }
        } else if (v.getId() == mPwdLogin.getId()) {
            if (isCheck) {
                // The password entry opens LoginFragment directly, without going through a
                // presenter.
                nextPage(LoginFragment.class, true,null);
            } else {
                startViewAnimation();
                ToastUtils.showLong("请勾选同意服务协议和隐私政策");
            }
        }
    }

    private void showToastDialog() {
        if (tipDialog == null) {
            tipDialog = new TipDialog(getContext());
            tipDialog.setTitle(R.string.account_phone_area_note);
        }
        // The dialog is built once and reused; each click shows it for 1500 ms.
        tipDialog.showAutoDismiss(1500L);
    }

    @Override
    protected boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // While a request is pending, this returns true for every key, so the user cannot leave
        // the page mid-request.
        if (null != progressBar && progressBar.getVisibility() == View.VISIBLE) {//上一个请求没有请求完成
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public BaseMoreFragment.Animation getAnimation() {
        // Caches the "from" argument in the field as a side effect. An empty or launcher origin
        // gets the vertical push animations; every other origin uses the base class animation.
        from = getArguments() != null ? getArguments().getString("from") : null;
        if (StringUtils.isEmpty(from)
            || "com.dorrotro.feature.launcher.view.activity.LauncherActivity".equals(from)) {
            return new BaseMoreFragment.Animation(R.anim.fragment_push_up_in,
                                 R.anim.fragment_push_up_out,
                                 R.anim.fragment_push_down_in,
                                 R.anim.fragment_push_down_out);
        } else {
            return super.getAnimation();
        }
    }

    @Override
    public void showLoading() {
        // The button text is cleared so only the progress bar shows on it; this visible bar is
        // also what onClick and onKeyDown test.
        btnLogin.setText("");
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Restores the label; clicks and keys work again once the bar is gone.
        btnLogin.setText(R.string.account_continue);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void verifyCodePage(String phone, int verityType, int verityPlatform, Bundle bundle) {
        // A missing bundle is replaced so the phone, type and platform always reach the next page.
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("phone", phone);
        bundle.putInt("verity_type", verityType);
        bundle.putInt("verity_platform", verityPlatform);
        nextPage(true, bundle);
    }

    //手机号已绑定
    @Override
    public void showBindThird(final String phone, final Bundle args) {
        // The verify type in args becomes 110 before the dialog is shown, so the caller's bundle
        // is changed even if the user cancels.
        args.putInt("verity_type", 110);
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(getActivity());
            confirmDialog.hasCancelButton();
            confirmDialog.setCancelText(getString(R.string.account_phone_reinput));
            confirmDialog.setConfirmText(getString(R.string.account_phone_bind));
        }
        // The dialog is built only on the first call, but the listener is set on every call, so a
        // confirm sends this call's args. The number sent is read from the input field, not from
        // the phone argument.
        confirmDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }
            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                presenter.getVerifyCode(editPhone.getFormatText(),
                                        phoneVerifyType,
                                        args);
            }
        });
        // The message joins the two string resources around the phone argument.
        confirmDialog.setMessage(getString(R.string.account_phone) + phone + getString(R.string.account_phone_has_register));
        confirmDialog.show();
    }

    @Override
    public void error(BizException throwable) {
        // The activity is set on the exception event first; the error is then reported against the
        // "default" server address.
        EventBus.postMain(ExceptionEvent.class)
                .setActivity(getActivity());
        EventBus.postMain(ExceptionEvent.class)
                .onHttpException(AppTools.getNetExecutors().getHttpExecutor().getServerAddress("default"),
                                 true,
                                 throwable);
    }

    @Override
    public void error(Throwable throwable) {

    }

    // 手机号未被绑定，绑定第三方平台
    @Override
    public void phoneBindThird(String phone, int verityPlatform, Bundle bundle) {
        // The given bundle is filled in place and must not be null; the type is fixed to 110, as
        // in showBindThird.
        bundle.putString("phone", phone);
        bundle.putInt("verity_type", 110);
        bundle.putInt("verity_platform", verityPlatform);
        nextPage(true, bundle);
    }

    @Override
    public void showFaildDialog() {
    }

    /**
     * Builds the agreement line with two clickable ranges; the links open the stored "agreement"
     * and "privacy" addresses and fall back to built-in ones when nothing is stored.
     */
    protected void showProtocolPolicy(TextView view) {
        SpannableString protocolText = new SpannableString(getString(R.string.account_protocol_policy));
        // The first range covers characters 7 to 11 of the string resource (the end index is
        // exclusive); if the wording or a translation changes, these offsets must move with it.
        protocolText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                String url = SPTools.getAppSP().getString("agreement",
                        "wucai://wucai.router.webview?params=%7B%22url%22%3A%22https%3A%2F%2Fstatics.example%2Fagreement%2Fuser_agreement.html%22%7D");
                toTheWebViewPage(getString(R.string.account_login_note_title), url);

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Both ranges are drawn in the policy colour without an underline, so they read as
                // links only by colour.
                ds.setColor(ContextCompat.getColor(tvProtocolPolicy.getContext(), R.color.account_protocol_policy));
                ds.setUnderlineText(false);
            }
        }, 7, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The second range covers characters 14 to 18 and is tied to the resource text in the same
        // way as the first.
        protocolText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                String url = SPTools.getAppSP().getString("privacy",
                                                          "wucai://wucai.router.webview?params=%7B%22url%22%3A%22https%3A%2F%2Fstatics.example%2Fagreement%2Fprivacy_policy.html%22%7D");
                toTheWebViewPage(getString(R.string.account_policy), url);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(tvProtocolPolicy.getContext(), R.color.account_protocol_policy));
                ds.setUnderlineText(false);
            }
        }, 14, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(protocolText);
        // LinkMovementMethod is required for the spans to receive taps.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void toTheWebViewPage(String title, String uri) {
        // An empty address does nothing; routing errors are printed and swallowed so a bad stored
        // link does not crash the screen.
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        try {
            Router.createStationWithUri(uri)
                  .start(this.getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startViewAnimation() {
        // Shakes the input area: CycleInterpolator(2) maps the 0-to-20-pixel move onto two sine
        // cycles, so over 300 ms the layout swings between +20 and -20 pixels twice, 150 ms per
        // cycle, and ends at rest.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 20, 0, 0);
        CycleInterpolator cycleInterpolator = new CycleInterpolator(2);
        translateAnimation.setInterpolator(cycleInterpolator);
        translateAnimation.setDuration(300);
        relativeLayout.startAnimation(translateAnimation);
    }

    @Override
    public void register(Bundle bundle) {
        // Stops the loading state, then opens a new PhoneFragment with "phone_status" 17, which
        // gives it the binding title. The new page opens only when the host is a
        // BaseMoreFragmentActivity; otherwise no page opens.
        hideLoading();
        FragmentActivity activity = getActivity();
        bundle.putInt("phone_status", 17);
        if (activity instanceof BaseMoreFragmentActivity) {
            BaseMoreFragmentActivity baseActivity = (BaseMoreFragmentActivity) activity;
            baseActivity.nextPage((BaseMoreFragment) baseActivity.currentFragment(), PhoneFragment.class, true, bundle);
        }
    }

    @Override
    public void login(Account account) {
        // Closes the one-tap authorization page first, then routes by profile state.
        SecVerify.finishOAuthPage();
        Bundle bundle = new Bundle();
        // Missing profile data is checked first: sex 2 or a non-positive birthday sends type 20
        // with a flag for each gap, so sex 1 with birthday 0 gives sex false and bir true. An
        // account with both set but no label gets type 10; only a complete, labelled account goes
        // home.
        if (account.getMeta().getSex() == 2 || account.getMeta().getBirthday() <= 0) {
            bundle.putInt("verity_type", 20);
            bundle.putBoolean("sex", account.getMeta().getSex() == 2);
            bundle.putBoolean("bir", account.getMeta().getBirthday() <= 0);
            nextPage(true, bundle);
        } else if (!account.getMeta().isIs_label()) {
            bundle.putInt("verity_type", 10);
            nextPage(true, bundle);
        } else {
            // Inside AccountActivity, the activity handles the home transition; any other host
            // starts the home station with this origin.
            if (getActivity() instanceof AccountActivity) {
                ((AccountActivity) getActivity()).goHomePage();
            } else {
                Router.Home
                        .createHomeStation()
                        .setFrom("com.dorrotro.feature.account.view.activity.AccountActivity")
                        .start(getActivity());
            }
        }
    }

    /**
     * 页面首次显示时检查协议同意状态
     */
    @Override
    protected void onWindowFirstShow() {
        super.onWindowFirstShow();
        // Asks the application to check agreement consent once, when the window first shows.
        EventBus.postMain(ApplicationEvent.class).onAgreementCheck(getActivity());
    }

    /**
     * 同意协议后执行的操作
     */
    @Override
    public void protocolAgree() {
        // Reruns one-tap pre-verification once consent is given, using the current activity as
        // context.
        OneLoginManager.getInstance().setContext(getActivity());
        OneLoginManager.getInstance().preVerify();
    }

}
