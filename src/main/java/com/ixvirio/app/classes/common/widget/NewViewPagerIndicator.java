/*
 * Draws a horizontally scrolling strip of tabs, one per page of a bound ViewPager, titled by the
 * pager adapter's page titles, with an underline shown only under the selected tab. setViewPager
 * binds the pager and makes this view its page-change listener. From then on, onPageSelected
 * funnels every page change into setCurrentPosition, which scrolls the strip and rebinds all tabs.
 * Tab clicks move the pager, which comes back through the same path. Styling is read from XML
 * attributes into fields at construction and applied as each tab view is created. Detaching clears
 * the pager binding, and reattaching rebuilds the list adapter.
 */
package com.ixvirio.app.classes.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixvirio.app.R;
import com.ixvirio.app.utils.ScreenUtils;

public class NewViewPagerIndicator extends RelativeLayout implements ViewPager.OnPageChangeListener {

    private RecyclerView mIndicator;
    /**
     * Optional outside listener that receives every page event this view gets. It is needed
     * because setViewPager takes the pager's single listener slot.
     */
    private ViewPager.OnPageChangeListener mListener;
    private LinearLayoutManager mManager;
    private ViewPager mViewPager;
    private IndicatorAdapter mAdapter;
    private ColorStateList mTextColorStateList;
    private Drawable mLineDrawable;
    private int mTextColor = Color.BLACK;
    private int mLineColor;
    private int mTextPaddingTop;
    private int mTextPaddingBottom;
    private int mTextPaddingLeft;
    private int mTextPaddingRight;
    private int mLineHeight;
    private int mLineWidth;
    private int mTextSize;
    /**
     * -1 means no tab is selected yet. So the first setCurrentPosition call with any index of 0 or
     * more passes the equality check and takes the forward-scroll branch.
     */
    private int mCurrentPosition = -1;
    private PagerAdapter mPagerAdapter;

    public NewViewPagerIndicator(Context context) {
        this(context, null);
    }

