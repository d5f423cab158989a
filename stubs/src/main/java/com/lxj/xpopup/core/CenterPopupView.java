// Stand-in for the XPopup library (com.lxj.xpopup): a popup whose content sits in the middle.
package com.lxj.xpopup.core;

import android.content.Context;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }

    /** At most 80% of the screen's width unless the builder sets a width. */
    @Override
    protected int getMaxWidth() {
        return popupInfo.maxWidth == 0
                ? (int) (getResources().getDisplayMetrics().widthPixels * 0.8f) : popupInfo.maxWidth;
    }
}
