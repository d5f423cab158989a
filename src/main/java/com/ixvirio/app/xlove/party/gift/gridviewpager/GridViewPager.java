/*
 * Splits a gift list into pages of pageSize GridViews, 10 by default, inside a ViewPager with a
 * dot indicator. Callers set pageSize and listeners, then call init. init builds one
 * GridViewAdapter per page over the same list, opens the page holding the selected item and builds
 * dots unless a custom indicator was installed. A click converts the page-local position to a
 * global index using the visible page, moves the highlight to that page's adapter and clears the
 * others. curIndex is shared by click handling and the dot listener, which treats it as the
 * previously selected page.
 */
package com.ixvirio.app.xlove.party.gift.gridviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.party.gift.model.GiftListBean;

import java.util.ArrayList;
import java.util.List;

public class GridViewPager extends RelativeLayout {

    private Context mContext;
    private LinearLayout mLlDot;
    private ViewPager mPager;
    private int pageCount;
    private int curIndex;
    private int pageSize;
    private LayoutInflater inflater;
    private List<GridView> mPagerList = new ArrayList<>();
    private List<GiftListBean.ListBean> mData = new ArrayList<>();
    /**
     * Set for good once a custom indicator is installed; later init calls then skip the default
     * dots.
     */
    private boolean hasCustomOval = false;
    private GridViewAdapter adapter;
    /**
     * Kept in page order, so adapterList.get(i) drives page i; the click handler relies on this.
     */
    private List<GridViewAdapter> adapterList = new ArrayList<>();
    private ViewPager.OnPageChangeListener mDotListener;
    private GridItemClickListener gridItemClickListener;
    private GridItemLongClickListener gridItemLongClickListener;


