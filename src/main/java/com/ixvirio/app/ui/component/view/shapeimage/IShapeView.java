/*
 * Declares the size, padding, border, fill and overlay accessors through which ShapeHolder methods
 * receive a shape-masked view. ShapeCoverImageView and ShapeCoverLayout implement it with matching
 * fields and setup rules.
 */
package com.ixvirio.app.ui.component.view.shapeimage;

import androidx.annotation.ColorInt;

/**
 * 背景透明图+遮罩层的layout或ImageView的行为接口(这里带了样式的概念，若不需要可自行替换)
 */
public interface IShapeView {
    int getPaddingTop();
    int getPaddingLeft();
    int getPaddingBottom();
    int getPaddingRight();
    boolean isBorderOverlay();
    void setBorderOverlay(boolean isBorderOverlay);
    void setShapeHolder(ShapeHolder shapeHolder);
    int getBorderColor();
    void setBorderColor(@ColorInt int borderColor);
    int getFillColor();
    void setFillColor(@ColorInt int fillColor);
    int getBorderWidth();
    void setBorderWidth(int strokeWidth);
    int getWidth();
    int getHeight();
}
