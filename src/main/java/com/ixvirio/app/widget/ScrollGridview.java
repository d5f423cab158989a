package com.ixvirio.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * A grid that shows all its rows (for grids inside scrolling lists). A touch on its empty area is
 * offered to the OnTouchInvalidPositionListener, which can let it fall through to the row behind.
 */
public class ScrollGridview extends GridView {

    public interface OnTouchInvalidPositionListener {
        /**
         * @return whether the grid should still handle the touch
         */
        boolean onTouchInvalidPosition(int motionEvent);
    }

    private OnTouchInvalidPositionListener mTouchInvalidPosListener;

    public ScrollGridview(Context context) {
        super(context);
    }

    public ScrollGridview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollGridview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTouchInvalidPositionListener(OnTouchInvalidPositionListener listener) {
        mTouchInvalidPosListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mTouchInvalidPosListener != null && !isEnabled()) {
            return isClickable() || isLongClickable();
        }
        if (mTouchInvalidPosListener != null) {
            int motionPosition = pointToPosition((int) event.getX(), (int) event.getY());
            if (motionPosition == INVALID_POSITION) {
                super.onTouchEvent(event);
                return mTouchInvalidPosListener.onTouchInvalidPosition(event.getActionMasked());
            }
        }
        return super.onTouchEvent(event);
    }
}
