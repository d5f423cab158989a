/*
 * Builds a paged emoji picker. init splits the list into pages of pageSize, inflates one GridView
 * per page with its own FaceGridViewAdapter, and hands the grids to a ViewPager. Below the pager
 * it shows one dot per page, unless a caller supplied its own indicator first. A tap on any grid
 * becomes an absolute list index based on the pager's current page; that index is marked on the
 * shown page's adapter, the other pages are cleared, and the index is passed to the registered
 * FaceGridItemClickListener. setPageSize and setOvalLayout(View, listener) only take effect if
 * they are called before init.
 */
package com.ixvirio.app.xlove.party.chat.faceviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.ixvirio.app.R;
import com.ixvirio.app.common.view.Emoji;

import java.util.ArrayList;
import java.util.List;

public class FaceGridViewPager extends RelativeLayout {
    private Context mContext;
    private LayoutInflater inflater;

    /**
     * Set by the public setOvalLayout; once it is true, init no longer builds the default dots.
     */
    private boolean hasCustomOval = false;//是否自定义小圆点

    /********************* viewpager *********************/
    private ViewPager mPager;//viewpager的容器
    private List<GridView> mPagerList;//viewpager中view
    private LinearLayout mLlDot;//小圆点布局
    private List<Emoji> mData = new ArrayList<>();//原数据
    private List<FaceGridViewAdapter> adapterList = new ArrayList<>();//中间适配器
    /**
     * Number of grid pages from the last init, or 0 when init got no data.
     */
    private int pageCount;//页面总数
    private int pageSize = 10;//每页显示
    /**
     * Page last seen as current, written by both the tap handler and the dot listener; the dot
     * listener uses it to find the previous dot to reset.
     */
    private int curIndex = 0;//当前页数
    /**
     * Kept so that a later init can detach the previous default dot listener instead of adding a
     * second one.
     */
    private ViewPager.OnPageChangeListener dotPageChangeListener;

    /********************* gridview *********************/
    private FaceGridViewAdapter adapter;
    /**
     * Read at tap time, so it may be set before or after init; while it is null, taps do nothing.
     */
    private FaceGridItemClickListener partyChatToolGridItemClickListener;//整页grid单击监听（监听所有grid）

    public FaceGridViewPager(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public FaceGridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public FaceGridViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * Inflates the pager layout into this view itself, so the pager and the dot row exist from
     * construction on.
     */
    private void initView() {
        inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.view_party_chat_face, this);
        mPager = view.findViewById(R.id.chatViewpagerFace);
        mLlDot = view.findViewById(R.id.ll_chatDotFace);
    }

    /**
     * Rebuilds all pages from data and gives initSelectedPosition to every page's adapter. With
     * null or empty data it resets the counters and the adapter list but leaves the pager and dots
     * as they were, and returns null. Otherwise it returns this for chaining.
     */
    public FaceGridViewPager init(final List<Emoji> data, int initSelectedPosition) {
        pageCount = 0;
        curIndex = 0;
        adapterList.clear();
        this.mData = data;
        if (mData != null && mData.size() != 0) {
            // For 23 emojis and pageSize 10, ceil(2.3) gives 3 pages.
            pageCount = (int) Math.ceil(mData.size() * 1.0 / pageSize);//计算页面总数
            mPagerList = new ArrayList<>();
            //循环生成pageCount个gridView
            for (int i = 0; i < pageCount; i++) {
                final GridView gridView = (GridView) inflater.inflate(R.layout.gridview_party_chat_face, mPager, false);
                adapter = new FaceGridViewAdapter(mContext, mData, i, pageSize);
                adapter.setSelectedPosition(initSelectedPosition);
                adapterList.add(adapter);
                gridView.setAdapter(adapter);
                mPagerList.add(gridView);
                //添加grid点击
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (null == partyChatToolGridItemClickListener) return;
                        // The absolute index is built from the page currently shown.
                        curIndex = mPager.getCurrentItem();
                        // With pageSize 10, a tap on cell 4 while page 1 is shown gives index 14.
                        final int pos = position + curIndex * pageSize;
                        // 设置选中
                        if (null != adapterList && adapterList.size() != 0) {
                            // Only the shown page keeps a selection and every other page gets -1;
                            // each call redraws its own page.
                            for (int i = 0; i < adapterList.size(); i++) {
                                if (i == curIndex) {
                                    adapterList.get(curIndex).setSelectedPosition(pos);
                                } else {
                                    adapterList.get(i).setSelectedPosition(-1);
                                }
                            }
                        }
                        // data is the list passed to this init call, which the listener captured.
                        partyChatToolGridItemClickListener.click(data.get(pos));
                    }
                });
            }
            // The pager shows the prebuilt grids directly; its adapter only adds and removes them.
            mPager.setAdapter(new FaceViewPagerAdapter<>(mPagerList));
            if (!hasCustomOval) {//如果没有自定义小圆点，插入小圆点
                setOvalLayout();
            }
            return this;
        }
        return null;
    }


    /***
     * 插入小圆点（自定义）
     */
    public void setOvalLayout(View root, ViewPager.OnPageChangeListener onPageChangeListener) {
        // Replaces the dot row with a caller's view and adds the caller's listener to the pager.
        // Calling it before init stops init from drawing default dots. A default dot listener that
        // is already attached is not removed here, so both listeners would run.
        hasCustomOval = true;
        //移除父布局中所有组件
        mLlDot.removeAllViews();
        mLlDot.addView(root);
        mPager.addOnPageChangeListener(onPageChangeListener);
    }

    /***
     * 插入小圆点
     */
    private void setOvalLayout() {
        //移除父布局中所有组件
        mLlDot.removeAllViews();
        // Detaching the previous listener keeps repeated init calls from stacking dot listeners.
        if (dotPageChangeListener != null) mPager.removeOnPageChangeListener(dotPageChangeListener);
        // With a single page there are no dots, and the row stays empty.
        if (pageCount <= 1) return;
        for (int i = 0; i < pageCount; i++) {
            mLlDot.addView(inflater.inflate(R.layout.view_party_chat_face_item_dot, null));
        }
        (mLlDot.getChildAt(0).findViewById(R.id.v_partyChatDot)).setBackgroundResource(R.drawable.chat_input_face_index_dim);
        //设置viewpager滑动监听
        dotPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // The previous page's dot, found through curIndex, goes back to the light drawable
            // before the new page's dot is set to dim; then curIndex moves to the new page.
            @Override
            public void onPageSelected(int position) {
                (mLlDot.getChildAt(curIndex).findViewById(R.id.v_partyChatDot)).setBackgroundResource(R.drawable.chat_input_face_index_light);
                (mLlDot.getChildAt(position).findViewById(R.id.v_partyChatDot)).setBackgroundResource(R.drawable.chat_input_face_index_dim);
                curIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        mPager.addOnPageChangeListener(dotPageChangeListener);
    }

    /**
     * Returns this so the call can be chained with init and setPageSize.
     */
    public FaceGridViewPager setGridItemClickListener(FaceGridItemClickListener partyChatToolGridItemClickListener) {
        this.partyChatToolGridItemClickListener = partyChatToolGridItemClickListener;
        return this;
    }

    /**************************** get/set ****************************/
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
     * Only init reads this value, so it must be set before init to change how many cells each page
     * gets.
     */
    public FaceGridViewPager setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public int getCurIndex() {
        return curIndex;
    }
}
