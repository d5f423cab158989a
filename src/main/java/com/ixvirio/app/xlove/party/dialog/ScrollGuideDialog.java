/*
 * Shows a full-screen guide image as a position popup that closes when the image is tapped. A top
 * spacer is sized to the status bar height so the guide starts below the system bar.
 */
package com.ixvirio.app.xlove.party.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.PositionPopupView;
import com.ixvirio.app.R;
import com.ixvirio.app.common.utils.StatusBarUtil;

public class ScrollGuideDialog extends PositionPopupView {

    public ScrollGuideDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.party_dialog_scrollguide;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        View view_top = findViewById(R.id.view_top);
        ImageView iv_guide = findViewById(R.id.iv_guide);
        iv_guide.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext());
        // This cast requires view_top's layout params to be LinearLayout.LayoutParams, meaning its
        // parent in party_dialog_scrollguide must be a LinearLayout; otherwise onCreate throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view_top.getLayoutParams();
        params.height = statusBarHeight;
        view_top.setLayoutParams(params);
    }
}
