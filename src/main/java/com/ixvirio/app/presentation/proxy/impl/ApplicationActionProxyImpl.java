/*
 * Reacts to application-wide authentication failures and HTTP errors by deciding what the user
 * sees on the activity currently in front. onAuthFail clears notifications and the forum user
 * cache. Then, by login state, hasLover() and the error code, it logs out and routes to the
 * account screen, does nothing, or shows one non-cancelable dialog through
 * showCoupleAuthFailDialog and showAuthFailDialog. Confirming that dialog finishes all activities,
 * logs out and runs preVerify, which routes to the one-login or the account screen. onErrorResult
 * turns an HttpError into a tip dialog when its subscriber and tag allow it; authFailDialog is the
 * only state kept between calls.
 */
package com.ixvirio.app.presentation.proxy.impl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;

import com.lzx.starrysky.StarrySky;
import com.mob.secverify.PreVerifyCallback;
import com.mob.secverify.SecVerify;
import com.mob.secverify.common.exception.VerifyException;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.NotificationTools;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.floatwindow.FloatingView;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.common.application.BaseApplication;
import com.ixvirio.app.common.application.proxy.listener.ApplicationActionProxyListener;
import com.ixvirio.app.common.view.activity.BaseActivity;
import com.ixvirio.app.domain.interactor.CustomSubscriber;
import com.ixvirio.app.domain.net.http.ErrorMsg;
import com.ixvirio.app.domain.net.http.HttpError;
import com.ixvirio.app.service.NotificationCenterActivity;
import com.dorrotro.feature.account.constant.AccountConstant;
import com.dorrotro.common.router.AnimalStation;

/**
 * 应用响应事件实现
 *
 * @className: ApplicationActionProxyImpl
 * @packageName: com.ixvirio.app.presentation.proxy.impl
 * @description: 应用响应事件实现
 */
public class ApplicationActionProxyImpl implements ApplicationActionProxyListener {

    private final BaseApplication mApplication;
    /**
     * Most recently created auth-fail dialog; kept so that a failure arriving while it is still
     * showing does not stack a second dialog on top.
     */
    private ConfirmDialog authFailDialog;

    public ApplicationActionProxyImpl(BaseApplication application) {
        mApplication = application;
    }

