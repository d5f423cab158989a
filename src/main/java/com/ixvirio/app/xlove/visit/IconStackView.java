/*
 * Lays out one image view per URL in rows, with neighbouring images overlapping horizontally.
 * setUrls copies the URLs and rebuilds the children, inflating a ShapedImageView for each one and
 * loading it through Glide, blurred or plain and optionally resized by setImageViewSize. onMeasure
 * sums each row's child widths minus overWidth to size the view, while onLayout places children
 * with each step shortened by SPWIDTH and reverses each row when isReverseOrder is set. The
 * setters only store values and request no new layout, so blur and size apply to the next setUrls
 * call, and the overlap widths to the next measure or layout pass.
 */
package com.ixvirio.app.xlove.visit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.request.RequestOptions;
import com.dorrotro.common.glide.GlideApp;
import com.ixvirio.app.R;
import com.ixvirio.app.presentation.home.view.widget.ShapedImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 重叠列表图
 */
public class IconStackView extends ViewGroup {

    /**
     * Copy of the last list given to setUrls; setViews creates one child per entry, in this order.
     */
    private List<String> allUrls = new ArrayList<String>();
    //每行的图片是否倒序排列
    private boolean isReverseOrder = true;
    //图片重叠的宽度（px）
    private int SPWIDTH = 57;
    //多张图片时每张在测量中扣除的宽度（px）
    private int overWidth = 0;
    //是否统一设置图片大小
    private boolean isChangeSize = false;
    /**
     * Pixel size applied to each inflated image's layout params, only when isChangeSize was set by
     * setImageViewSize.
     */
    private int imgWidth;
    private int imgHeight;
    /**
     * Context used for inflating the item layout and for the Glide requests.
     */
    private Context context;

    //是否模糊
    private boolean isBlur = true;


    public IconStackView(Context context) {
        super(context);
        this.context = context;
    }

    public IconStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public IconStackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Holds the most recently inflated image; setViews uses it only as a loop variable.
     */
    private ShapedImageView imageView;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The dimensions set by the super call are overwritten by setMeasuredDimension at the end.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightModel = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int childCount = getChildCount();
        int width = 0;
        int height = 0;

        int lineWidth = 0;
        int lineHeight = 0;
        View child;
        int childWidth;
        int childHeight;
        for (int i = 0; i < childCount; i++) {
            child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();
            // A lone child has no deduction, so a single image reports its full width.
            if (childCount == 1) {
                childWidth = child.getMeasuredWidth() + lp.leftMargin
                        + lp.rightMargin;
            } else {
                // Example: three 100px children with no margins and overWidth 30 count as 70 each,
                // for a 210px row.
                childWidth = child.getMeasuredWidth() + lp.leftMargin
                        + lp.rightMargin - overWidth;
            }

            childHeight = child.getMeasuredHeight() + lp.topMargin
                    + lp.bottomMargin;

            // Starts a new row when the child would overflow the padded width. If widthSize is 0,
            // every child starts its own row.
            if (lineWidth + childWidth > widthSize - getPaddingLeft() - getPaddingRight()) {
                // Closes the previous row: its height is added and the widest row is kept.
                height += lineHeight;
                width = Math.max(width, lineWidth);
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            // The loop has no flush after it, so the last child closes the open row here. With no
            // children, width and height stay 0.
            if (i == childCount - 1) {
                width = Math.max(lineWidth, width);
                height += lineHeight;

            }
        }
        // EXACTLY takes the spec size; AT_MOST and UNSPECIFIED take the summed row sizes.
        width = widthModel == MeasureSpec.EXACTLY ? widthSize : width;
        height = heightModel == MeasureSpec.EXACTLY ? heightSize : height;
        setMeasuredDimension(width, height);
    }


    /**
     * 存储所有的View
     */
    private List<List<View>> mAllViews = new ArrayList<List<View>>();
    /**
     * 每一行的高度
     */
    private List<Integer> mLineHeight = new ArrayList<Integer>();

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows are rebuilt on every pass, because the children may have changed since the last
        // layout.
        mAllViews.clear();
        mLineHeight.clear();
        int width = getWidth();

