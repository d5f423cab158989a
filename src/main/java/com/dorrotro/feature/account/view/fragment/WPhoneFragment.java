/*
 * A fragment for entering a phone number, which then either continues to a verification step or
 * signs in through a third-party platform. createView builds two presenters over the account
 * repository. It also reads the fragment arguments to choose the title, which sections are visible
 * and the back button, and it may start a request at once from a stored preference value. Clicks
 * pass through onClick, which sends the phone or the chosen platform to a presenter only when the
 * agreement flag isCheck is set. The presenters answer through the view callbacks (showLoading,
 * hideLoading, register, showBindThird, verifyCodePage, phoneBindThird, login, error), which open
 * the next page. A visible progressBar acts as the busy flag: it blocks both clicks and key
 * presses until hideLoading runs.
 */
package com.dorrotro.feature.account.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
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
import com.dorrotro.common.event.ExceptionEvent;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.common.widget.CleanableEditText;
import com.dorrotro.common.widget.text.SimpleTextWatcher;
import com.dorrotro.feature.account.R;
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
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.http.BizException;
import com.dorrotro.lib.ui.util.StatusBarHelper;
import com.dorrotro.lib.ui.widget.TopBarLayout;
import com.dorrotro.lib.ui.widget.dialog.TipDialog;
import com.dorrotro.lib.utils.SPUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.dorrotro.lib.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import com.dorrotro.feature.account.constant.AccountConstant;

