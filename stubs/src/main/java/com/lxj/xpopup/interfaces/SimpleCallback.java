// Stand-in for the XPopup library (com.lxj.xpopup): lifecycle callbacks of a popup, each empty
// until overridden.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public class SimpleCallback {
    public void beforeShow(BasePopupView popupView) {
    }

    public void onShow(BasePopupView popupView) {
    }

    public void beforeDismiss(BasePopupView popupView) {
    }

    public void onDismiss(BasePopupView popupView) {
    }
}
