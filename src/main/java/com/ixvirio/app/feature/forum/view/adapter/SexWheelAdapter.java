/*
 * Feeds a fixed array of gender labels to a wheel picker, returning the label for each index and
 * styling each row as centered single-line black text.
 */
package com.ixvirio.app.feature.forum.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import com.ixvirio.app.ui.wheelview.adapters.AbstractWheelTextAdapter;

public class SexWheelAdapter extends AbstractWheelTextAdapter {
    private String[] genderStrs;

    public SexWheelAdapter(Context context, String[] genderStrs) {
        super(context);
        this.genderStrs = genderStrs;
    }

    @Override
    protected CharSequence getItemText(int index){
        // An index outside 0 to length-1 yields null instead of throwing.
        if(index >= 0 && index<getItemsCount()){
            return genderStrs[index];
        }
        return null;
    }

    @Override
    protected void configureTextView(TextView view){
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        // The single-argument setTextSize uses scaled pixels, so this is 20sp.
        view.setTextSize(20);
        view.setLines(1);
        view.setTypeface(Typeface.SANS_SERIF);
    }

    @Override
    public int getItemsCount() {
        return genderStrs.length;
    }
}
