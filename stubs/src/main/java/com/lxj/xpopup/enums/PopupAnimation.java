// Stand-in for the XPopup library (com.lxj.xpopup), not served by any reachable registry:
// the animations a popup's content can enter and leave with.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    TranslateAlphaFromTop,
    TranslateAlphaFromBottom,
    TranslateFromBottom,
    NoAnimation
}
