/*
 * Dialog base class that logs its construction, creation and show calls under the runtime class
 * name, and keeps failures of show from reaching the caller.
 */
package com.dorrotro.common.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialog;

import com.dorrotro.lib.log.LogUtil;

public class BaseDialog extends AppCompatDialog {
    private final String simpleName = getClass().getSimpleName();

    public BaseDialog(Context context) {
        super(context);
        // simpleName is already set here, because field initialisers run as soon as the super
        // constructor returns; the same holds for the other two constructors.
        LogUtil.v("{}:BaseDialog", simpleName);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        LogUtil.v("{}:BaseDialog", simpleName);
    }

    protected BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        LogUtil.v("{}:BaseDialog", simpleName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.v("{}:onCreate", simpleName);
    }

    @Override
    public void show() {
        LogUtil.v("{}:show", simpleName);
        // Any exception from super.show is logged and swallowed, so the dialog simply stays hidden
        // and the caller gets no error.
        try {
            super.show();
        } catch (Exception e) {
            LogUtil.e(e, "Bad window token, you cannot show a dialog before an Activity is created or after it's hidden.");
        }
    }
}
