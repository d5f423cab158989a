/*
 * Lets the first child be pulled past an edge it cannot scroll beyond, with resistance, and
 * springs it back on release. dispatchTouchEvent saves the child's bounds on down, shifts the
 * child by hand with layout() on each qualifying move, and on up or cancel plays a translate
 * animation from the pulled offset while restoring the saved bounds. The normal NestedScrollView
 * handling still receives every event. While the long-press flag is set, touches skip all of this.
 */
package com.ixvirio.app.xlove.dynamic.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;

import androidx.core.widget.NestedScrollView;

/**
 * 描述：用来做拖拽移动的ScrollView
 */

public class DampScrollView extends NestedScrollView {
    /**
     * 用于滚动的View
     */
    private View mChildView;
    /**
     * 上一次触摸时的Y坐标
     */
    private int previousY=0;
    /**
     * 手指按下时的Y坐标
     */
    private int startY=0;
    /**
     * 手指当前的Y坐标
     */
    private int currentY=0;

    /**
     * 当手指移动时根据当前的Y坐标和上一次的Y坐标计算偏移量
     */
    private int deltaY=0;
    /**
     * 控件的初始位置
     */
    private Rect topRect = new Rect();
    /**
     * While true, every event goes straight to the normal scroll handling, so no pull starts and
     * no spring-back runs.
     */
    private boolean isLongPress = false;

    public DampScrollView(Context context) {
        this(context, null);
    }

    public DampScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DampScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only the first child present after inflation is tracked. With no child, mChildView stays null
     * and every touch goes straight to the normal scroll handling.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 获得View
        if (getChildCount() > 0) {
            mChildView = getChildAt(0);
        }
    }

    /**
     * 触屏监听
     * 记录刚开始触摸的坐标
     * 在手指移动的时候记录当前的坐标并时刻判断是否应该移动
     * 在手指抬起的时候布局恢复原样
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mChildView == null) {
            return super.dispatchTouchEvent(ev);
        } else {
            if(isLongPress){
                return super.dispatchTouchEvent(ev);
            }
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录手指按下时的坐标
                startY = (int) ev.getY();
                previousY=startY;

                // These bounds are the rest position that each move offsets from and that release
                // restores. They stay empty if no down event was seen.
                topRect.set(mChildView.getLeft(), mChildView.getTop(), mChildView.getRight(),
                        mChildView.getBottom());

                moveHeight=0;
                break;
            case MotionEvent.ACTION_MOVE:
                if(null!=moveListener){
                    // Called on every move that reaches this point, before checking whether the
                    // child is actually being pulled.
                    moveListener.moving();
                }
                // 记录手指移动时的坐标
                currentY = (int) ev.getY();

                // deltaY is the change since the previous move event, so moveHeight adds up damped
                // steps rather than scaling the total pull.
                deltaY=currentY-previousY;
                previousY=currentY;

                // Both checks ask the child, not this view. The first is true when the child
                // cannot scroll further up, the second when it cannot scroll further down.
                boolean toBottom = !mChildView.canScrollVertically(-1);//是否到顶
                boolean toTop = !mChildView.canScrollVertically(1);//是否到底
                // A pull counts only when the finger is below the press point while the child is
                // at its top, or above it while the child is at its bottom.
                if ((toBottom && currentY - startY > 0)
                        || (toTop && currentY - startY < 0)) {
                    float v = currentY-startY;
                    if (v < 0) {
                        v = -1 * v;
                    }
                    float height = getHeight();
                    float proportion = 0.5f;
                    // The factor always stays between 0.25 and 0.5. Example with height 1000 and a
                    // 200 px pull: proportion is 0.8, giving 0.45 downward, while upward it flips
                    // to 0.2 and gives 0.3. So downward pulls stiffen with distance and upward
                    // ones loosen. With zero height both directions give 0.375.
                    if (height != 0) {
                        proportion = v > height ? 0f : (height - v) / height;
                    }
                    if (currentY - startY < 0) {
                        proportion = 1 - proportion;
                    }
                    proportion = proportion * 0.25f + 0.25f;
                    moveHeight += deltaY * proportion;

                    int l = topRect.left;
                    int t = (int) (topRect.top + moveHeight);
                    int r = topRect.right;
                    int b = (int) (topRect.bottom + moveHeight);
                    mChildView.layout(l, t, r, b);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // 手指离开时执行动画
                if (!topRect.isEmpty()) {
                    // The animation reads the child's pulled top before the next line snaps it
                    // back. It then translates from that offset, for example 80 px, to 0 over 600
                    // ms, so the child appears to glide home.
                    upDownMoveAnimation();
                    mChildView.layout(topRect.left, topRect.top, topRect.right, topRect.bottom);
                }
                startY=0;
                currentY=0;
                topRect.setEmpty();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 抬起时回弹的动画
     */
    private void upDownMoveAnimation() {
        TranslateAnimation animation = new TranslateAnimation(0, 0, mChildView.getTop() - topRect.top, 0);
        animation.setDuration(600);
        animation.setFillAfter(true);
        animation.setInterpolator(new DampInterpolator());
        mChildView.setAnimation(animation);// 播放动画
    }

    public class DampInterpolator implements Interpolator{
        @Override
        public float getInterpolation(float input) {
            float rest = 1.0f - input;
            // Computes 1 - (1 - t)^5, which is fast at first and slow at the end. At t = 0.5 it is
            // already 0.96875.
            return 1.0f - rest * rest * rest * rest * rest;//快变慢
        }
    }

    public void setRvLongPress(boolean isLongPress){
        this.isLongPress = isLongPress;
    }

    private float moveHeight;

    private MoveListener moveListener;

    public void setMoveListener(MoveListener moveListener) {
        this.moveListener = moveListener;
    }

    public interface MoveListener{
        void moving();
    }
}
