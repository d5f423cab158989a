// Stand-in for the XPopup library (com.lxj.xpopup): a spinner with an optional title.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPopupView extends CenterPopupView {
    private CharSequence title;
    private TextView titleView;

    public LoadingPopupView(Context context) {
        super(context);
    }

    public LoadingPopupView setTitle(CharSequence title) {
        this.title = title;
        showTitle();
        return this;
    }

    @Override
    protected View createImplView() {
        LinearLayout panel = PopupViews.panel(getContext(), true);
        panel.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
        // The library spins its own drawn loading view here, while this stub uses the platform
        // ProgressBar.
        panel.addView(new ProgressBar(getContext()));
        titleView = PopupViews.text(getContext(), title, true, 14);
        panel.addView(titleView);
        showTitle();
        return panel;
    }

    private void showTitle() {
        if (titleView == null) return;
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }
}
