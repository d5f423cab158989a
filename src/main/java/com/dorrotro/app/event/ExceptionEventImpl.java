/*
 * Turns errors from network and upload calls into feedback on the foreground activity:
 * auto-dismissing tips, acknowledgement dialogs, or a re-login dialog that cannot be cancelled.
 * onHttpException picks the parent activity, branches on exception type and business error code,
 * and hands off to show, showError or showIKnow. Error bodies go through parse, which reads JSON
 * into ErrorMessage and falls back to the raw text. The re-login path logs out and runs SecVerify
 * pre-verification, which routes to a login screen. While OneLoginActivity is in front, the dialog
 * parent comes from setActivity, so that must be called before errors arrive there.
 */
package com.dorrotro.app.event;

import android.app.Activity;
import android.app.Dialog;

import com.google.gson.JsonSyntaxException;
import com.mob.secverify.PreVerifyCallback;
import com.mob.secverify.SecVerify;
import com.mob.secverify.common.exception.VerifyException;
import com.dorrotro.app.R;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.constant.ErrorCodeConstant;
import com.dorrotro.common.event.ExceptionEvent;
import com.dorrotro.common.executor.net.http.ErrorMessage;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.NotificationTools;
import com.dorrotro.feature.account.view.activity.AccountActivity;
import com.dorrotro.feature.account.view.fragment.OneLoginActivity;
import com.dorrotro.feature.launcher.view.activity.LauncherActivity;
import com.dorrotro.lib.http.BizErrorData;
import com.dorrotro.lib.http.BizException;
import com.dorrotro.lib.http.HttpException;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.widget.dialog.TipDialog;
import com.dorrotro.lib.ui.widget.dialog.UIDialog;
import com.dorrotro.lib.uploader.UploadException;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.service.NotificationCenterActivity;
import com.dorrotro.common.router.AnimalStation;
import com.dorrotro.feature.account.constant.AccountConstant;

public final class ExceptionEventImpl implements ExceptionEvent {

    /**
     * Parent for dialogs while OneLoginActivity is in front; it is null until setActivity is
     * called.
     */
    private Activity mActivity;
    /**
     * Last re-login dialog created; it is kept so repeated auth failures do not stack several
     * dialogs.
     */
    private ConfirmDialog authFailDialog;

    @Override
    public void onHttpException(final String source, final boolean showMessage,
                                final Throwable error) {
        // The activity in front when the error arrives is used, not the one that issued the
        // request.
        final Activity activity = AppUtils.currentActivity();
        LogUtil.e("activity:{} url:{} show:{} error:{} activity:{}", activity, source, showMessage, error, activity);
        if (activity == null) {
            return;
        }

        // Errors raised on these two screens produce no feedback at all.
        if (activity instanceof NotificationCenterActivity || activity instanceof LauncherActivity) {
            return;
        }

        final Activity dialogParentActivity;
        if (activity instanceof OneLoginActivity) {
            dialogParentActivity = mActivity;
        } else {
            dialogParentActivity = activity;
        }

        if (error instanceof BizException) {
            BizException httpError = (BizException) error;
            BizErrorData errorBean = httpError.getErrorBean();
            LogUtil.w("event_error_code={}", errorBean.getCode());
            // Code 0 shows the generic network text. AUTH_FAIL opens the re-login dialog, and
            // 660107 and 760207 show a long toast; these last three ignore showMessage. Any other
            // code goes through show with the parsed body.
            switch (errorBean.getCode()) {
                case 0:
                    if (showMessage) {
                        showError(dialogParentActivity, dialogParentActivity.getString(R.string.network_error));
                    }
                    break;
                case ErrorCodeConstant.AUTH_FAIL:
                    LogUtil.d(true, "Auth Fail errorBean = {} activity={}", errorBean, dialogParentActivity);
                    showCoupleAuthFailDialog(dialogParentActivity,
                            dialogParentActivity.getString(R.string.auth_failed));
                    break;
                case 660107:
                case 760207:
                    ToastUtils.showLong(parse(errorBean.getMessage()).getContent());
                    break;
                case 760216:
                    // shows the code dialog and then continues with the regular error handling
                    showCodeError(dialogParentActivity, parse(errorBean.getMessage()).getContent());
                default:
                    ErrorMessage parsedMessage = parse(errorBean.getMessage());
                    if (showMessage) {
                        show(dialogParentActivity, httpError, parsedMessage);
                    }

                    break;
            }
        } else if (error instanceof UploadException) {
            showError(dialogParentActivity, dialogParentActivity.getString(R.string.network_error));
        } else if (error instanceof HttpException) {
            HttpException httpError = (HttpException) error;
            if (showMessage) {
                show(dialogParentActivity, httpError);
            }
        } else {
            // Any other throwable reaches show, which shows the generic network text for
            // non-BizException errors.
            if (showMessage) {
                show(dialogParentActivity, error);
            }
        }
    }

    @Override
    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    private void show(Activity activity, Throwable error) {
        LogUtil.v("{} {}", activity, error.getMessage());
        // Passing null makes the three-argument overload parse the error body itself.
        show(activity, error, null);
    }


