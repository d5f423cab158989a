/*
 * Holds one shape's geometry and painting. The views call calculateBounds from setup, then
 * drawBitmapShape, drawFillBitmapBg and drawBorder, in that order, on each draw.
 */
package com.dorrotro.feature.account.view.widget.shapeimage;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public abstract class ShapeHolder {
    public abstract RectF calculateBounds(IShapeView view);

    public abstract void drawBitmapShape(IShapeView view, Canvas canvas, Paint paint);

    public abstract void drawFillBitmapBg(IShapeView view, Canvas canvas, Paint paint);

    public abstract void drawBorder(IShapeView view, Canvas canvas, float mBorderWidth, Paint paint);
}
