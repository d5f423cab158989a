/*
 * Shows a centered confirm popup with an optional title and a checkbox, and reports the checkbox
 * state on confirm. The isBlack field mirrors the checkbox through its change listener. The
 * surrounding row flips the checkbox by reading that field, so the two stay in step. Cancel closes
 * without any callback, while confirm calls the listener with this dialog and the flag and does
 * not close the popup itself.
 */
package com.ixvirio.app.xlove.party.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.ixvirio.app.R;

public class DeleteIsBlackDialog extends CenterPopupView {
    private String title;
    private OnEnsureClickListener ensureClickListener;
    /**
     * Starts false and afterwards changes only through the checkbox listener.
     */
    private boolean isBlack;

    public DeleteIsBlackDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_delete_black;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        LinearLayout llAddBlack = (LinearLayout) findViewById(R.id.ll_addBlack);
        CheckBox cb_isBlack = (CheckBox) findViewById(R.id.cb_isBlack);
        TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);
        TextView tvEnsure = (TextView) findViewById(R.id.tv_ensure);
        llAddBlack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the checkbox to the opposite of isBlack, and the change listener then
                // updates isBlack, so tapping the row twice returns to the starting state.
                if (isBlack) {
                    cb_isBlack.setChecked(false);
                }else{
                    cb_isBlack.setChecked(true);
                }
            }
        });
        cb_isBlack.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isBlack = isChecked;
            }
        });
        // A null or empty title leaves the layout's title text.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvEnsure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup stays open; the listener decides whether to dismiss it.
                if (ensureClickListener != null) {
                    ensureClickListener.ensureClick(DeleteIsBlackDialog.this, isBlack);
                }
            }
        });
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public interface OnEnsureClickListener {
        void ensureClick(DeleteIsBlackDialog isBlackDialog,boolean isBlack);
    }

    public void setEnsureClickListener(OnEnsureClickListener onEnsureClickListener) {
        this.ensureClickListener = onEnsureClickListener;
    }


    @Override
    protected int getMaxWidth() {
        return popupInfo.popupWidth;
    }

}
