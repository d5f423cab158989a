/*
 * Shows an image from the given URL as a square popup as wide as the screen, placed below a spacer
 * that matches the status bar height.
 */
package com.ixvirio.app.xlove.party.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lxj.xpopup.core.PositionPopupView;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.lib.ui.util.DisplayHelper;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.supei.utils.MyStatusBarUtil;

/**
 * 查看大图
 */
public class ZoomPhotoDialog extends PositionPopupView {
    private String avatar;
    public ZoomPhotoDialog(@NonNull Context context,String avatar) {
        super(context);
        this.avatar=avatar;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_party_zoom_photo;
    }



    @Override
    protected void onCreate() {
        super.onCreate();
        // Tapping the root view closes the viewer.
        findViewById(R.id.parent).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Sizes the statusBar spacer to the device's status bar height so the content starts below
        // it.
        View statusBar=findViewById(R.id.statusBar);
        int statusBarHeight = MyStatusBarUtil.getStatusBarHeight(getContext());
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) statusBar.getLayoutParams();
        layoutParams.height=statusBarHeight;
        statusBar.setLayoutParams(layoutParams);

        // Makes the image a square whose sides equal the screen width, for example 1080 by 1080 on
        // a screen 1080 pixels wide, before loading the avatar into it.
        ImageView iv_zoom=findViewById(R.id.iv_zoom);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) iv_zoom.getLayoutParams();
        params.width= DisplayHelper.getScreenWidth(getContext());
        params.height=DisplayHelper.getScreenWidth(getContext());
        iv_zoom.setLayoutParams(params);

        GlideApp.with(getContext()).load(avatar).into(iv_zoom);
    }
}
