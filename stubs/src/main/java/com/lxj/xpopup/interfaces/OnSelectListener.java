// Stand-in for the XPopup library (com.lxj.xpopup): called when an item of a list popup is picked.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
