/*
 * Shows a centered update notice with version text, scrollable release notes and an update button,
 * in either a forced or an optional mode. setForceUpgrade stores the mode and at once hides or
 * shows the close and later controls; updateUi leaves the update button alone. Back presses,
 * outside taps and cancel are all blocked, so only the close or later controls dismiss the dialog.
 * The update button leaves the dialog open and only calls its listener.
 */
package com.ixvirio.app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrotro.lib.ui.widget.dialog.UIDialog;
import com.ixvirio.app.R;

public class VersionUpgradeDialog extends UIDialog implements View.OnClickListener {

    private View mView;
    private TextView tv_upgrade_forever_forget, tv_upgrade_later_remind, tv_upgrade_update_action;
    private TextView tv_upgrade_content;
    private View iv_upgrade_close;
    private TextView tv_upgrade_version, tv_upgrade_temporary, tv_upgrade_tips;
    private TextView tv_upgrade_counts;

    /**
     * Starts false, so until setForceUpgrade is called the visibilities come from the layout file
     * alone.
     */
    private boolean isForceUpgrade = false;

    public boolean isForceUpgrade() {
        return isForceUpgrade;
    }

    public void setForceUpgrade(boolean forceUpgrade) {
        isForceUpgrade = forceUpgrade;

        // Visibility follows at once, so the mode can be switched on a dialog that is already
        // showing.
        updateUi();
    }

    private Context mContext;

    private DialogInterface.OnClickListener mListenerUpdate;
    private DialogInterface.OnClickListener mListenerForget;
    private DialogInterface.OnClickListener mListenerLater;
    private DialogInterface.OnClickListener mListenerClose;

    public VersionUpgradeDialog(Context context) {
        super(context);
        this.mContext = context;

        mView = LayoutInflater.from(context).inflate(R.layout.dialog_upgrade, null);
        setContentView(mView);
        tv_upgrade_content = mView.findViewById(R.id.tv_upgrade_content);
        // Lets long release notes scroll inside their own text box.
        tv_upgrade_content.setMovementMethod(ScrollingMovementMethod.getInstance());

        tv_upgrade_version = mView.findViewById(R.id.tv_upgrade_version);
        tv_upgrade_temporary = mView.findViewById(R.id.tv_upgrade_temporary);
        tv_upgrade_tips = mView.findViewById(R.id.tv_upgrade_tips);
        tv_upgrade_counts = mView.findViewById(R.id.tv_upgrade_counts);

        tv_upgrade_update_action = mView.findViewById(R.id.tv_upgrade_update_action);
        tv_upgrade_update_action.setOnClickListener(this);

        iv_upgrade_close = mView.findViewById(R.id.iv_upgrade_close);
        iv_upgrade_close.setOnClickListener(this);
        tv_upgrade_temporary.setOnClickListener(this);


        setCanceledOnTouchOutside(false);
        // With cancel also disabled, no system cancel path closes the dialog.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
    }

    private void updateUi() {
        // Forced mode hides close, later and the counts line and shows the tips line; optional
        // mode does the reverse.
        if(isForceUpgrade){
            iv_upgrade_close.setVisibility(View.GONE);
            tv_upgrade_temporary.setVisibility(View.GONE);

            tv_upgrade_counts.setVisibility(View.GONE);
            tv_upgrade_tips.setVisibility(View.VISIBLE);
        }else{
            iv_upgrade_close.setVisibility(View.VISIBLE);
            tv_upgrade_temporary.setVisibility(View.VISIBLE);

            tv_upgrade_counts.setVisibility(View.VISIBLE);
            tv_upgrade_tips.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The later and close controls both dismiss and then call the same close listener, with a
        // null dialog and which 0.
        if (v.getId() == R.id.tv_upgrade_temporary) {
            dismiss();
            if (mListenerClose != null) {
                mListenerClose.onClick(null, 0);
            }
        } else if (v.getId() == R.id.iv_upgrade_close) {
            dismiss();
            if (mListenerClose != null) {
                mListenerClose.onClick(null, 0);
            }
        } else if (v.getId() == R.id.tv_upgrade_update_action) {
            // Does not dismiss, so the dialog stays up after an update tap; the listener must
            // close it if that is wanted.
            if (mListenerUpdate != null) {
                mListenerUpdate.onClick(null, 0);
            }
        }
    }

    public void setUpgradeVersion(String version) {
        // Prefixes a fixed label to whatever version string is passed in.
        tv_upgrade_version.setText("发现新版本 " + version);
    }

    public void setUpgradeContent(String content) {
        tv_upgrade_content.setText(content);
    }

    public void setOnListenerUpdate(DialogInterface.OnClickListener mListenerUpdate) {
        this.mListenerUpdate = mListenerUpdate;
    }

    public void setOnListenerForget(DialogInterface.OnClickListener mListenerForget) {
        this.mListenerForget = mListenerForget;
    }

    public void setOnListenerLater(DialogInterface.OnClickListener mListenerLater) {
        this.mListenerLater = mListenerLater;
    }

    public void setOnListenerClose(DialogInterface.OnClickListener mListenerClose) {
        this.mListenerClose = mListenerClose;
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //表示按返回键时的操作
            return true;
        }
        // All other keys get the default dialog handling.
        return super.onKeyDown(keyCode, event);
    }
}