        int lineWidth = 0;
        int lineHeight = 0;
        List<View> lineViews = new ArrayList<View>();

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // Earlier children count at their SPWIDTH-shortened width, while the current child
            // counts at full width. If the first child alone is too wide, an empty row of height 0
            // is recorded before it.
            if (childWidth
                    + lineWidth
                    + lp.leftMargin + lp.rightMargin > width - getPaddingRight() - getPaddingLeft()) {
                mLineHeight.add(lineHeight);
                mAllViews.add(lineViews);
                lineWidth = 0;
                lineViews = new ArrayList<View>();
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
            }
            // Example: a 100px child with no margins and SPWIDTH 57 advances the row by 43.
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin - SPWIDTH;

            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin
                    + lp.bottomMargin);
            lineViews.add(child);
        }
        // Flushes the last row; with no children this is a single empty row of height 0.
        mLineHeight.add(lineHeight);
        mAllViews.add(lineViews);

        int left = getPaddingLeft();
        int top = getPaddingTop();

        int lineNum = mAllViews.size();
        for (int i = 0; i < lineNum; i++) {
            lineViews = mAllViews.get(i);
            lineHeight = mLineHeight.get(i);
            // Drawing still follows child index order. With the row reversed, the last child sits
            // leftmost and is drawn last, so each image covers its right neighbour. Without the
            // reversal, each image covers its left neighbour. The reversal is in place but cannot
            // compound, because the row lists are rebuilt on every pass.
            if (isReverseOrder == true) {
                Collections.reverse(lineViews);
            }
            for (int j = 0; j < lineViews.size(); j++) {
                View child = lineViews.get(j);
                // GONE children are not placed and do not advance left, although they still
                // counted in the row-wrap test above.
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child
                        .getLayoutParams();

                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();

                child.layout(lc, tc, rc, bc);
                left += child.getMeasuredWidth() + lp.leftMargin
                        + lp.rightMargin - SPWIDTH;
            }
            // Each row restarts at the left padding and moves down by that row's tallest child
            // plus its margins.
            left = getPaddingLeft();
            top += lineHeight;
        }

    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Required because onMeasure and onLayout cast each child's params to MarginLayoutParams.
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * 按传入的图片链接顺序展示
     */
    public void setUrls(List<String> datas) {
        allUrls.clear();
        // The list is copied, so later changes to the caller's list have no effect until setUrls
        // is called again.
        allUrls.addAll(datas);
        setViews();
    }

    /**
     * 是否模糊
     */
    public void setBlur(boolean blur) {
        // Only affects images created by a later setUrls call.
        isBlur = blur;
    }

    public void setSPWIDTH(int spwidth) {
        SPWIDTH = spwidth;
    }

    public void setOverWidth(int width) {
        overWidth = width;
    }

    /**
     * 为每个图片链接添加一个图片view
     */
    private void setViews() {
        removeAllViews();
        for (int i = 0; i < allUrls.size(); i++) {
            // Inflating with this view as root gives the child MarginLayoutParams through
            // generateLayoutParams. The view is not attached here; addView below adds it.
            imageView = (ShapedImageView) LayoutInflater.from(context).inflate(R.layout.social_item_stack, this, false);
            if (isChangeSize) {
                changeImageViewSize(imageView);
            }
            if (isBlur) {
                // The blur is applied as a bitmap transform; the same placeholder is shown while
                // loading and on error.
                GlideApp.with(context).load(allUrls.get(i)).apply(RequestOptions.bitmapTransform(new BlurTransformation(3, 90))).placeholder(R.drawable.avatar_loading).error(R.drawable.avatar_loading).into(imageView);
            } else {

                GlideApp.with(context).load(allUrls.get(i)).placeholder(R.drawable.avatar_loading).error(R.drawable.avatar_loading).into(imageView);
            }
            addView(imageView);
        }
    }

    /**
     * 定制imageview高度和宽度
     */
    public void setImageViewSize(int width, int height) {
        // Sizes apply only to views created by later setUrls calls.
        isChangeSize = true;
        imgWidth = width;
        imgHeight = height;

    }

    private void changeImageViewSize(ShapedImageView imageView) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Overwrites the size from the item layout with the stored pixel values.
        layoutParams.width = imgWidth;
        layoutParams.height = imgHeight;
        imageView.setLayoutParams(layoutParams);
    }

}
