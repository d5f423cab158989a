/*
 * Exits the whole app on the page's "app/close" call by posting onExit on the application event
 * bus. Only the emptiness of the params is checked. Empty params exit at once; any other value
 * first shows a confirmation dialog and exits only when the user confirms.
 */
package com.ixvirio.app.classes.common.webview;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;

import com.dorrotro.common.api.jsbridge.BaseJsBridgeApi;
import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.event.ApplicationEvent;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.jsbridge.JsBridgeCallback;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.Utils;
import com.ixvirio.app.R;

/**
 * H5Api，基础功能页面跳转之：关闭整个APP
 *
 */
public class JsCloseAppApi extends BaseJsBridgeApi {

    @Override
    public String apiName() {
        return "app/close";
    }

    @Override
    public boolean action(Context context, String params, JsBridgeCallback jsBridgeCallback, SparseArray<Object> attributes) {
        super.action(context, params, jsBridgeCallback, attributes);
        if (context instanceof BaseCompatActivity && !((BaseCompatActivity) context).isFinishing()) {
            // Reads the params field inherited from the base class after super.action has run, not
            // the method argument.
            if (StringUtils.isEmpty(this.params)) {
                EventBus.postMain(ApplicationEvent.class).onExit();
            } else {
                final ConfirmDialog dialog = new ConfirmDialog(context);
                dialog.setMessage("购买成功！请重新启动APP");
                dialog.setConfirmText("确定");
                dialog.setConfirmTextColor(Utils.getApp().getResources().getColor(R.color.color_confirm_dialog));
                dialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        // Cancelling only closes the dialog; the app keeps running.
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                        EventBus.postMain(ApplicationEvent.class).onExit();
                    }
                });
                dialog.show();
            }
            // Sent right after the dialog is shown and before the user chooses, so a success reply
            // does not mean the app has exited.
            jsBridgeCallback.onResult(createCallbackData(createSuccessJson("close app success")));
            return true;
        }
        // Reached when the context is not a BaseCompatActivity or is finishing.
        jsBridgeCallback.onResult(createCallbackData(createErrorJson("close app error")));
        return false;
    }
}
