/*
 * Shows a non-null array on a wheel. The count is the array length. Each item's text is the
 * element itself when it is a CharSequence, otherwise String.valueOf, so a null element shows as
 * "null".
 */
package com.ixvirio.app.ui.wheelview.adapters;

import android.content.Context;

/**
 * A wheel over an array; each item shows its toString().
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    protected CharSequence getItemText(int index) {
        if (index >= 0 && index < items.length) {
            T item = items[index];
            return item instanceof CharSequence ? (CharSequence) item : String.valueOf(item);
        }
        // An out-of-range index gives null.
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }
}
