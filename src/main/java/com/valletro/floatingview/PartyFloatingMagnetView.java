/*
 * Draggable floating view that snaps to the left or right edge of its parent when released. A
 * touch shorter than 150 ms counts as a click and goes to the PartyMagnetViewListener; a longer
 * touch moves the view with the finger, and on release MoveAnimator glides it to the nearer edge.
 * Before snapping, moveToEdge reads a location view's saved position from SPUtils and shifts
 * vertically to avoid overlapping it when both are on the same side. It then saves its own resting
 * Y, side and shown flag. On a turn to landscape the current Y is remembered and restored when the
 * view returns to portrait.
 */
package com.valletro.floatingview;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.imuxuan.floatingview.utils.XeaSystemUtils;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.floatwindow.SystemUtils;
import com.dorrotro.lib.utils.SPUtils;
import com.dorrotro.lib.utils.SizeUtils;

public class PartyFloatingMagnetView extends FrameLayout {
    /**
     * Milliseconds between down and up below which a gesture counts as a click: a release 100 ms
     * after the press is a click, while one at 200 ms is only a drag.
     */
    private static final int TOUCH_TIME_THRESHOLD = 150;

    /**
     * 是否靠左边
     */
    private boolean isNearestLeft = true;


    /**
     * 移动的 y 坐标
     */
    private float moveY;


    /**
     * This view's height and the location view's height in pixels (58 dp and 40 dp), used as
     * spacing when the two would overlap.
     */
    private float thisViewHeight;
    private float locationViewHeight;
    /**
     * 移动的动画
     */
    protected MoveAnimator mMoveAnimator;

    /**
     * 触摸时横纵坐标
     */
    private float mOriginalRawX;
    private float mOriginalRawY;
    /**
     * 触摸开始时 view 的横纵坐标
     */
    private float mOriginalX;
    private float mOriginalY;

    /**
     * 上次触摸的时间
     */
    private long mLastTouchDownTime;

    /**
     * 手机的宽高
     */
    protected int mScreenWidth;
    /**
     * mScreenHeight bounds vertical movement. mScreenWidth, despite its comment, is the parent
     * width minus this view's width: the largest X at which the view still fits inside.
     */
    private int mScreenHeight;
    /**
     * View 的宽
     */
    private int mWidth;
    /**
     * 状态栏的高度
     */
    private int mStatusBarHeight;

    /**
     * 未改变旋转状态前的 y 轴坐标
     */
    private float mPortraitY;
    /**
     * 边距距离
     */
    public static final int MARGIN_EDGE = 13;

    private PartyMagnetViewListener mMagnetViewListener;

    public PartyFloatingMagnetView(@NonNull Context context) {
        this(context, null);
    }

