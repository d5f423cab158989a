/*
 * Confirmation dialog with a title, a message or an input field, a confirm button and an optional
 * cancel button. Each setter stores its value in a field and, once onCreate has bound the views,
 * also applies it at once; onCreate reapplies all stored fields, so most settings work whether
 * made before or after show. Button clicks only call the one OnConfirmDialogListener; the dialog
 * never dismisses itself on a click, so the listener must.
 */
package com.dorrotro.common.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.dorrotro.common.lib.R;
import com.dorrotro.lib.ui.widget.dialog.UIDialog;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.Utils;

public final class ConfirmDialog extends UIDialog {

    /**
     * The cancel button stays gone unless hasCancelButton is called.
     */
    private boolean hasCancel = false;
    private boolean isBold = false;
    private TextView tvCancel;
    private TextView tvConfirm;
    private TextView tvTitle;
    private TextView tvMessage;
    private TextView etMessage;
    private String title = null;
    private String message = null;
    private boolean isShowEt = false;

    private String confirmText = null;
    private String cancelText = null;
    /**
     * -1 marks a color as unset; opaque white is also -1 as an int, so onCreate skips it and only
     * the setters on bound views apply it.
     */
    private  int confirmTextColor = -1;
    private  int cancelTextColor = -1;
    private  int titleTextColor = -1;
    /**
     * 0 keeps the layout's gravity; onCreate applies only positive values.
     */
    private  int messageGravity = 0;
    private boolean isMsgBold = false;
    /**
     * -1 marks the size as unset.
     */
    private float msgSize = -1;
    private boolean isEnsureBold = false;
    private boolean isCancelBold = false;
    private String etHint;

    public ConfirmDialog(Context context) {
        super(context, R.style.ConfirmDialog);
    }

