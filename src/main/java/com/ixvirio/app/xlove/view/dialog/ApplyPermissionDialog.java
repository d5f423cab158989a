/*
 * Shows a centered, dimmed dialog that explains why a permission is needed and reports the user's
 * choice through an optional ValueCallback. The explanation text is picked by a key given at
 * construction. The constructor inflates and wires the view through initView, so the content
 * exists before the dialog is shown. setCallback can be called at any point before a button is
 * pressed.
 */
package com.ixvirio.app.xlove.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.TextView;

import com.dorrotro.lib.ui.widget.dialog.UIDialog;
import com.ixvirio.app.R;

public class ApplyPermissionDialog extends UIDialog {
    /**
     * Keys accepted by the String constructor; each one selects the matching content string in
     * initView.
     */
    public static final String VIDEO = "VIDEO";
    public static final String AUDIO = "AUDIO";
    public static final String OVERLAY = "OVERLAY";
    private String contentAudio = "小恩爱社交版需使用麦克风权限，以正常使用语音、视频、直播等功能。";
    private String contentVideo = "小恩爱社交版需使用相机权限，以正常使用拍照、视频、直播等功能。";
    private String contentOverlay = "小恩爱社交版需使用悬浮窗权限，以正常使用语音通话、视频通话等功能。";
    /**
     * Value passed to the callback when the cancel button is pressed, whichever key the dialog was
     * built with.
     */
    public static final String OVERLAY_REFUSE = "overlay_refuse";
    private Context mContext;
    private View mView;
    private ValueCallback callback;

    /**
     * Constructors without a key pass an empty string, which matches no case, so the text from the
     * layout is left unchanged.
     */
    public ApplyPermissionDialog(Context context) {
        super(context);
        initView(context, "");
    }

    public ApplyPermissionDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context, "");
    }

    public ApplyPermissionDialog(Context context, String key) {
        super(context);
        initView(context, key);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
    }

    private void initView(Context context, String type) {
        mContext = context;
        mView = LayoutInflater.from(context).inflate(R.layout.wc_dialog_apply_permission, null);
        TextView tvContent = mView.findViewById(R.id.tv_content);
        // The key must not be null, since a switch on a null String throws NullPointerException;
        // an unknown key falls to default and keeps the layout text.
        switch (type) {
            case VIDEO:
                tvContent.setText(contentVideo);
                break;
            case AUDIO:
                tvContent.setText(contentAudio);
                break;
            case OVERLAY:
                tvContent.setText(contentOverlay);
                break;
            default:
                break;
        }
        // Confirm reports null and cancel reports OVERLAY_REFUSE. In both cases the callback runs
        // before dismiss, and with no callback set the button only dismisses.
        mView.findViewById(R.id.tv_ok).setOnClickListener(__-> {
            if(callback != null) {
                callback.onReceiveValue(null);
            }
            dismiss();
        });
        mView.findViewById(R.id.tv_cancel).setOnClickListener(__->{
            if(callback != null) {
                callback.onReceiveValue(OVERLAY_REFUSE);
            }
            dismiss();
        });
        setContentView(mView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Dimming is applied in onStart, once the window is being shown, at 60% behind the dialog.
        getWindow().setDimAmount(0.6f);
    }

    public void setCallback(ValueCallback callback) {
        this.callback = callback;
    }
}
