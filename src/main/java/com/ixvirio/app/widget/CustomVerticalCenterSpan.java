/*
 * Replaces a text range with the same characters drawn at a fixed pixel size and centred
 * vertically on the line box; getSize and draw both use a copy of the incoming paint at that size,
 * so measured width and drawing agree and the caller's paint keeps its own size.
 */
package com.ixvirio.app.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

public class CustomVerticalCenterSpan extends ReplacementSpan {
    private int fontSizePx = 0;

    public CustomVerticalCenterSpan(int fontSizePx){
        this.fontSizePx = fontSizePx;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        CharSequence newText = text.subSequence(start, end);
        return (int) getCustomTextPaint(paint).measureText(newText.toString());
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        float x1 = x;
        CharSequence newText = text.subSequence(start, end);
        Paint newPaint = getCustomTextPaint(paint);
        Paint.FontMetricsInt fontMetricsInt = newPaint.getFontMetricsInt();
        newPaint.ascent();
        newPaint.descent();
        //重点主要下面需要调整一下y值，感觉留白也不一样(这里是y减小，往上移动）
        canvas.drawText(newText.toString(), x1, y - ((y + fontMetricsInt.descent + y + fontMetricsInt.ascent) / 2 - (bottom + top) / 2), newPaint);

    }

    private TextPaint getCustomTextPaint(Paint srcPaint) {
        TextPaint textPaint = new TextPaint(srcPaint);
        textPaint.setTextSize(fontSizePx); // 直接单位px
        return textPaint;
    }
}