    public ConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_confirm);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvTitle = findViewById(R.id.tv_title);
        tvMessage = findViewById(R.id.tv_message);
        etMessage = findViewById(R.id.et_message);

        // Every stored setting is applied after the views are bound, since setters called before
        // onCreate found null views and only saved their values.
        tvCancel.setVisibility(hasCancel ? View.VISIBLE : View.GONE);

        if(msgSize != -1){
            tvMessage.setTextSize(msgSize);
        }
        if(isMsgBold){
            tvMessage.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        if(isCancelBold){
            tvCancel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        if(isEnsureBold){
            tvConfirm.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }


        if (!StringUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }else {
            tvTitle.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(message)){
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(message);
        }else {
            tvMessage.setVisibility(View.GONE);
        }

        // The lambdas read the listener field at click time, so setClickListener works even after
        // the dialog is shown.
        tvCancel.setOnClickListener(v->{
            if (listener != null) {
                listener.onCancel(this);
            }
        });

        tvConfirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm(this);
            }
        });

        // When a cancel button is shown, the confirm label is reset to the confirm string; a
        // custom confirmText still wins because it is applied after this.
        if (hasCancel) {
            tvConfirm.setText(R.string.confirm);
            if (!StringUtils.isEmpty(cancelText)){
                tvCancel.setText(cancelText);
            }
        }
        if (!StringUtils.isEmpty(confirmText)){
            tvConfirm.setText(confirmText);
        }
        if (confirmTextColor != -1){
            tvConfirm.setTextColor(confirmTextColor);
        }
        if (cancelTextColor != -1){
            tvCancel.setTextColor(cancelTextColor);
        }
        if (titleTextColor != -1){
            tvTitle.setTextColor(titleTextColor);
        }
        if (messageGravity>0){
            tvMessage.setGravity(messageGravity);
        }

        // Input mode shows the edit field and hides the message even if one was set; the hint is
        // applied only when not empty.
        if (isShowEt) {
            etMessage.setVisibility(View.VISIBLE);
            tvMessage.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(etHint)) {
                etMessage.setHint(etHint);
            }
        }
        // Applied last, the bold from setCancelTextBold holds whatever isCancelBold says.
        if (isBold){
            tvCancel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    /**
     * 显示取消按钮
     */
    public void hasCancelButton() {
        hasCancel = true;
        if (tvCancel != null) {
            tvCancel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * On a bound view this shows the title even when it is empty, while onCreate hides an empty
     * title.
     */
    public void setTitle(String title) {
        this.title = title;
        if (tvTitle != null){
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setTitle(int titleId) {
        this.title = Utils.getApp().getString(titleId);
        if (tvTitle!=null){
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // A null title becomes the text "null", which onCreate then shows since it is not empty.
        this.title = String.valueOf(title);
        if (tvTitle!=null){
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置提示
     * @param resId 资源id
     */
    public void setMessage(int resId){
        setMessage(getContext().getString(resId));
    }

    /**
     * 设置提示
     * @param message 内容
     */
    public void setMessage(String message) {
        this.message = message;
        if (tvMessage != null) {
            // Keeps the message hidden while input mode is on.
            tvMessage.setVisibility(isShowEt ? View.GONE : View.VISIBLE);
            tvMessage.setText(message);
        }
    }

    /**
     * 设置提示是否加粗
     * @param isMsgBold boolean
     */
    public void setMessageBold(boolean isMsgBold) {
        this.isMsgBold = isMsgBold;
        // False only stores the flag; a typeface already made bold is not reset.
        if (tvMessage != null && isMsgBold) {
            tvMessage.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    /**
     * 设置提示字体大小
     * @param size float
     */
    public void setMessageSize(float size) {
        this.msgSize = size;
        if (tvMessage != null) {
            // TextView.setTextSize(float) takes scaled pixels.
            tvMessage.setTextSize(size);
        }
    }

    /**
     * 设置确定按钮加粗
     * @param isBold boolean
     */
    public void setEnsureBold(boolean isBold) {
        this.isEnsureBold = isBold;
        if (tvConfirm != null && isBold) {
            tvConfirm.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    /**
     * 设置取消按钮加粗
     * @param isBold boolean
     */
    public void setCancelBold(boolean isBold) {
        this.isCancelBold = isBold;
        if (tvCancel != null && isBold) {
            tvCancel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    /**
     * 是否显示可输入的EdiText
     * @param show boolean
     */
    public void setShowEditText(boolean show) {
        // The views only react to this in onCreate, so set it before show; setMessage and
        // getEtContent read it any time.
        isShowEt = show;
    }

    /**
     * 设置提示内容
     * @param hint 内容
     */
    public void setEtHint(String hint) {
        this.etHint = hint;
    }

    /**
     * 获取EdiText内容
     * @return 默认空
     */
    public String getEtContent() {
        // Returns an empty string outside input mode; in input mode onCreate must have run, since
        // it binds etMessage.
        if (isShowEt) {
            return etMessage.getText().toString();
        } else {
            return "";
        }
    }

    /**
     * 设置提示内容字体颜色
     * @param color 颜色
     */
    public void setMessageColor(int color) {
        // The color is not stored, so a call before onCreate has no effect.
        if (tvMessage != null) {
            tvMessage.setTextColor(color);
        }
    }

    /**
     * 设置确定文字
     * @param resId 资源id
     */
    public void setConfirmText(int resId){
        setConfirmText(getContext().getString(resId));
    }

    /**
     * 设置确定文字
     * @param confirmText 内容
     */
    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        // tvMessage is bound in the same onCreate as tvConfirm, so this checks that the views
        // exist.
        if (tvMessage != null) {
            tvConfirm.setText(confirmText);
        }
    }

    /**
     * 设置取消文字
     * @param resId 资源id
     */
    public void setCancelText(int resId){
        setCancelText(getContext().getString(resId));
    }

    /**
     * 设置取消文字
     * @param cancelText 内容
     */
    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
        if (tvCancel != null) {
            tvCancel.setText(cancelText);
        }
    }

    /**
     * 设置确定文字颜色
     * @param color 颜色
     */
    public void setConfirmTextColor(int color) {
        this.confirmTextColor = color;
        if (tvMessage != null) {
            tvConfirm.setTextColor(confirmTextColor);
        }
    }

    /**
     * 设置取消文字颜色
     * @param color 颜色
     */
    public void setCancelTextColor(int color) {
        this.cancelTextColor = color;
        if (tvMessage != null) {
            tvCancel.setTextColor(cancelTextColor);
        }
    }

    /**
     * 取消文字粗体
     */
    public void setCancelTextBold(){
        // Stored in isBold so onCreate applies it again if the dialog is created later.
        isBold = true;
        if (tvCancel != null) {
            tvCancel.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    public void setTitleColor(int color) {
        this.titleTextColor = color;
        if (tvMessage != null) {
            tvTitle.setTextColor(titleTextColor);
        }
    }

    public void setMessageGravity(int gravity) {
        this.messageGravity = gravity;
        if (tvMessage != null) {
            tvMessage.setGravity(messageGravity);
        }
    }


    /**
     * 显示键盘
     */
    public void showKeyboard(){
        // Needs the views bound; the field is made focusable and focused before the input method
        // is asked to show the keyboard for it.
        if (etMessage!=null){
            etMessage.setFocusable(true);
            etMessage.setFocusableInTouchMode(true);
            etMessage.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(etMessage, 0);
            etMessage.performClick();
        }
    }

    



    /**
     * When null, button clicks do nothing and the dialog stays open.
     */
    private OnConfirmDialogListener listener;

    public void setClickListener(OnConfirmDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Each callback receives the dialog so the handler can dismiss it.
     */
    public interface OnConfirmDialogListener {

        /**
         * 取消
         * @param dialog Dialog
         */
        void onCancel(Dialog dialog);

        /**
         * 确定
         * @param dialog Dialog
         */
        void onConfirm(Dialog dialog);

    }
}
