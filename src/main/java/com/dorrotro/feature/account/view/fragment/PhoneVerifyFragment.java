/*
 * Runs a four-box SMS verification-code screen for one phone number. createView reads the phone,
 * verify type and platform from the arguments, and uses a cached send time to decide whether to
 * ask PhoneVerifyPresenter for a new code. It then starts a once-per-second resend countdown on a
 * Handler. Each box's CodeEditTextWatcher keeps one character and moves focus forward, and a
 * shared key listener clears backwards on delete. When the last box fills, the joined code goes to
 * presenter.onVerityAction and a 10-second CountDownTimer starts; the presenter answers through
 * the view callbacks, which restart the countdown, choose next-page arguments, show errors or log
 * the user out.
 */
package com.dorrotro.feature.account.view.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mob.secverify.PreVerifyCallback;
import com.mob.secverify.SecVerify;
import com.mob.secverify.common.exception.VerifyException;
import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.app.BaseMoreFragment;
import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.event.ExceptionEvent;
import com.dorrotro.common.executor.net.http.ErrorMessage;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.common.tools.TimeTools;
import com.dorrotro.common.widget.text.SimpleTextWatcher;
import com.dorrotro.feature.account.R;
import com.dorrotro.feature.account.presenter.PhoneVerifyPresenter;
import com.dorrotro.feature.account.repository.AccountRepository;
import com.dorrotro.feature.account.repository.api.AccountApi;
import com.dorrotro.feature.account.repository.datasoure.LocalDatasource;
import com.dorrotro.feature.account.repository.datasoure.RemoteDatasource;
import com.dorrotro.feature.account.view.CheckVerifyCodeView;
import com.dorrotro.feature.account.view.LoginView;
import com.dorrotro.feature.account.view.LogoffView;
import com.dorrotro.feature.account.view.VerifyCodeView;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.http.BizException;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.util.DisplayHelper;
import com.dorrotro.lib.ui.util.StatusBarHelper;
import com.dorrotro.lib.utils.KeyboardUtils;
import com.dorrotro.lib.utils.Md5Utils;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.dorrotro.lib.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import com.dorrotro.feature.account.constant.AccountConstant;
import com.dorrotro.common.router.AnimalStation;

