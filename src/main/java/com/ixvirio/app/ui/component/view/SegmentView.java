/*
 * Draws a row or column of equal-sized text segments, one of them highlighted, and can keep the
 * selection in step with a ViewPager. Labels come from the textLabels attribute split on "|", from
 * setLabels, or from a PagerAdapter's page titles. onMeasure sizes every segment to the largest
 * label plus padding and fills mSegmentRects, which onDraw, drawRedPoint and touch handling then
 * read. A tap that stays within the touch slop, or a call to setSelectedSegment, updates
 * mCurrentIndex and notifies the listeners. setupWithViewPager links both ways: page changes
 * select segments, segment selection sets the pager item, and adapter observers rebuild the
 * labels.
 */
package com.ixvirio.app.ui.component.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.ColorInt;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.ui.component.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 自定义TabView，样式如同Ios中的SegmentView
 */
public class SegmentView extends View {
    public static final String TAG = "Segment";
    public static final int DEFAULT_RED_POINT_RADIUS = 4;
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int DEFAULT_TEXT_SIZE = 14;
    public static final int DEFAULT_PADDING = 8;

    private final Paint mPaint = new Paint();
    private final TextPaint mTextPaint = new TextPaint();
    private final ArrayList<OnSegmentSelectedListener> mSelectedListeners = new ArrayList<>();

    private GradientDrawable mSelectedDrawable;

    private OnSegmentSelectedListener mInternalSegmentSelectedListener;

    private PagerAdapter mPagerAdapter;
    private DataSetObserver mPagerAdapterObserver;
    /**
     * Keys are the segment indices that show a red dot; the stored values are not read, only the
     * keys.
     */
    private SparseIntArray mRedPoints = new SparseIntArray();

    /**
     * Eight corner radii as x,y pairs in GradientDrawable order (top-left, top-right,
     * bottom-right, bottom-left). They round only the outer corners of the first segment: the left
     * corners when horizontal, the top corners when vertical.
     */
    private float[] mRadiiFirst;
    private float[] mRadiiLast;

    @ColorInt
    private int mSelectedColor, mUnSelectedColor;
    @ColorInt
    private int mTextSelectedColor, mTextUnSelectedColor;
    private int mStrokeWidth;
    private int mDividerWidth;
    /**
     * One rect per label, replaced together with mTextRects by setLabels. onMeasure fills them
     * with each segment's bounds in view coordinates; mTextRects receive each label's measured
     * text bounds.
     */
    private Rect[] mSegmentRects;
    private Rect[] mTextRects;
    private String[] mTextLabels;
    private int mTextSize;
    private int mCornerRadius;
    private int mHorizontalPadding;
    private int mVerticalPadding;
    private int mItemWidth;
    private int mItemHeight;
    /**
     * Stays -1 until labels are set, so no segment is highlighted before then.
     */
    private int mCurrentIndex = -1;
    private int mRadius;

