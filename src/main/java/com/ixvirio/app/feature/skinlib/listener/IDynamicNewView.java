/*
 * Interface for registering views built in code for skinning, either with a list of attributes or
 * with one attribute name and resource id, and for removing them.
 */
package com.ixvirio.app.feature.skinlib.listener;

import android.view.View;

import com.ixvirio.app.feature.skinlib.attr.DynamicAttr;

import java.util.List;

/**
 * Registers views made in code for skinning.
 */
public interface IDynamicNewView {
    void dynamicAddView(View view, List<DynamicAttr> pDAttrs);

    void dynamicAddView(View view, String attrName, int attrValueResId);

    void removeSkinView(View view);
}
