/*
 * Hosts the sign-in and registration screens as a fragment stack on BaseMoreFragmentActivity. The
 * launching account station's action picks the first fragment and its "from" and verify type are
 * copied into that fragment's arguments. Each time a fragment finishes, onNextFragmentCreate
 * combines the finished fragment's class with the "verity_type" in the returned args to push the
 * next fragment or leave for home, profile completion, tag selection or password reset.
 * AccountManager's login state decides how back presses and a re-delivered intent unwind the
 * stack.
 */
package com.dorrotro.feature.account.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.app.BaseMoreFragment;
import com.dorrotro.common.app.BaseMoreFragmentActivity;
import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.event.ApplicationEvent;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.account.AccountStation;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.common.util.AntiHijackingUtil;
import com.dorrotro.feature.account.presenter.AccountPresenter;
import com.dorrotro.feature.account.view.AccountView;
import com.dorrotro.feature.account.view.fragment.LoginFragment;
import com.dorrotro.feature.account.view.fragment.PhoneFragment;
import com.dorrotro.feature.account.view.fragment.PhoneVerifyFragment;
import com.dorrotro.feature.account.view.fragment.RegisterFragment;
import com.dorrotro.feature.account.view.fragment.SubmitFragment;
import com.dorrotro.lib.ads.entity.AdEntity;
import com.dorrotro.lib.ads.entity.ResourceEntity;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.Utils;

import permissions.dispatcher.PermissionUtils;
import com.dorrotro.feature.account.constant.AccountConstant;
import com.dorrotro.common.router.AnimalStation;

/**
 * 登录注册页主界面
 * 默认显示手机号页面
 */
public class AccountActivity extends BaseMoreFragmentActivity implements AccountView {


