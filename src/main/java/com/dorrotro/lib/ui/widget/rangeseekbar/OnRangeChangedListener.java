/*
 * Callbacks a RangeSeekBar sends as its two thumbs move: value changes, with a flag for whether a
 * touch caused them, and the start, progress and end of each drag.
 */
package com.dorrotro.lib.ui.widget.rangeseekbar;

/**
 * 区间滑块的变化回调
 */
public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onTrackingTouch(RangeSeekBar view, boolean isLeft, float value);
}
