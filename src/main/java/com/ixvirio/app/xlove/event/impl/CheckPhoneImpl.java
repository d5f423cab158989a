/*
 * Shows a dialog on the current activity for a checked phone, based on ts. A ts of -1 opens a
 * non-cancelable confirm dialog whose cancel button opens an appeal page for that phone. A
 * positive ts is a number of seconds shown as hours, minutes and seconds, and a Timer counts it
 * down once per second, posting text updates to the main thread until it reaches zero or the
 * dialog is dismissed. Zero and other negative values show nothing.
 */
package com.ixvirio.app.xlove.event.impl;

import android.app.Dialog;
import android.content.DialogInterface;

import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.feature.account.event.CheckPhoneEvent;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.AppUtils;
import com.ixvirio.app.xlove.utils.WCHelper;
import com.ixvirio.app.xlove.view.dialog.MyAssistantTipDialog;

import java.util.Timer;
import java.util.TimerTask;

public class CheckPhoneImpl implements CheckPhoneEvent {
    @Override
    public void onCheckPhoneEvent(String phone, long ts) {
        LogUtil.d("ming ban:" + phone + " --- " + ts);
        if (ts == -1) {
            ConfirmDialog alertDialog = new ConfirmDialog(AppUtils.currentActivity());
            alertDialog.hasCancelButton();
            alertDialog.setTitle("您的帐号(" + phone + ")已被禁用，请提交申诉申请。\n" +
                    "（官方依据帐号是否违规实情进行处理，请勿轻信任何收费解禁）");
            // The cancel button carries the appeal action, and confirm only closes the dialog.
            alertDialog.setCancelText("去申诉");
            alertDialog.setConfirmText("我知道了");
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
                @Override
                public void onCancel(Dialog dialog) {
                    dialog.dismiss();
                    WCHelper.jumpToAppealUrl(AppUtils.currentActivity(), phone);
                }

                @Override
                public void onConfirm(Dialog dialog) {
                    dialog.dismiss();
                }
            });
            alertDialog.show();
        } else if (ts > 0) {
            Timer timer = new Timer();
            // A one-element array, so the TimerTask can decrement a value captured from this
            // method.
            long[] _forbid_ts = {ts};
            final String text = "您的帐号(" + phone + ")因违规禁用24小时，%02d小时%02d分%02d秒后自动解封。解封后再次违规将永久封号！";
            MyAssistantTipDialog dialog = new MyAssistantTipDialog(AppUtils.currentActivity());
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // For example, ts 3725 gives 3725/3600 = 1 hour, 125/60 = 2 minutes and 5 seconds,
            // shown as 01, 02, 05.
            dialog.setContent(String.format(text, _forbid_ts[0] / 3600, (_forbid_ts[0] % 3600) / 60, _forbid_ts[0] % 60));
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Dismissing the dialog stops the countdown so no more ticks update it.
                    new Thread(() -> {
                        timer.cancel();
                    }).start();
                }
            });
            dialog.show();
            // Count down once per second until the ban expires
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Each tick runs on the Timer's thread. The new value is copied into a final
                    // local, so the Runnable posted to the main thread shows this tick's number.
                    final long remaining = --_forbid_ts[0];
                    AppTools.getAppExecutors().mainThread().execute(new Runnable() {
                        @Override
                        public void run() {
                            dialog.setContent(String.format(text, remaining / 3600, (remaining % 3600) / 60, remaining % 60));
                        }
                    });

                    // Stops the timer at zero. The dialog stays open showing all zeros.
                    if (remaining == 0) {
                        new Thread(() -> {
                            timer.cancel();
                        }).start();
                    }
                }
            }, 1000, 1000);
        }
    }
}
