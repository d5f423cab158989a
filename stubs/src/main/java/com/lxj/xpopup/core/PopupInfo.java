// Stand-in for the XPopup library (com.lxj.xpopup): the settings a builder gives one popup.
package com.lxj.xpopup.core;

import android.graphics.PointF;
import android.view.View;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class PopupInfo {
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public boolean hasShadowBg = true;
    public int shadowBgColor = 0x7F000000;
    public PopupAnimation popupAnimation;
    public PopupAnimator customAnimator;
    public boolean hasStatusBarShadow;
    public boolean hasStatusBar = true;
    public boolean isLightStatusBar;
    /**
     * Not read by any popup in this stub, unlike XPopup, where a bottom popup with this set can be
     * dragged down to close.
     */
    public boolean enableDrag = true;
    public int popupWidth;
    public int popupHeight;
    public int maxWidth;
    public int maxHeight;
    public int offsetX;
    public int offsetY;
    public boolean isDestroyOnDismiss;
    public boolean isClickThrough;
    public boolean autoOpenSoftInput;
    public boolean moveUpToKeyboard = true;
    public boolean isDarkTheme;
    public boolean isViewMode;
    public boolean isCenterHorizontal;
    public View atView;
    public PointF touchPoint;
    public SimpleCallback xPopupCallback;
}
