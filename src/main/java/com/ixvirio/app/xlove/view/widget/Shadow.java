/*
 * Fluent contract for configuring a shadow's radius, x and y offsets, blur and color. Each setter
 * returns a Shadow so calls can chain, and commit() ends the chain.
 */
package com.ixvirio.app.xlove.view.widget;

import androidx.annotation.ColorRes;

/**
 * describe：对外接口
 */
public interface Shadow {

    /**
     * Overloads that take an int unit read value in that unit, while the single-float forms take
     * the raw value.
     */
    Shadow setShadowRadius(int unit, float value);

    Shadow setShadowRadius(float radius);

    Shadow setXOffset(int unit, float value);

    Shadow setXOffset(float xOffset);

    Shadow setYOffset(int unit, float value);

    Shadow setYOffset(float yOffset);

    Shadow setBlurRadius(float blurRadius);

    Shadow setBlurRadius(int unit, float value);

    Shadow setShadowColor(int color);
    Shadow setShadowColorRes(@ColorRes int color);

    void commit();
}
