/*
 * A web view with a helper that returns true for a move event only when the finger is not moving
 * up relative to a stored y and the page is scrolled to the top. The class never updates that y
 * itself, so a caller must supply it through setOldY.
 */
package com.ixvirio.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class WebViewInsideViewPager extends WebView {

    private float oldY;

    public WebViewInsideViewPager(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
        oldY = 0;

    }

    public WebViewInsideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        oldY = 0;

    }

    public WebViewInsideViewPager(Context context) {
        super(context);
        oldY = 0;
    }


    public boolean onScollToEdge(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            getContentHeight();
            getScale();
            getHeight(); //控件自身的高
            getScrollY(); //已滚的高度
            //手指上移
            if (ev.getY() < oldY) {
                return false;
            }

            //已在顶部
            if (getScrollY() == 0) {
                return true;
            }
        }
        return false;
    }

    public float getOldY() {
        return oldY;
    }

    public void setOldY(float oldY) {
        this.oldY = oldY;
    }


}
