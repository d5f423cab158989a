/*
 * Centered dialog that shows the posting rules with part of the text in red, a close button and a
 * rule link. Views are inflated in the constructor but attached in onCreate, which is also when
 * the text and window gravity are applied. A RuleClickListener set by the caller handles taps on
 * the rule link.
 */
package com.ixvirio.app.feature.forum.view.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrotro.lib.ui.widget.dialog.UIDialog;
import com.ixvirio.app.feature.forum.R;

public class ForumPostTipDialog extends UIDialog implements View.OnClickListener {
    private View mRootLayout;

    private ImageView mIvClose;
    private TextView mTvRuleContent;
    private TextView mTvRule;

    private RuleClickListener mListener;

    public ForumPostTipDialog(Context context) {
        this(context, R.style.UI_Dialog);
    }

    public ForumPostTipDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Inflated with no parent so that onCreate can later set it as the dialog's content view.
        mRootLayout = LayoutInflater.from(context).inflate(R.layout.dialog_post_tip, null);
        mIvClose = mRootLayout.findViewById(R.id.iv_close);
        mTvRuleContent = mRootLayout.findViewById(R.id.tv_rule_content);
        mTvRule = mRootLayout.findViewById(R.id.tv_rule);

        mIvClose.setOnClickListener(this);
        mTvRule.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mRootLayout);

        setContent();

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.iv_close == id) {
            dismiss();
        } else if (R.id.tv_rule == id) {
            // With no listener set, tapping the rule link does nothing and the dialog stays open;
            // with a listener, goToRule runs before dismiss.
            if (mListener != null) {
                mListener.goToRule();
                dismiss();
            }
        }
    }

    private void setContent() {
        String postRuleContent = getContext().getResources().getString(R.string.forum_post_rule_content);
        SpannableString spannableString = new SpannableString(postRuleContent);
        // Colors characters 25 up to but not including 38 of the resource string; the string must
        // be at least 38 characters long or setSpan throws.
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_text_red)),
                25, 38, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvRuleContent.setText(spannableString);
    }

    public void setListener(RuleClickListener listener) {
        this.mListener = listener;
    }

    public interface RuleClickListener {
        void goToRule();
    }
}
