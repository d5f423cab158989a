/*
 * A URLSpan that also carries a color string, an alpha value and an integer size, read back
 * through getters; toString lists those three values but not the URL.
 */
package com.ixvirio.app.common.utils;

import android.text.style.URLSpan;

public class CustomUrlSpan extends URLSpan {

    private float alpha;
    private String color;
    private int size;

    /**
     * content is passed to URLSpan as the span's URL; color is kept as the given string and is not
     * parsed here.
     */
    public CustomUrlSpan(String content, String color, float alpha, int size) {
        super(content);
        this.color = color;
        this.alpha = alpha;
        this.size = size;
    }

    public String getColor() {
        return color;
    }

    public float getAlpha() {
        return alpha;
    }

    public int getSize() {
        return size;
    }

    @Override
    public String toString() {
        return "CustomUrlSpan{" +
                "color='" + color + '\'' +
                ", alpha=" + alpha +
                ", size=" + size +
                '}';
    }
}
