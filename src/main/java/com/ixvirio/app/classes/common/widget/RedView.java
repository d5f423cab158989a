/*
 * Wraps an optional image and an optional text, both taken from XML attributes, in a FrameLayout
 * and overlays a 6dp red dot in the top-right corner. The dot starts hidden; showRedView and
 * hideRedView toggle it and record the state that isShow returns. The text setters, and the
 * selected and pressed forwarding, reach the text only when the text attribute was given, since
 * that is the only place mTextView is set.
 */
package com.ixvirio.app.classes.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvirio.app.R;
import com.ixvirio.app.utils.ScreenUtils;

/**
 * 悬浮的红点View
 */

public class RedView extends FrameLayout {

    private TextView mRedView;
    public TextView mTextView;
    private boolean isShow;

    public RedView(Context context) {
        this(context, null);
    }

    public RedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RedView);
        Drawable drawable = typedArray.getDrawable(R.styleable.RedView_red_view_drawable);
        // If both a drawable and a text are given, both are added and stack on top of each other
        // in the frame.
        if (drawable != null) {
            ImageView imageView = new ImageView(context);
            imageView.setImageDrawable(drawable);
            setView(imageView);
        }

        String text = typedArray.getString(R.styleable.RedView_red_view_text);
        if (text != null) {
            ColorStateList colorStateList = typedArray.getColorStateList(R.styleable.RedView_red_view_text_color);
            TextView textView = new TextView(context);
            if (colorStateList == null) {
                textView.setTextColor(typedArray.getColor(R.styleable.RedView_red_view_text_color, Color.BLACK));
            } else {
                textView.setTextColor(colorStateList);
            }

            // The size attribute is read in pixels and converted to sp, because
            // TextView.setTextSize takes sp. The default is 16sp.
            textView.setTextSize(ScreenUtils.px2sp(context, typedArray.getDimensionPixelOffset(R.styleable.RedView_red_view_text_size, ScreenUtils.sp2px(context, 16))));
            textView.setText(text);
            setView(textView);
            mTextView = textView;
        }
        typedArray.recycle();

        // Added after the content so it is drawn above it. With only a right gravity, the
        // FrameLayout places it at the top.
        mRedView = new TextView(context);
        mRedView.setBackgroundResource(R.drawable.setting_icon_red_point);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.RIGHT;
        layoutParams.height = ScreenUtils.dip2px(6);
        layoutParams.width = ScreenUtils.dip2px(6);
        addView(mRedView, layoutParams);
        hideRedView();
    }

    /**
     * The parameter shadows the field, so this method only pads and adds the view; it never sets
     * mTextView.
     */
    public void setView(View mTextView) {
        mTextView.setPadding(ScreenUtils.dip2px(4), ScreenUtils.dip2px(1), ScreenUtils.dip2px(4), ScreenUtils.dip2px(1));
        addView(mTextView);
    }

    public void hideRedView() {
        mRedView.setVisibility(GONE);
        isShow = false;
    }

    public void showRedView() {
        mRedView.setVisibility(VISIBLE);
        isShow = true;
    }

    public void setText(String text) {
        if (mTextView != null) {
            mTextView.setText(text);
        }
    }

    /**
     * The size is taken as sp, not pixels as in the size attribute.
     */
    public void setTextSize(int size) {
        if (mTextView != null) {
            mTextView.setTextSize(size);
        }
    }

    public void setTextColor(ColorStateList colorStateList) {
        if (mTextView != null) {
            mTextView.setTextColor(colorStateList);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // Forwarded to the text so its color state list follows this view's selected state, and
        // likewise the pressed state below.
        super.setSelected(selected);
        if (mTextView != null) {
            mTextView.setSelected(selected);
        }
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (mTextView != null) {
            mTextView.setPressed(pressed);
        }
    }

    public boolean isShow() {
        return isShow;
    }
}
