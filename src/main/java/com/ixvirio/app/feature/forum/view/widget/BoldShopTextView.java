/*
 * A text view that sets its size, typeface and colour from its selected state on every draw: 14 sp
 * bold black when selected, and 13 sp normal sans-serif grey otherwise.
 */
package com.ixvirio.app.feature.forum.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class BoldShopTextView extends AppCompatTextView {

    public BoldShopTextView(Context context) {
        super(context);
    }

    public BoldShopTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BoldShopTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 按选中状态设置字号、字体与颜色
     */
    private void initSize() {
        // Text size is in sp. The colours are parsed from hex on each draw, so any text colour set
        // from outside is overwritten the next time the view draws.
        if (isSelected()) {
            setTextSize(14);
            setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            setTextColor(Color.parseColor("#000000"));
        } else {
            setTextSize(13);
            setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
            setTextColor(Color.parseColor("#989898"));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs after the superclass has drawn, so a change in selection shows up from the
        // following draw onward.
        initSize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only delegates to the superclass measure.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
