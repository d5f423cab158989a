/*
 * Shows a centred popup that places the shared texture view held in ConsOfAudio.otherTextureView
 * into its root layout at 88 by 116 dp.
 */
package com.ixvirio.app.xlove.supei.view;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.dorrotro.lib.ui.util.DisplayHelper;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.supei.utils.ConsOfAudio;

class GameVideoDialog extends CenterPopupView {
    private RelativeLayout rootView;
    private Context context;

    public GameVideoDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_video_game;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rootView = findViewById(R.id.rootView);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DisplayHelper.dp2px(context, 88), DisplayHelper.dp2px(context, 116));
        // addView rejects a child that already has a parent, so the texture view must be detached
        // from any earlier parent before this popup is created.
        rootView.addView(ConsOfAudio.otherTextureView, layoutParams);
    }
}
