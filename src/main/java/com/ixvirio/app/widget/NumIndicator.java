/*
 * Draws a banner page counter such as "3/5" as white text centred on a translucent dark rounded
 * box. Its size comes from fixed dp values set once in the constructor. Measuring and drawing both
 * read the page count from the inherited config, and both skip the custom size and drawing when
 * there is one page or none.
 */
package com.ixvirio.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;
import com.youth.banner.util.BannerUtils;

public class NumIndicator extends BaseIndicator {

    private int width;
    private int height;
    private int radius;

    public NumIndicator(Context context) {
        this(context, null);
    }

    public NumIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mPaint.setTextSize(BannerUtils.dp2px(10));
        mPaint.setTextAlign(Paint.Align.CENTER);

        width = (int) BannerUtils.dp2px(40);
        height = (int) BannerUtils.dp2px(23);
        radius = (int) BannerUtils.dp2px(12);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With one page or fewer, the size chosen by super is kept, so no fixed box is forced.
        if (config.getIndicatorSize() <= 1) {
            return;
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }

        RectF backRect = new RectF(0, 0, width, height);
        mPaint.setColor(Color.parseColor("#20000000"));
        canvas.drawRoundRect(backRect, radius, radius, mPaint);

        // Positions are zero-based, so current position 2 of 5 pages reads "3/5".
        String num = (config.getCurrentPosition() + 1) + "/" + count;
        mPaint.setColor(Color.WHITE);
        // Align.CENTER makes width / 2 the text's centre, and the baseline sits at 70% of the
        // height, about 16 dp of 23 dp.
        canvas.drawText(num, width / 2, (float) (height * 0.7), mPaint);
    }
}
