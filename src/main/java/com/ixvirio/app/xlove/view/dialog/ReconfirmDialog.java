/*
 * A two-button confirmation popup takes its title, message and button labels from chainable
 * setters and applies them in onCreate. An empty or null value leaves the layout's own text. Both
 * buttons dismiss the popup first and then, if a listener is set, pass this dialog to clickCancel
 * or clickEnsure.
 */
package com.ixvirio.app.xlove.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.ixvirio.app.R;

public class ReconfirmDialog extends CenterPopupView {
    private TextView tvTitle, tvContent, tvCancel, tvEnsure;
    private ClickListener clickListener;

    /**
     * These staged texts are read only in onCreate, so the setters must be called before the popup
     * is first shown to take effect.
     */
    private String title, content, cancel, ensure;

    public ReconfirmDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_reconfirm;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvCancel = findViewById(R.id.tv_cancel);
        tvEnsure = findViewById(R.id.tv_ensure);
        if (!TextUtils.isEmpty(title)) tvTitle.setText(title);
        if (!TextUtils.isEmpty(content)) tvContent.setText(content);
        if (!TextUtils.isEmpty(cancel)) tvCancel.setText(cancel);
        if (!TextUtils.isEmpty(ensure)) tvEnsure.setText(ensure);

        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Dismiss is requested before the callback, so the listener receives a dialog that
                // is already closing.
                if (clickListener != null) clickListener.clickCancel(ReconfirmDialog.this);
            }
        });

        tvEnsure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (clickListener != null) clickListener.clickEnsure(ReconfirmDialog.this);
            }
        });

    }

    public ReconfirmDialog setTvTitle(String title) {
        this.title = title;
        return this;
    }

    public ReconfirmDialog setTvContent(String content) {
        this.content = content;
        return this;
    }

    public ReconfirmDialog setTvCancel(String cancel) {
        this.cancel = cancel;
        return this;
    }

    public ReconfirmDialog setTvEnsure(String ensure) {
        this.ensure = ensure;
        return this;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected int getMaxWidth() {
        return popupInfo.popupWidth;
    }

    public interface ClickListener {
        void clickCancel(ReconfirmDialog dialog);

        void clickEnsure(ReconfirmDialog dialog);
    }
}
