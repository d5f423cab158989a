/*
 * Shows a centered confirm popup with an optional title and content, and either one wide confirm
 * button or a cancel and confirm pair. An optional countdown can trigger cancel automatically.
 * Callers set texts, styles, listeners and the countdown through setters before the popup is
 * created. onCreate reads those fields once to fill the views and, if a countdown is set, starts a
 * Handler that ticks every second. The confirm buttons only notify listeners, while cancel closes
 * the popup first, and dismiss clears pending ticks before closing.
 */
package com.ixvirio.app.xlove.party.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.SizeUtils;
import com.ixvirio.app.R;

public class CommonCenterDialog extends CenterPopupView {
    private TextView tv_title, tv_content, tv_cancel, tv_ensure, tv_ensure_big;
    private View ll_btn;
    private boolean isHasCancel = false;
    private String title, content;
    private SpannableString spannableString;
    /**
     * Cancel has a fixed default label; ensureText has none here, so the layout's text stays
     * unless it is set.
     */
    private String cancelText = "取消", ensureText;
    private int gravity = Gravity.CENTER;
    private CommonCenterDialog.OnClickListener onClickListener;
    private OnEnsureClickListener onEnsureClickListener;
    /**
     * Seconds shown after the cancel label; 0 means no countdown.
     */
    private int countDownTime = 0;
    private final int HANDLER_COUNT_DOWN = 0;
    /**
     * Content margins in dp, converted to pixels in onCreate.
     */
    private float leftMargin=0,rightMargin=0;
    private boolean isBold = false;

    private boolean isEnsureBold = false;

    private boolean isCancelBold = false;

    public CommonCenterDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_common_center;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        ll_btn = findViewById(R.id.ll_btn);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_ensure = (TextView) findViewById(R.id.tv_ensure);
        tv_ensure_big = (TextView) findViewById(R.id.tv_ensure_big);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.d("点击了tv_cancel");
                dismiss();
                if (onClickListener != null) {
                    onClickListener.cancelClick(CommonCenterDialog.this);
                }
            }
        });
        // Does not dismiss, so a listener must close the popup if that is wanted. Both listeners
        // run, OnClickListener first.
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.ensureClick(CommonCenterDialog.this);
                }
                if (onEnsureClickListener != null) {
                    onEnsureClickListener.ensureClick(CommonCenterDialog.this);
                }
            }
        });
        tv_ensure_big.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.ensureClick(CommonCenterDialog.this);
                }
                if (onEnsureClickListener != null) {
                    onEnsureClickListener.ensureClick(CommonCenterDialog.this);
                }
            }
        });
        // Without a cancel button, the button row and the wide confirm button keep the visibility
        // the layout gives them.
        if (isHasCancel) {
            ll_btn.setVisibility(View.VISIBLE);
            tv_ensure_big.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(title)) {
            tv_title.setVisibility(VISIBLE);
            tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            tv_content.setVisibility(VISIBLE);
            tv_content.setText(content);
        }
        // Checked after the plain content, so a SpannableString wins when both are set.
        if (spannableString != null) {
            tv_content.setVisibility(VISIBLE);
            tv_content.setText(spannableString);
        }
        if (!TextUtils.isEmpty(ensureText)) {
            tv_ensure.setText(ensureText);
            tv_ensure_big.setText(ensureText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            tv_cancel.setText(cancelText);
        }
        // Shows the starting count at once; for example, 5 gives the cancel label followed by
        // (5s).
        if (countDownTime!=0){
            tv_cancel.setText(cancelText+"("+countDownTime+"s)");
        }
        if(isBold){
            tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        if(isEnsureBold){
            tv_ensure.setTypeface((Typeface.defaultFromStyle(Typeface.BOLD)));
            tv_ensure_big.setTypeface((Typeface.defaultFromStyle(Typeface.BOLD)));
        }
        if (isCancelBold){
            tv_cancel.setTypeface((Typeface.defaultFromStyle(Typeface.BOLD)));
        }

        tv_content.setGravity(gravity);
        // The cast needs the content view's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams)tv_content.getLayoutParams();
        layoutParams.setMargins(SizeUtils.dp2px(leftMargin),0,SizeUtils.dp2px(rightMargin),0);
        tv_content.setLayoutParams(layoutParams);
        if (countDownTime!=0){
            handler.sendEmptyMessageDelayed(HANDLER_COUNT_DOWN,1000);
        }
    }

    @Override
    public void dismiss() {
        // Removes the pending tick first so the countdown cannot fire on a closed popup.
        handler.removeCallbacksAndMessages(null);
        super.dismiss();
    }

    /**
     * Each tick lowers the count, updates the label and schedules the next tick while the count is
     * above 1. Once the count reaches 1 or less, the cancel action runs. With a cancel button,
     * that button is clicked, which dismisses and calls cancelClick; otherwise the popup just
     * dismisses. Starting at 5, the count goes 4, 3, 2, 1, so the action fires about four seconds
     * after onCreate. Starting at 1, it fires after one second, with the count at 0.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            switch (message.what) {
                case HANDLER_COUNT_DOWN:
                    countDownTime--;
                    if (countDownTime<=1){
                        if (isHasCancel) {
                            tv_cancel.performClick();
                        }
                        else{
                            dismiss();
                        }
                    }
                    // Also runs after the automatic action, so the label shows the final count as
                    // the popup closes.
                    tv_cancel.setText(cancelText+"("+countDownTime+"s)");
                    // stop ticking once the dialog has been dismissed
                    if (countDownTime > 1) {
                        handler.sendEmptyMessageDelayed(HANDLER_COUNT_DOWN,1000);
                    }
                    break;
            }
            return false;
        }
    });

    public void hasCancel(boolean isHasCancel) {
        this.isHasCancel = isHasCancel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContent(SpannableString spannableString) {
        this.spannableString = spannableString;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setEnsureText(String ensureText) {
        this.ensureText = ensureText;
    }

    public void setContentGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setContentLeftMargin(float leftMargin){
        this.leftMargin = leftMargin;
    }

    public void setContentRightMargin(float rightMargin){
        this.rightMargin = rightMargin;
    }

    public void setContentBold(boolean isBold) {
        this.isBold = isBold;
    }

    public void setEnsureBold(boolean isBold) {
        this.isEnsureBold = isBold;
    }

    public void setCancelBold(boolean isBold) {
        this.isCancelBold = isBold;
    }

    /**
     * Must be set before the popup is created; onCreate starts ticking only when this is not 0.
     */
    public void setCountDownCancel(int countTime) {
        this.countDownTime = countTime;
    }

    public interface OnClickListener {
        void cancelClick(CommonCenterDialog centerDialog);

        void ensureClick(CommonCenterDialog centerDialog);
    }

    public void setOnClickListener(CommonCenterDialog.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnEnsureClickListener {
        void ensureClick(CommonCenterDialog centerDialog);

    }

    public void setOnEnsureClickListener(OnEnsureClickListener onClickListener) {
        this.onEnsureClickListener = onClickListener;
    }
    @Override
    protected int getMaxWidth() {
        // Caps the width at the width set on the popup's options.
        return popupInfo.popupWidth;
    }
}
