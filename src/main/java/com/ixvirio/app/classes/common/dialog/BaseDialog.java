/*
 * Dialog that remembers the Activity it belongs to and will not show once that Activity is
 * finishing. The owner comes from the constructor context and is refreshed from getOwnerActivity
 * after attachment.
 */
package com.ixvirio.app.classes.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class BaseDialog extends Dialog {
    private Activity mOwner = null;

    public BaseDialog(Context context) {
        super(context);
        setOwner(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        setOwner(context);
    }

    protected BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        setOwner(context);
    }

    /**
     * Only an Activity replaces the owner; null or any other Context keeps the previous owner.
     */
    private void setOwner(Context context) {
        Activity act = null;
        if (context instanceof Activity) {
            act = (Activity) context;
        }

        if (act != null) {
            mOwner = act;
        }
    }

    @Override
    public void show() {
        Activity activity = mOwner;
        // Showing on a finishing Activity would add a window whose token is going away, so the
        // call is dropped.
        if (activity != null && activity.isFinishing()) {
            return;
        }
        super.show();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        setOwner(getOwnerActivity());
    }
}
