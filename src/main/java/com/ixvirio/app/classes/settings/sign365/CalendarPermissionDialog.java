/*
 * Builds its text in onCreate from values given to the constructor, so message and label are fixed
 * per instance. The listener is read only when confirm is tapped, so setListener can be called any
 * time before that.
 */
package com.ixvirio.app.classes.settings.sign365;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.ixvirio.app.R;

/**
 * 日历权限说明弹窗：说明文字与确认按钮，确认时回调 OnSureClickListener，取消只关闭。
 */
public class CalendarPermissionDialog extends CenterPopupView {
    private final String message;
    private final String sureText;
    private OnSureClickListener listener;

    public CalendarPermissionDialog(@NonNull Context context, String message, String sureText) {
        super(context);
        this.message = message;
        this.sureText = sureText;
    }

    public void setListener(OnSureClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_calendar_permission;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_message)).setText(message);
        TextView sure = findViewById(R.id.tv_sure);
        sure.setText(sureText);
        sure.setOnClickListener(v -> {
            // Dismiss runs before the listener, so the listener's work starts while the dialog is
            // already closing.
            dismiss();
            if (listener != null) {
                listener.click();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    public interface OnSureClickListener {
        void click();
    }
}
