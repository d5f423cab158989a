/*
 * Shows a centered, dimmed dialog explaining that camera or microphone permission was denied and
 * offering to open the system permission settings. The view is inflated and installed in the
 * constructor, so the message is fixed at construction from the type argument. The confirm button
 * first notifies an optional callback with null, then jumps to settings and closes; cancel only
 * closes.
 */
package com.ixvirio.app.xlove.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.TextView;

import com.dorrotro.lib.ui.widget.dialog.UIDialog;
import com.ixvirio.app.R;
import com.ixvirio.app.utils.extras.PermissionJumpManagement;

/**
 * 权限被拒，禁止Dialog，需要跳转到权限设置界面
 */
public class DenyPermissionDialog extends UIDialog {

    private Context mContext;
    private View mView;
    private ValueCallback callback;

    public static final String VIDEO = "VIDEO";
    public static final String AUDIO = "AUDIO";

    /**
     * The messages name the microphone or camera permission and tell the user where in system
     * settings to enable it.
     */
    private String contentAudio = "小恩爱社交版需使用麦克风权限，以正常使用语音、视频、直播等功能。\n\n请在设置-应用-小恩爱社交版-权限中开启相关权限";
    private String contentVideo = "小恩爱社交版需使用相机权限，以正常使用拍照、视频、直播等功能。\n\n请在设置-应用-小恩爱社交版-权限中开启相关权限";

    public DenyPermissionDialog(Activity context) {
        super(context);
        initView(context,"");
    }

    public DenyPermissionDialog(Activity context, String type) {
        super(context);
        initView(context,type);
    }

    public DenyPermissionDialog(Activity context, int themeResId) {
        super(context, themeResId);
        initView(context,"");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
    }

    private void initView(Activity context,String type) {
        mContext = context;
        mView = LayoutInflater.from(context).inflate(R.layout.wc_dialog_deny_permission, null);
        TextView tvContent = (TextView) mView.findViewById(R.id.tv_content);
        // A type other than VIDEO or AUDIO, such as the empty string the other constructors pass,
        // leaves the layout's own text; a null type makes the string switch throw
        // NullPointerException.
        switch (type){
            case VIDEO:
                tvContent.setText(contentVideo);
                break;
            case AUDIO:
                tvContent.setText(contentAudio);
                break;
        }
        mView.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            if(callback != null){
                callback.onReceiveValue(null);
            }
            PermissionJumpManagement.goToSetting(context);
            dismiss();
        });
        mView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        setContentView(mView);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Dimming is applied in onStart so it is set each time the dialog window starts.
        getWindow().setDimAmount(0.6f);
    }

    public void setCallback(ValueCallback callback) {
        this.callback = callback;
    }
}