public class WPhoneFragment extends BaseMoreFragment implements PhoneView, ErrorView, ThirdRegistView, LoginView {
    private PhonePresenter presenter;
    private ThirdPlatformLoginPresenter mThirdPlatformLoginPresenter;
    private Button btnLogin;
    private TextView tvArea;
    private CheckBox mCheckBox;
    private CleanableEditText editPhone;
    private TextView tvProtocolPolicy;
    private TextView mTvTips;
    private TextView mTvTitle;
    private LinearLayout mLeThird;
    private ProgressBar progressBar;
    private ConfirmDialog confirmDialog;
    private TipDialog tipDialog;
    private String from;
    private final String KEY_PHONE = "user_phone";
    /**
     * These defaults stay in force when the fragment has no arguments. With the default status 19,
     * the title and visibility code in createView never runs, because the arguments block is
     * skipped.
     */
    private int phoneVerifyType = AccountConstant.VERIFY_TYPE_LOGIN;
    private int phoneStatus = 19;
    private RelativeLayout mDebugInfo;
    private ImageView mQQ;
    private ImageView mWechat;
    private ImageView mWeibo;
    private ImageView mXiaomi;
    private ImageView mPwd;
    private RelativeLayout mQQLogin;
    private RelativeLayout mWeiboLogin;
    private RelativeLayout mWechatLogin;
    private RelativeLayout mXiaomiLogin;
    private RelativeLayout mPwdLogin;
    private RelativeLayout mRelativeLayout;
    /**
     * Gates the continue and every third-party action. The checkbox listener sets it, and
     * createView forces it to true for status 17 or 18, where the row holding the checkbox is
     * hidden.
     */
    private boolean isCheck;

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragment = inflater.inflate(R.layout.w_account_fragment_phone, null);
        StatusBarHelper.setStatusBarLightMode(getActivity());
        // A new PhonePresenter is built on every createView call. The third-party presenter below
        // is built only once per fragment instance.
        presenter = new PhonePresenter(this, new AccountRepository(new RemoteDatasource(new AccountApi()), new LocalDatasource()));
        tvProtocolPolicy = fragment.findViewById(R.id.tv_protocol_policy);
        // tvProtocolPolicy must be assigned first, because the spans' updateDrawState reads its
        // context when the text is drawn.
        showProtocolPolicy(tvProtocolPolicy);
        TopBarLayout topBarLayout = fragment.findViewById(R.id.tl_topbar);
        progressBar = fragment.findViewById(R.id.progress_continue);
        mCheckBox = fragment.findViewById(R.id.checkbox);
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheck = isChecked;
            }
        });
        mTvTips = fragment.findViewById(R.id.tv_tips);
        mLeThird = fragment.findViewById(R.id.le_third);
        mTvTitle = fragment.findViewById(R.id.tv_title);
        btnLogin = fragment.findViewById(R.id.bt_login);
        btnLogin.setOnClickListener(customClickListener);
        tvArea = fragment.findViewById(R.id.tv_area);
        tvArea.setOnClickListener(customClickListener);
        mRelativeLayout = fragment.findViewById(R.id.re);
        mDebugInfo = fragment.findViewById(R.id.iv_info);
        mDebugInfo.setOnClickListener(customClickListener);
        mQQLogin = fragment.findViewById(R.id.iv_qq);
        mWechatLogin = fragment.findViewById(R.id.iv_wechat);
        mWeiboLogin = fragment.findViewById(R.id.iv_weibo);
        mXiaomiLogin = fragment.findViewById(R.id.iv_xiaomi);
        mPwdLogin = fragment.findViewById(R.id.iv_pwd);
        mQQ = fragment.findViewById(R.id.img_qq_use);
        mWechat = fragment.findViewById(R.id.img_wechat_use);
        mWeibo = fragment.findViewById(R.id.img_weibo_use);
        mXiaomi = fragment.findViewById(R.id.img_xiaomi_use);
        mPwd = fragment.findViewById(R.id.img_pwd_use);
        mQQLogin.setOnClickListener(customClickListener);
        mWechatLogin.setOnClickListener(customClickListener);
        mWeiboLogin.setOnClickListener(customClickListener);
        mXiaomiLogin.setOnClickListener(customClickListener);
        mPwdLogin.setOnClickListener(customClickListener);
        editPhone = fragment.findViewById(R.id.edit_phone);
        // In phone format mode, getFormatText is the value that is checked for length and sent to
        // the presenter, rather than the raw editable text.
        editPhone.setIsPhoneFormat(true);
        editPhone.addTextChangedListener(phoneTextWatcher);
        Bundle bundle = getArguments();
        // Without arguments, none of the title, visibility, prefill, stored-value or top bar setup
        // below runs, so the layout's own defaults stay and no back button is added.
        if (bundle != null) {
            phoneVerifyType = bundle.getInt("verity_type", AccountConstant.VERIFY_TYPE_LOGIN);
            phoneStatus = bundle.getInt("phone_status", 19);
            // Status 17 and status 18 each set their own title and hide the tips, the third-party
            // row and mRelativeLayout. Both mark the agreement as accepted, and only 17 logs an
            // analytics event. Any other value, including the default 19, shows all three sections
            // and leaves isCheck to the checkbox.
            if (phoneStatus == 17) {
                mTvTitle.setText("绑定手机号码");
                mTvTips.setVisibility(View.GONE);
                mLeThird.setVisibility(View.GONE);
                mRelativeLayout.setVisibility(View.GONE);
                isCheck = true;
                MobclickAgent.onEvent(Utils.getApp(), "A0205_Login_WeChatBindMobile");
            } else if (phoneStatus == 18) {
                mTvTitle.setText("更换手机号码");
                mTvTips.setVisibility(View.GONE);
                mLeThird.setVisibility(View.GONE);
                mRelativeLayout.setVisibility(View.GONE);
                isCheck = true;
            } else {
                mTvTitle.setText("手机号码");
                mTvTips.setVisibility(View.VISIBLE);
                mLeThird.setVisibility(View.VISIBLE);
                mRelativeLayout.setVisibility(View.VISIBLE);
                MobclickAgent.onEvent(Utils.getApp(), "A0207_Login_AuthCode");
            }
            String temp = bundle.getString("phone");
            // The passed phone is prefilled only for the register verify type; the cursor is then
            // moved to the end. For other types, a "phone" argument is ignored here.
            if (!StringUtils.isEmpty(temp) && phoneVerifyType == AccountConstant.VERIFY_TYPE_REGISTER) {
                editPhone.setText(temp);
                editPhone.setSelection(editPhone.getText().length());
            }

            // A non-empty "BAN" preference is cleared before use, so the next createView does not
            // send it again. It is then passed to onContinueClick as the phone number, as if the
            // user had pressed continue.
            String ban = SPUtils.getInstance().getString("BAN");
            if (!TextUtils.isEmpty(ban)) {
                SPUtils.getInstance().put("BAN", "");
                presenter.onContinueClick(ban, phoneVerifyType, getArguments());
            }
            String fromActivity = bundle.getString("from");
            // When opened from the launcher activity, the top bar gets no left views. In every
            // other case, a black back button is added whose id is routed to backPage in onClick.
            if (!StringUtils.isEmpty(fromActivity) && "com.dorrotro.feature.launcher.view.activity.LauncherActivity".equals(fromActivity)) {
                topBarLayout.removeAllLeftViews();
            } else {
                topBarLayout.setTitleTextColor(Color.BLACK);
                topBarLayout.addLeftImageButton(R.drawable.black_back, R.id.ui_topbar_item_left_back).setOnClickListener(customClickListener);
            }
        }
        String buildType = AppTools.getBuildType();
        // Any build type other than "release" shows the debug entry, which opens the about page in
        // onClick.
        if (!buildType.equals("release")) {
            mDebugInfo.setVisibility(View.VISIBLE);
        }
        // Built only while the field is still null, so it survives repeated createView calls on
        // the same instance.
        if (null == mThirdPlatformLoginPresenter) {
            mThirdPlatformLoginPresenter = new ThirdPlatformLoginPresenter(this, new AccountRepository(new RemoteDatasource(new AccountApi()), new LocalDatasource()));
        }
        // The five flag checks all hide the same five badge images, so any single true flag hides
        // every badge, and the order of the checks has no effect.
        if (SPTools.getAppSP().getBoolean("qq_login")) {
            mQQ.setVisibility(View.GONE);
            mWechat.setVisibility(View.GONE);
            mWeibo.setVisibility(View.GONE);
            mXiaomi.setVisibility(View.GONE);
            mPwd.setVisibility(View.GONE);
        }
        if (SPTools.getAppSP().getBoolean("wechat_login")) {
            mQQ.setVisibility(View.GONE);
            mWechat.setVisibility(View.GONE);
            mWeibo.setVisibility(View.GONE);
            mXiaomi.setVisibility(View.GONE);
            mPwd.setVisibility(View.GONE);
        }
        if (SPTools.getAppSP().getBoolean("weibo_login")) {
            mQQ.setVisibility(View.GONE);
            mWechat.setVisibility(View.GONE);
            mWeibo.setVisibility(View.GONE);
            mXiaomi.setVisibility(View.GONE);
            mPwd.setVisibility(View.GONE);
        }
        if (SPTools.getAppSP().getBoolean("xiaomi_login")) {
            mQQ.setVisibility(View.GONE);
            mWechat.setVisibility(View.GONE);
            mWeibo.setVisibility(View.GONE);
            mXiaomi.setVisibility(View.GONE);
            mPwd.setVisibility(View.GONE);
        }
        if (SPTools.getAppSP().getBoolean("pwd_login")) {
            mQQ.setVisibility(View.GONE);
            mWechat.setVisibility(View.GONE);
            mWeibo.setVisibility(View.GONE);
            mXiaomi.setVisibility(View.GONE);
            mPwd.setVisibility(View.GONE);
        }
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void onWindowFirstShow() {
        super.onWindowFirstShow();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // While a request is loading, every click is ignored. This matches onKeyDown and stops a
        // second submission.
        if (progressBar.getVisibility() != View.VISIBLE) {
            if (v.getId() == R.id.bt_login) {
                // The analytics event depends on the status: 17 logs one event, 18 logs none, and
                // any other value logs the auth-code event.
                if (phoneStatus == 17) {
                    MobclickAgent.onEvent(Utils.getApp(), "A0206_Login_WeChatAuthCode_Click");
                } else if (phoneStatus != 18) {
                    MobclickAgent.onEvent(Utils.getApp(), "A0208_Login_AuthCode_Click");
                }
                if (isCheck) {
                    // The button is enabled only while the formatted text is exactly 11 characters
                    // long, as set by phoneTextWatcher.
                    presenter.onContinueClick(editPhone.getFormatText(), phoneVerifyType, getArguments());
                } else {
                    startViewAnimation();
                    ToastUtils.showLong("请勾选同意服务协议和隐私政策");
                }
            } else if (v.getId() == R.id.tv_area) {
                showToastDialog();
            } else if (v.getId() == R.id.ui_topbar_item_left_back) {
                backPage();
            } else if (v.getId() == mDebugInfo.getId()) {
                Router.Settings.createAboutStation()
                        .addIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .setLeftButtonType(1)
                        .start(getActivity());
            }
            // This chain is separate from the one above, but the view ids differ, so a single
            // click matches at most one branch across both chains.
            if (v.getId() == mQQLogin.getId()) {
                if (isCheck) {
                    mThirdPlatformLoginPresenter.onThirdPlatformLoginClick(getActivity().getString(R.string.account_login_qq));
                } else {
                    startViewAnimation();
                    ToastUtils.showLong("请勾选同意服务协议和隐私政策");
                }
            } else if (v.getId() == mWechatLogin.getId()) {
                MobclickAgent.onEvent(Utils.getApp(), "A0204_Login_WeChat_Click");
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
                    // Password login pushes LoginFragment instead of asking a presenter, yet it
                    // still needs the agreement box to be checked.
                    nextPage(LoginFragment.class, true, null);
                } else {
                    startViewAnimation();
                    ToastUtils.showLong("请勾选同意服务协议和隐私政策");
                }
            }
        }
    }

    private void showToastDialog() {
        if (tipDialog == null) {
            tipDialog = new TipDialog(getContext());
            tipDialog.setTitle(R.string.account_phone_area_note);
        }
        // The dialog is created once and reused, and it closes itself after 1500 ms.
        tipDialog.showAutoDismiss(1500);
    }

    @Override
    protected boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key while loading, so back cannot leave the page during a
        // request.
        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public Animation getAnimation() {
        // The animation choice depends on "from". A missing value or the launcher activity gives
        // the push up/down animation. Any other value, for example
        // "com.dorrotro.feature.account.view.activity.AccountActivity", falls back to the base
        // animation.
        from = getArguments() != null ? getArguments().getString("from") : null;
        if (!StringUtils.isEmpty(from) && !"com.dorrotro.feature.launcher.view.activity.LauncherActivity".equals(from)) {
            return super.getAnimation();
        }
        return new Animation(R.anim.fragment_push_up_in, R.anim.fragment_push_up_out,
                R.anim.fragment_push_down_in, R.anim.fragment_push_down_out);
    }

    @Override
    public void showLoading() {
        // The button text is cleared so the progress bar can show in its place. hideLoading puts
        // the continue label back.
        btnLogin.setText("");
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        btnLogin.setText(R.string.account_continue);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void register(Bundle bundle) {
        // The loading state is cleared first, because this page is left without the normal
        // continue path finishing.
        hideLoading();
        Map<String,String> map = new HashMap<>();
        map.put("MethodKey","2");
        MobclickAgent.onEvent(Utils.getApp(),"A0301_PerfectInformationMethod",map);
        FragmentActivity activity = getActivity();
        // The caller's bundle is changed in place: status 17 makes the pushed WPhoneFragment run
        // the status 17 branch of createView. If the host is not a BaseMoreFragmentActivity,
        // nothing is pushed.
        bundle.putInt("phone_status", 17);
        if (activity instanceof BaseMoreFragmentActivity) {
            BaseMoreFragmentActivity baseMoreFragmentActivity = (BaseMoreFragmentActivity) activity;
            baseMoreFragmentActivity.nextPage((BaseMoreFragment) baseMoreFragmentActivity.currentFragment(),
                    WPhoneFragment.class, true, bundle);
        }
    }

    @Override
    public void showBindThird(String phone, Bundle args) {
        // args is changed in place, so the 110 verify type travels with the getVerifyCode call
        // made on confirm.
        args.putInt("verity_type", 110);
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(getActivity());
            confirmDialog.hasCancelButton();
            confirmDialog.setCancelText(getString(R.string.account_phone_reinput));
            confirmDialog.setConfirmText(getString(R.string.account_phone_bind));
        }
        // The dialog is created only once, but the listener is replaced on every call, so confirm
        // always uses the latest args. It sends the current edit text and this fragment's
        // phoneVerifyType field.
        confirmDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                presenter.getVerifyCode(editPhone.getFormatText(), phoneVerifyType, args);
            }
        });
        confirmDialog.setMessage(getString(R.string.account_phone) + phone + getString(R.string.account_phone_has_register));
        confirmDialog.show();
    }

    @Override
    public void error(BizException e) {
        // Two events are posted. The first gives the exception handler the current activity, and
        // the second reports the error with the "default" server address and the flag true.
        EventBus.postMain(ExceptionEvent.class).setActivity(getActivity());
        EventBus.postMain(ExceptionEvent.class).onHttpException(AppTools.getNetExecutors().getHttpExecutor().getServerAddress("default"), true, e);

    }

    @Override
    public void verifyCodePage(String phone, int verifyType, int verifyPlatform, Bundle bundle) {
        // A null bundle is replaced with a new one. The keys "phone", "verity_type" and
        // "verity_platform" are the names this class also uses when it writes or reads arguments.
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("phone", phone);
        bundle.putInt("verity_type", verifyType);
        bundle.putInt("verity_platform", verifyPlatform);
        nextPage(true, bundle);
    }

    @Override
    public void phoneBindThird(String accessToken, int platform, Bundle bundle) {
        // The bundle is written without a null check, so callers must pass one that is not null.
        // The access token is stored under the "phone" key.
        bundle.putString("phone", accessToken);
        bundle.putInt("verity_type", 110);
        bundle.putInt("verity_platform", platform);
        nextPage(true, bundle);
    }

    @Override
    public void login(Account account) {
        // The SecVerify auth page is closed before the next screen starts, so it does not stay
        // above that screen.
        SecVerify.finishOAuthPage();
        Router.Singleton.createSpouseSearchStation().setFrom("com.dorrotro.feature.account.view.activity.AccountActivity").start(getActivity());
    }

    protected void showProtocolPolicy(TextView textView) {
        // The spans cover characters 7 to 12 and 14 to 19 of the string resource, with the end
        // index not included. The resource text must be at least 19 characters long, or setSpan
        // throws IndexOutOfBoundsException.
        SpannableString protocolPolicySpannable = new SpannableString(getString(R.string.account_protocol_policy));
        protocolPolicySpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The agreement link comes from the app preference "agreement", and the router URI
                // shown here is used when that key is not set.
                String agreementUrl = SPTools.getAppSP().getString("agreement",
                        "wucai://wucai.router.webview?params=%7B%22url%22%3A%22https%3A%2F%2Fstatics.example%2Fagreement%2Fuser_agreement.html%22%7D");
                toTheWebViewPage(getString(R.string.account_login_note_title), agreementUrl);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The link colour is taken from resources, and the default underline is turned
                // off.
                ds.setColor(ContextCompat.getColor(tvProtocolPolicy.getContext(), R.color.account_protocol_policy));
                ds.setUnderlineText(false);
            }
        }, 7, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolPolicySpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The privacy link works the same way as the agreement link, using the "privacy"
                // preference and its own fallback URI.
                String privacyUrl = SPTools.getAppSP().getString("privacy",
                        "wucai://wucai.router.webview?params=%7B%22url%22%3A%22https%3A%2F%2Fstatics.example%2Fagreement%2Fprivacy_policy.html%22%7D");
                toTheWebViewPage(getString(R.string.account_policy), privacyUrl);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(tvProtocolPolicy.getContext(), R.color.account_protocol_policy));
                ds.setUnderlineText(false);
            }
        }, 14, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(protocolPolicySpannable);
        // LinkMovementMethod is needed for the ClickableSpan onClick handlers to receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void toTheWebViewPage(String title, String url) {
        // Any exception from building or starting the route is printed and then dropped, so a bad
        // URI makes the tap do nothing.
        try {
            Router.createStationWithUri(url).start(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void error(Throwable e) {

    }

    @Override
    public void showFaildDialog() {

    }

    private void startViewAnimation() {
        // A horizontal shake of 20 px: CycleInterpolator(2) swings the offset back and forth twice
        // within 300 ms, then the view returns to its place.
        TranslateAnimation animation = new TranslateAnimation(0f, 20, 0f, 0f);
        animation.setInterpolator(new CycleInterpolator(2));
        animation.setDuration(300);
        mRelativeLayout.startAnimation(animation);
    }

    private TextWatcher phoneTextWatcher = new SimpleTextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            // Runs after every edit. A formatted length of 10 or 12 disables the button, and only
            // exactly 11 enables it.
            btnLogin.setEnabled(editPhone.getFormatText().length() == 11);
        }

    };
}
