/*
 * Fills the bounds with a downward arrow drawn in PaintDrawable's paint: a centred shaft and a
 * head whose sides run at 45° from the bottom tip to the left and right edges at mid-height. The
 * path is rebuilt only when the bounds size changes.
 */
package com.ixvirio.app.widget.refresh;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

public class ArrowDrawable extends PaintDrawable {

    private int mWidth = 0;
    private int mHeight = 0;
    private final Path mPath = new Path();

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        // Both fields start at 0, so the first draw with non-empty bounds builds the path; empty
        // bounds leave it empty.
        if (mWidth != width || mHeight != height) {
            // Shaft width and head thickness scale with width using integer maths; a width of 225
            // gives 30.
            final int tail = (width * 30) / 225;
            mPath.reset();
            // 0.70710677f 即 cos45°
            mPath.moveTo(width / 2f, height);//底部
            mPath.lineTo(0, height / 2f);//左侧中间
            mPath.lineTo(tail * 0.70710677f, height / 2f - tail * 0.70710677f);//尾部直线左侧起点
            // Left joint of shaft and head: with 225×225 bounds and a tail of 30, this is (97.5,
            // 225 - 42.43 - 15 ≈ 167.6).
            mPath.lineTo(width / 2f - (tail / 2f), height - tail / 0.70710677f
                    - (tail / 2f));//尾部左侧终点
            mPath.lineTo(width / 2f - (tail / 2f), 0);//尾部右侧起点
            mPath.lineTo(width / 2f + (tail / 2f), 0);//尾部右侧起点
            mPath.lineTo(width / 2f + (tail / 2f), height - tail / 0.70710677f - (tail / 2f));//终点

            // Mirror of the left arm's outer point on the right edge.
            mPath.lineTo(width - tail * 0.70710677f, height / 2f - tail * 0.70710677f);
            mPath.lineTo(width, height / 2f);
            mPath.close();

            mWidth = width;
            mHeight = height;
        }
        canvas.drawPath(mPath, mPaint);
    }
}
