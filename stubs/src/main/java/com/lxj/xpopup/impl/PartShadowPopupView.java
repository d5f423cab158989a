// Stand-in for the XPopup library (com.lxj.xpopup): a full-width popup that drops down from the
// bottom edge of the view it is attached to (the builder's atView).
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams getContainerLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
    }

    @Override
    protected void placeContent(View container) {
        if (popupInfo.atView == null) return;
        int[] self = new int[2];
        int[] at = new int[2];
        getLocationOnScreen(self);
        popupInfo.atView.getLocationOnScreen(at);
        container.setY(at[1] + popupInfo.atView.getHeight() - self[1] + popupInfo.offsetY);
    }
}
