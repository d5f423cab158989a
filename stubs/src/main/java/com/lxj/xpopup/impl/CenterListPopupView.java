// Stand-in for the XPopup library (com.lxj.xpopup): a titled list in the middle of the screen.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class CenterListPopupView extends CenterPopupView {
    private CharSequence title;
    private String[] data;
    private int[] iconIds;
    private OnSelectListener selectListener;

    public CenterListPopupView(Context context) {
        super(context);
    }

    public CenterListPopupView setStringData(CharSequence title, String[] data, int[] iconIds) {
        this.title = title;
        this.data = data;
        this.iconIds = iconIds;
        return this;
    }

    public CenterListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected View createImplView() {
        boolean dark = popupInfo.isDarkTheme;
        LinearLayout panel = PopupViews.panel(getContext(), dark);
        if (!TextUtils.isEmpty(title)) panel.addView(PopupViews.text(getContext(), title, dark, 17));
        PopupViews.addItems(panel, this, data, iconIds, selectListener);
        return panel;
    }
}
