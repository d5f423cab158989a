/*
 * A RelativeLayout top bar with a single-line title centred between side margins of buttonSize,
 * and two stacks of side views, one growing inward from each edge. Each stack is chained with
 * RelativeLayout rules: the first view aligns to the parent edge, and each later view is placed
 * beside the id held in leftLastId or rightLastId. Side views are tagged "left" or "right", and
 * the remove methods use that tag to find them. onMeasure enforces a height of at least one button
 * row plus padding, and onLayout moves centred children down into the row below the top padding.
 */
package com.dorrotro.lib.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrotro.lib.ui.util.DisplayHelper;
import com.dorrotro.lib.ui.widget.alpha.AlphaImageButton;

/**
 * 标题栏：居中标题，左右两侧依次添加的按钮
 */
public class TopBarLayout extends RelativeLayout {

    /**
     * Hidden rather than removed by setCenterView, so setTitle still works on it afterwards. Text
     * buttons copy its current colour when they are created, and the back arrow reads that colour
     * each time it draws.
     */
    private final TextView titleView;
    /**
     * Id of the innermost view on each side, which the next added view is placed beside. 0 means
     * the side is empty, so the next view aligns to the parent edge; an id of 0 passed in by a
     * caller has the same effect.
     */
    private int leftLastId = 0;
    private int rightLastId = 0;
    /**
     * 48 dp in pixels. It is used as the side button height, the minimum width of image buttons,
     * the title's side margins and the minimum row height.
     */
    private final int buttonSize;

    public TopBarLayout(Context context) {
        this(context, null);
    }

