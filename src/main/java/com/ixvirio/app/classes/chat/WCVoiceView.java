/*
 * Draws up to 20 centred vertical bars for the latest volume samples, green normally and red while
 * cancelling; each addVoiceSize drops the oldest sample when full, appends the new one and
 * redraws.
 */
package com.ixvirio.app.classes.chat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayDeque;

/**
 * 录音音量条：显示最近的音量（每次 addVoiceSize 加一条，最多 20 条，条高与音量成正比，满值 200），
 * 取消状态时变为红色。
 */
public class WCVoiceView extends View {
    private static final int MAX_BARS = 20;
    private static final float MAX_SIZE = 200f;
    private final ArrayDeque<Integer> mSizes = new ArrayDeque<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mCancel;

    public WCVoiceView(Context context) {
        this(context, null);
    }

    public WCVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addVoiceSize(int size) {
        if (mSizes.size() == MAX_BARS) {
            mSizes.removeFirst();
        }
        mSizes.addLast(size);
        invalidate();
    }

    /**
     * Leaving the cancel state also empties the samples, while entering it keeps them.
     */
    public void setCancel(boolean cancel) {
        mCancel = cancel;
        if (!cancel) {
            mSizes.clear();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(mCancel ? 0xFFFF3B30 : 0xFF4CD964);
        // The width is split into 40 slots with a bar in every other one, e.g. 400 px wide gives
        // 10 px bars with 10 px gaps.
        float barWidth = getWidth() / (float) (MAX_BARS * 2);
        // Centres the group: n bars and n-1 gaps take 2n-1 bar widths, so 5 bars on 400 px start
        // at (400 - 90) / 2 = 155.
        float x = (getWidth() - barWidth * (mSizes.size() * 2 - 1)) / 2f;
        float centerY = getHeight() / 2f;
        for (int size : mSizes) {
            // Sizes are capped at 200 and scaled to the view height with a half-height of at least
            // 1 px, so silent samples still show; size 100 in a 60 px view gives a bar 30 px tall.
            float half = Math.max(1f, getHeight() * Math.min(size, MAX_SIZE) / MAX_SIZE / 2f);
            canvas.drawRect(x, centerY - half, x + barWidth, centerY + half, mPaint);
            x += barWidth * 2;
        }
    }
}
