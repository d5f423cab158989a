/*
 * Infers the soft keyboard's height as the gap between the tallest height seen at the current
 * width and the present height. On each size change it reports opening, closing and height changes
 * to a single listener.
 */
package com.ixvirio.app.ui.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Tells when the soft keyboard opens, closes or changes height, from how the layout's height
 * changes (the window resizes for the keyboard).
 */
public class ResizeLayout extends RelativeLayout {

    public interface OnResizeListener {
        void onSoftPop(int softPopHeight);

        void onSoftClose(int softPopHeight);

        void onSoftChangeHeight(int softHeight);
    }

    private OnResizeListener mListener;
    private int mFullHeight;

    public ResizeLayout(Context context) {
        super(context);
    }

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnResizeListener(OnResizeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The tallest height seen is taken as the keyboard-free one; a width change, such as a
        // rotation, resets it to the new height.
        if (h > mFullHeight || w != oldw) {
            mFullHeight = h;
        }
        // The first layout (old height 0) and width changes report nothing, since no keyboard
        // change can be told from them.
        if (mListener == null || oldh == 0 || w != oldw) {
            return;
        }
        int softHeight = mFullHeight - h;
        int oldSoftHeight = mFullHeight - oldh;
        // Example: with a full height of 1800, going from 1800 to 1100 reports a pop of 700. Going
        // on from 1100 to 1000 reports a change to 800, and going back to 1800 reports a close of
        // 800.
        if (oldSoftHeight == 0 && softHeight > 0) {
            mListener.onSoftPop(softHeight);
        } else if (oldSoftHeight > 0 && softHeight == 0) {
            mListener.onSoftClose(oldSoftHeight);
        } else if (softHeight > 0 && softHeight != oldSoftHeight) {
            mListener.onSoftChangeHeight(softHeight);
        }
    }
}