    public NewViewPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewViewPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.view_pager_indicator_layout, this);
        // initView can run before the attributes are read, because tab views are only created when
        // the RecyclerView lays out items, and the item count stays 0 until a pager is bound.
        initView();
        initTypeArray(context, attrs);
    }

    private void initTypeArray(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NewViewPagerIndicator);
        // The fallbacks are the layout-param constants WRAP_CONTENT and MATCH_PARENT. With no
        // attribute set, these values are later written straight into the underline's layout
        // params.
        mLineHeight = typedArray.getDimensionPixelOffset(R.styleable.NewViewPagerIndicator_indicator_tab_line_height, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLineWidth = typedArray.getDimensionPixelOffset(R.styleable.NewViewPagerIndicator_indicator_tab_line_width, ViewGroup.LayoutParams.MATCH_PARENT);

        mTextPaddingLeft = typedArray.getDimensionPixelOffset(R.styleable.NewViewPagerIndicator_indicator_tab_text_paddingLeft, ScreenUtils.dip2px(19));
        mTextPaddingRight = typedArray.getDimensionPixelOffset(R.styleable.NewViewPagerIndicator_indicator_tab_text_paddingRight, ScreenUtils.dip2px(19));
        mTextPaddingTop = typedArray.getDimensionPixelOffset(R.styleable.NewViewPagerIndicator_indicator_tab_text_paddingTop, 0);
        mTextPaddingBottom = typedArray.getDimensionPixelOffset(R.styleable.NewViewPagerIndicator_indicator_tab_text_paddingBottom, 0);
        mTextSize = typedArray.getDimensionPixelOffset(R.styleable.NewViewPagerIndicator_indicator_tab_text_size, ScreenUtils.sp2px(context, 16));
        if (typedArray.hasValue(R.styleable.NewViewPagerIndicator_indicator_tab_text_color)) {
            // A color state list takes precedence so the text can change with the selected state;
            // the plain color is read only when no list comes back.
            mTextColorStateList = typedArray.getColorStateList(R.styleable.NewViewPagerIndicator_indicator_tab_text_color);
            if (mTextColorStateList == null) {
                mTextColor = typedArray.getColor(R.styleable.NewViewPagerIndicator_indicator_tab_text_color, Color.BLACK);
            }
        }
        if (typedArray.hasValue(R.styleable.NewViewPagerIndicator_indicator_tab_line_color)) {
            // Drawable first, then plain color. If the attribute is absent, both stay unset and
            // mLineColor remains 0, which gives a fully transparent background.
            mLineDrawable = typedArray.getDrawable(R.styleable.NewViewPagerIndicator_indicator_tab_line_color);
            if (mLineDrawable == null) {
                mLineColor = typedArray.getColor(R.styleable.NewViewPagerIndicator_indicator_tab_line_color, Color.RED);
            }
        }
        typedArray.recycle();
    }

    private void initView() {
        mIndicator = findViewById(R.id.indicator_container);
        mAdapter = new IndicatorAdapter();
        mManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        mIndicator.setLayoutManager(mManager);
        mIndicator.setAdapter(mAdapter);
    }

    public void setViewPager(ViewPager pager, int index) {
        if (pager == null) {
            throw new RuntimeException("viewpager is null");
        }
        if (pager.getAdapter() == null) {
            throw new RuntimeException("viewpager don't have adapter");
        }
        mViewPager = pager;
        mPagerAdapter = pager.getAdapter();
        // This replaces any page-change listener the pager already had, so other code must
        // register through setListener to keep getting page events.
        mViewPager.setOnPageChangeListener(this);
        // The strip is updated before the pager moves. If setCurrentItem then reports the same
        // index through onPageSelected, setCurrentPosition ignores the repeat.
        setCurrentPosition(index);
        mViewPager.setCurrentItem(index);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
        setCurrentPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }

    public void setListener(ViewPager.OnPageChangeListener mListener) {
        this.mListener = mListener;
    }

    private class IndicatorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TabView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CharSequence charSequence = mPagerAdapter.getPageTitle(position);
            TabView view = (TabView) holder.itemView;
            view.setTab(charSequence);
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(this);
            // Selection is set again on every bind, because holders are recycled and may still
            // carry another tab's state.
            if (mCurrentPosition == position) {
                holder.itemView.setSelected(true);
            } else {
                holder.itemView.setSelected(false);
            }
        }

        @Override
        public int getItemCount() {
            // Zero until setViewPager supplies an adapter, and zero again after detach clears it,
            // so the strip is empty in both cases.
            return mPagerAdapter == null ? 0 : mPagerAdapter.getCount();
        }

        @Override
        public void onClick(View v) {
            Integer pos = (Integer) v.getTag();
            // Moving the pager triggers onPageSelected, which updates the highlighted tab. A pager
            // must be bound for this to work.
            mViewPager.setCurrentItem(pos);
        }
    }

    public void setCurrentPosition(int position) {
        if (mCurrentPosition == position) {
            return;
        }
        // Scroll one tab past the target so the neighbouring tab stays visible
        int pos;
        // Example with 5 tabs and tab 1 selected: selecting 3 scrolls to 4. Then selecting 4 gives
        // 5, which is clamped down to 4. Going back from 3 to 0 gives -1, which is clamped up to
        // 0.
        if (position < mCurrentPosition) {
            pos = position - 1;
            if (pos < 0) {
                pos = 0;
            }
        } else {
            pos = position + 1;
            if (pos >= mAdapter.getItemCount()) {
                pos = mAdapter.getItemCount() - 1;
            }
        }
        // With no pages, the forward branch yields 0 - 1 = -1, so scrolling is skipped but the
        // position is still recorded.
        if (pos >= 0) {
            mIndicator.smoothScrollToPosition(pos);
        }
        mCurrentPosition = position;
        // Rebinds every tab so the old one loses its selected state and the new one gains it.
        mAdapter.notifyDataSetChanged();
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    private class TabView extends RelativeLayout {

        private TextView mTextView;
        private View mLine;

        public TabView(Context context) {
            super(context);
            View.inflate(context, R.layout.view_indicator_tab_view_layout, this);
            initTabView();
        }

        private void initTabView() {
            mTextView = findViewById(R.id.indicator_text_view);
            mTextView.setPadding(0, mTextPaddingTop, 0, mTextPaddingBottom);
            setPadding(mTextPaddingLeft, 0, mTextPaddingRight, 0);
            if (mTextColorStateList != null) {
                mTextView.setTextColor(mTextColorStateList);
            } else {
                mTextView.setTextColor(mTextColor);
            }
            mTextView.setTextSize(ScreenUtils.px2sp(getContext(), mTextSize));
            mLine = findViewById(R.id.indicator_line);
            if (mLineDrawable != null) {
                mLine.setBackgroundDrawable(mLineDrawable);
            } else {
                mLine.setBackgroundColor(mLineColor);
            }
            // The layout params are changed in place. The width set here is replaced by the title
            // width in setTab on every bind.
            ViewGroup.LayoutParams params = mLine.getLayoutParams();
            params.width = mLineWidth;
            params.height = mLineHeight;
        }

        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            mTextView.setSelected(selected);
            // INVISIBLE rather than GONE keeps the hidden underline's space reserved.
            mLine.setVisibility(selected ? VISIBLE : INVISIBLE);
        }

        public void setTab(CharSequence charSequence) {
            mTextView.setText(charSequence);
            ViewGroup.LayoutParams params = mLine.getLayoutParams();
            // Sizes the underline to the drawn width of the title. The cast means the pager's
            // titles must be String instances.
            params.width = ScreenUtils.getTextWidth(mTextView, (String) charSequence);
            params.height = mLineHeight;
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores the strip after a detach so setViewPager can bind a pager again.
        if (mIndicator == null) {
            initView();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the pager's listener and drops the references to the pager, both adapters and
        // the outside listener; mCurrentPosition is kept.
        if (mViewPager != null) {
            mViewPager.setOnPageChangeListener(null);
        }
        mIndicator = null;
        mListener = null;
        mViewPager = null;
        mAdapter = null;
        mPagerAdapter = null;
    }
}
