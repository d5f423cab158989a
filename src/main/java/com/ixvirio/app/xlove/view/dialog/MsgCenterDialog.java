/*
 * Shows a centered action menu for a chat message with copy, a middle action and delete, where the
 * middle entry depends on who sent the message. The constructor records whether the local user
 * sent the message and whether it may be recalled. onCreate shows or hides the middle entry to
 * match, and each tap goes to the onDialogClickListener and then dismisses the menu.
 */
package com.ixvirio.app.xlove.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.utils.WCProfileDataHelper;

public class MsgCenterDialog extends CenterPopupView {

    private TextView mTvCopy;
    private TextView mTvCenter;
    private TextView mTvDel;
    private boolean isSend;
    private boolean isReCall;
    private onDialogClickListener mListener;

    public MsgCenterDialog(@NonNull Context context, boolean isSend, boolean isReCall, onDialogClickListener listener) {
        super(context);
        this.isSend = isSend;
        this.mListener = listener;
        this.isReCall = isReCall;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_center_msg;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mTvCopy = findViewById(R.id.tv_copy);
        mTvCenter = findViewById(R.id.tv_center);
        mTvDel = findViewById(R.id.tv_delete);
        // A sent, recallable message shows the middle entry with the recall label, and a sent,
        // non-recallable one hides it. For a received message it is hidden along with its divider
        // when the profile is male, and otherwise shown with the flirt label. The divider is only
        // changed for received messages.
        if (isSend) {
            if (isReCall) {
                mTvCenter.setVisibility(VISIBLE);
                mTvCenter.setText("撤回");
            } else {
                mTvCenter.setVisibility(GONE);
            }
        } else {
            if (WCProfileDataHelper.isMale()) {
                mTvCenter.setVisibility(GONE);
                findViewById(R.id.view).setVisibility(GONE);
            } else {
                mTvCenter.setVisibility(VISIBLE);
                findViewById(R.id.view).setVisibility(VISIBLE);
                mTvCenter.setText("调情");
            }
        }

        // With a null listener, taps do nothing, not even dismiss.
        mTvCopy.setOnClickListener(e -> {
            if (mListener != null) {
                mListener.onCopyClick();
                dismiss();
            }
        });
        mTvCenter.setOnClickListener(e -> {
            if (mListener != null) {
                mListener.onCenterClick();
                dismiss();
            }
        });
        mTvDel.setOnClickListener(e -> {
            if (mListener != null) {
                mListener.onDelClick();
                dismiss();
            }
        });
    }

    /**
     * Each callback runs before the dialog dismisses.
     */
    public interface onDialogClickListener {
        void onCopyClick();

        void onCenterClick();

        void onDelClick();
    }
}
