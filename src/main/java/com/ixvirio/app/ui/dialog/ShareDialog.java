/*
 * Bottom sheet for sharing that slides its panel up from below when started and slides it back
 * down before closing. The constructor finds the views, onCreate installs the panel, and onStart
 * measures it and animates it in. dismiss runs the reverse animation and closes the dialog only
 * when that animation ends. Callers may add entries and set the title or invitation code text at
 * any time after construction.
 */
package com.ixvirio.app.ui.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrotro.lib.ui.widget.dialog.BottomSheet;
import com.ixvirio.app.R;

public class ShareDialog extends BottomSheet {
    private LinearLayout llRoot;
    private TextView tvTitle, tvInvitationCode;
    private Button btnCancel;

    /**
     * Panel height measured at the last start; both slide directions use it as the off-screen
     * offset.
     */
    private int layoutHeight = 0;

    public ShareDialog(Context context) {
        super(context);

        LinearLayout viewContainer = (LinearLayout) getLayoutInflater().inflate(R.layout.dialog_common_share, null);
        llRoot = viewContainer.findViewById(R.id.ll_root);
        tvTitle = viewContainer.findViewById(R.id.tv_title);
        tvInvitationCode = viewContainer.findViewById(R.id.tv_invitationCode);
        btnCancel = viewContainer.findViewById(R.id.btn_cancel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(llRoot);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // A zero spec is UNSPECIFIED, so the panel reports its natural height without needing a
        // parent.
        llRoot.measure(0, 0);
        layoutHeight = llRoot.getMeasuredHeight();
        // A 400 px panel starts 400 px below its resting place and rises to 0 over 300 ms.
        ObjectAnimator.ofFloat(llRoot, "translationY",
                new float[]{layoutHeight, 0})
                .setDuration(300).start();
        llRoot.setVisibility(View.VISIBLE);
        // Set on each start; the cancel button uses the animated dismiss below.
        btnCancel.setOnClickListener(v -> dismiss());
    }

    /**
     * Resolves the string resource and defers to the text overload, so it also makes the title
     * visible.
     */
    public void setTitle(int strId) {
        if (null != tvTitle) {
            setTitle(tvTitle.getResources().getString(strId));
        }
    }

    public void setTitle(String title) {
        if (null != tvTitle) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }

    }

    public void setInvitationCode(String code) {
        if (null != tvInvitationCode) {
            tvInvitationCode.setVisibility(View.VISIBLE);
            tvInvitationCode.setText(code);
        }
    }

    public void setTitleVisible(int visible) {
        if (null != tvTitle) {
            tvTitle.setVisibility(visible);
        }
    }

    /**
     * Inserts before the last child, so with three children the new view lands at index 2 and the
     * last child stays at the bottom; with no children the index is -1, which appends.
     */
    public void addView(View view) {
        llRoot.addView(view, llRoot.getChildCount() - 1);
    }

    @Override
    public void dismiss() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(llRoot, "translationY",
                new float[]{0, layoutHeight});
        animator.setDuration(300);
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A screen closed during the slide has taken the panel's window with it.
                if (llRoot.isAttachedToWindow()) {
                    ShareDialog.super.dismiss();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        animator.start();
    }
}
