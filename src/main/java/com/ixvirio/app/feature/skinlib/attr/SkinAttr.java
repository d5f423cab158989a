package com.ixvirio.app.feature.skinlib.attr;

import android.view.View;

import com.ixvirio.app.feature.skinlib.SkinCompatResources;

/**
 * One skinnable attribute of a view (background, textColor, src) and the resource it names.
 * apply sets the attribute from the current skin.
 */
public class SkinAttr implements Cloneable {
    public static final String RES_TYPE_NAME_COLOR = "color";
    public static final String RES_TYPE_NAME_DRAWABLE = "drawable";

    public String attrName;
    /**
     * 0 means no resource is referenced, and apply then does nothing.
     */
    public int attrValueRefId;
    public String attrValueRefName;
    public String attrValueTypeName;

    public SkinAttr() {
    }

    public SkinAttr(String attrName, int attrValueRefId, String attrValueRefName, String attrValueTypeName) {
        this.attrName = attrName;
        this.attrValueRefId = attrValueRefId;
        this.attrValueRefName = attrValueRefName;
        this.attrValueTypeName = attrValueTypeName;
    }

    public void apply(View view) {
        SkinCompatResources res = SkinCompatResources.getInstance();
        // This also returns quietly when SkinCompatResources has never been initialised.
        if (res == null || view == null || attrValueRefId == 0) {
            return;
        }
        // Any type name other than "color", including none, takes the drawable path.
        boolean isColor = RES_TYPE_NAME_COLOR.equals(attrValueTypeName);
        if ("background".equals(attrName)) {
            if (isColor) {
                // A color background replaces the view's background drawable with a flat color.
                view.setBackgroundColor(res.getColor(attrValueRefId));
            } else {
                view.setBackground(res.getDrawable(attrValueRefId));
            }
        } else if ("textColor".equals(attrName) && view instanceof android.widget.TextView) {
            ((android.widget.TextView) view).setTextColor(res.getColorStateList(attrValueRefId));
        } else if ("src".equals(attrName) && view instanceof android.widget.ImageView) {
            // ImageView takes a drawable, so a color reference for src is wrapped in a
            // ColorDrawable.
            if (isColor) {
                ((android.widget.ImageView) view).setImageDrawable(new android.graphics.drawable.ColorDrawable(res.getColor(attrValueRefId)));
            } else {
                ((android.widget.ImageView) view).setImageDrawable(res.getDrawable(attrValueRefId));
            }
        }
    }

    @Override
    public SkinAttr clone() {
        try {
            // The fields are ints and immutable strings, so a shallow copy is already independent
            // of the original.
            return (SkinAttr) super.clone();
        } catch (CloneNotSupportedException e) {
            // Object.clone only throws this for classes without Cloneable, which this class has.
            // The fallback builds the same copy through the constructor.
            return new SkinAttr(attrName, attrValueRefId, attrValueRefName, attrValueTypeName);
        }
    }
}