public class PhoneVerifyFragment extends BaseMoreFragment implements
        CheckVerifyCodeView, VerifyCodeView , LoginView, LogoffView {

    /**
     * Created in createView with this fragment as its view, so every presenter result arrives
     * through the callbacks below.
     */
    private PhoneVerifyPresenter presenter;
    /**
     * Holds the four boxes in on-screen order; a box's list position is the index its watcher gets
     * and is also how the delete key finds the previous box.
     */
    private List<EditText> editCodes;
    private ImageView iv_back;
    private TextView tvArea;
    private TextView tvPhone;
    private TextView tvResend;
    private TextView tvNoresend;

    /**
     * Carries the resend countdown ticks; verifyCodePage and onDestroy remove all its pending
     * messages so no old tick chain keeps running.
     */
    private Handler handler = new Handler();
    /**
     * Stays empty when no arguments are given; it is shown on screen and sent with every presenter
     * call.
     */
    private String phone = "";
    private int verifyType = AccountConstant.VERIFY_TYPE_REGISTER;
    /**
     * Passed to onVerityAction; replaced by the platform reported back in verifyCodePage.
     */
    private int verifyPlatform = 0;

    private ConfirmDialog confirmDialog = null; //返回确认弹框
    /**
     * Copies of the account meta, read in checkSuccess only when meta is non-null, and then always
     * overwritten before use.
     */
    private int sex = -1;
    private long bir = 1;

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new repository over the remote API and local sources is built each time the view is
        // created.
        AccountRepository repository = new AccountRepository(new RemoteDatasource(new AccountApi()), new LocalDatasource());
        presenter = new PhoneVerifyPresenter(this, repository);
        // Inflating with a null parent means the root's layout_ attributes are not resolved
        // against a container.
        View view = inflater.inflate(R.layout.account_fragment_verify, null);

        // The spacer view is resized to the status bar height so the content starts below the
        // status bar.
        View statusBarView = view.findViewById(R.id.status_view);
        ViewGroup.LayoutParams stateBarLayoutParams = statusBarView.getLayoutParams();
        stateBarLayoutParams.height = DisplayHelper.getStatusBarHeight(getActivity());
        statusBarView.setLayoutParams(stateBarLayoutParams);
        StatusBarHelper.setStatusBarLightMode(getActivity());

        iv_back = view.findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        tvArea = view.findViewById(R.id.tv_area);
        tvPhone = view.findViewById(R.id.tv_phone);
        tvResend = view.findViewById(R.id.tv_resend);
        tvNoresend = view.findViewById(R.id.tv_no_resend);
        editCodes = new ArrayList<>();
        editCodes.add((EditText) view.findViewById(R.id.edit_code1));
        editCodes.add((EditText) view.findViewById(R.id.edit_code2));
        editCodes.add((EditText) view.findViewById(R.id.edit_code3));
        editCodes.add((EditText) view.findViewById(R.id.edit_code4));

        // i is each box's position, given to its watcher; afterTextChanged uses it to find the
        // next box and to detect the last one.
        int i = 0;
        for (EditText editText : editCodes) {
            editText.addTextChangedListener(new CodeEditTextWatcher(editText, i));
            editText.setOnKeyListener(keyListener);
            i++;
        }

        // 获取传参
        Bundle bundle = this.getArguments();
        LogUtil.d("tracer 注销账号结果args：{}", bundle);
        if (bundle != null) {
            // The "verity_" keys here are the same keys checkSuccess and login write into the next
            // page's arguments.
            verifyType = bundle.getInt("verity_type", AccountConstant.VERIFY_TYPE_REGISTER);
            verifyPlatform = bundle.getInt("verity_platform", 0);
            phone = bundle.getString("phone", "");
        }
        if (110 == verifyType) {
            verifyType = 110;
        }

        tvArea.setText(R.string.account_phone_86);
        tvPhone.setText(phone);

        long currentSeconds = TimeTools.getAdjustCurrentSeconds();
        // Defaults to now, so when no usable cached time exists the wait computed below is a full
        // 60 seconds.
        long lastGetTs = currentSeconds;

        // 上次获取验证码的时间，为空或为0时重新发送验证码
        String lastTs = AppTools.getAppCache().getString(Md5Utils.encrypt(phone + verifyType), "");
        LogUtil.d("lastTs:{}", lastTs);
        if (!StringUtils.isEmpty(lastTs)) {
            try {
                // A non-numeric cached value throws and is only logged; lastGetTs then stays at
                // now, so a full 60-second wait is shown but no code is requested.
                lastGetTs = Long.valueOf(lastTs);
                if (0 == lastGetTs) {
                    lastGetTs = currentSeconds;
                    LogUtil.d("ResendClick1: phone:{} verifyType:{} lastGetTs:{}", phone, verifyType, lastGetTs);
                    // Automatic sends pass true; the manual resend in onClick passes false.
                    presenter.onResendClick(phone, verifyType, true);
                }
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
            }
        } else {
            LogUtil.d("ResendClick2: phone:{} verifyType:{} lastGetTs:{}", phone, verifyType, currentSeconds);
            presenter.onResendClick(phone, verifyType, true);
        }

        // Remaining wait is the last send time plus 60 seconds minus now. Sent at 1000 and now
        // 1030 gives 30 seconds. A value above 60 means the stored time is ahead of now and
        // restarts a full 60; zero or less means the window has passed and resend is offered at once.
        long dealtaSeconds = lastGetTs + 60 - currentSeconds;
        if (dealtaSeconds > 60) {
            dealtaSeconds = 60;
        } else if (dealtaSeconds < 0) {
            dealtaSeconds = 0;
        }
        // Starts the self-repeating countdown; a start value of 0 shows the resend text
        // immediately.
        updateResendButton(dealtaSeconds);
        // onClick below tells tv_resend and tv_no_resend apart by view id.
        tvResend.setOnClickListener(customClickListener);
        tvNoresend.setOnClickListener(customClickListener);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posting on the first box delays focus and keyboard by 500 ms, so they happen after the
        // screen has appeared.
        editCodes.get(0).postDelayed(() -> {  // 延迟弹出软键盘
            editCodes.get(0).requestFocus();
            KeyboardUtils.showSoftInput(editCodes.get(0));
        }, 500);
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
    public void onDestroy() {
        super.onDestroy();
        // Clearing pending ticks and the timer here stops a later tick or the failure dialog from
        // running against a destroyed fragment.
        KeyboardUtils.hideSoftInput(editCodes.get(0));
        handler.removeCallbacksAndMessages(null);
        cancelTime();
    }

    /**
     * Counts down by re-posting itself: each non-zero call shows the seconds as a hint and
     * schedules currentSecs - 1 one second later. For example, 3 shows 3, 2, 1 and then the resend
     * text. The text is blanked while counting so that onClick's text comparison blocks a resend.
     */
    private void updateResendButton(long currentSecs) {
        LogUtil.d("updateResendButton:{}", currentSecs);
        if (null != tvResend) {
            if (0 != currentSecs) {
                String text = String.format(getString(R.string.account_verify_code_resend_hint), currentSecs);
                tvResend.setText("");
                tvResend.setHint(text);
                handler.postDelayed(() -> {
                    // Ends the tick chain once the fragment is no longer attached to its activity.
                    if (isDetached() || !isAdded()) {
                        return;
                    }
                    updateResendButton(currentSecs - 1);
                }, 1000);
            } else {
                tvResend.setText(R.string.account_verify_code_resend);
            }
        }
    }

    /**
     * 点击事件监听
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.tv_resend) {
            // Acts only when the countdown has reached zero and set the resend text; during the
            // countdown the text is empty and the hint shows the seconds.
            if (tvResend.getText().equals(getString(R.string.account_verify_code_resend))) {
                MobclickAgent.onEvent(Utils.getApp(), "A02010_Login_AuthCodeResend_Click");
                LogUtil.d("重新发送验证码");
                presenter.onResendClick(phone, verifyType, false);
            }
        } else if (view.getId() == R.id.iv_back) {
            backPage();
        } else if (view.getId() == R.id.tv_no_resend) {
            // 接收不到验证码
            MobclickAgent.onEvent(Utils.getApp(), "A0209_Login_AuthCodeReceiveFailed_Click");
            try {
                // The target URI comes from app preferences under "not_received_code"; any
                // exception from building or starting the route is printed and the click ends
                // there.
                Router.createStationWithUri(SPTools.getAppSP().getString("not_received_code")).start(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showLoading() {
        showBlockLoading("请稍后...");
    }

    @Override
    public void hideLoading() {
        // Cancelling the timer here means a loading phase that ends within 10 seconds never shows
        // the network failure dialog.
        cancelTime();
        hideBlockLoading();
    }

    //重写返回方法，弹出确认弹窗
    @Override
    protected void backPage() {
        // Built on the first back press and reused for later ones.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(getContext());
            confirmDialog.setMessage(R.string.account_verify_code_back_note);
            confirmDialog.hasCancelButton();
            confirmDialog.setConfirmText(getString(R.string.back));
            confirmDialog.setCancelText(getString(R.string.wait));
            confirmDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
                @Override
                public void onCancel(Dialog confirmDialog) {
                    confirmDialog.dismiss();
                }

                @Override
                public void onConfirm(Dialog confirmDialog) {
                    confirmDialog.dismiss();
                    // Calls the base backPage, not this override, so confirming leaves the page
                    // instead of reopening the dialog.
                    PhoneVerifyFragment.super.backPage();
                }
            });
        }
        confirmDialog.show();
    }

    @Override
    public void verifyCodePage(String sig, int type, int platform, Bundle bundle) {
        ToastUtils.showShort("发送成功");
        verifyPlatform = platform;
        // Clears any running tick chain before restarting at 60, so two chains never count down at
        // the same time.
        handler.removeCallbacksAndMessages(null);
        updateResendButton(60);
    }

    @Override
    public void checkSuccess(String verityCode, String sig) {
        Bundle bundle = this.getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        LogUtil.d("AccountManager.getPhone:{}", AccountManager.getAccount().getPhone());
        if (AccountManager.isLogin()) {
            Account account = AccountManager.getAccount();
            Account.MetaBean meta = account.getMeta();
            if(meta != null) {
                sex = meta.getSex();
                bir = meta.getBirthday();
            }
            if(meta != null && (sex == 2 || bir <= 0)) {
                LogUtil.d("login account getMeta");
                bundle.putInt("verity_type", 20);
                bundle.putBoolean("sex", account.getMeta().getSex() == 2);
                bundle.putBoolean("bir", account.getMeta().getBirthday() > 0 ? false : true);
            } else if(meta != null && !account.getMeta().isIs_label()) {
                LogUtil.d("login account isIs_label");
                bundle.putInt("verity_type", 10);
            } else {
                bundle.putString("sig", sig);
                bundle.putString("phone", phone);
                bundle.putInt("verity_type", verifyType);
                bundle.putString("verity_code", verityCode);
            }
        }else {
            bundle.putString("sig", sig);
            bundle.putString("phone", phone);
            bundle.putInt("verity_type", verifyType);
            bundle.putString("verity_code", verityCode);
        }

        nextPage(true, bundle);
    }

    @Override
    public void checkError(BizException e) {
        // Only the register type looks at these two error codes. Their message is parsed as JSON
        // into ErrorMessage and its content is shown in a dialog. A parse failure, any other code,
        // or any other verify type goes to the ExceptionEvent bus instead.
        if (AccountConstant.VERIFY_TYPE_REGISTER == verifyType) {
            if(e.getErrorBean().getCode() == 602030 || e.getErrorBean().getCode() == 602024) {
                try {
                    String message = AppTools.getGson().fromJson(e.getErrorBean().getMessage(), ErrorMessage.class).getContent();
                    showVerifyCodeError(message);
                } catch (Exception exception) {
                    LogUtil.e(exception.getMessage());
                    EventBus.postMain(ExceptionEvent.class).onHttpException(null, true, e);
                }
            } else {
                EventBus.postMain(ExceptionEvent.class).onHttpException(null, true, e);
            }
        } else {
            EventBus.postMain(ExceptionEvent.class).onHttpException(null, true, e);
        }
    }

    @Override
    public void clearCode() {
        if (null != editCodes && !editCodes.isEmpty()) {
            for (EditText editText : editCodes) {
                editText.setText("");
            }
            editCodes.get(0).requestFocus();
            editCodes.get(0).postDelayed(() -> {  // 延迟弹出软键盘
                KeyboardUtils.showSoftInput(editCodes.get(0));
            }, 2000);
        }
    }

    @Override
    public void login(Account account) {
        // Closes the SecVerify auth page first. It then picks the next page with the same meta
        // rules as checkSuccess, but without a login check, and in the last case it adds only the
        // phone.
        SecVerify.finishOAuthPage();
        Bundle bundle = this.getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        if(account.getMeta().getSex() == 2 || account.getMeta().getBirthday() <= 0) {
            //性别为2或生日未设置时，进入补充个人信息页面
            LogUtil.d("login account getMeta");
            bundle.putInt("verity_type", 20);
            bundle.putBoolean("sex", account.getMeta().getSex() == 2);
            bundle.putBoolean("bir", account.getMeta().getBirthday() > 0 ? false : true);
        } else if(!account.getMeta().isIs_label()) {
            //如果兴趣标签还未设置，则进入兴趣标签页面
            LogUtil.d("login account isIs_label");
            bundle.putInt("verity_type", 10);
        } else {
            bundle.putString("phone", phone);
        }

        nextPage(true, bundle);
    }

    private void showVerifyCodeError(String message) {
        // A new dialog on each call; both buttons only dismiss it.
        ConfirmDialog dialog = new ConfirmDialog(getActivity());
        dialog.setTitle(R.string.account_verify_code_fail);
        dialog.setMessage(message);
        dialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onCancel(Dialog cancelDialog) {
                cancelDialog.dismiss();
            }

            @Override
            public void onConfirm(Dialog confirmDialog) {
                confirmDialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * One watcher per box keeps at most one character in it. changeText captures the first
     * character of newly inserted text, and afterTextChanged replaces the box content with it. For
     * example, pasting "1234" into an empty box gives start 0 and count 4, so only "1" stays.
     */
    private class CodeEditTextWatcher extends SimpleTextWatcher {

        private final int index;
        private EditText editText;
        private CharSequence changeText;

        CodeEditTextWatcher(EditText editText, int index) {
            this.editText = editText;
            this.index = index;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            super.beforeTextChanged(s, start, count, after);
            // Reset before every change, so a deletion (count 0) leaves changeText null and the
            // box is not rewritten.
            changeText = null;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            if (count > 0) {
                changeText = s.subSequence(start, start + 1);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            EditText nextEditText = null;
            if ((index + 1) < editCodes.size()) {
                nextEditText = editCodes.get(index + 1);
            }
            if (null != changeText) {
                // The watcher detaches during its own setText; otherwise that setText would call
                // it again.
                editText.removeTextChangedListener(this);
                editText.setText(changeText);
                editText.addTextChangedListener(this);
                if (null != nextEditText) {
                    nextEditText.requestFocus();
                    KeyboardUtils.showSoftInput(nextEditText);
                }
            }
            // Only the last box (index 3 of four) triggers submission, and only when every box is
            // non-empty.
            if (index == 3 && isCodeFull()) {
                if (null != getActivity()) {
                    KeyboardUtils.hideSoftInput(getActivity());
                } else {
                    // Without an activity nothing is submitted.
                    return;
                }
                String code = "";
                // Joins the boxes in order and stops at the first empty one.
                for (EditText editText : editCodes) {
                    Editable text = editText.getText();
                    if (text != null && text.length() > 0) {
                        if (text.length() > 1) {
                            editText.setText(text.subSequence(0, 0));
                        }
                        code = code + text.toString();
                    } else {
                        break;
                    }
                }
                LogUtil.d("code:{}", code);
                // Submits only when the joined code has one character per box; the failure timer
                // starts before the presenter call.
                if (StringUtils.length(code) == editCodes.size()) {
                    startTime();
                    presenter.onVerityAction(phone, verifyType, code, verifyPlatform, getArguments());
                }
            }
        }

        private boolean isCodeFull() {
            for (EditText editText : editCodes) {
                if (editText.length() == 0) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * On DEL key-down it empties the focused box and the one before it, then moves focus back. For
     * example, pressing it in box 2 clears boxes 2 and 1 and focuses 1. In box 0, or a view not in
     * the list (indexOf gives -1), only that box is cleared.
     */
    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                EditText editText = (EditText) v;
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DEL:
                    int index = editCodes.indexOf(editText);
                    editText.setText("");
                    if ((index > 0) && (index <= editCodes.size())) {
                        EditText preEditText = editCodes.get(index - 1);
                        preEditText.requestFocus();
                        preEditText.setText("");
                    }
                    // Returning true consumes the key, so the EditText's own delete handling does
                    // not run too.
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * 帐号注销成功后提示并退出登录
     */
    @Override
    public void logoffSuccess() {
        Bundle bundle = this.getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        // A final copy so the anonymous listener can capture it; it is used only in the log line.
        final Bundle args = bundle;
        ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
        confirmDialog.setMessage("已完成帐号注销");
        confirmDialog.setConfirmText("确定");
        confirmDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onCancel(Dialog cancelDialog) {
                cancelDialog.dismiss();
            }

            @Override
            public void onConfirm(Dialog confirmDialog) {
                confirmDialog.dismiss();
                LogUtil.d("tracer 退出登录成功", args);

                // Logs out before preVerify, so both routes below open with no account signed in.
                AccountManager.logout();
                preVerify();
            }
        });
        confirmDialog.show();
    }

    // 提前预初始化
    private void preVerify() {
        // 设置超时时长 (可选，单位：毫秒）
        SecVerify.setTimeOut(10 * 1000);
        // 开启debug模式 (可选）
        SecVerify.setDebugMode(true);
        // 预登录
        SecVerify.preVerify(new PreVerifyCallback() {
            @Override
            public void onComplete(Void data) {
                LogUtil.d("tracer 退出登录跳转mob页面");
                // On success the one-login station opens. On failure the account station opens in
                // phone mode with VERIFY_TYPE_LOGIN and fade animations. Both request
                // clearActivities.
                Router.Account.createOneLoginStation()
                        .clearActivities()
                        .start(getActivity());
            }

            @Override
            public void onFailure(VerifyException e) {
                LogUtil.e(e, "mob 秒验预登录错误信息");
                LogUtil.e(e.getCause(), "mob 秒验预登录错误信息");
                Router.Account.createAccountStation()
                        .setVerifyType(AccountConstant.VERIFY_TYPE_LOGIN)
                        .setAction("phone")
                        .setFrom("com.dorrotro.feature.launcher.view.activity.LauncherActivity")
                        .setAnimal(AnimalStation.ANIMAL_FADE, AnimalStation.ANIMAL_FADE)
                        .clearActivities()
                        .start(getActivity());
            }
        });
    }


    @Override
    public void showFaildDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setMessage("连接失败，请检查您的网络设置");
        confirmDialog.setConfirmText("确定");
        confirmDialog.setConfirmTextColor(Utils.getApp().getResources().getColor(R.color.color_confirm_dialog_new));
        confirmDialog.setCancelTextColor(Utils.getApp().getResources().getColor(R.color.color_cancel_dialog));
        confirmDialog.setTitleColor(Utils.getApp().getResources().getColor(R.color.color_title_dialog));

        confirmDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onCancel(Dialog cancelDialog) {
                cancelDialog.dismiss();
            }

            @Override
            public void onConfirm(Dialog confirmDialog) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    /**
     * 开启10秒倒计时，时间结束则弹出弹框
     */
    private void startCountDown() {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(11)
                .map(new Func1<Long, Long>() {// 返回10到0，然后进行弹框
                    @Override
                    public Long call(Long time) {
                        return 10 - time;
                    }
                })
                .subscribeOn(Schedulers.io())//在子线程中进行数值的递减
                .observeOn(AndroidSchedulers.mainThread())// 在主线程中弹出对话框
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        LogUtil.d("tracer 时间差倒计时完成");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long value) {
                        LogUtil.d("tracer 时间差倒计时开始：{}", value);
                        if (value == 0) {
                            showFaildDialog();
                        }
                    }
                });
    }

    /**
     * At most one timer runs at a time, because startTime cancels the previous one before creating
     * another.
     */
    public CountDownTimer sCountDownTimer;

    /**
     * 开启一个10秒的计时器，计时结束前未被取消则弹出失败弹框。
     */
    public void startTime() {
        if (null != sCountDownTimer) {
            sCountDownTimer.cancel();
        }
        // 10000 ms in total with 1000 ms ticks; onTick does nothing, and only onFinish shows the
        // failure dialog.
        sCountDownTimer = new CountDownTimer(1 * 10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                showFaildDialog();
            }
        }.start();
    }

    /**
     * 取消计时器。
     */
    public void cancelTime() {
        // Null until the first submission creates the timer, so this is a no-op when no code has
        // been sent.
        if (null != sCountDownTimer) {
            sCountDownTimer.cancel();
        }
    }
}
