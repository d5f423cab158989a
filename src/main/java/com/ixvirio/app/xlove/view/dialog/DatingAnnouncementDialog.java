/*
 * Shows a centered announcement popup with a message and a single confirm button; tapping the
 * button notifies the caller's listener and then closes the popup.
 */
package com.ixvirio.app.xlove.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.ixvirio.app.R;

public class DatingAnnouncementDialog extends CenterPopupView {
    private String msg = "";
    private Context context;
    private TextView tv_msg;
    private Button btn_yes;

    private BtnClickListener listener;
    /**
     * The listener is called on every confirm tap without a null check, so callers must pass one.
     */
    public DatingAnnouncementDialog(@NonNull Context context,String msg,BtnClickListener bl) {
        super(context);
        this.context = context;
        this.msg = msg;
        this.listener = bl;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_dating_announcement;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_msg = (TextView) findViewById(R.id.tv_msg);
        btn_yes = (Button) findViewById(R.id.btn_yes);
        tv_msg.setText(msg);
        btn_yes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss, so it executes while the popup is still
                // showing.
                listener.onClick();
                dismiss();
            }
        });
    }

    public interface BtnClickListener{
        void onClick();
    }
}