    private AccountPresenter presenter;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null != intent) {
            AccountStation station = Router.Account.getAccountStation(intent);
            LogUtil.d("backPage2 isLogin:{}", AccountManager.isLogin());
            // Calling equals on the class name lets a null from simply fail the test; only a
            // signed-out user with a non-empty stack whose bottom fragment is not a PhoneFragment
            // gets the two-argument backPage call with PhoneFragment.class.
            if (AccountActivity.class.getName().equals(station.getFrom())) {
                // isEmpty is checked first because get(0) would throw on an empty list.
                if (!AccountManager.isLogin() && !fragmentList.isEmpty()) {
                    Fragment fragment = fragmentList.get(0);
                    if (!(fragment instanceof PhoneFragment)) {
                        backPage((BaseMoreFragment) fragment, PhoneFragment.class);
                    }
                }
            }

        }
    }

    @Override
    protected BaseMoreFragment onFistFragmentCreate(Bundle savedInstanceState) {
        AccountStation station = Router.Account.getAccountStation(getIntent());
        // Only a Bundle is reused as arguments; any other args object, or none, is replaced by an
        // empty Bundle.
        Bundle args = station.getArgs() instanceof Bundle ? (Bundle) station.getArgs() : null;
        if (null == args) {
            args = new Bundle();

        }
        // Written into whichever bundle is used, so a caller's own "from" or "verity_type" is
        // overwritten by the station's values; "verity_type" is the same key onNextFragmentCreate
        // reads.
        args.putString("from", station.getFrom());
        args.putInt("verity_type", station.getVerifyType());

        BaseMoreFragment fragment;
        LogUtil.d("mPwdLogin:{}", station.getAction());

        // Literal-first equals lets a null action fall through: action "verify" gives
        // PhoneVerifyFragment, while null or any unlisted action gives PhoneFragment.
        if ("login".equals(station.getAction())) {
            fragment = new LoginFragment();

        } else if ("phone".equals(station.getAction())) {
            fragment = new PhoneFragment();
        } else if ("verify".equals(station.getAction())) {
            fragment = new PhoneVerifyFragment();
        } else if ("submit_register".equals(station.getAction())) {
            LogUtil.d("karma 初始化注册页面信息:{}", args);
            fragment = new SubmitFragment();
        } else {
            fragment = new PhoneFragment();
        }
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected BaseMoreFragment onNextFragmentCreate(BaseMoreFragment lastFragment, Bundle nextFragArgs) {
        LogUtil.d("onNextFragmentCreate {}", lastFragment);
        // A null bundle becomes empty so the getInt and getBoolean reads below fall back to their
        // defaults.
        if (null == nextFragArgs) {
            nextFragArgs = new Bundle();
        }
        // Stays null unless assigned: only Register to Login, Phone to PhoneVerify, and
        // PhoneVerify with VERIFY_TYPE_REGISTER to SubmitFragment return a fragment; every other
        // path returns null after navigating, finishing or doing nothing.
        BaseMoreFragment fragment = null;
        if (lastFragment instanceof RegisterFragment) {
            fragment = new LoginFragment();

        } else if (lastFragment instanceof LoginFragment) {

            //拉起补全信息页面
            int verityType = nextFragArgs.getInt("verity_type", AccountConstant.VERIFY_TYPE_LOGIN);
            // A missing "verity_type" reads as VERIFY_TYPE_LOGIN. Value 20 opens profile
            // completion with the "sex" and "bir" flags, false when absent, and clears earlier
            // activities; hideLoading runs first so the blocking overlay is not left showing.
            if (20 == verityType) {
                hideLoading();
                boolean mSex = nextFragArgs.getBoolean("sex");
                boolean mBir = nextFragArgs.getBoolean("bir");
                Router.Account.createCompleteInfoStation()
                        .setIsSetBir(mBir)
                        .setIsSetSex(mSex)
                        .clearActivities()
                        .start(this);
                return null;

                //设置标签的页面
            } else if (10 == verityType) {
                // Value 10 opens tag selection, again clearing activities and returning null so
                // nothing is pushed.
                hideLoading();
                Router.Account.createSelectTagStation().clearActivities().start(this);
                return null;
            } else {
                // Any other type after LoginFragment goes home with fragment still null.
                goHomePage();
            }
        } else if (lastFragment instanceof PhoneFragment) {
            LogUtil.d("karma 下一步进入验证码页面：{}", nextFragArgs);
            fragment = new PhoneVerifyFragment();
        } else if (lastFragment instanceof PhoneVerifyFragment) {
            //拉起补全信息页面
            int verityType = nextFragArgs.getInt("verity_type", AccountConstant.VERIFY_TYPE_LOGIN);
            // Same 20 and 10 handling as after LoginFragment; the branches below are tested in
            // order, so the first matching type wins.
            if (20 == verityType) {
                hideLoading();
                boolean mSex = nextFragArgs.getBoolean("sex");
                boolean mBir = nextFragArgs.getBoolean("bir");
                Router.Account.createCompleteInfoStation()
                        .setIsSetBir(mBir)
                        .setIsSetSex(mSex)
                        .clearActivities()
                        .start(this);
                return null;

                //设置标签的页面
            } else if (10 == verityType) {
                hideLoading();
                Router.Account.createSelectTagStation().clearActivities().start(this);
                return null;

                //进入主页
            } else if (AccountConstant.VERIFY_TYPE_LOGIN == verityType) {

                goHomePage();

                //进入注册
            } else if (AccountConstant.VERIFY_TYPE_REGISTER == verityType) {
                LogUtil.d("karma 下一步注册页面信息:{}", nextFragArgs);
                fragment = new SubmitFragment();


                //来自第三方登录
            } else if (110 == verityType) {
                // Type 110 reports RESULT_OK to whoever started this activity for a result, then
                // finishes without going home.
                setResult(RESULT_OK);
                finish();
            } else if (AccountConstant.VERIFY_TYPE_LOGOUT == verityType) {
                // 账号注销,返回登陆页面
                finish();
                return null;
            } else if (110 == verityType) {
                goHomePage();
            } else if (10010 == verityType) {
                //全新的快捷登录
                goHomePage();
            } else if (AccountConstant.VERIFY_TYPE_CHANGE == verityType) {
                //验证修改密码
                goHomePage();
            } else if (AccountConstant.VERIFY_TYPE_FIND_PASSWD == verityType) {
                // jump to reset password
                Router.Account.createResetPasswdStation()
                        .setResetPasswd(false).setArgs(nextFragArgs).setFrom("com.dorrotro.feature.account.view.activity.ResetPasswdActivity").start(this);
                finish();
            }
        } else if (lastFragment instanceof SubmitFragment) {
            // A finished SubmitFragment always goes home.
            goHomePage();
        } else {
            finish();
        }
        return fragment;
    }

    @Override
    protected void backPage(BaseMoreFragment lastFragment) {
        LogUtil.d("backPage isLogin:{}", AccountManager.isLogin());
        // Once signed in, back finishes the whole activity whatever is on the stack.
        if (AccountManager.isLogin()) {
            finish();
        } else if (fragmentList.size() <= 1 && !AccountManager.isLogin()) {
            // Signed out: a single non-RegisterFragment finishes, a lone RegisterFragment or an
            // empty stack goes to super. Example: [PhoneFragment] finishes, while [PhoneFragment,
            // PhoneVerifyFragment] takes the else below and is handed to super.backPage.
            if (fragmentList.size() == 1 && !(lastFragment instanceof RegisterFragment)) {
                finish();
            } else {
                super.backPage(lastFragment);
            }
        } else {
            super.backPage(lastFragment);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A new thread is started on every onStop; the checks run only when the stored
        // "privacy_protocol_show" flag is false (a missing key reads as true and skips them), and
        // the toast appears only when all three AntiHijackingUtil checks return false.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean areNotOpen = SPTools.getAppSP().getBoolean("privacy_protocol_show", true);
                if (!areNotOpen) {
                    boolean checkActivity = AntiHijackingUtil.checkActivity(AccountActivity.this.getApplicationContext());
                    boolean home = AntiHijackingUtil.isHome(AccountActivity.this.getApplicationContext());
                    boolean reflectScreen = AntiHijackingUtil.isReflectScreen(AccountActivity.this.getApplicationContext());
                    if (!checkActivity && !home && !reflectScreen) {
                        // The Toast is shown on the main thread, so this thread ends after the checks.
                        runOnUiThread(() -> Toast.makeText(AccountActivity.this.getApplicationContext(), "小恩爱社交版APP已切换至后台运行！！！", Toast.LENGTH_LONG).show());
                    }

                }
            }
        }).start();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 第一次弹出窗口
     */
    @Override
    protected void onWindowFirstShow() {
        super.onWindowFirstShow();
        LogUtil.d("ming ban:onWindowFirstShow");
        // Posts the version-upgrade check to ApplicationEvent listeners on the main thread,
        // passing this activity.
        EventBus.postMain(ApplicationEvent.class).onVersionUpgradeCheck(this);
    }


    public void goHomePage() {
        // The uid is read for the log line, so AccountManager.getAccount() must return an account
        // before this runs.
        LogUtil.d("karma wucai user id={}", AccountManager.getAccount().getUid());
        hideLoading();

        // Opens home with a fade in both directions and clearActivities, after the overlay has
        // been hidden.
        Router.Home.createHomeStation().setFrom("com.dorrotro.feature.account.view.activity.AccountActivity").setAnimal(AnimalStation.ANIMAL_FADE, AnimalStation.ANIMAL_FADE)
                .clearActivities().start(this);
    }

    /**
     * 请求必要权限
     */
    private void requestNecessaryPermission() {
        if (!PermissionUtils.hasSelfPermissions(this, "android.permission.READ_PHONE_STATE")) {
            requestPermissionPhoneState();
        } else if (!PermissionUtils.hasSelfPermissions(this, "android.permission.READ_EXTERNAL_STORAGE")) {
            requestPermissionStorage();
        } else {
            LogUtil.v("hasSelfPermissions");
        }
    }

    @Override
    public void loginAccount(Account account) {

    }

    @Override
    public void registerPage(String phone, String code) {
    }


    //广告

    @Override
    public void showAds(AdEntity data) {
        // Each link of the chain is null-checked and the list must be non-empty before index 0 is
        // read.
        if (data != null && data.getMaterial() != null && data.getMaterial().getImageList() != null && !data.getMaterial().getImageList().isEmpty()) {
            try {
                // A first item that is not a ResourceEntity, or any loading failure, is caught and
                // only logged; preload fetches into Glide's cache without displaying anything.
                String url = ((ResourceEntity) data.getMaterial().getImageList().get(0)).getUrl();
                GlideApp.with(Utils.getApp()).load(url).preloadOptions().preload();
            } catch (Exception e) {
                LogUtil.e("单身首页广告图片加载失败 e:{}", e.getMessage());
            }

        }
    }

    @Override
    public void showLoading() {
        // Loading requests map to the base class's blocking overlay; hideLoading also runs before
        // the home, profile and tag routes.
        showBlockLoading();
    }

    @Override
    public void hideLoading() {
        hideBlockLoading();
    }

    /**
     * 获取写入SDCART权限
     */
    @Override
    public void onPermissionAllowWithStorage() {
        // Every storage outcome, granted or denied, chains on to the phone-state request.
        LogUtil.i("获取 WRITE_EXTERNAL_STORAGE 权限 成功");
        requestPermissionPhoneState();
    }

    @Override
    public void onPermissionDeniedWithStorage() {
        LogUtil.i("已拒绝 WRITE_EXTERNAL_STORAGE 权限");
        requestPermissionPhoneState();
    }

    @Override
    public void onPermissionDeniedAndNeverAskWithStorage() {
        LogUtil.i("已拒绝 WRITE_EXTERNAL_STORAGE 权限，并不再询问");
        requestPermissionPhoneState();
    }


    /**
     * 读取手机状态值权限
     */
    @Override
    public void onPermissionAllowWithPhoneState() {
        // Phone-state results only log, so the permission chain ends here.
        LogUtil.i("获取 READ_PHONE_STATE 权限 成功");
    }

    @Override
    public void onPermissionDeniedWithPhoneState() {
        LogUtil.i("已拒绝 READ_PHONE_STATE 权限");
    }

    @Override
    public void onPermissionDeniedAndNeverAskWithPhoneState() {
        LogUtil.i("已拒绝 READ_PHONE_STATE 权限，并不再询问");
    }


    // 安装应用的回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are forwarded, with the request code, to onInstallApk listeners
        // on the main thread; other results are ignored.
        if (RESULT_OK == resultCode) {
            EventBus.postMain(ApplicationEvent.class).onInstallApk(requestCode);
        }

    }

    private void showBlocked(String message, String leftTip) {
        ConfirmDialog commonTipDialog = new ConfirmDialog(this);
        commonTipDialog.setCanceledOnTouchOutside(false);
        commonTipDialog.setCancelable(false);
        commonTipDialog.setMessage(message);
        commonTipDialog.setConfirmText(leftTip);
        commonTipDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onCancel(Dialog dialog) {

            }
        });
        commonTipDialog.show();
    }

}