    private float mDownX, mDownY;
    /**
     * True from ACTION_DOWN until the finger moves past mTouchSlop; only then does ACTION_UP count
     * as a tap.
     */
    private boolean inTapRegion;
    private int mTouchSlop;
    private int mOrientation = HORIZONTAL;
    private SegmentOnPageChangeListener mPageChangeListener;
    private AdapterChangeListener mAdapterChangeListener;
    ViewPager mViewPager;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public SegmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SegmentView);
        // The -1 default means the attribute is absent, and the orientation stays HORIZONTAL.
        int orientation = typedArray.getInt(R.styleable.SegmentView_android_orientation, -1);
        if (orientation >= 0) {
            setOrientation(orientation);
        }
        mCornerRadius = typedArray.getDimensionPixelSize(R.styleable.SegmentView_cornerRadius, 0);
        mRadius = typedArray.getDimensionPixelSize(R.styleable.SegmentView_redPointRadius, (int) (DEFAULT_RED_POINT_RADIUS * dm.density));
        mTextSize = typedArray.getDimensionPixelSize(R.styleable.SegmentView_android_textSize, (int) (DEFAULT_TEXT_SIZE * dm.scaledDensity));
        mTextUnSelectedColor = typedArray.getColor(R.styleable.SegmentView_textUnselectedColor, 0);
        mTextSelectedColor = typedArray.getColor(R.styleable.SegmentView_textSelectedColor, 0);
        mSelectedColor = typedArray.getColor(R.styleable.SegmentView_selectedColor, 0);
        mUnSelectedColor = typedArray.getColor(R.styleable.SegmentView_unselectedColor, 0);
        mStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.SegmentView_strokeWidth, 0);
        // Without an explicit dividerWidth, dividers match the outline stroke width.
        if (!typedArray.hasValue(R.styleable.SegmentView_dividerWidth)) {
            mDividerWidth = mStrokeWidth;
        } else {
            mDividerWidth = typedArray.getDimensionPixelSize(R.styleable.SegmentView_dividerWidth, 0);
        }
        mHorizontalPadding = typedArray.getDimensionPixelSize(R.styleable.SegmentView_horizontalPadding, (int) (DEFAULT_PADDING * dm.density));
        mVerticalPadding = typedArray.getDimensionPixelSize(R.styleable.SegmentView_verticalPadding, (int) (DEFAULT_PADDING * dm.density));

        String labels = typedArray.getString(R.styleable.SegmentView_textLabels);
        if (!StringUtils.isEmpty(labels)) {
            // The separator is a regex, so "A|B|C" yields three labels.
            setLabels(TextUtils.split(labels, "\\|"));
        }
        typedArray.recycle();

        // The background is a rounded rectangle filled with the unselected color and outlined in
        // the selected color.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(mUnSelectedColor);
        gradientDrawable.setStroke(mStrokeWidth, mSelectedColor);
        gradientDrawable.setCornerRadius(mCornerRadius);
        ViewCompat.setBackground(this, gradientDrawable);

        mSelectedDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        mSelectedDrawable.setColor(mSelectedColor);

        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(mDividerWidth);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setStyle(Paint.Style.FILL);

        ViewConfiguration vc = ViewConfiguration.get(context);
        mTouchSlop = vc.getScaledTouchSlop();
        inTapRegion = false;
        // The radii are rebuilt here because setOrientation above ran before mCornerRadius was
        // read, when the radius was still 0.
        if (mOrientation == HORIZONTAL) {
            mRadiiFirst = new float[]{mCornerRadius, mCornerRadius, 0.f, 0.f,
                    0.f, 0.f, mCornerRadius, mCornerRadius};
            mRadiiLast = new float[]{0.f, 0.f, mCornerRadius, mCornerRadius,
                    mCornerRadius, mCornerRadius, 0.f, 0.f};

        } else {
            mRadiiFirst = new float[]{mCornerRadius, mCornerRadius, mCornerRadius, mCornerRadius,
                    0.f, 0.f, 0.f, 0.f};
            mRadiiLast = new float[]{0.f, 0.f, 0.f, 0.f,
                    mCornerRadius, mCornerRadius, mCornerRadius, mCornerRadius};
        }

    }

    public SegmentView(Context context) {
        this(context, null);
    }

    public SegmentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Keeps the caller's array as the labels. It resets the selection to the first segment and
     * clears all red dots without notifying listeners, then requests a new layout so the rects get
     * sized.
     */
    public void setLabels(@NonNull String... labels) {
        mTextLabels = labels;
        if (labels != null && labels.length > 0) {

            mSegmentRects = new Rect[labels.length];
            mTextRects = new Rect[labels.length];
            for (int i = 0; i < labels.length; i++) {
                mSegmentRects[i] = new Rect();
                mTextRects[i] = new Rect();
            }

            mCurrentIndex = 0;
            mRedPoints.clear();
            requestLayout();
        }
    }

    /**
     * Out-of-range indices are ignored. Choosing the current index again fires onSegmentReselected
     * instead of onSegmentSelected.
     */
    public void setSelectedSegment(int index) {
        if (checkIndexInvalid(index)) {
            return;
        }
        if (mCurrentIndex != index) {
            mCurrentIndex = index;
            invalidate();
            if (mSelectedListeners != null && !mSelectedListeners.isEmpty()) {
                for (OnSegmentSelectedListener listener : mSelectedListeners) {
                    listener.onSegmentSelected(mCurrentIndex);
                }
            }
        } else {
            if (mSelectedListeners != null && !mSelectedListeners.isEmpty()) {
                for (OnSegmentSelectedListener listener : mSelectedListeners) {
                    listener.onSegmentReselected(mCurrentIndex);
                }
            }
        }
    }

    public int getSelectedSegmentIndex() {
        return mCurrentIndex;
    }

    public int getSegmentCount() {
        return mTextLabels != null ? mTextLabels.length : 0;
    }

    /**
     * The index is not range-checked here; drawRedPoint skips indices at or beyond the label
     * count.
     */
    public void showCirclePoint(int index) {
        mRedPoints.put(index, 0);
        invalidate();
    }

    public void hideCirclePoint(int index) {
        mRedPoints.delete(index);
        invalidate();
    }

    /**
     * Requires mTextLabels to be set. With 3 labels, only 0 to 2 are valid.
     */
    private boolean checkIndexInvalid(int index) {
        return index < 0 || index > (mTextLabels.length - 1);
    }

    /**
     * Listeners on a previously linked pager are removed first, so calling this again does not
     * register twice. The listener objects themselves are reused across calls.
     */
    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        if (mViewPager != null) {
            // Remove our old OnPageChangeListener
            if (mPageChangeListener != null) {
                mViewPager.removeOnPageChangeListener(mPageChangeListener);
            }

            // Remove our old adapter change listener
            if (mAdapterChangeListener != null) {
                mViewPager.removeOnAdapterChangeListener(mAdapterChangeListener);
            }

        }

        if (mInternalSegmentSelectedListener != null) {
            // If we've already configured tabs for a ViewPager, clear them out.
            removeOnSegmentSelectedListener(mInternalSegmentSelectedListener);
            mInternalSegmentSelectedListener = null;
        }

        if (viewPager != null) {
            mViewPager = viewPager;

            // Add our custom OnPageChangeListener to the ViewPager
            if (mPageChangeListener == null) {
                mPageChangeListener = new SegmentOnPageChangeListener(this);
            }
            viewPager.addOnPageChangeListener(mPageChangeListener);

            // Now we'll add a tab selected listener to set ViewPager's current item
            mInternalSegmentSelectedListener = new ViewPagerOnSegmentSelectedListener(viewPager);
            addOnSegmentSelectedListener(mInternalSegmentSelectedListener);

            final PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null) {
                // Now we'll populate ourselves from the pager adapter
                setPagerAdapter(adapter);
            }
            if (mAdapterChangeListener == null) {
                mAdapterChangeListener = new AdapterChangeListener();
            }
            viewPager.addOnAdapterChangeListener(mAdapterChangeListener);

        } else {
            // We've been given a null ViewPager so we need to clear out the internal state,
            // listeners and observers
            mViewPager = null;
            // With no adapter, populateFromPagerAdapter does nothing, so the current labels stay
            // as they are.
            setPagerAdapter(null);
        }
    }

    /**
     * Rebuilds the corner radii from the current mCornerRadius and lays out again; passing the
     * current mode does nothing.
     */
    public void setOrientation(@OrientationMode int orientationMode) {
        if (mOrientation != orientationMode) {
            mOrientation = orientationMode;
            if (mOrientation == HORIZONTAL) {
                mRadiiFirst = new float[]{mCornerRadius, mCornerRadius, 0.f, 0.f,
                        0.f, 0.f, mCornerRadius, mCornerRadius};
                mRadiiLast = new float[]{0.f, 0.f, mCornerRadius, mCornerRadius,
                        mCornerRadius, mCornerRadius, 0.f, 0.f};

            } else {
                mRadiiFirst = new float[]{mCornerRadius, mCornerRadius, mCornerRadius, mCornerRadius,
                        0.f, 0.f, 0.f, 0.f};
                mRadiiLast = new float[]{0.f, 0.f, 0.f, 0.f,
                        mCornerRadius, mCornerRadius, mCornerRadius, mCornerRadius};
            }
            requestLayout();
        }

    }

    /**
     * Example: labels with text widths 10 and 40 and a horizontal padding of 8 give an item width
     * of 56, so a horizontal pair asks for 112. If the parent forces 201, integer division makes
     * each item 100 wide.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mTextLabels != null && mTextLabels.length != 0) {
            int expectItemWidth = 0, expectItemHeight = 0;
            int width, height;
            int horizontalItemPadding = mHorizontalPadding * 2;
            int verticalItemPadding = mVerticalPadding * 2;
            int tabCount = mTextLabels.length;
            String text;
            Rect rect;

            for (int i = 0; i < tabCount; i++) {
                text = mTextLabels[i];
                rect = mTextRects[i];
                // The bounds depend on mTextPaint's text size. drawRedPoint also reuses them to
                // place dots beside the text.
                mTextPaint.getTextBounds(text, 0, text.length(), rect);
                expectItemWidth = Math.max(expectItemWidth, rect.width() + horizontalItemPadding);
                expectItemHeight = Math.max(expectItemHeight, rect.height() + verticalItemPadding);
            }

            if (mOrientation == HORIZONTAL) {
                width = resolveSize(expectItemWidth * tabCount, widthMeasureSpec);
                height = resolveSize(expectItemHeight, heightMeasureSpec);
                mItemWidth = width / tabCount;
                mItemHeight = height;
            } else {
                width = resolveSize(expectItemWidth, widthMeasureSpec);
                height = resolveSize(expectItemHeight * tabCount, heightMeasureSpec);
                mItemWidth = width;
                mItemHeight = height / tabCount;
            }

            Log.i(TAG, "expectItemWidth = " + expectItemWidth + "width = " + width + "expectItemHeight = " + expectItemHeight);
            for (int i = 0; i < tabCount; i++) {
                Rect segmentRect = mSegmentRects[i];
                segmentRect.set(0, 0, mItemWidth, mItemHeight);
                if (mOrientation == HORIZONTAL) {
                    segmentRect.offsetTo(mItemWidth * i, 0);
                } else {
                    segmentRect.offsetTo(0, mItemHeight * i);
                }
            }

            setMeasuredDimension(width, height);
        } else {
            //没有数据，计算一个最小的宽高
            setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
        }
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTextLabels == null || mTextLabels.length == 0) {
            return;
        }
        int tabCount = mTextLabels.length;
        Rect segmentRect;
        boolean isCurrent;

        // Ascent is negative and descent positive, so subtracting their mean moves the baseline
        // down until the text is vertically centered on the rect's center.
        float textYOffset = (mTextPaint.ascent() + mTextPaint.descent()) / 2.f;
        // The color is reset on every pass because drawRedPoint leaves mPaint red; dividers and
        // middle highlights share this paint.
        mPaint.setColor(mSelectedColor);
        for (int i = 0; i < tabCount; i++) {
            segmentRect = mSegmentRects[i];
            isCurrent = mCurrentIndex == i;
            // A divider goes at the leading edge of every segment after the first, drawn with the
            // divider stroke width.
            if (i > 0) {
                // draw segment divider
                canvas.drawLine(segmentRect.left, 0, segmentRect.left, segmentRect.height(), mPaint);
            }
            if (isCurrent) {
                // End segments use the drawable so their highlight follows the rounded background.
                // A single segment rounds all four corners; middle segments fill a plain rect.
                if (i == 0 || i == (tabCount - 1)) {
                    mSelectedDrawable.setBounds(segmentRect);
                    if (tabCount == 1) {
                        mSelectedDrawable.setCornerRadius(mCornerRadius);
                    } else {
                        mSelectedDrawable.setCornerRadii(i == 0 ? mRadiiFirst : mRadiiLast);
                    }
                    mSelectedDrawable.draw(canvas);

                } else {
                    // draw segment select background
                    canvas.drawRect(segmentRect, mPaint);
                }
            }
            // draw segment text
            mTextPaint.setColor(isCurrent ? mTextSelectedColor : mTextUnSelectedColor);
            canvas.drawText(mTextLabels[i], segmentRect.exactCenterX(), segmentRect.exactCenterY() - textYOffset, mTextPaint);
        }
        drawRedPoint(canvas);
    }

    /**
     * Places each dot past the top-right corner of its label's text bounds, moved outward on both
     * axes by the square root of mRadius. For example, a radius of 9 moves it by 3 pixels.
     */
    private void drawRedPoint(Canvas canvas) {
        int size = mRedPoints.size();
        if (size <= 0) {
            return;
        }
        int index;
        float off = (float) Math.sqrt(mRadius);
        Rect textRect, segmentRect;
        Paint paint = mPaint;
        paint.setColor(Color.RED);
        for (int i = 0; i < size; i++) {
            index = mRedPoints.keyAt(i);
            if (index >= mTextLabels.length) {
                continue;
            }
            segmentRect = mSegmentRects[index];
            textRect = mTextRects[index];

            canvas.drawCircle(segmentRect.centerX() + textRect.width() / 2 + off,
                    segmentRect.centerY() - textRect.height() / 2 - off, mRadius, paint);
        }
    }

    /**
     * Always returns true, so the view receives the whole gesture even when it is not a tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                inTapRegion = true;
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int deltaX = (int) (event.getX() - mDownX);
                int deltaY = (int) (event.getY() - mDownY);
                // Moving past the slop on either axis cancels the tap for the rest of the gesture.
                if (Math.abs(deltaX) > mTouchSlop || Math.abs(deltaY) > mTouchSlop) {
                    inTapRegion = false;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                if (inTapRegion) {
                    // The index comes from the down position, not the up position. For example,
                    // with horizontal items 100 wide, a down at x=250 gives index 2.
                    float offset = mOrientation == HORIZONTAL ? mDownX : mDownY;
                    int length = mOrientation == HORIZONTAL ? mItemWidth : mItemHeight;
                    int index = (int) (offset / length);
                    if (mTextLabels == null || checkIndexInvalid(index)) {
                        break;
                    }
                    if (index == mCurrentIndex) {
                        for (OnSegmentSelectedListener listener : mSelectedListeners) {
                            listener.onSegmentReselected(index);
                        }
                    } else {
                        mCurrentIndex = index;
                        for (OnSegmentSelectedListener listener : mSelectedListeners) {
                            listener.onSegmentSelected(index);
                        }
                        invalidate();
                    }
                }
                break;
        }
        return true;
    }

    /**
     * A single observer is reused; it is unregistered from the old adapter before the switch and
     * registered on the new one.
     */
    void setPagerAdapter(@Nullable final PagerAdapter adapter) {
        if (mPagerAdapter != null && mPagerAdapterObserver != null) {
            // If we already have a PagerAdapter, unregister our observer
            mPagerAdapter.unregisterDataSetObserver(mPagerAdapterObserver);
        }

        mPagerAdapter = adapter;

        if (adapter != null) {
            if (mPagerAdapterObserver == null) {
                mPagerAdapterObserver = new PagerAdapterObserver();
            }
            // Add our observer so that we can populate the view when the adapter's data changes
            adapter.registerDataSetObserver(mPagerAdapterObserver);
        }

        // Update the view to reflect the new adapter
        populateFromPagerAdapter();
    }

    /**
     * Null page titles become empty strings.
     */
    void populateFromPagerAdapter() {
        if (mPagerAdapter != null) {
            final int adapterCount = mPagerAdapter.getCount();
            mTextLabels = new String[adapterCount];
            for (int i = 0; i < adapterCount; i++) {
                CharSequence title = mPagerAdapter.getPageTitle(i);
                mTextLabels[i] = title != null ? title.toString() : "";
                setLabels(mTextLabels);
            }

            // setLabels has just reset the selection to 0, so the pager's current item is applied
            // again here. setSelectedSegment then notifies the listeners, including the one that
            // sets the same pager item.
            final ViewPager vp = mViewPager;
            if (vp != null && adapterCount > 0) {
                final int curItem = vp.getCurrentItem();
                if (curItem != getSelectedSegmentIndex() && curItem < getSegmentCount()) {
                    setSelectedSegment(curItem);
                }
            }
        }
    }

    public boolean removeOnSegmentSelectedListener(OnSegmentSelectedListener listener) {
        return mSelectedListeners.remove(listener);
    }

    /**
     * Duplicates are ignored, and listeners are notified in the order they were added.
     */
    public void addOnSegmentSelectedListener(OnSegmentSelectedListener listener) {
        if (!mSelectedListeners.contains(listener)) {
            mSelectedListeners.add(listener);
        }
    }

    /**
     * Source-only annotation that lets lint restrict arguments to HORIZONTAL or VERTICAL.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({HORIZONTAL, VERTICAL})
    public @interface OrientationMode {
    }

    public interface OnSegmentSelectedListener {
        void onSegmentSelected(int segmentIndex);

        void onSegmentReselected(int segmentIndex);
    }

    /**
     * Moves the pager to the chosen segment; reselecting does nothing.
     */
    public static class ViewPagerOnSegmentSelectedListener implements OnSegmentSelectedListener {
        private final ViewPager mViewPager;

        public ViewPagerOnSegmentSelectedListener(ViewPager viewPager) {
            mViewPager = viewPager;
        }

        @Override
        public void onSegmentSelected(int position) {
            mViewPager.setCurrentItem(position);
        }

        @Override
        public void onSegmentReselected(int position) {
            // No-op
        }
    }

    /**
     * Both notifications rebuild the labels and selection from the current adapter.
     */
    private class PagerAdapterObserver extends DataSetObserver {
        PagerAdapterObserver() {
        }

        @Override
        public void onChanged() {
            populateFromPagerAdapter();
        }

        @Override
        public void onInvalidated() {
            populateFromPagerAdapter();
        }
    }

    /**
     * Reacts only to adapter swaps on the pager this view is currently linked to, so an earlier
     * pager is ignored.
     */
    private class AdapterChangeListener implements ViewPager.OnAdapterChangeListener {
        AdapterChangeListener() {
        }

        @Override
        public void onAdapterChanged(@NonNull ViewPager viewPager,
                                     @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {
            if (mViewPager == viewPager) {
                setPagerAdapter(newAdapter);
            }
        }
    }

    /**
     * Holds the view through a weak reference, so the pager's listener list does not keep the view
     * alive.
     */
    public static class SegmentOnPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        private final WeakReference<SegmentView> mSegmentRef;
        private int mPreviousScrollState;
        private int mScrollState;

        public SegmentOnPageChangeListener(SegmentView segmentView) {
            mSegmentRef = new WeakReference<>(segmentView);
        }

        @Override
        public void onPageSelected(int position) {
            SegmentView segmentView = mSegmentRef.get();
            // Skips the update when the segment is already selected, which avoids an extra round
            // of notifications. Positions beyond the label count are ignored.
            if (segmentView != null && segmentView.getSelectedSegmentIndex() != position
                    && position < segmentView.getSegmentCount()) {
                segmentView.setSelectedSegment(position);
            }
        }
    }
}
