/*
 * Bottom confirmation popup with three wordings, picked in onCreate from the isClear and
 * isVisitClear flags. The flags and the listener must be set before the popup is created, because
 * onCreate reads the flags only once. Each button reports to the listener, if one is set, passing
 * isClear, and then dismisses.
 */
package com.ixvirio.app.xlove.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.ixvirio.app.R;

public class HackDialog extends BottomPopupView {

    private TextView mTv, mSure, mCancel;
    private boolean isClear;
    private boolean isVisitClear;
    private onDialogClickListener mOnDialogClickListener;
    private View mLine;

    public void setClear(boolean clear) {
        isClear = clear;
    }

    public void setVisitClear(boolean visitClear) {
        isVisitClear = visitClear;
    }

    public void setOnDialogClickListener(onDialogClickListener onDialogClickListener) {
        mOnDialogClickListener = onDialogClickListener;
    }

    public HackDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_hack;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mTv = findViewById(R.id.tv);
        mLine = findViewById(R.id.view);
        mSure = findViewById(R.id.tv_sure);
        mCancel = findViewById(R.id.tv_cancel);
        // isClear wins when both flags are true. Either flag hides the message text and divider;
        // the default keeps them and uses a plain confirm label.
        if (isClear) {
            mTv.setVisibility(GONE);
            mLine.setVisibility(GONE);
            mSure.setText("清空聊天记录");
        } else if (isVisitClear) {
            mTv.setVisibility(GONE);
            mLine.setVisibility(GONE);
            mSure.setText("清除所有记录");
        } else {
            mTv.setVisibility(VISIBLE);
            mLine.setVisibility(VISIBLE);
            mSure.setText("确定");
        }
        mSure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDialogClickListener != null) {
                    // Only isClear is passed, so a visit-clear confirmation reports false; the
                    // listener runs before the dismiss.
                    mOnDialogClickListener.onSureClick(isClear);
                }
                dismiss();
            }
        });
        mCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDialogClickListener != null) {
                    mOnDialogClickListener.onCancleClick(isClear);
                }
                dismiss();
            }
        });
    }

    /**
     * Both callbacks receive isClear as it stood when the button was tapped.
     */
    public interface onDialogClickListener {
        void onSureClick(boolean isClear);

        void onCancleClick(boolean isClear);
    }
}
