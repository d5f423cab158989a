/*
 * Collects a name and an identity number, checks that both are filled, and opens
 * RealNameHintDialog so they can be confirmed before anything is sent. The cert_type given at
 * construction is passed on unchanged. This dialog stays open under the confirmation popup, and
 * when it is dismissed it clears focus from both fields and hides the soft keyboard.
 */
package com.ixvirio.app.xlove.view.dialog.realcheck;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.R;

public class RealNameCheckDialog extends CenterPopupView {

    private Context context;
    private int cert_type;
    private ImageView iv_close;
    private EditText et_name;
    private EditText et_idNum;
    private TextView tv_submit;

    public RealNameCheckDialog(@NonNull Context context, int cert_type) {
        super(context);
        this.context = context;
        this.cert_type = cert_type;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_real_name_check;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        iv_close = (ImageView) findViewById(R.id.iv_close);
        et_name = (EditText) findViewById(R.id.et_name);
        et_idNum = (EditText) findViewById(R.id.et_idNum);
        tv_submit = (TextView) findViewById(R.id.tv_submit);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only empty text is rejected, so a value of spaces passes. The name is checked
                // first, so when both fields are empty only the name toast appears.
                String name = et_name.getText().toString();
                String idCard = et_idNum.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort("姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(idCard)) {
                    ToastUtils.showShort("身份证号不能为空");
                    return;
                }
                // The confirmation popup ignores outside taps and the back key, so only its own
                // buttons close it.
                new XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(new RealNameHintDialog(context,cert_type,name,idCard)).show();
            }
        });

    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Whatever closes this popup, both fields lose focus and the keyboard is asked to hide.
        et_idNum.clearFocus();
        et_name.clearFocus();
        closeInputMethod();
    }

    private void closeInputMethod() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() reports whether the input method is active at all; only then are hide
        // requests sent with HIDE_NOT_ALWAYS, one for each field's window token.
        boolean isOpen = imm.isActive();
        if (isOpen) {
            imm.hideSoftInputFromWindow(et_idNum.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            imm.hideSoftInputFromWindow(et_name.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Caps the popup width at the popupWidth held in the popup options.
     */
    @Override
    protected int getMaxWidth() {
        return popupInfo.popupWidth;
    }
}