    public PartyFloatingMagnetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PartyFloatingMagnetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mMoveAnimator = new MoveAnimator();
        // Top limit for dragging, so the view cannot be pulled under the status bar.
        mStatusBarHeight = XeaSystemUtils.getStatusBarHeight(getContext());
        //默认允许点击
        setClickable(true);
        locationViewHeight = SizeUtils.dp2px(40);
        thisViewHeight = SizeUtils.dp2px(58);
    }

    public void setMagnetViewListener(PartyMagnetViewListener magnetViewListener) {
        mMagnetViewListener = magnetViewListener;
    }


    /**
     * 处理拖动和点击
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Down records the start positions and time, refreshes the size limits and halts
                // any running snap, so the snap does not fight the finger.
                changeOriginalTouchParams(event);
                updateSize();
                mMoveAnimator.stop();
                break;
            case MotionEvent.ACTION_MOVE:
                updateViewPosition(event);
                break;
            case MotionEvent.ACTION_UP:
                if (isOnClickEvent()) {
                    dealClickEvent();
                }
                // Clearing the remembered portrait Y on release means a view dragged in landscape
                // keeps its new height instead of jumping back after rotation.
                clearPortraitY();
                moveToEdge();
                break;
        }
        // Consuming every event, ACTION_DOWN included, keeps the gesture's move and up events
        // coming to this view.
        return true;
    }

    /**
     * 处理点击事件
     */
    protected void dealClickEvent() {
        if (mMagnetViewListener != null) {
            mMagnetViewListener.onClick(this);
        }
    }


    /**
     * 按下后很快抬起当做点击事件
     * @return true: 点击事件
     * false: 拖动事件
     */
    protected boolean isOnClickEvent() {
        return System.currentTimeMillis() - mLastTouchDownTime < TOUCH_TIME_THRESHOLD;
    }

    /**
     * 移动 view
     * @param event
     */
    private void updateViewPosition(MotionEvent event) {
        // The view follows the finger by the raw screen delta since ACTION_DOWN. X is unbounded
        // here, while Y is clamped between the status bar height and 105 dp above mScreenHeight.
        setX(mOriginalX + event.getRawX() - mOriginalRawX);
        float y = mOriginalY + event.getRawY() - mOriginalRawY;
        y = y < mStatusBarHeight ? mStatusBarHeight : y;
        setY(y > mScreenHeight - SizeUtils.dp2px(105) ? mScreenHeight - SizeUtils.dp2px(105) : y);
        if (mMagnetViewListener != null) {
            mMagnetViewListener.move();
        }
    }

    /**
     * 修改触摸起始位置状态
     * @param event
     */
    private void changeOriginalTouchParams(MotionEvent event) {
        mOriginalX = getX();
        mOriginalY = getY();
        mOriginalRawX = event.getRawX();
        mOriginalRawY = event.getRawY();
        // Start time used by the click test in isOnClickEvent.
        mLastTouchDownTime = System.currentTimeMillis();
    }

    /**
     * 更新 size
     */
    protected void updateSize() {
        // The horizontal range comes from the parent width, minus setWidth's value when that is
        // non-zero, otherwise minus the measured width. mScreenHeight always ends up as the screen
        // height from SystemUtils, with or without a parent.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            if (mWidth == 0) {
                mScreenWidth = parent.getWidth() - getWidth();
            } else {
                mScreenWidth = parent.getWidth() - mWidth;
            }
            mScreenHeight = parent.getHeight();
        }
        mScreenHeight = SystemUtils.getScreenHeight(getContext());
    }

    /**
     * 设置  view 的宽度
     * @param width
     */
    public void setWidth(int width) {
        // A non-zero width replaces getWidth() in updateSize's horizontal range.
        mWidth = width;
    }

    /**
     * 移动到边界
     */
    public void moveToEdge() {
        moveToEdge(isNearestLeft(), false);
    }

    /**
     * 移动到边界
     * @param isLeft
     * @param isLandscape
     */
    public void moveToEdge(boolean isLeft, boolean isLandscape) {
        // Target X is 13 px from the left, or 13 px short of the rightmost position. With a 1080
        // px parent and a 160 px view, mScreenWidth is 920 and the right-side target is 907.
        float moveDistance = isLeft ? MARGIN_EDGE : mScreenWidth - MARGIN_EDGE;

        float y = getY();
        // When leaving landscape with a saved portrait Y, that Y is used once and then cleared; 0
        // doubles as "nothing saved".
        if (!isLandscape && mPortraitY != 0) {
            y = mPortraitY;
            clearPortraitY();
        }
        //防止移动移除屏幕外
        moveY = Math.min(Math.max(0, y), mScreenHeight - getHeight());
        // The location view's visibility, side and Y come from SPUtils keys. Adjustment happens
        // only when that view is shown on the same side this view is heading to.
        boolean locationIsShow = SPUtils.getInstance().getBoolean("CONFIG_LOCATION_VIEW_IS_SHOW", false);
        boolean locationIsLeft = SPUtils.getInstance().getBoolean("CONFIG_LOCATION_VIEW_X_LEFT", false);
        float locationViewY = SPUtils.getInstance().getFloat("CONFIG_LOCATION_VIEW_Y", 0);
        LogUtil.d("isShowLocationView:{} (locationIsLeft == isLeft):{}", locationIsShow, locationIsLeft == isLeft);
        if (locationIsShow && (locationIsLeft == isLeft)) {
            // distance is this view's top minus the location view's top: positive means below it,
            // negative means above it.
            float distance = moveY - locationViewY;

            // If this view is below but closer than its own height, it goes under the location
            // view. If fewer than thisViewHeight pixels remain to the screen bottom, it goes above
            // instead. Both cases keep a 5 px gap.
            if ((distance < thisViewHeight) && distance > 0) {
                //在定位视图下方且与之重叠，错开位置
                if (mScreenHeight - moveY < thisViewHeight) {
                    moveY = locationViewY - locationViewHeight - 5;
                } else {
                    moveY = locationViewY + locationViewHeight + 5;
                }
            }
            // If this view is above and overlapping, it goes above the location view. If moveY is
            // less than thisViewHeight from the top, it goes below instead.
            if ((distance < 0) && (distance > -thisViewHeight)) {
                //在定位视图上方且与之重叠，错开位置
                if (thisViewHeight > moveY) {
                    moveY = locationViewY + thisViewHeight + 5;
                } else {
                    moveY = locationViewY - thisViewHeight - 5;
                }
            }
            // When exactly level, the view drops below the location view by that view's height
            // plus 5 px.
            if (distance == 0) {
                moveY = moveY + locationViewHeight + 5;
            }
            LogUtil.d("yiqitingView distance:{}", distance);
        }
        // Saves the final Y, side and a shown flag under the CONFIG_YIQITING_VIEW_* keys,
        // mirroring the location keys read above; onRemove resets the Y and the flag.
        SPUtils.getInstance().put("CONFIG_YIQITING_VIEW_Y", moveY);
        SPUtils.getInstance().put("CONFIG_YIQITING_VIEW_X_LEFT", isLeft);
        SPUtils.getInstance().put("CONFIG_YIQITING_VIEW_IS_SHOW", true);
        mMoveAnimator.start(moveDistance, moveY);
    }

    private void clearPortraitY() {
        mPortraitY = 0;
    }

    /**
     * 判断是否靠左边
     * @return
     */
    protected boolean isNearestLeft() {
        // Because mScreenWidth is the free horizontal range, comparing X with half of it splits
        // the parent at the view's centre: with a range of 920 the view goes left when X is below
        // 460. The result is cached for onConfigurationChanged.
        int middle = mScreenWidth / 2;
        isNearestLeft = getX() < middle;
        return isNearestLeft;
    }

    /**
     * 移除当前 view
     */
    public void onRemove() {
        // Notifies the listener first, then clears the saved Y and the shown flag.
        if (mMagnetViewListener != null) {
            mMagnetViewListener.onRemove(this);
        }
        SPUtils.getInstance().put("CONFIG_YIQITING_VIEW_Y", 0);
        SPUtils.getInstance().put("CONFIG_YIQITING_VIEW_IS_SHOW", false);
    }

    /**
     * 移动
     * @param x
     * @param y
     */
    private void move(float x, float y) {
        // Relative move, applied by MoveAnimator for each frame's step.
        setX(getX() + x);
        setY(getY() + y);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getParent() != null) {
            // A turn to landscape saves the current Y. The snap is posted to the parent so it runs
            // after the new layout, using sizes measured then and the side cached by the last
            // isNearestLeft call.
            final boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
            markPortraitY(isLandscape);
            ((ViewGroup) getParent()).post(new Runnable() {
                @Override
                public void run() {
                    updateSize();
                    moveToEdge(isNearestLeft, isLandscape);
                }
            });
        }
    }

    private void markPortraitY(boolean isLandscape) {
        if (isLandscape) {
            mPortraitY = getY();
        }
    }

    /**
     * 移动的动画
     */
    protected class MoveAnimator implements Runnable {

        /**
         * Frames run on the main thread, and each step reposts itself with no delay until the view
         * arrives.
         */
        private Handler handler = new Handler(Looper.getMainLooper());
        private float destinationX;
        private float destinationY;
        private long startingTime;

        void start(float x, float y) {
            destinationX = x;
            destinationY = y;
            LogUtil.d("yiqitingView thisViewHeight:{} locationViewHeight:{}",
                    thisViewHeight, locationViewHeight);
            LogUtil.d("yiqitingView X:{} Y:{}", x, y);
            // The 400 ms animation is timed from this moment.
            startingTime = System.currentTimeMillis();
            handler.post(this);
        }

        @Override
        public void run() {
            // Stops quietly once the view's root is detached, so no further frames are posted.
            if (getRootView() == null || getRootView().getParent() == null) {
                return;
            }

            // Each frame covers a fraction of the remaining distance equal to elapsed time over
            // 400 ms. At 200 ms, a view at X 0 heading for 100 moves 50; at 300 ms it moves 0.75
            // of the remaining 50. From 400 ms onward it lands exactly and stops reposting.
            float progress = Math.min(1, (System.currentTimeMillis() - startingTime) / 400f);
            float deltaX = (destinationX - PartyFloatingMagnetView.this.getX()) * progress;
            float deltaY = (destinationY - PartyFloatingMagnetView.this.getY()) * progress;
            PartyFloatingMagnetView.this.move(deltaX, deltaY);
            if (progress < 1) {
                handler.post(this);
            }
        }

        /**
         * Called on ACTION_DOWN to drop any pending frame.
         */
        private void stop() {
            handler.removeCallbacks(this);
        }
    }
}
