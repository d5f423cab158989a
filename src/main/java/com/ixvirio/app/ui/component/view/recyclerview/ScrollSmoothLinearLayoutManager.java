/*
 * Routes every smooth scroll into a custom LinearSmoothScroller that, on horizontal layouts, moves
 * the target item's decorated left edge, margin included, to a fixed x offset rather than just
 * bringing it into view. The framework overload and the two-argument overload both end in the
 * three-argument one with offset 0, which builds a new scroller per call, sets its target and
 * starts it. Once the target is laid out, onTargetFound joins that horizontal distance with a
 * decoration-adjusted vertical make-visible distance. It runs the move on a decelerating curve
 * whose durations are doubled.
 */
package com.ixvirio.app.ui.component.view.recyclerview;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Description：带滑动速度控制的LinearLayoutManager
 */
public class ScrollSmoothLinearLayoutManager extends LinearLayoutManager {

    public ScrollSmoothLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * The RecyclerView.State argument is ignored, so framework-started smooth scrolls use offset 0
     * and end with the item's left edge at x 0.
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        smoothScrollToPosition(recyclerView, position);
    }

    public void smoothScrollToPosition(RecyclerView recyclerView, int position) {
        smoothScrollToPosition(recyclerView, position, 0);
    }

    public void smoothScrollToPosition(RecyclerView recyclerView, int position, int offsetX) {
        SmoothScroller smoothScroller = new SmoothScroller(recyclerView.getContext(), offsetX);
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    /**
     * Instances are created only in smoothScrollToPosition, so getLayoutManager() is this
     * LinearLayoutManager subclass and the cast below holds.
     */
    private class SmoothScroller extends LinearSmoothScroller {
        private final int offsetX;

        public SmoothScroller(Context context, int offsetX) {
            super(context);
            this.offsetX = offsetX;
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // Once the scroller is detached there is no layout manager, and null is returned
            // instead of a direction vector.
            if (getLayoutManager() == null) {
                return null;
            }
            return ((LinearLayoutManager) getLayoutManager())
                    .computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
            if (getLayoutManager() == null) {
                return;
            }
            // The snap preference is passed but not used by calculateDxToCenter, which always aims
            // at offsetX; dy uses the standard make-visible rule.
            int dx = calculateDxToCenter(targetView, getHorizontalSnapPreference());
            int dy = calculateDyToMakeVisible(targetView, getVerticalSnapPreference());
            // Example: left 300 and offsetX 40 give dx -260, targetDx -260, and a scroll of +260.
            int targetDx = dx;
            int targetDy = 0;
            // Example: dy 120 with top decoration 8 gives 112; dy -50 with bottom decoration 8
            // gives -42; dy 0 takes the else branch and becomes the bottom decoration height, here
            // 8.
            if (dy > 0) {
                targetDy = dy - getLayoutManager().getTopDecorationHeight(targetView);
            } else {
                targetDy = dy + getLayoutManager().getBottomDecorationHeight(targetView);
            }
            // Example: 260 and 0 give 260. The int squares overflow beyond about 46340 px on one
            // axis.
            final int distance = (int) Math.sqrt(targetDx * targetDx + targetDy * targetDy);
            // A distance of 0 gives a time of 0, so an item already in place leaves the action
            // unchanged.
            final int time = calculateTimeForDeceleration(distance);
            if (time > 0) {
                // The distances are negated because they give how far the view must move, while
                // the action takes scroll amounts in the opposite sign.
                action.update(-targetDx, -targetDy, time, mDecelerateInterpolator);
            }
        }

        public int calculateDxToCenter(View view, int snapPreference) {
            final RecyclerView.LayoutManager layoutManager
                    = getLayoutManager();
            // Vertical layouts return 0 here, so offsetX has no effect on them and only the
            // vertical part moves.
            if (layoutManager == null || !layoutManager.canScrollHorizontally()) {
                return 0;
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    view.getLayoutParams();
            final int left = layoutManager.getDecoratedLeft(view) - params.leftMargin;
            final int right = layoutManager.getDecoratedRight(view) + params.rightMargin;
            final int start = layoutManager.getPaddingLeft();
            final int end = layoutManager.getWidth() - layoutManager.getPaddingRight();
            // 将item的左边缘移动到offsetX处所需的偏移量
            return offsetX - left;
        }

        @Override
        protected int calculateTimeForScrolling(int dx) {
            // Doubling the per-pixel time halves the scroll speed. LinearSmoothScroller also
            // derives its deceleration time from this method, so the final move slows too.
            return super.calculateTimeForScrolling(dx) * 2;
        }
    }
}
