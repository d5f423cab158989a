/*
 * Draws a text view whose size and color follow its selected state: selected text is set to 19 and
 * unselected text to 15 (sp, the default unit of setTextSize), in black or grey respectively.
 */
package com.ixvirio.app.xlove.dynamic.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class SquareHomeTabTextView extends AppCompatTextView {

    public SquareHomeTabTextView(Context context) {
        super(context);
    }

    public SquareHomeTabTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareHomeTabTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 根据选中状态设置当前字体大小和颜色
     */
    private void initSize() {
        if (this.isSelected()) {
            this.setTextSize(19);
            this.setTextColor(Color.parseColor("#000000"));
        } else {
            this.setTextSize(15);
            this.setTextColor(Color.parseColor("#777777"));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This runs after super.onDraw, so a change in the selected state shows its new size and
        // color only on a later draw pass; the frame just drawn still uses the old values.
        initSize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measurement is left entirely to the superclass, which measures with whatever text size
        // initSize last applied.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
