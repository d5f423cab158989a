/*
 * Gives a ShapeHolder the geometry and styling it needs from a view. The padding, width and height
 * methods match View's own, so View subclasses meet them without extra code.
 */
package com.dorrotro.feature.account.view.widget.shapeimage;

import androidx.annotation.ColorInt;

public interface IShapeView {

    int getPaddingTop();

    int getPaddingLeft();

    int getPaddingBottom();

    int getPaddingRight();

    int getWidth();

    int getHeight();

    boolean isBorderOverlay();

    void setBorderOverlay(boolean borderOverlay);

    void setShapeHolder(ShapeHolder shapeHolder);

    int getBorderColor();

    void setBorderColor(@ColorInt int borderColor);

    int getFillColor();

    void setFillColor(@ColorInt int fillColor);

    int getBorderWidth();

    void setBorderWidth(int borderWidth);

}
