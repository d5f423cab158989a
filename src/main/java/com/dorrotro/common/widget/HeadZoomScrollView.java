/*
 * Scroll container that enlarges a header view while the user drags down from the very top, then
 * animates it back to its starting size on release. By default the header is the first child of
 * the first child after inflation, and setZoomView can replace it. Its original measured size is
 * captured on the first touch and every enlargement is computed from it, so setZoom has no effect
 * until that touch has happened.
 */
package com.dorrotro.common.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

public class HeadZoomScrollView extends NestedScrollView {
    private View mZoomView;
    // 滑动距离转换为放大量的比例
    private float mScrollRate = 0.3f;
    // 图片回弹时间(时间越短,速度越快)
    private float mReplyRate = 0.5f;
    private int mZoomViewWidth;
    private int mZoomViewHeight;
    private float firstPosition;//滑动起点y坐标
    /**
     * True once a downward drag from the top has started zooming; cleared on release or cancel.
     */
    private boolean isScrolling;
    private boolean isZoom = true;

    public HeadZoomScrollView(Context context) {
        super(context);
    }

    public HeadZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadZoomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void isZoom(boolean isZoom) {
        this.isZoom = isZoom;
    }

    public void setZoomView(View zoomView) {
        mZoomView = zoomView;
    }

    public void setScrollRate(float scrollRate) {
        mScrollRate = scrollRate;
    }

    public void setReplyRate(float replyRate) {
        mReplyRate = replyRate;
    }

    /**
     * 布局(XML)填充完成后调用
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    private void init() {
        if (getChildAt(0) != null) {
            ViewGroup vg = (ViewGroup) getChildAt(0);
            if (vg.getChildAt(0) != null) {
                mZoomView = vg.getChildAt(0);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 第一次获取尺寸
        if (mZoomViewWidth <= 0 || mZoomViewHeight <= 0) {
            mZoomViewWidth = mZoomView.getMeasuredWidth();
            mZoomViewHeight = mZoomView.getMeasuredHeight();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Until zooming starts the anchor follows the finger, so the first move at scroll
                // position 0 gives moveY 0, sets isScrolling and enters zoom mode with no
                // enlargement yet.
                if (!isScrolling) {
                    if (getScrollY() != 0)
                        return super.onTouchEvent(ev);
                    firstPosition = ev.getY();
                }
                if (!isZoom)
                    return super.onTouchEvent(ev);
                // For example, a 100 px drag with the default rate 0.3 gives 30 px of extra width;
                // dragging above the anchor gives a negative value and falls through to normal
                // scrolling.
                int moveY = (int) ((ev.getY() - firstPosition) * mScrollRate);
                if (moveY >= 0) {
                    isScrolling = true;
                    setZoom(moveY);
                    // 放大时不交给父类处理滑动
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // ACTION_UP or ACTION_CANCEL ends the zoom and starts the spring-back.
                isScrolling = false;
                replyImage();
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    // 回弹动画
    private void replyImage() {
        // 回弹时间
        final float distance = mZoomView.getMeasuredWidth() - mZoomViewWidth;
        final float time = distance * mReplyRate;
        // 设置属性动画
        ValueAnimator anim = ValueAnimator.ofFloat(distance, 0.0F).setDuration((long) time);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                setZoom(value);
            }
        });
        anim.start();
    }

    /**
     * Widens the view by zoom pixels and scales its height by the same ratio, so 1080x600 with
     * zoom 108 becomes 1188x660, and equal negative side margins of -54 keep it centred. The
     * parent must supply margin layout params or the cast throws.
     */
    public void setZoom(float zoom) {
        if (mZoomViewWidth > 0 && mZoomViewHeight > 0) {
            // 变大的图片宽高
            ViewGroup.LayoutParams lp = mZoomView.getLayoutParams();
            lp.width = (int) (mZoomViewWidth + zoom);
            lp.height = (int) (mZoomViewHeight * ((mZoomViewWidth + zoom) / mZoomViewWidth));
            // 设置控件布局
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) lp;
            marginLayoutParams.setMargins(-(lp.width - mZoomViewWidth) / 2, 0, -(lp.width - mZoomViewWidth) / 2, 0);
            mZoomView.setLayoutParams(lp);
        }
    }
}
