/*
 * Shows two kinds of ban notices. The temporary one is an XPopup custom view with back press and
 * outside touch both disabled. The permanent one is a ConfirmDialog that cannot be cancelled,
 * whose cancel button opens the appeal_url read from the app preferences through Router and whose
 * confirm button only dismisses.
 */
package com.dorrotro.common.app.dialog;

import android.app.Dialog;
import android.content.Context;

import com.lxj.xpopup.XPopup;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.utils.AppUtils;

public class ForbidDialogUtils {
    /**
     * 短期封禁弹窗
     *
     * @param msg
     */
    public static void showForbidTempDialog(Context context,String msg) {
        new XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .hasShadowBg(true)
                .asCustom(new ForbidTempDialog(context, msg))
                .show();
    }

    /**
     * 永久封禁弹窗
     *
     * @param msg
     */
    public static void showForbidForeverDialog(Context context, String msg) {
        // Here the appeal page is started from AppUtils.currentActivity(), not from the context
        // that was passed in.
        ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.hasCancelButton();
        confirmDialog.setTitle("提示");
        confirmDialog.setMessage(msg);
        confirmDialog.setCancelText("去申诉");
        confirmDialog.setConfirmText("我知道了");
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
                // Any exception from reading the URL or routing is only printed; the dialog is
                // already dismissed.
                try {
                    Router.createStationWithUri(SPTools.getAppSP().getString("appeal_url")).start(AppUtils.currentActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    /**
     * 永久封禁弹窗
     *
     * @param msg
     */
    public static void showForbidForeverDialog(Context context, String msg, ConfirmDialog.OnConfirmDialogListener listener) {
        ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.hasCancelButton();
        confirmDialog.setTitle("提示");
        // The default text is replaced only by a non-empty msg; msg must not be null, since
        // isEmpty is called on it.
        confirmDialog.setMessage("您在社区的行为或发布的内容严重影响了社区环境，帐号和设备已被禁止使用该功能。如有疑问，请提交申诉。\n（官方依据帐号是否违规实情进行处理，请勿轻信任何收费解禁）");
        if (!msg.isEmpty()) {
            confirmDialog.setMessage(msg);
        }
        confirmDialog.setCancelText("去申诉");
        confirmDialog.setConfirmText("我知道了");
        confirmDialog.setCancelable(false);
        confirmDialog.setCanceledOnTouchOutside(false);
        // A supplied listener takes over both buttons, so dismissing and opening the appeal are up
        // to the caller; without one, the fallback starts the appeal from the given context.
        confirmDialog.setClickListener(listener);
        if (listener == null) {
            confirmDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
                @Override
                public void onCancel(Dialog dialog) {
                    dialog.dismiss();
                    try {
                        Router.createStationWithUri(SPTools.getAppSP().getString("appeal_url")).start(context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onConfirm(Dialog dialog) {
                    dialog.dismiss();
                }
            });
        }

        confirmDialog.show();
    }
}
