/*
 * Full-screen entry screen that decides where the app goes first and then closes itself. onCreate
 * hides the system bars and lets the window extend into display-cutout edges, and several
 * lifecycle callbacks report trace points to LaunchManager. Routing happens in onWindowFirstShow,
 * which posts a launcher-show event and then chooses a screen. A logged-out user goes to phone
 * login; a logged-in user goes to phone binding, profile completion, tag selection or home,
 * checked in that order, before the activity finishes.
 */
package com.dorrotro.feature.launcher.view.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.efs.sdk.launch.LaunchManager;
import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.common.event.ApplicationEvent;
import com.dorrotro.common.router.Router;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.feature.account.constant.AccountConstant;
import com.dorrotro.common.router.AnimalStation;

/**
 * 欢迎页
 *
 */
public class LauncherActivity extends BaseCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trace point is recorded before window setup and super.onCreate, so it marks the very
        // start of this callback.
        LaunchManager.onTracePage(this, "page_onCreate", true);
        hideNavigationBar();
        super.onCreate(savedInstanceState);
        // 已有任务被带到前台时，关闭本页面
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }
    }

    private void hideNavigationBar() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 适配刘海屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // SHORT_EDGES lets the window extend into a cutout on the short screen edges; the
            // field exists only from API 28, which is why the version check is needed.
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        getWindow().setAttributes(params);

        int uiOptions;
        // API 19 and later get IMMERSIVE_STICKY, so bars swiped back into view hide again on their
        // own; older versions get LOW_PROFILE instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    @Override
    protected void onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true);
        super.onStart();
    }

    @Override
    protected void onResume() {
        // Two trace calls, with true and then false, bracket super.onResume.
        LaunchManager.onTracePage(this, "page_onResume", true);
        super.onResume();
        LaunchManager.onTracePage(this, "page_onResume", false);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        LaunchManager.onTracePage(this, "page_onStop", true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onWindowFirstShow() {
        super.onWindowFirstShow();
        LogUtil.d("页面可见到时候");
        // The launcher-show event is posted before any routing decision or finish().
        EventBus.postMain(ApplicationEvent.class).onLauncherShow(LauncherActivity.this);
        if (AccountManager.isLogin()) {
            // sex and bir are read only when meta is present. Otherwise they keep the field
            // defaults of -1 and 1, which pass the profile check below, so a user with a phone and
            // no meta goes straight to home.
            Account.MetaBean metaBean = AccountManager.getAccount().getMeta();
            if (metaBean != null) {
                sex = metaBean.getSex();
                bir = metaBean.getBirthday();
            }
            // A missing phone number takes priority over every profile check: the account screen
            // opens in change-verify mode with update_phone set, whatever sex and birthday hold.
            if (TextUtils.isEmpty(AccountManager.getAccount().getPhone())) {
                Bundle bundle = new Bundle();
                bundle.putInt("phone_status", 17);
                bundle.putInt("third_type", 1);
                bundle.putBoolean("update_phone", true);
                Router.Account
                        .createAccountStation()
                        .setArgs(bundle)
                        .setVerifyType(AccountConstant.VERIFY_TYPE_CHANGE)
                        .setAction("phone")
                        .setFrom("com.dorrotro.feature.launcher.view.activity.LauncherActivity")
                        .setAnimal(AnimalStation.ANIMAL_FADE, AnimalStation.ANIMAL_FADE)
                        .start(LauncherActivity.this);
            } else {
                // Profile completion is needed when sex is 2 or the birthday is zero or negative,
                // and each flag tells that screen which of the two to ask for.
                if (sex == 2 || bir <= 0) {
                    Router.Account
                            .createCompleteInfoStation()
                            .setIsSetSex(sex == 2)
                            .setIsSetBir(bir <= 0)
                            .setAnimal(AnimalStation.ANIMAL_FADE, AnimalStation.ANIMAL_FADE)
                            .start(LauncherActivity.this);
                } else if (metaBean != null && !metaBean.isIs_label()) {  // 个人无标签
                    // Reached only when meta is present, sex is not 2 and the birthday is
                    // positive.
                    Router.Account
                            .createSelectTagStation()
                            .setAnimal(AnimalStation.ANIMAL_FADE, AnimalStation.ANIMAL_FADE)
                            .start(LauncherActivity.this);
                } else {
                    Router.Wucai
                            .createHomeStation()
                            .setFrom("com.dorrotro.feature.launcher.view.activity.LauncherActivity")
                            .setAnimal(AnimalStation.ANIMAL_FADE, AnimalStation.ANIMAL_FADE)
                            .start(LauncherActivity.this);
                }
            }
        } else {
            // Logged-out users go to the same account station in login-verify mode, without an
            // arguments bundle.
            Router.Account.createAccountStation().setVerifyType(AccountConstant.VERIFY_TYPE_LOGIN).setAction("phone")
                    .setFrom("com.dorrotro.feature.launcher.view.activity.LauncherActivity")
                    .setAnimal(AnimalStation.ANIMAL_FADE, AnimalStation.ANIMAL_FADE)
                    .start(LauncherActivity.this);
        }
        // Every branch ends here, so the launcher leaves the back stack once the target screen has
        // been started.
        finish();

    }

    /**
     * Written only by onWindowFirstShow from the account meta.
     */
    private int sex = -1;
    private long bir = 1;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
