/*
 * Shows a centred confirm popup, built on XPopup's CenterPopupView, with a title, an HTML message,
 * a cancel button and a confirm button. Each setter stores its value in a field and, if onCreate
 * has already bound the views, also applies it at once. onCreate replays the stored fields onto
 * the layout that getImplLayoutId supplies. In the message, each HTML link becomes a clickable
 * span that opens its URL through the router's web view page. Each button calls a no-argument
 * OnConfirmDialogListener callback and then dismisses the popup.
 */
package com.dorrotro.common.app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.dorrotro.common.lib.R;
import com.dorrotro.common.router.Router;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.Utils;

public class UserPrivacyNewDialog extends CenterPopupView {
    /**
     * These are null until onCreate, so every setter checks the view it uses before applying a
     * value.
     */
    private TextView tvCancel,tvConfirm, tvTitle, tvMessage;

    /**
     * 默认有确认取消弹窗
     */
    private boolean hasCancel = true;
    private String title = null;
    private String message = null;
    private String confirmText = null;
    private String cancelText = null;
    /**
     * -1 means "unset", and onCreate skips it, so a colour whose packed int is -1 is only applied
     * when the view already exists.
     */
    private int confirmTextColor = -1;
    private int messageGravity = Gravity.NO_GRAVITY;
    private OnConfirmDialogListener listener;

    public UserPrivacyNewDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        // CenterPopupView inflates this layout into its centre container, so the views below can
        // only be found from onCreate onward.
        return R.layout.privacy_dialog_confirm;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvTitle = findViewById(R.id.tv_title);
        tvMessage = findViewById(R.id.tv_message);

        // 设置弹窗是否是否包含取消按钮
        tvCancel.setVisibility(hasCancel ? View.VISIBLE : View.GONE);

        // 设置标题
        if (!StringUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        // 设置内容
        if (!StringUtils.isEmpty(message)) {
            // Now that tvMessage is bound, setMessage performs the full HTML and link processing.
            setMessage(message);
        } else {
            tvMessage.setVisibility(View.GONE);
        }

        // 取消按钮回调
        tvCancel.setOnClickListener(view -> {
            // The listener runs before dismiss, and dismiss runs even with no listener, so both
            // buttons always close the popup.
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        });

        // 确认按钮回调
        tvConfirm.setOnClickListener(view -> {
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        });

        //如果有cancel存在，显示确认确认弹窗样式的确认按钮
        if (hasCancel) {
            // The default confirm label is set first, so the confirmText check below can override
            // it. Reversing the two steps would lose a custom label.
            tvConfirm.setText(R.string.confirm);
            if (!StringUtils.isEmpty(cancelText)) {
                tvCancel.setText(cancelText);
            }
        }
        if (!StringUtils.isEmpty(confirmText)) {
            tvConfirm.setText(confirmText);
        }
        if (confirmTextColor != -1) {
            tvConfirm.setTextColor(confirmTextColor);
        }
        // Only positive gravity flags are applied, so the NO_GRAVITY default leaves the layout's
        // gravity in place.
        if (messageGravity > 0) {
            tvMessage.setGravity(messageGravity);
        }

    }



    private void avoidHintColor(final View view) {
        if (view instanceof TextView) {
            ((TextView) view).setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
        }
    }

    private void toTheWebViewPage(String title, String url) {
        Router.Settings.createSettingWebPageStation()
                .setUrl(url)
                .setTitle(title)
                .start(getContext());
    }

    public void hasCancelButton() {
        hasCancel = true;
        if (tvCancel != null) {
            tvCancel.setVisibility(View.VISIBLE);
        }
    }


    /**
     * This makes the title view visible even for an empty title, which onCreate would instead
     * hide.
     */
    public void setTitle(String title) {
        this.title = title;
        if (tvTitle != null) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }
    }

    public void setTitle(int titleId) {
        // The string is resolved through the application context from Utils.
        this.title = Utils.getApp().getString(titleId);
        if (tvTitle != null) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }
    }

    public void setTitle(CharSequence title) {
        // A null CharSequence is stored as the text "null", which onCreate would then show.
        this.title = String.valueOf(title);
        if (tvTitle != null) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }
    }

    public void setMessage(String message) {
        this.message = message;
        if (tvMessage != null){
            tvMessage.setVisibility(View.VISIBLE);
            // Anchors become URLSpans, and LinkMovementMethod lets the clickable spans added below
            // respond to taps.
            tvMessage.setText(Html.fromHtml(message));
            tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
            CharSequence text = tvMessage.getText();
            if (text instanceof Spannable) {
                int end = text.length();
                Spannable sp = (Spannable) tvMessage.getText();
                URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
                // clearSpans removes all spans from the copy, including HTML styling, and each
                // link range is then read from sp. For example, "See <a href='u'>policy</a>" gives
                // "See policy" with 4..10 linked to u.
                SpannableStringBuilder style = new SpannableStringBuilder(text);
                style.clearSpans();
                for (URLSpan urlSpan : urls) {
                    style.setSpan(new ClickableSpan() {
                                      @Override
                                      public void onClick(@androidx.annotation.NonNull View view) {
                                          // Each span captures its own urlSpan, so a tap opens
                                          // that link's URL.
                                          Router.Common.createWebViewStation()
                                                            .setUrl(urlSpan.getURL())
                                                            .start(getContext());
                                      }

                                      @Override
                                      public void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
                                          super.updateDrawState(ds);
                                          // Links are drawn without an underline, in a colour
                                          // parsed from a hex string.
                                          ds.setUnderlineText(false);
                                          ds.setColor(Color.parseColor("#FD5068"));
                                      }
                                  }, sp.getSpanStart(urlSpan)
                            , sp.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tvMessage.setText(style);
            }
        }
    }

    public void setConfirmText(int resourceId) {
        setConfirmText(getContext().getString(resourceId));
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        if (tvMessage != null) {
            tvConfirm.setText(confirmText);
        }
    }

    public void setCancelText(int cancelText) {
        setCancelText(getContext().getString(cancelText));
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
        if (tvCancel != null) {
            tvCancel.setText(cancelText);
        }
    }

    public void setConfirmTextColor(int confirmTextColor) {
        this.confirmTextColor = confirmTextColor;
        if (tvMessage != null) {
            tvConfirm.setTextColor(confirmTextColor);
        }
    }

    /**
     * 设置消息文本位置 can be Gravity.START/Gravity.LEFT,Gravity.END/Gravity.RIGHT and Gravity.CENTER_HORIZONTAL
     * For more gravity options please see {@link Gravity}
     *
     * @param gravity the gravity.
     */
    public void setMessageGravity(int gravity) {
        this.messageGravity = gravity;
        if (tvMessage != null) {
            tvMessage.setGravity(gravity);
        }
    }

    /**
     * Clicks read this field when they happen, so it can be set before or after the popup is
     * shown.
     */
    public void setClickListener(OnConfirmDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Neither callback receives the popup, because the button handlers dismiss it themselves.
     */
    public interface OnConfirmDialogListener {
        /**
         * 确认
         */
        void onConfirm();

        /**
         * 取消
         */
        void onCancel();
    }

}
