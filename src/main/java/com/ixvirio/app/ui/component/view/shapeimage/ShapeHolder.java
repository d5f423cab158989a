package com.ixvirio.app.ui.component.view.shapeimage;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * 基类：不同类型的遮罩层绘制
 */
public abstract class ShapeHolder {

    /**
     * 绘制遮罩层
     */
    public abstract void drawBitmapShape(IShapeView iShapeView, Canvas canvas, Paint bitmapPaint);

    /**
     * 绘制 填充色背景
     */
    public abstract void drawFillBitmapBg(IShapeView iShapeView, Canvas canvas, Paint fillPaint);

    /**
     * 绘制边框
     */
    public abstract void drawBorder(IShapeView iShapeView, Canvas canvas, float borderWidth, Paint borderPaint);

    /**
     * 计算背景色矩形
     */
    public abstract RectF calculateBounds(IShapeView iShapeView);
}
