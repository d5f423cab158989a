/*
 * Turns touches on a grid of faces into taps and long-press previews: a short press and release on
 * the same cell reports a click, while holding past 500 ms shows a FacePreviewWindow over the cell
 * and tells the listener to block scrolling. ACTION_DOWN records the touched child and schedules
 * mLongPressed on a handler. Moves after the threshold shift the preview to whichever cell is
 * under the finger. ACTION_UP and ACTION_CANCEL drop the pending callback, close the preview and
 * allow scrolling again. Positions passed to the listener are indexes among the grid's current
 * child views.
 */
package com.ixvirio.app.classes.chat.input.faces;

import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.ixvirio.app.widget.CustomViewPager;

public class OnPreviewTouchListener implements View.OnTouchListener {

    /**
     * Long-press threshold in milliseconds, used both for the delayed callback and for the
     * event-time checks.
     */
    private static final int MIN_DURATION = 500;
    GridView layout;//groupView
    View pressView;
    int downPosition = -1;
    /**
     * Bound to the looper of the thread that constructs it, so the long-press callback runs on
     * that same thread.
     */
    final Handler handler = new Handler();
    private OnFaceListener onFaceListener;
    private FacePreviewWindow facePreviewWindow;
    private CustomViewPager viewPager = null;
    private int type = 1;

    public static final int DEFAULT_IMAGE_URL = 1;
    public static final int STICKER_IMAGE_URL = 2;

    public OnPreviewTouchListener(CustomViewPager viewPager, FacePreviewWindow facePreviewWindow, OnFaceListener onFaceListener, int type) {
        this.viewPager = viewPager;
        this.facePreviewWindow = facePreviewWindow;
        this.onFaceListener = onFaceListener;
        this.type = type;
    }

    @Override
    public boolean onTouch(View v, final MotionEvent event) {
        layout = (GridView)v;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downPosition = -1;
                // Hit-tests each visible child against the touch point; only a hit schedules the
                // long press, so a touch between cells never opens a preview.
                for (int index = 0; index < layout.getChildCount(); index++) {
                    View child = layout.getChildAt(index);
                    Rect bounds = new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
                    if (bounds.contains((int) event.getX(), (int) event.getY())) {
                        downPosition = index;
                        pressView = child;
                        handler.postDelayed(mLongPressed, MIN_DURATION);
                        break;
                    }
                }
                // Returning true claims the gesture so that the later move and up events reach
                // this listener.
                return true;
            }
            case MotionEvent.ACTION_UP: {
                handler.removeCallbacks(mLongPressed);
                facePreviewWindow.dismiss();
                if (onFaceListener != null) {
                    onFaceListener.onBannedScroll(true);
                }
                for (int index = 0; index < layout.getChildCount(); index++) {
                    View child = layout.getChildAt(index);
                    Rect bounds = new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
                    if (bounds.contains((int) event.getX(), (int) event.getY())) {
                        if (downPosition == index) {
                            // Time since the down event: a down at 1000 ms and an up at 1300 ms
                            // gives 300, which is under 500, so it counts as a tap. Releasing on a
                            // different cell from the down one reports nothing.
                            long duringTime = event.getEventTime() - event.getDownTime();
                            if (duringTime < MIN_DURATION) {
                                // 单击
                                if (onFaceListener != null) {
                                    onFaceListener.onClickByPosition(index);
                                    onFaceListener.onClick(onFaceListener.getImageUrl(index));
                                }
                                downPosition = -1;
                            }
                        }
                        break;
                    }
                }

                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                long duringTime = event.getEventTime() - event.getDownTime();
                // Any move drops the pending callback, so a finger that moves before 500 ms shows
                // no preview until a later move after that time.
                handler.removeCallbacks(mLongPressed);
                if (duringTime > MIN_DURATION) {
                    for (int i = 0; i < layout.getChildCount(); i++) {
                        View child = layout.getChildAt(i);
                        Rect bounds = new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
                        if (bounds.contains((int) event.getX(), (int) event.getY())) {
                            // Skips the cell that is already previewed, so sliding within one cell
                            // does not reopen the popup.
                            if (facePreviewWindow.getPosition() == i) {
                                continue;
                            }
                            facePreviewWindow.dismiss();
                            String imageUrl = onFaceListener.getImageUrl(i);
                            if(imageUrl != null){
                                facePreviewWindow.showPreview(child, imageUrl, i);
                            }
                            if (onFaceListener != null) {
                                onFaceListener.onBannedScroll(false);
                            }
                            break;
                        }
                    }
                    break;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                // Cancel long press
                handler.removeCallbacks(mLongPressed);
                facePreviewWindow.dismiss();
                if (onFaceListener != null) {
                    onFaceListener.onBannedScroll(true);
                }
                break;
            }
        }
        return true;
    }

    /**
     * Runs 500 ms after a down on a cell if no move, release or cancel came in between, using the
     * cell and index saved by that down.
     */
    Runnable mLongPressed = new Runnable() {
        public void run() {
            facePreviewWindow.dismiss();
            facePreviewWindow.showPreview(pressView, onFaceListener.getImageUrl(downPosition), downPosition);
            if (onFaceListener != null) {
                onFaceListener.onBannedScroll(false);
            }
        }
    };

    /**
     * getImageUrl maps a child index to the URL shown in the preview and passed to onClick;
     * onBannedScroll receives false when a preview opens and true when the gesture ends.
     */
    public interface OnFaceListener {
        String getImageUrl(int position);
        void onClickByPosition(int position);
        void onClick(String unicode);
        void onBannedScroll(boolean bool);
    }
}
