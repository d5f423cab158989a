// Stand-in for the XPopup library (com.lxj.xpopup): a popup whose content sits below the view it
// is attached to (the builder's atView, else the last touch point), or above it when there is no
// room below; from its left edge, or centred across it (isCenterHorizontal).
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.XPopup;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams getContainerLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
    }

    @Override
    protected void placeContent(View container) {
        int[] self = new int[2];
        getLocationOnScreen(self);
        float left;
        float centre;
        float top;
        float bottom;
        if (popupInfo.atView != null) {
            int[] at = new int[2];
            popupInfo.atView.getLocationOnScreen(at);
            left = at[0];
            centre = at[0] + popupInfo.atView.getWidth() / 2f;
            top = at[1];
            bottom = at[1] + popupInfo.atView.getHeight();
        } else {
            PointF p = popupInfo.touchPoint != null ? popupInfo.touchPoint : XPopup.lastTouchPoint;
            if (p == null) p = new PointF(0, 0);
            left = p.x;
            centre = p.x;
            top = p.y;
            bottom = p.y;
        }
        // isCenterHorizontal: the content centred across the view it is attached to, else from its left edge
        float from = popupInfo.isCenterHorizontal ? centre - container.getWidth() / 2f : left + popupInfo.offsetX;
        float x = Math.min(from - self[0], Math.max(0, getWidth() - container.getWidth()));
        float y = bottom - self[1] + popupInfo.offsetY;
        if (y + container.getHeight() > getHeight() && top - self[1] - container.getHeight() >= 0) {
            y = top - self[1] - container.getHeight() - popupInfo.offsetY;
        }
        container.setX(Math.max(0, x));
        container.setY(y);
    }
}