    private void show(Activity activity, Throwable error, ErrorMessage message) {
        LogUtil.v("{} {}", activity, error.getMessage());

        if (activity == null) {
            LogUtil.d("activity is null");
            return;
        }
        if (error instanceof BizException) {
            //网络请求错误
            BizErrorData httpError = ((BizException) error).getErrorBean();
            // AUTH_FAIL is handled only by showCoupleAuthFailDialog, so nothing is shown here.
            if (httpError.getCode() == ErrorCodeConstant.AUTH_FAIL) {
                return;
            }
            ErrorMessage errorMessage = null;
            // A message the caller already parsed is reused; otherwise the raw body is parsed
            // here.
            if (message == null) {
                errorMessage = parse(httpError.getMessage());
            } else {
                errorMessage = message;
            }

            LogUtil.i("httpError.getMessage {} getDisplay {}", httpError.getMessage(), errorMessage.getDisplay());
            // Display value 2 selects a titled dialog the user must acknowledge. Any other value
            // shows a short tip.
            if (errorMessage.getDisplay() == 2) {
                showIKnow(activity, errorMessage.getTitle(), errorMessage.getContent());
            } else {
                String content = errorMessage.getContent();
                // Empty content, for example JSON without a content field, falls back to the
                // generic network text.
                if (StringUtils.isEmpty(content)) {
                    content = activity.getString(R.string.network_error);
                }
                LogUtil.i("content {}", content);

                showError(activity, content);
            }
        } else {
            //非网络请求相关异常
            showError(activity, activity.getString(R.string.network_error));
        }
    }

    /**
     * Gson returns null for null or empty input, so a blank ErrorMessage is returned in that case.
     * Text that Gson cannot read as an object, such as a plain sentence, becomes the content
     * unchanged.
     */
    private ErrorMessage parse(String error) {
        try {
            ErrorMessage parsed = AppTools.getGson().fromJson(error, ErrorMessage.class);
            return parsed != null ? parsed : new ErrorMessage();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            ErrorMessage message = new ErrorMessage();
            message.setContent(error);
            return message;
        }
    }

    private void showError(Activity activity, String message) {
        LogUtil.e("context {} message {} activity {}", activity, message, activity);
        if (activity instanceof LauncherActivity) {
            return;
        }
        // Nothing is shown on a finishing activity. Otherwise a tip with icon type 3 closes itself
        // after 1500 ms.
        if (activity.isFinishing() == false) {
            new TipDialog.Builder(activity).setTipWord(message).setIconType(3)
                    .create().showAutoDismiss(1500L);
        }
    }

    private void showIKnow(Activity activity, String title, String message) {
        LogUtil.e("context {} message {} activity {}", activity, message, activity);
        if (activity instanceof LauncherActivity) {
            return;
        }
        // The single button only dismisses the dialog. Nothing follows from it.
        if (activity.isFinishing() == false) {
            UIDialog iKnowDialog = new UIDialog.MessageDialogBuilder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .addAction(R.string.know, (dialog, index) -> {
                        dialog.dismiss();
                    })
                    .create();
            iKnowDialog.show();
        }
    }

    /**
     * The button closes the dialog and starts phone verification again only when the parent is
     * AccountActivity; on other activities it only closes the dialog.
     */
    private void showCodeError(Activity activity, String message) {
        UIDialog iKnowDialog = new UIDialog.MessageDialogBuilder(activity)
                .setMessage(message)
                .addAction(R.string.know, (dialog, index) -> {
                    dialog.dismiss();
                    if (activity instanceof AccountActivity) {
                        // Pre-verification then sends the user on to the one-tap login route or
                        // the account route.
                        preVerify(activity);
                    }
                })
                .create();
        iKnowDialog.show();
    }

    private void showCoupleAuthFailDialog(final Activity activity, String message) {
        LogUtil.d("showCoupleAuthFailDialog activity:{}", activity);
        // A new dialog is built only when none exists or the previous one is no longer showing, so
        // a burst of AUTH_FAIL responses shows one dialog.
        if (authFailDialog == null) {
            showAuthFailedDialog(activity, message);
        } else if (!authFailDialog.isShowing()) {
            showAuthFailedDialog(activity, message);
        }
    }

    private void showAuthFailedDialog(final Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        authFailDialog = new ConfirmDialog(activity);
        authFailDialog.setMessage(message);
        authFailDialog.setConfirmText(R.string.confirm);
        // The dialog is not cancelable, so it can only be closed with its buttons.
        authFailDialog.setCancelable(false);
        authFailDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                // Notifications are cleared, the session is logged out, and only then does
                // pre-verification choose the login route.
                NotificationTools.cannelAll();
                AccountManager.logout();
                preVerify(activity);
            }
        });
        authFailDialog.show();
    }


    /**
     * 预取号核心功能
     */
    private void preVerify(final Activity activity) {
        // 设置超时时间
        SecVerify.setTimeOut(5 * 1000);
        // debugMode为true，意味着会输出日志
        SecVerify.setDebugMode(true);
        // Success opens the one-tap login route. Failure opens the account route in phone-login
        // mode with fade animations. Either way the user lands on a login screen.
        SecVerify.preVerify(new PreVerifyCallback() {
            @Override
            public void onComplete(Void data) {
                Router.Account.createOneLoginStation()//手机号一键登录页面
                        .clearActivities()
                        .start(activity);
            } // 预取号成功

            @Override
            public void onFailure(final VerifyException e) {
                LogUtil.e(e, "mob 秒验预登录错误信息", new Object[0]);
                LogUtil.e(e.getCause(), "mob 秒验预登录错误信息", new Object[0]);
                Router.Account.createAccountStation()//账号页面(登录注册)
                        .setVerifyType(AccountConstant.VERIFY_TYPE_LOGIN)
                        .setAction("phone")
                        .setFrom("com.dorrotro.feature.launcher.view.activity.LauncherActivity")
                        .setAnimal(AnimalStation.ANIMAL_FADE, AnimalStation.ANIMAL_FADE)
                        .clearActivities()
                        .start(activity);
            } // 预取号失败
        });
    }
}
