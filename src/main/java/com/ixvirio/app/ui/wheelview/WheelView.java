/*
 * Draws a vertical picker by keeping a private LinearLayout of adapter views for the rows around
 * the current item and painting it, shifted by a pixel scroll offset, with two lines marking the
 * centre row. Any change to the adapter, the settings or the current item rebuilds those rows and
 * requests layout and a redraw. A drag adds to the offset; each half row passed moves the current
 * item by one while the offset jumps by a full row, so the picture stays continuous. On release an
 * animator brings the offset back to zero. Listeners hear every current-item change and the start
 * and end of each drag.
 */
package com.ixvirio.app.ui.wheelview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvirio.app.ui.wheelview.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel that shows a few items of its adapter around the current one. Dragging turns
 * it item by item; on release it settles on the nearest item.
 */
public class WheelView extends View {

    /**
     * The number of rows the wheel is tall; it also sets how many rows around the current one are
     * built.
     */
    private static final int DEF_VISIBLE_ITEMS = 5;
    /**
     * Row height used until a built row has been measured.
     */
    private static final int DEF_ITEM_HEIGHT_DP = 40;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    private boolean isCyclic = false;

    /**
     * This layout is never attached to the view tree; this view measures, lays it out and draws it
     * by hand.
     */
    private final LinearLayout itemsLayout;
    /**
     * Cached measured row height, where 0 means unknown; onMeasure resets it.
     */
    private int itemHeight = 0;
    /**
     * Pixels by which the rows are drawn shifted down from rest. During drags doScroll keeps it
     * between -h/2 and h/2, with h the row height.
     */
    private float scrollingOffset = 0;
    private float lastTouchY;
    /**
     * True between the start and finish notices of one drag, so each notice is sent once.
     */
    private boolean isScrollingPerformed;
    private ValueAnimator settleAnimator;

    private boolean provincePicker = false;
    private int textSize = 0;
    private int textColor = 0;
    private final Paint linePaint = new Paint();

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    /**
     * Any change to, or invalidation of, the adapter's data rebuilds the rows.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildAndInvalidate();
        }

        @Override
        public void onInvalidated() {
            rebuildAndInvalidate();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        linePaint.setColor(0xffdddddd);
        // The stroke width is one density unit, so the lines are 1dp thick.
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    // ---- settings ----

    public void setViewAdapter(WheelViewAdapter adapter) {
        // The old adapter stops notifying this wheel before the new one is registered; null leaves
        // the wheel empty.
        if (this.viewAdapter != null) {
            this.viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.viewAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        rebuildAndInvalidate();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    /**
     * Counts below 1 are treated as 1 when building, measuring and drawing.
     */
    public void setVisibleItems(int count) {
        visibleItems = count;
        // the items around the current one are as many as onDraw places
        rebuildAndInvalidate();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        rebuildAndInvalidate();
    }

    public boolean isCyclic() {
        return isCyclic;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        rebuildAndInvalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        rebuildAndInvalidate();
    }

    public void setWheelBgResourceId(int resId) {
        setBackgroundResource(resId);
    }

