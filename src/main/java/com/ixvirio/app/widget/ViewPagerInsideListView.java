/*
 * A list that gives up horizontal drags so a child can take them. It sums the absolute x and y
 * movement of each gesture and declines to intercept once the horizontal total exceeds the
 * vertical one. All other cases fall through to the list's normal interception.
 */
package com.ixvirio.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class ViewPagerInsideListView extends ListView{
    private float xDistance, yDistance, xLast, yLast;

    public ViewPagerInsideListView(Context context,AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPagerInsideListView(Context context,AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
    }

    public ViewPagerInsideListView(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev){
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Totals restart with each new gesture.
                xDistance = yDistance = 0f;
                xLast = ev.getX();
                yLast = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();
                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;
                // For example, moves of (+8, -2) then (-3, +1) give x 11 and y 3, so the child
                // keeps the gesture. Back-and-forth motion still adds up because only absolute
                // steps are summed.
                if(xDistance > yDistance){
                    return false;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