    public TopBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        buttonSize = DisplayHelper.dp2px(context, 48);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(0xFF333333);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(CENTER_IN_PARENT);
        lp.leftMargin = lp.rightMargin = buttonSize;
        addView(titleView, lp);
    }

    /** 标题栏自身的高度：至少一行按钮高加上下内边距（状态栏的顶部内边距不挤占按钮行） */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example at density 3: buttonSize is 144 px, so with 72 px top padding and 0 bottom
        // padding the minimum height is 216 px.
        int height = buttonSize + getPaddingTop() + getPaddingBottom();
        // A spec that is AT_MOST, UNSPECIFIED, or EXACTLY but too small is replaced by an exact
        // spec of the minimum height; an exact spec at least that tall is kept.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY || MeasureSpec.getSize(heightMeasureSpec) < height) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** RelativeLayout centres over the whole height; centred views move down into the row below the top padding. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // With 72 px top and 0 bottom padding the shift is 36 px. That moves a view centred in the
        // full 216 px height (centre 108) to the centre of the 144 px row below the padding
        // (centre 144). Equal paddings give 0, and the loop does nothing.
        int shift = (getPaddingTop() - getPaddingBottom()) / 2;
        for (int i = 0; i < getChildCount() && shift != 0; i++) {
            LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
            if (lp.getRule(CENTER_VERTICAL) != 0 || lp.getRule(CENTER_IN_PARENT) != 0) {
                // Must run after super.onLayout, which would otherwise overwrite the offset when
                // it positions the children.
                getChildAt(i).offsetTopAndBottom(shift);
            }
        }
    }

    public TextView setTitle(String title) {
        titleView.setText(title);
        return titleView;
    }

    public TextView setTitle(int resId) {
        return setTitle(getContext().getString(resId));
    }

    /** 用 view 取代居中的标题 */
    public void setCenterView(View view) {
        titleView.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(CENTER_IN_PARENT);
        // The view gets no side tag, so removeAllLeftViews and removeAllRightViews leave it in
        // place.
        addView(view, lp);
    }

    public void setTitleTextColor(int color) {
        titleView.setTextColor(color);
    }

    private void addSideView(View view, int viewId, boolean left) {
        addSideView(view, viewId, left, new LayoutParams(LayoutParams.WRAP_CONTENT, buttonSize));
    }

    private void addSideView(View view, int viewId, boolean left, LayoutParams lp) {
        // The vertical-centring rule is also what makes onLayout shift each side view below the
        // top padding.
        lp.addRule(CENTER_VERTICAL);
        int last = left ? leftLastId : rightLastId;
        if (last == 0) {
            lp.addRule(left ? ALIGN_PARENT_LEFT : ALIGN_PARENT_RIGHT);
        } else {
            // Places each new view further inward: adding left views with ids A and then B gives
            // edge, A, B.
            lp.addRule(left ? RIGHT_OF : LEFT_OF, last);
        }
        // Overwrites any id the view already had, because later views on this side are anchored to
        // this id.
        view.setId(viewId);
        view.setTag(left ? "left" : "right");
        addView(view, lp);
        if (left) {
            leftLastId = viewId;
        } else {
            rightLastId = viewId;
        }
    }

    private AlphaImageButton imageButton(Drawable drawable) {
        AlphaImageButton button = new AlphaImageButton(getContext());
        button.setBackground(null);
        // With no background, CENTER draws the drawable at its intrinsic size in the middle of the
        // button cell.
        button.setScaleType(ImageView.ScaleType.CENTER);
        button.setMinimumWidth(buttonSize);
        button.setImageDrawable(drawable);
        return button;
    }

    private Button textButton(String text) {
        Button button = new Button(getContext());
        button.setBackground(null);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // The colour is copied once here, so a later setTitleTextColor does not recolour this
        // button.
        button.setTextColor(titleView.getCurrentTextColor());
        button.setAllCaps(false);
        return button;
    }

    public AlphaImageButton addLeftImageButton(int drawableResId, int viewId) {
        AlphaImageButton button = imageButton(getResources().getDrawable(drawableResId, null));
        addSideView(button, viewId, true);
        return button;
    }

    public AlphaImageButton addRightImageButton(int drawableResId, int viewId) {
        AlphaImageButton button = imageButton(getResources().getDrawable(drawableResId, null));
        addSideView(button, viewId, false);
        return button;
    }

    /** 返回按钮，id 为 R.id.ui_topbar_item_left_back */
    public AlphaImageButton addLeftBackImageButton() {
        AlphaImageButton button = imageButton(new BackDrawable(DisplayHelper.dp2px(getContext(), 20)));
        // Looks up the id by name in the app's package at run time; if no such resource exists,
        // getIdentifier returns 0 and a newly generated id is used instead.
        int id = getResources().getIdentifier("ui_topbar_item_left_back", "id", getContext().getPackageName());
        addSideView(button, id != 0 ? id : View.generateViewId(), true);
        return button;
    }

    public Button addLeftTextButton(int stringResId, int viewId) {
        return addLeftTextButton(getContext().getString(stringResId), viewId);
    }

    public Button addLeftTextButton(String text, int viewId) {
        Button button = textButton(text);
        addSideView(button, viewId, true);
        return button;
    }

    public Button addRightTextButton(int stringResId, int viewId) {
        return addRightTextButton(getContext().getString(stringResId), viewId);
    }

    public Button addRightTextButton(String text, int viewId) {
        Button button = textButton(text);
        addSideView(button, viewId, false);
        return button;
    }

    /** A view of the caller's own on the right, laid out with the given size. */
    public void addRightView(View view, int viewId, LayoutParams layoutParams) {
        addSideView(view, viewId, false, layoutParams);
    }

    public void removeAllLeftViews() {
        removeSide("left");
        // Resetting the last id makes the next left view align to the parent edge, instead of
        // being placed beside the id of a removed view.
        leftLastId = 0;
    }

    public void removeAllRightViews() {
        removeSide("right");
        rightLastId = 0;
    }

    private void removeSide(String side) {
        // Walks backwards so that removing a child does not shift the indices still to be visited.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            // side.equals handles children whose tag is null, such as the title.
            if (side.equals(getChildAt(i).getTag())) {
                removeViewAt(i);
            }
        }
    }

    /** 向左的箭头，颜色随标题 */
    private final class BackDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int size;
        private int alpha = 255;

        BackDrawable(int size) {
            this.size = size;
            paint.setStyle(Paint.Style.STROKE);
            // The stroke is one tenth of the size, so 2 dp for the 20 dp back arrow.
            paint.setStrokeWidth(size / 10f);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            paint.setColor(titleView.getCurrentTextColor());
            // Scales the colour's own alpha by the drawable alpha: an opaque colour with
            // setAlpha(128) draws at 255 * 128 / 255 = 128.
            paint.setAlpha(paint.getAlpha() * alpha / 255);
            Path path = new Path();
            // Runs from upper right (0.65, 0.15) to mid left (0.3, 0.5) and down to lower right
            // (0.65, 0.85), which gives a left-pointing arrow.
            path.moveTo(size * 0.65f, size * 0.15f);
            path.lineTo(size * 0.3f, size * 0.5f);
            path.lineTo(size * 0.65f, size * 0.85f);
            canvas.drawPath(path, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            this.alpha = alpha;
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
