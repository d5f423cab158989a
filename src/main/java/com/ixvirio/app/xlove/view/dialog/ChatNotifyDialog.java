/*
 * Shows a partial-shadow popup with a fixed notification layout whose only behavior is a close
 * control that dismisses it.
 */
package com.ixvirio.app.xlove.view.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.ixvirio.app.R;

public class ChatNotifyDialog extends PartShadowPopupView {
    public ChatNotifyDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_chat_notify;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The close control is the only interactive view wired here.
        findViewById(R.id.fr_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
