/*
 * A text view that restyles itself on every draw according to its selected state: 24 sp bold in
 * the default typeface when selected, and 15 sp normal sans-serif otherwise.
 */
package com.ixvirio.app.feature.forum.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class BoldHomeTabTextView extends AppCompatTextView {

    public BoldHomeTabTextView(Context context) {
        super(context);
    }

    public BoldHomeTabTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BoldHomeTabTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 按选中状态设置字号与字体
     */
    private void initSize() {
        // setTextSize(float) takes sp. When the size actually changes, TextView requests a new
        // layout and redraw, and that redraw shows the new style.
        if (isSelected()) {
            setTextSize(24);
            setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        } else {
            setTextSize(15);
            setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Restyling comes after super.onDraw, so the frame being drawn still uses the old size and
        // typeface.
        initSize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only delegates, so measuring is the same as in the superclass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
