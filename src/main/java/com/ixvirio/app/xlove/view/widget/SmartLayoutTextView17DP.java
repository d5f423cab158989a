/*
 * Text view that restyles itself from its selected state: selected text is black and bold,
 * unselected text is gray (0x666666) and normal. Both states use 17 sp. The styling is applied in
 * onDraw, after the text has already been painted.
 */
package com.ixvirio.app.xlove.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 描述：选中时黑色加粗，未选中时灰色常规
 */
public class SmartLayoutTextView17DP extends AppCompatTextView {
    public SmartLayoutTextView17DP(Context context) {
        super(context);
    }

    public SmartLayoutTextView17DP(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartLayoutTextView17DP(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Both branches set the size to 17, so the size stays constant and only the color and weight
     * depend on selection.
     */
    private void initSize() {
        if (isSelected()) {
            this.setTextColor(0xFF000000);
            this.setTextSize(17);
            setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        } else {
            this.setTextColor(Color.rgb(0x66, 0x66, 0x66));
            this.setTextSize(17);
            setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This runs after super.onDraw has painted, so a change in selection shows in the colors
        // and weight set here only on a later draw pass.
        initSize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


}
