/*
 * Supplies an emoji as a baseline-aligned drawable span, loaded from a resource id.
 */
package com.ixvirio.app.common.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

import androidx.core.content.ContextCompat;

/**
 * Draws an emoji drawable in place of its tag, scaled to a square of the given size.
 */
public class EmojiconSpan extends DynamicDrawableSpan {

    private final Context mContext;
    private final int mResourceId;
    private final int mSize;
    private final int mTextSize;
    private Drawable mDrawable;

    public EmojiconSpan(Context context, int resourceId, int size) {
        // With no separate text size, the text size is set equal to the image size.
        this(context, resourceId, size, size);
    }

    public EmojiconSpan(Context context, int resourceId, int size, int textSize) {
        super(DynamicDrawableSpan.ALIGN_BASELINE);
        mContext = context;
        mResourceId = resourceId;
        mSize = size;
        mTextSize = textSize;
    }

    @Override
    public Drawable getDrawable() {
        // The drawable is loaded once and cached; if the resource yields null, the next call tries
        // to load it again.
        if (mDrawable == null) {
            mDrawable = ContextCompat.getDrawable(mContext, mResourceId);
            if (mDrawable != null) {
                mDrawable.setBounds(0, 0, mSize, mSize);
            }
        }
        return mDrawable;
    }
}