    /**
     * In the address picker the wheel styles its items with its own text size and colour.
     */
    public void setProvincePicker(boolean provincePicker) {
        this.provincePicker = provincePicker;
        rebuildAndInvalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    // ---- current item ----

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to the item; out of range it wraps on a cyclic wheel and is ignored otherwise.
     */
    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            // Java's % keeps the sign, so the result is shifted back into range: with 10 items, -1
            // becomes 9 and 23 becomes 3.
            index = ((index % count) + count) % count;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // A direct jump drops any partial drag offset; setCurrentItemKeepOffset puts it back
            // during drags.
            scrollingOffset = 0;
            // Listeners are called on a copy, so one may add or remove listeners during the call.
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, currentItem);
            }
            // The rows are rebuilt around the new item only after the listeners have run.
            rebuildAndInvalidate();
        }
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    // ---- layout and drawing ----

    private void rebuildAndInvalidate() {
        // Runs after every setting change, since the built rows depend on the adapter, the current
        // item, the visible count, the cyclic flag and the text style.
        buildItems();
        requestLayout();
        invalidate();
    }

    /**
     * Puts the items from half a wheel above to half a wheel below the current one into the items
     * layout; positions outside a non-cyclic adapter get its empty item.
     */
    private void buildItems() {
        itemsLayout.removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        int count = itemsCount();
        // With 5 visible rows half is 3, so 7 rows are built, from current-3 to current+3. The
        // extra row on each side fills the edge while the offset moves.
        int half = Math.max(visibleItems, 1) / 2 + 1;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            View view = null;
            // On a cyclic wheel every position wraps. Otherwise, positions before the first item
            // or after the last get the adapter's empty item, and a plain View if that is null
            // too.
            if (count > 0 && (isCyclic || (i >= 0 && i < count))) {
                int index = ((i % count) + count) % count;
                view = viewAdapter.getItem(index, null, itemsLayout);
            }
            if (view == null) {
                view = viewAdapter.getEmptyItem(null, itemsLayout);
            }
            if (view == null) {
                view = new View(getContext());
            }
            // Text style is applied only in province picker mode; the size is in sp, and 0 in
            // either field leaves the adapter's own value.
            if (provincePicker && view instanceof TextView) {
                if (textSize > 0) {
                    ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                }
                if (textColor != 0) {
                    ((TextView) view).setTextColor(textColor);
                }
            }
            // A view that still has a parent is detached first, because addView throws for a child
            // that already has one.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            itemsLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Returns the cached height if set, otherwise the first row's measured height once it is known
     * (and caches it), otherwise 40dp without caching. Every row is assumed to be as tall as the
     * first.
     */
    private int getItemHeight() {
        if (itemHeight > 0) {
            return itemHeight;
        }
        if (itemsLayout.getChildCount() > 0 && itemsLayout.getChildAt(0).getMeasuredHeight() > 0) {
            itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
            return itemHeight;
        }
        return (int) (DEF_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The rows may not exist yet if no rebuild has run before the first measure.
        if (itemsLayout.getChildCount() == 0) {
            buildItems();
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Rows are measured at the given width, or freely when the width is unconstrained, and
        // with unbounded height, so each row takes its natural height.
        itemsLayout.measure(widthMode == MeasureSpec.UNSPECIFIED
                        ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                        : MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Forces getItemHeight to take the freshly measured first row.
        itemHeight = 0;
        int measuredWidth = widthMode == MeasureSpec.EXACTLY ? width
                : Math.max(itemsLayout.getMeasuredWidth(), getSuggestedMinimumWidth());
        if (widthMode == MeasureSpec.AT_MOST) {
            measuredWidth = Math.min(measuredWidth, width);
        }
        // The desired height is the visible row count times the row height; for example, 5 rows of
        // 120 px ask for 600 px, which resolveSize trims to the parent's limit.
        int desiredHeight = getItemHeight() * Math.max(visibleItems, 1);
        setMeasuredDimension(measuredWidth, resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Measured again at the final width and laid out from the top; onDraw handles the vertical
        // placement.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, right - left, itemsLayout.getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemsLayout.getChildCount() == 0) {
            return;
        }
        // Example: with a height of 600, rows of 120 and half 3, top = 300 - 60 - 360 + offset =
        // -120 + offset. At rest, the fourth built row, which is the current one, then spans
        // 240..360.
        int h = getItemHeight();
        int half = Math.max(visibleItems, 1) / 2 + 1;
        // The current item's row sits in the middle of the wheel.
        float top = getHeight() / 2f - h / 2f - half * h + scrollingOffset;
        canvas.save();
        // Clipping stops the extra rows above and below from drawing outside the wheel.
        canvas.clipRect(0, 0, getWidth(), getHeight());
        canvas.translate(0, top);
        itemsLayout.draw(canvas);
        canvas.restore();
        float centerTop = getHeight() / 2f - h / 2f;
        // The two lines frame the centre row, where the current item rests.
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + h, getWidth(), centerTop + h, linePaint);
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true still consumes the gesture, although nothing moves.
        if (!isEnabled() || itemsCount() == 0) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Cancelling ends the animator and runs its end listener: the offset snaps to 0
                // and a finish notice goes out before startScrolling sends a new start.
                if (settleAnimator != null) {
                    settleAnimator.cancel();
                }
                lastTouchY = event.getY();
                if (getParent() != null) {
                    // Stops scrolling parents from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                startScrolling();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only the change since the previous event is applied, as a pixel delta.
                float dy = event.getY() - lastTouchY;
                lastTouchY = event.getY();
                doScroll(dy);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                break;
            default:
                break;
        }
        return true;
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    /**
     * Moves the drawing by dy pixels; every full item passed moves the current item by one
     * (down the list when dragging up).
     */
    private void doScroll(float dy) {
        scrollingOffset += dy;
        int h = getItemHeight();
        int count = itemsCount();
        // With 120 px rows, an offset of -70 passes -60, so it becomes 50 and the current item
        // moves to the next one. The next row, which was drawn 50 px below centre, is now the
        // current row 50 px below centre, so the picture does not jump.
        while (scrollingOffset <= -h / 2f) {
            // At the last item of a non-cyclic wheel, the offset is held at -h/2 and the loop
            // ends; the first item is handled the same way below.
            if (!isCyclic && currentItem >= count - 1) {
                scrollingOffset = Math.max(scrollingOffset, -h / 2f);
                break;
            }
            scrollingOffset += h;
            setCurrentItemKeepOffset(currentItem + 1);
        }
        while (scrollingOffset >= h / 2f) {
            if (!isCyclic && currentItem <= 0) {
                scrollingOffset = Math.min(scrollingOffset, h / 2f);
                break;
            }
            scrollingOffset -= h;
            setCurrentItemKeepOffset(currentItem - 1);
        }
        invalidate();
    }

    private void setCurrentItemKeepOffset(int index) {
        // setCurrentItem zeroes the offset, so the adjusted offset is saved and restored; this is
        // how a drag keeps its partial row.
        float offset = scrollingOffset;
        setCurrentItem(index);
        scrollingOffset = offset;
    }

    private void settle() {
        // There is nothing to animate, so the finish notice is sent at once.
        if (scrollingOffset == 0) {
            finishScrolling();
            return;
        }
        settleAnimator = ValueAnimator.ofFloat(scrollingOffset, 0);
        // Animates over 150 ms from the release offset back to 0, the current item's rest
        // position. Since doScroll keeps the offset within half a row, this lands on the nearest
        // item.
        settleAnimator.setDuration(150);
        settleAnimator.addUpdateListener(animation -> {
            scrollingOffset = (float) animation.getAnimatedValue();
            invalidate();
        });
        settleAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // This also runs when the animator is cancelled part way, so the offset is forced
                // to 0 here.
                scrollingOffset = 0;
                invalidate();
                finishScrolling();
            }
        });
        settleAnimator.start();
    }

    private void finishScrolling() {
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
    }
}
