/*
 * Lets an activity change its skin by remembering which attributes of which views come from
 * resources. During inflation, views marked skin:enable="true" have their background, textColor
 * and src resource references turned into SkinAttr entries. Views made in code can also be added,
 * one attribute or a list at a time. All entries are kept in one map from view to attributes, and
 * applySkin applies every entry to its view. Views stay in the map until removeSkinView or clean
 * is called, so whoever owns the activity must call these to release them.
 */
package com.ixvirio.app.feature.skinlib.loader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvirio.app.feature.skinlib.SkinConfig;
import com.ixvirio.app.feature.skinlib.SkinManager;
import com.ixvirio.app.feature.skinlib.attr.DynamicAttr;
import com.ixvirio.app.feature.skinlib.attr.SkinAttr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Inflater factory of an activity that can change skin. Views are made as AppCompat makes them
 * (or, when it does not, by the inflater itself); those marked skin:enable="true" (or registered
 * from code) have their background, textColor and src attributes kept, and applySkin sets them
 * again from the current skin.
 */
public class SkinInflaterFactory implements LayoutInflater.Factory2 {
    /**
     * Only these attribute names are kept; any other attribute on a skin-enabled view is ignored.
     */
    private static final String[] SUPPORTED_ATTRS = {"background", "textColor", "src"};
    /**
     * Tried in this order for tag names without a dot, so "TextView" becomes
     * android.widget.TextView before android.view. is tried.
     */
    private static final String[] VIEW_PREFIXES = {"android.widget.", "android.view.", "android.webkit."};

    private final AppCompatActivity mActivity;
    private final Map<View, List<SkinAttr>> mSkinItems = new HashMap<>();

    public SkinInflaterFactory(AppCompatActivity activity) {
        mActivity = activity;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // AppCompat returns null for names it does not map itself; that null is what the non-skin
        // branch hands back, so the inflater's normal creation runs.
        View view = mActivity.getDelegate().createView(parent, name, context, attrs);
        // Views not marked for skinning are left to the inflater's own creation when AppCompat
        // does not make them.
        if (!attrs.getAttributeBooleanValue(SkinConfig.NAMESPACE, SkinConfig.ATTR_SKIN_ENABLE, false)) {
            return view;
        }
        // A skin-enabled view must exist here so it can be registered, so when AppCompat made
        // nothing, the view is built directly.
        if (view == null) {
            view = createView(name, context, attrs);
        }
        if (view != null) {
            List<SkinAttr> skinAttrs = parseSkinAttrs(context, attrs);
            // A marked view with no usable resource references is not stored.
            if (!skinAttrs.isEmpty()) {
                // Put replaces any list already kept for the same view instance.
                mSkinItems.put(view, skinAttrs);
                // When the default skin is active, the values inflated from XML already match it,
                // so they are applied only when another skin is in use.
                if (!SkinManager.getInstance().isDefaultSkin()) {
                    apply(view, skinAttrs);
                }
            }
        }
        return view;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }

    private View createView(String name, Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        try {
            // A name with a dot is a full class name and is created without a prefix.
            if (name.indexOf('.') >= 0) {
                return inflater.createView(name, null, attrs);
            }
            for (String prefix : VIEW_PREFIXES) {
                // Only ClassNotFoundException moves on to the next prefix; an InflateException
                // leaves the whole method and gives null.
                try {
                    return inflater.createView(name, prefix, attrs);
                } catch (ClassNotFoundException ignored) {
                    // try the next prefix
                }
            }
        } catch (ClassNotFoundException | InflateException e) {
            return null;
        }
        return null;
    }

    private List<SkinAttr> parseSkinAttrs(Context context, AttributeSet attrs) {
        List<SkinAttr> result = new ArrayList<>();
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String attrName = attrs.getAttributeName(i);
            String value = attrs.getAttributeValue(i);
            // Compiled layouts store resource references as "@" plus a decimal id. Literal values
            // such as "#ff0000" fail the "@" test and are skipped.
            if (!isSupported(attrName) || value == null || !value.startsWith("@")) {
                continue;
            }
            try {
                // "@123" parses to id 123. A reference that is not numeric, such as "@null",
                // throws and is skipped.
                int id = Integer.parseInt(value.substring(1));
                SkinAttr skinAttr = createSkinAttr(context, attrName, id);
                if (skinAttr != null) {
                    result.add(skinAttr);
                }
            } catch (NumberFormatException ignored) {
                // not a resource reference
            }
        }
        return result;
    }

    private static boolean isSupported(String attrName) {
        for (String name : SUPPORTED_ATTRS) {
            if (name.equals(attrName)) {
                return true;
            }
        }
        return false;
    }

    private static SkinAttr createSkinAttr(Context context, String attrName, int resId) {
        // Id 0 is not a resource, so it is dropped rather than looked up.
        if (resId == 0) {
            return null;
        }
        try {
            // The entry and type names let SkinAttr look the same resource up by name in another
            // skin. An id the app's resources do not know throws NotFoundException and gives null.
            return new SkinAttr(attrName, resId, context.getResources().getResourceEntryName(resId),
                    context.getResources().getResourceTypeName(resId));
        } catch (android.content.res.Resources.NotFoundException e) {
            return null;
        }
    }

    private static void apply(View view, List<SkinAttr> attrs) {
        for (SkinAttr attr : attrs) {
            attr.apply(view);
        }
    }

    /**
     * Sets every kept attribute again from the current skin.
     */
    public void applySkin() {
        // Each kept view gets all its attributes set again in turn.
        for (Map.Entry<View, List<SkinAttr>> entry : mSkinItems.entrySet()) {
            apply(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Attributes whose ids are 0 or unknown are dropped; if none are left, nothing is registered
     * or applied.
     */
    public void dynamicAddSkinEnableView(Context context, View view, List<DynamicAttr> pDAttrs) {
        List<SkinAttr> attrs = new ArrayList<>();
        for (DynamicAttr dAttr : pDAttrs) {
            SkinAttr skinAttr = createSkinAttr(context, dAttr.attrName, dAttr.refResId);
            if (skinAttr != null) {
                attrs.add(skinAttr);
            }
        }
        addSkinView(view, attrs);
    }

    public void dynamicAddSkinEnableView(Context context, View view, String attrName, int attrValueResId) {
        List<SkinAttr> attrs = new ArrayList<>();
        SkinAttr skinAttr = createSkinAttr(context, attrName, attrValueResId);
        if (skinAttr != null) {
            attrs.add(skinAttr);
        }
        addSkinView(view, attrs);
    }

    private void addSkinView(View view, List<SkinAttr> attrs) {
        // An empty list leaves any earlier entry for the view untouched.
        if (attrs.isEmpty()) {
            return;
        }
        List<SkinAttr> kept = mSkinItems.get(view);
        // The first registration stores the caller's new list itself, so later additions to this
        // view change that list.
        if (kept == null) {
            mSkinItems.put(view, attrs);
        } else {
            for (SkinAttr attr : attrs) {
                // Walks backwards so that removing an entry does not shift the ones still to be
                // checked. Each new attribute replaces every kept one of the same name, so a view
                // keeps at most one entry per name from these calls.
                for (int i = kept.size() - 1; i >= 0; i--) {
                    if (kept.get(i).attrName.equals(attr.attrName)) {
                        kept.remove(i);
                    }
                }
                kept.add(attr);
            }
        }
        // Only the newly given attributes are applied, at once, and this happens even when the
        // default skin is in use.
        apply(view, attrs);
    }

    public void removeSkinView(View view) {
        mSkinItems.remove(view);
    }

    public void clean() {
        mSkinItems.clear();
    }
}
