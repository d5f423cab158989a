/*
 * Draws a horizontal track with two circular thumbs and lets the user drag them to pick a
 * sub-range of [min, max]. xOf maps values to x positions and valueOf maps touch positions back to
 * values. Both use the span between the paddings, inset by the thumb radius, so a thumb is never
 * drawn past the view's edge. setValue clamps programmatic changes and reports them with
 * isFromUser false. onTouchEvent picks the nearer thumb on down, moves it on each move while
 * keeping left ≤ right, and reports with isFromUser true.
 */
package com.dorrotro.lib.ui.widget.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dorrotro.lib.ui.util.DisplayHelper;

/**
 * 区间滑块：在 [min, max] 上拖动左右两个滑块
 */
public class RangeSeekBar extends View {

    private float min = 0;
    private float max = 100;
    private float leftValue = 0;
    private float rightValue = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private OnRangeChangedListener listener;
    /**
     * Holds which thumb the current gesture moves; it is null when no drag is active, so move
     * events without a preceding down are ignored.
     */
    private Boolean draggingLeft;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 12dp radius in pixels; it also sets the default height and the horizontal inset of
        // the track.
        thumbRadius = DisplayHelper.dp2px(context, 12);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Re-applies the current values so they are clamped into the new range, which also fires
     * onRangeChanged.
     */
    public void setRange(float min, float max) {
        this.min = min;
        this.max = max;
        setValue(leftValue, rightValue);
    }

    /** 设置左右滑块的值，超出范围的取边界 */
    public void setValue(float left, float right) {
        // Left is clamped into [min, max], then right into [left, max], so left ≤ right holds
        // afterwards. For example, with range 0..100, setValue(80, 30) gives left 80 and right 80.
        leftValue = Math.max(min, Math.min(left, max));
        rightValue = Math.max(leftValue, Math.min(right, max));
        if (listener != null) {
            listener.onRangeChanged(this, leftValue, rightValue, false);
        }
        invalidate();
    }

    public float getLeftValue() {
        return leftValue;
    }

    public float getRightValue() {
        return rightValue;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted height is the thumb diameter plus vertical padding; the width takes whatever
        // the parent offers.
        int height = resolveSize((int) (thumbRadius * 2 + getPaddingTop() + getPaddingBottom()), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    private float xOf(float value) {
        // The track starts one thumb radius inside the left padding and ends one radius inside the
        // right padding, so a thumb at min or max stays fully visible.
        float start = getPaddingLeft() + thumbRadius;
        float width = getWidth() - getPaddingRight() - thumbRadius - start;
        // With an empty range every value maps to the start, which avoids dividing by zero. For
        // example, with a 200px track, range 0..100 and value 25, the result is start + 50.
        return max == min ? start : start + width * (value - min) / (max - min);
    }

    private float valueOf(float x) {
        float start = getPaddingLeft() + thumbRadius;
        float width = getWidth() - getPaddingRight() - thumbRadius - start;
        // The touch x becomes a ratio clamped to 0..1, so dragging past either end pins the value
        // to min or max; a track width of zero or less yields min.
        float ratio = width <= 0 ? 0 : Math.max(0, Math.min(1, (x - start) / width));
        // The result is rounded to a whole number, so dragged values step by 1 whatever the range.
        // For example, with range 0..10 a ratio of 0.37 gives round(3.7) = 4.
        return Math.round(min + ratio * (max - min));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        // The track is a third of the thumb radius thick.
        paint.setStrokeWidth(thumbRadius / 3);
        paint.setColor(0xFFDDDDDD);
        // The full grey track is drawn first, then the selected part between the thumbs on top of
        // it.
        canvas.drawLine(xOf(min), cy, xOf(max), cy, paint);
        paint.setColor(0xFFFF6B81);
        canvas.drawLine(xOf(leftValue), cy, xOf(rightValue), cy, paint);
        paint.setColor(Color.WHITE);
        // Each thumb gets a white fill and then a 2px accent outline; the style is reset to FILL
        // at the end because the paint is shared across draws.
        canvas.drawCircle(xOf(leftValue), cy, thumbRadius, paint);
        canvas.drawCircle(xOf(rightValue), cy, thumbRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(0xFFFF6B81);
        canvas.drawCircle(xOf(leftValue), cy, thumbRadius, paint);
        canvas.drawCircle(xOf(rightValue), cy, thumbRadius, paint);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Picks the thumb nearer the touch; on a tie, which includes both thumbs at the
                // same spot, the left one wins.
                draggingLeft = Math.abs(x - xOf(leftValue)) <= Math.abs(x - xOf(rightValue));
                if (listener != null) {
                    listener.onStartTrackingTouch(this, draggingLeft);
                }
                // Returning true on down claims the gesture, so the later move and up events
                // arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (draggingLeft == null) {
                    return false;
                }
                float value = valueOf(x);
                // When both thumbs overlap, the drag direction decides which one moves: moving
                // left takes the left thumb and moving right takes the right one, so the pair can
                // be pulled apart either way.
                if (leftValue == rightValue && value != leftValue) {
                    draggingLeft = value < leftValue;
                }
                if (draggingLeft) {
                    // Each thumb is clamped against the other, so neither can pass the other.
                    leftValue = Math.min(value, rightValue);
                } else {
                    rightValue = Math.max(value, leftValue);
                }
                if (listener != null) {
                    // The tracking value is the moved thumb's value after clamping.
                    listener.onTrackingTouch(this, draggingLeft, draggingLeft ? leftValue : rightValue);
                    listener.onRangeChanged(this, leftValue, rightValue, true);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Stop is reported only if a drag was started, and the drag state is cleared
                // either way.
                if (draggingLeft != null && listener != null) {
                    listener.onStopTrackingTouch(this, draggingLeft);
                }
                draggingLeft = null;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
