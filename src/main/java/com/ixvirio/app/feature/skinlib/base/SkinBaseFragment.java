/*
 * Passes each registration or removal of a code-made view on to the host activity when that
 * activity implements IDynamicNewView. Otherwise the call does nothing, so a view registered while
 * the fragment has no activity is not skinned.
 */
package com.ixvirio.app.feature.skinlib.base;

import android.view.View;

import com.dorrotro.common.app.BaseCompatFragment;
import com.ixvirio.app.feature.skinlib.attr.DynamicAttr;
import com.ixvirio.app.feature.skinlib.listener.IDynamicNewView;

import java.util.List;

/**
 * Base fragment whose views made in code are skinned by the host activity's skin factory.
 */
public abstract class SkinBaseFragment extends BaseCompatFragment implements IDynamicNewView {

    @Override
    public void dynamicAddView(View view, List<DynamicAttr> pDAttrs) {
        // getActivity() returns null when the fragment is detached, and instanceof is false for
        // null, so this check also guards against detachment.
        if (getActivity() instanceof IDynamicNewView) {
            ((IDynamicNewView) getActivity()).dynamicAddView(view, pDAttrs);
        }
    }

    @Override
    public void dynamicAddView(View view, String attrName, int attrValueResId) {
        if (getActivity() instanceof IDynamicNewView) {
            ((IDynamicNewView) getActivity()).dynamicAddView(view, attrName, attrValueResId);
        }
    }

    @Override
    public void removeSkinView(View view) {
        // When the host can't take the call, the view is simply left registered wherever it was.
        if (getActivity() instanceof IDynamicNewView) {
            ((IDynamicNewView) getActivity()).removeSkinView(view);
        }
    }
}