    @Override
    public void onAuthFail(final ErrorMsg errorMsg) {
        // Cleanup runs before every early return, so notifications and cached forum users are
        // cleared even when no dialog can be shown, for example with no current activity or on the
        // launcher or ad screen.
        clearAllNotification(mApplication);
        mApplication.getComponent().forumUserRepository().evictAll();
        final Activity activity = AppUtils.currentActivity();
        if (activity == null) {
            return;
        }
        final Class activityClass = activity.getClass();
        //消息中心页面审核无效处理
        if (activity instanceof NotificationCenterActivity) {
            return;
        }
        // Launcher and ad screens are matched by fully qualified class name strings, so moving or
        // renaming those classes stops these checks from matching.
        if (activityClass.getName().equals("com.dorrotro.feature.launcher.view.activity.LauncherActivity")) {
            return;
        }
        if (activityClass.getName().equals("com.dorrotro.feature.ads.view.activity.AdActivity")) {
            return;
        }
        LogUtil.d(true, "Auth Fail errorMsg = {} isSingle ={} activity={}", errorMsg, !AccountManager.getAccount().getCoupleInfo().hasLover(), activity);
        if (activity.isFinishing()) {
            return;
        }
        // isDestroyed() exists only from API 17, hence the version guard; on older devices only
        // the isFinishing() check above applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            return;
        }
        // With no usable message the dialog is shown with the default auth_failed text whatever
        // the login state, and playback and the floating view are stopped, which the branch with a
        // message never does.
        if (errorMsg == null || StringUtils.isEmpty(errorMsg.getMessage())) {
            showCoupleAuthFailDialog(activity, mApplication.getString(R.string.auth_failed));
            StarrySky.with().stopMusic();
            FloatingView.get().hide();
        } else {
            // With a message: when not logged in, nothing happens. When logged in without
            // hasLover(), only code 13 logs out and reroutes. When logged in with hasLover(), the
            // server message is shown for any code except 13, which is ignored. Example: code 13
            // for a single user leads to logout and the account screen; the same code for a couple
            // does nothing.
            if (AccountManager.isLogin()) {
                if (!AccountManager.getAccount().getCoupleInfo().hasLover()) {
                    if (errorMsg.getCode() == 13) {
                        // Logout happens before the account route is started, and the route
                        // requests clearActivities().
                        AccountManager.logout();
                        //单身用户被踢处理
                        Router.Account.createAccountStation().clearActivities().start(activity);
                        return;
                    }
                    return;
                }
                if (errorMsg.getCode() == 13) {
                    return;
                }
                showCoupleAuthFailDialog(activity, errorMsg.getMessage());
            }
        }
    }

    private void showCoupleAuthFailDialog(Activity activity, String message) {
        LogUtil.d("showCoupleAuthFailDialog activity:{}", activity);
        // A new dialog is created when none exists or the previous one is no longer showing; while
        // one is visible the call returns quietly, so repeated failures produce a single dialog.
        if (authFailDialog == null) {
            showAuthFailDialog(activity, message);
        } else {
            if (authFailDialog.isShowing()) {
                return;
            }
            showAuthFailDialog(activity, message);
        }
    }

    /**
     * 显示审核未通过对话框
     */
    private void showAuthFailDialog(final Activity activity, String message) {
        LogUtil.d("showAuthFailDialog");
        // Each call replaces authFailDialog with a fresh ConfirmDialog owned by this activity; an
        // earlier instance is never reused.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        authFailDialog = new ConfirmDialog(activity);
        authFailDialog.setOwnerActivity(activity);
        authFailDialog.setMessage(message);
        // Not cancelable, so the back key and outside taps do not close it; only the cancel or
        // confirm action dismisses it.
        authFailDialog.setCancelable(false);
        authFailDialog.setConfirmText(R.string.confirm);
        authFailDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                // Order matters: activities are finished and the account logged out before
                // preVerify picks the login screen, and the captured activity still serves as the
                // context for that route.
                AppUtils.finishAllActivities();
                AccountManager.logout();
                preVerify(activity);
            }
        });
        // Last check before showing: from API 17 the activity must not be destroyed; below that,
        // isFinishing() is the only check available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (!activity.isDestroyed()) {
                authFailDialog.show();
            }
        } else {
            if (!activity.isFinishing()) {
                authFailDialog.show();
            }
        }
    }

    private void preVerify(Activity activity) {
        // The timeout and debug flag are set on SecVerify before each pre-verification; the
        // callback then routes according to the outcome.
        SecVerify.setTimeOut(5000);
        SecVerify.setDebugMode(true);
        SecVerify.preVerify(new PreVerifyCallback() {
            @Override
            public void onComplete(Void data) {
                Router.Account.createOneLoginStation()
                        .clearActivities()
                        .start(activity);
            }

            @Override
            public void onFailure(VerifyException e) {
                LogUtil.e(e, "mob 秒验预登录错误信息");
                LogUtil.e(e.getCause(), "mob 秒验预登录错误信息");
                // On failure the user goes to the account screen in login verify mode with action
                // "phone", marked as coming from the launcher, with fade animations and a cleared
                // activity stack.
                Router.Account.createAccountStation().setVerifyType(AccountConstant.VERIFY_TYPE_LOGIN).setAction("phone").setFrom("com.dorrotro.feature.launcher.view.activity.LauncherActivity")
                        .setAnimal(AnimalStation.ANIMAL_FADE, AnimalStation.ANIMAL_FADE).clearActivities().start(activity);
            }
        });

    }

    @Override
    public void onErrorResult(HttpError e) {
        final Activity activity = AppUtils.currentActivity();
        CustomSubscriber subscriber = null;
        Object tag = null;
        // Subscriber and tag are read before the activity check so they can be logged, but they
        // only affect the filter below.
        if (e != null && e.getSubscriber() != null && e.getSubscriber() instanceof CustomSubscriber) {
            subscriber = (CustomSubscriber) e.getSubscriber();
            tag = subscriber.getTag();
            LogUtil.d("subscriber {}", subscriber);
        }

        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (e == null) {
            return;
        }
        // A dialog is shown only when the subscriber is absent or asks for custom dialogs, and the
        // tag is absent or is the very activity in front. A tag pointing at any other activity
        // suppresses the dialog, so errors from other screens do not appear over the current one.
        if ((subscriber == null || subscriber.showCustomDialog())
                && (tag == null || (tag instanceof BaseActivity && tag == activity))) {
            // A non-zero code shows the server message by type: 1 is an error tip, 2 a success
            // tip, 3 a confirm dialog with title, and any other type shows nothing. Code 0 shows
            // the generic network_error text instead.
            if (e.getCode() != 0) {
                if (e.getType() == 1) {
                    TipDialogTools.showError(activity, e.getMessage());
                } else if (e.getType() == 2) {
                    TipDialogTools.showOk(activity, e.getMessage());
                } else if (e.getType() == 3) {
                    TipDialogTools.showConfirm(activity, e.getTitle(), e.getMessage());
                }
            } else {
                TipDialogTools.showError(activity, R.string.network_error);
            }
        }
        if (e != null) {
            // The status code is logged whether or not a dialog was shown.
            LogUtil.d("onErrorResult {}", e.getStatusCode());
        }
    }


    /**
     * 清除所有通知栏
     */
    private void clearAllNotification(Context context) {
        NotificationTools.cannelAll();
    }
}
