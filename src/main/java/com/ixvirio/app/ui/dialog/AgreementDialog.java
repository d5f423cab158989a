/*
 * Shows a centered agreement dialog whose HTML text has its links rewritten to open in a web view
 * station, and reports the user's choice through two optional listeners. The constructor inflates
 * the layout and wires both buttons, and callers then set the content and listeners before
 * showing. Clicking either button dismisses the dialog first and then calls the matching listener.
 * Outside touches and the back key are both ignored, so a button press is the only way to close
 * it.
 */
package com.ixvirio.app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrotro.common.router.Router;
import com.dorrotro.lib.ui.widget.dialog.UIDialog;
import com.ixvirio.app.R;

/**
 * Describe: 隐私政策弹层
 */

public class AgreementDialog extends UIDialog implements View.OnClickListener {

    private View mView;
    private RelativeLayout rl_cancel, rl_open;
    private TextView tv_agreement_content;
    private Context mContext;

    private DialogInterface.OnClickListener mListenerOk;
    private DialogInterface.OnClickListener mListenerCancel;

    public AgreementDialog(Context context) {
        super(context);
        this.mContext = context;

        mView = LayoutInflater.from(context).inflate(R.layout.dialog_agreement_update, null);
        rl_cancel = mView.findViewById(R.id.rl_cancel);
        rl_open = mView.findViewById(R.id.rl_open);
        tv_agreement_content = mView.findViewById(R.id.tv_agreement_content);
        setContentView(mView);
        rl_cancel.setOnClickListener(this);
        rl_open.setOnClickListener(this);
        // Outside taps must not close the dialog; the back key is blocked separately in onKeyDown.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    public void onClick(View v) {
        // Listeners get a null DialogInterface and which 0, so they must not use either argument;
        // each branch dismisses before calling back.
        if (v.getId() == R.id.rl_cancel) {
            dismiss();
            if (mListenerCancel != null) {
                mListenerCancel.onClick(null, 0);
            }
        } else if (v.getId() == R.id.rl_open) {
            dismiss();
            if (mListenerOk != null) {
                mListenerOk.onClick(null, 0);
            }
        }
    }

    public void setAgreementContent(String message) {
        tv_agreement_content.setText(Html.fromHtml(message));
        tv_agreement_content.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence charSequence = tv_agreement_content.getText();
        // Only spanned text can carry links; plain text stays as set above, with the movement
        // method still attached.
        if (charSequence instanceof Spannable) {
            int end = charSequence.length();// 返回字符串长度
            Spannable spannableText = (Spannable) tv_agreement_content.getText();
            URLSpan[] urlSpans = spannableText.getSpans(0, end, URLSpan.class);
            // The copy keeps the characters, but clearSpans drops every span, so bold and other
            // HTML styling go too and only the clickable spans added below remain.
            SpannableStringBuilder ss = new SpannableStringBuilder(charSequence);
            ss.clearSpans();// should clear old spans
            // Each link keeps its original range, read from the old text, so a link on characters
            // 10 to 15 gets a clickable span over 10 to 15 that opens that link's own URL.
            for (URLSpan urlSpan : urlSpans) {
                ss.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // Routes the tapped link's URL to the web view station, started from the
                        // dialog's context.
                        Router.Common.createWebViewStation()
                                .setUrl(urlSpan.getURL())
                                .start(mContext);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // The base draw state still applies the link color; only the underline is
                        // removed.
                        ds.setUnderlineText(false);//去掉下划线
                    }
                }, spannableText.getSpanStart(urlSpan),
                        spannableText.getSpanEnd(urlSpan),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Setting the copy makes the new spans live, and the LinkMovementMethod set above
            // sends taps to them.
            tv_agreement_content.setText(ss);
        }
    }

    public void setOnListenerCancel(DialogInterface.OnClickListener mListenerCancel) {
        this.mListenerCancel = mListenerCancel;
    }

    public void setOnListenerOk(DialogInterface.OnClickListener mListenerOk) {
        this.mListenerOk = mListenerOk;
    }

    /**
     * This branch consumes the back key. With outside touches also disabled, only the two buttons
     * close the dialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //表示按返回键时的操作
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