    public GridViewPager(Context context) {
        super(context);
        this.mContext = context;
        this.pageSize = 10;
        this.curIndex = 0;
        initView();
    }

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        this.pageSize = 10;
        this.curIndex = 0;
        initView();
    }

    public GridViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        this.pageSize = 10;
        this.curIndex = 0;
        initView();
    }

    private void initView() {
        inflater = LayoutInflater.from(mContext);

        // Passing this as root attaches the inflated layout directly to this RelativeLayout.
        View view = inflater.inflate(R.layout.party_gift_view, this);

        mPager = view.findViewById(R.id.viewpager);
        mLlDot = view.findViewById(R.id.ll_dot);

    }

    /**
     * @param selectedPosition 当前默认选中的位置
     */
    public GridViewPager init(List<GiftListBean.ListBean> data, int selectedPosition) {
        // The counters and adapters are reset before the empty check. On null or empty data the
        // method returns null instead of this, so chained calls need a check.
        pageCount = 0;
        curIndex = 0;
        adapterList.clear();
        this.mData = data;
        if (this.mData == null || this.mData.size() == 0) {
            return null;
        }

        // Rounds up so a partial last page still counts, for example 23 items / 10 = 2.3, giving 3
        // pages.
        pageCount = (int) Math.ceil(this.mData.size() * 1.0 / pageSize);

        mPagerList = new ArrayList<GridView>();
        for (int i = 0; i < pageCount; i++) {

            final GridView gridView = (GridView) inflater.inflate(R.layout.party_gift_gridview, mPager, false);
            adapter = new GridViewAdapter(mContext, mData, i, pageSize);
            // Every adapter gets the same global selection; only the adapter whose window contains
            // it draws a highlight.
            adapter.setSelectedPosition(selectedPosition);
            adapterList.add(adapter);
            gridView.setAdapter(adapter);
            mPagerList.add(gridView);

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (gridItemClickListener == null) {
                        return;
                    }
                    // curIndex is taken from the visible page, which maps the
                    // page-local position to a global index.
                    curIndex = mPager.getCurrentItem();
                    int index = curIndex * pageSize + position;
                    LogUtil.d("ming pos:" + position + " -- position:" + index);

                    // For example, with pageSize 10, tapping position 3 on page 1 gives index 13.
                    // Adapter 1 highlights 13 and every other adapter gets -1.
                    if (adapterList != null && adapterList.size() != 0) {
                        for (int i = 0; i < adapterList.size(); i++) {
                            if (i == curIndex) {
                                adapterList.get(curIndex).setSelectedPosition(index);
                            } else {
                                adapterList.get(i).setSelectedPosition(-1);
                            }
                        }
                    }
                    gridItemClickListener.click(position, index);
                }
            });

            gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    if (gridItemLongClickListener == null) {
                        return false;
                    }
                    // Returning true below consumes the long press, so the item click listener
                    // does not also fire for it.
                    curIndex = mPager.getCurrentItem();
                    int index = curIndex * pageSize + position;
                    gridItemLongClickListener.click(position, index, mData.get(index).getName());
                    return true;
                }
            });
        }

        mPager.setAdapter(new ViewPagerAdapter<GridView>(mPagerList));
        // The selected global index picks the opening page, for example 13 / 10 = page 1.
        mPager.setCurrentItem(figureCurrentItem(selectedPosition, pageSize));
        if (!hasCustomOval) {
            setOvalLayout(figureCurrentItem(selectedPosition, pageSize));
        }

        return this;
    }

    public void resetData() {
        // Empties every page's data but keeps the pages, pageCount and any listener added through
        // setOvalLayout(View, listener). Only the default dots and their listener are removed.
        LogUtil.d("adapterList size:{}", adapterList.size());
        for (int i = 0; i < adapterList.size(); i++) {
            adapterList.get(i).setData(new ArrayList<GiftListBean.ListBean>());
        }
        mLlDot.removeAllViews();
        mPager.removeOnPageChangeListener(mDotListener);
        mDotListener = null;
    }

    /**
     * 计算当前item在viewpager中的位置
     */
    private int figureCurrentItem(int position, int pagerSize) {
        // Negative positions such as -1 also fall into this branch and open the first page.
        if (position < pagerSize) {
            return 0;
        } else {
            return position / pagerSize;
        }
    }

    /**
     * 自定义分页指示器样式
     */
    public void setOvalLayout(View view, ViewPager.OnPageChangeListener listener) {
        // The caller's listener is added alongside any existing ones, and the flag stops init from
        // rebuilding default dots later.
        hasCustomOval = true;
        mLlDot.removeAllViews();
        mLlDot.addView(view);
        mPager.addOnPageChangeListener(listener);
    }

    /**
     * 设置分页指示器
     *
     * @param position 当前页面
     */
    private void setOvalLayout(int position) {
        // The previous dot listener is removed first so repeated init calls do not stack listeners
        // that point at old dots.
        mLlDot.removeAllViews();
        mPager.removeOnPageChangeListener(mDotListener);
        mDotListener = null;
        // A single page gets no indicator at all.
        if (this.pageCount <= 1) {
            return;
        }
        for (int i = 0; i < this.pageCount; i++) {
            mLlDot.addView(inflater.inflate(R.layout.party_gift_dot, null));
        }
        // A page beyond the range highlights dot 0 and leaves curIndex as it was.
        if (position < pageCount) {
            this.curIndex = position;
        } else {
            position = 0;
        }

        mLlDot.getChildAt(position).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.bg_party_gift_indicator_select);

        mDotListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // curIndex still holds the previous page here: its dot is dimmed, the new one is
                // lit and only then is curIndex advanced.
                mLlDot.getChildAt(curIndex).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.bg_party_gift_indicator_normal);
                mLlDot.getChildAt(position).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.bg_party_gift_indicator_select);
                curIndex = position;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        };
        mPager.addOnPageChangeListener(mDotListener);
    }

    public GridViewPager setGridItemClickListener(GridItemClickListener listener) {
        this.gridItemClickListener = listener;
        return this;
    }

    public GridViewPager setGridItemLongClickListener(GridItemLongClickListener listener) {
        this.gridItemLongClickListener = listener;
        return this;
    }

    public List<GridView> getmPagerList() {
        return mPagerList;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Read only by init, so it must be set before init; later changes do not rebuild existing
     * pages.
     */
    public GridViewPager setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public int getCurIndex() {
        return curIndex;
    }

}
