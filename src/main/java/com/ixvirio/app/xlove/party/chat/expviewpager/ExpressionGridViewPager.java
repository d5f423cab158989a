/*
 * Lays out expressions as a ViewPager of GridView pages with a row of page dots below. init resets
 * state, splits the list into ceil(size / pageSize) pages, each with its own adapter over the same
 * list, then sets the pager adapter, moves to the requested page and builds default dots unless a
 * custom dot layout was set. setPageSize must be called before init, since init reads it. The
 * click listener is read at tap time, so it can be set before or after init. Grid taps are ignored
 * while an expression is playing; otherwise they mark the selection and report the absolute item.
 */
package com.ixvirio.app.xlove.party.chat.expviewpager;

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
import com.ixvirio.app.xlove.party.entity.chat.PartyChatExpressionEntity;

import java.util.ArrayList;
import java.util.List;

public class ExpressionGridViewPager extends RelativeLayout {
    //viewpager
    private ViewPager mPager;
    //圆点
    private LinearLayout mLlDot;
    //页数
    private int pageCount;
    //页面列表
    private List<GridView> mPagerList;
    //数据源
    private List<PartyChatExpressionEntity.ListBean> mData = new ArrayList<>();
    /**
     * One adapter per page, indexed by page, so a click can clear the selection on every other
     * page.
     */
    private List<ExpressionGridViewAdapter> adapterList = new ArrayList<>();

    private ExpressionGridViewAdapter adapter;
    //每页显示数量
    private int pageSize = 10;

    //当前页索引
    private int curIndex = 0;
    //上下文
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Once setOvalLayout with a custom view is called this stays true, and init no longer builds
     * the default dots.
     */
    private boolean hasCustomOval = false;
    private ExpressionGridItemClickListener partyChatToolGridItemClickListener;
    /**
     * Kept so the next init can remove it; without that, each init would add another dot listener
     * to the pager.
     */
    private ViewPager.OnPageChangeListener dotPageChangeListener;


    public ExpressionGridViewPager(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public ExpressionGridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public ExpressionGridViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }


    /**
     * 初始化界面
     */
    private void initView() {
        inflater = LayoutInflater.from(mContext);
        // Inflates straight into this layout, which becomes the root of the pager and the dot row.
        View view = inflater.inflate(R.layout.view_party_chat_plus_exp, this);
        mPager = view.findViewById(R.id.chatViewpager);
        mLlDot = view.findViewById(R.id.ll_chatDot);
    }

    /**
     * 初始化数据
     *
     * @param data
     * @param currentPage 定位到某一页
     */
    public ExpressionGridViewPager init(List<PartyChatExpressionEntity.ListBean> data, int currentPos, int currentPage, boolean isPlayExpression) {
        //每次init进来，清空数据
        pageCount = 0;
        // Resets all state before the data check, so an empty list leaves no stale pages or
        // listeners behind.
        curIndex = 0;
        adapterList.clear();
        if (dotPageChangeListener != null) {
            mPager.removeOnPageChangeListener(dotPageChangeListener);
            dotPageChangeListener = null;
        }

        mData = data;
        if (null == mData || mData.size() == 0) {
             // Returns null rather than this on empty data, so calls chained after init need a
             // null check.
             mPager.setAdapter(null);
             return null;
        }
        //计算页面数
        pageCount = (int) Math.ceil(mData.size() * 1.0 / pageSize);
        mPagerList = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            GridView gridView = (GridView) inflater.inflate(R.layout.gridview_party_chat_exp, mPager, false);

            adapter = new ExpressionGridViewAdapter(mContext, mData, i, pageSize, isPlayExpression);
            // Every page's adapter starts with the same currentPos.
            adapter.setSelectedPosition(currentPos);

            adapterList.add(adapter);

            gridView.setAdapter(adapter);

            mPagerList.add(gridView);

            final int page = i;
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (partyChatToolGridItemClickListener == null) {
                        return;
                    }
                    // isPlayExpression is fixed when init runs; a new init is needed to allow taps
                    // again.
                    if (isPlayExpression) {//正在使用表情的人，不能再发送表情
                        return;
                    }

                    // page is the index of this grid's page. pos is the
                    // absolute index into mData.
                    int pos = page * pageSize + position;
                    LogUtil.d("ming pos:" + position + " -- position:" + pos);

                    // Selects the item on the tapped page and sets -1 on every other page.
                    if (adapterList != null && adapterList.size() != 0) {
                        for (int i = 0; i < adapterList.size(); i++) {
                            if (i == page) {
                                adapterList.get(page).setSelectedPosition(pos);
                            } else {
                                adapterList.get(i).setSelectedPosition(-1);
                            }
                        }
                    }

                    // Passes the item at the absolute index, not the item at the position within
                    // the page.
                    partyChatToolGridItemClickListener.click(mData.get(pos));
                }
            });
        }

        //设置Adapter
        mPager.setAdapter(new ExpressionViewPagerAdapter<>(mPagerList));

        //定位到某一页

        mPager.setCurrentItem(currentPage);
        //是否已定义圆点的布局
        if (!hasCustomOval) {
            setOvalLayout(currentPage);
        }
        return this;
    }

    /**
     * 自定义圆点的布局
     */
    public void setOvalLayout(View ovalLayoutView, ViewPager.OnPageChangeListener pageChangeListener) {
        // Replaces the default dots with the caller's view and listener. This listener is not the
        // one init removes, so it stays on the pager across inits.
        hasCustomOval = true;
        mLlDot.removeAllViews();
        mLlDot.addView(ovalLayoutView);
        mPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * 设置圆点
     */
    private void setOvalLayout(int currentPage) {
        // Builds one dot per page, and no dots at all when there is only one page.
        mLlDot.removeAllViews();
        if (pageCount <= 1) {
            return;
        }
        for (int i = 0; i < pageCount; i++) {
            View view = inflater.inflate(R.layout.view_party_chat_item_dot, null);
            mLlDot.addView(view);
        }

        //选中当前页，超出页数时选中最后一页
        if(currentPage>=pageCount)currentPage=pageCount-1;
        // curIndex records the highlighted dot, so onPageSelected knows which one to reset.
        curIndex=currentPage;
        // A currentPage beyond the last page falls back to highlighting the last dot, as the pager does.
        mLlDot.getChildAt(currentPage).findViewById(R.id.v_partyChatDot).setBackgroundResource(R.drawable.bg_party_chat_page_indicator_select);
        //设置PagerChangeListener
        dotPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Moves the highlight from the previous dot to the dot of the page just selected.
            @Override
            public void onPageSelected(int position) {
                //重置
                mLlDot.getChildAt(curIndex).findViewById(R.id.v_partyChatDot).setBackgroundResource(R.drawable.bg_party_chat_page_indicator_normal);
                mLlDot.getChildAt(position).findViewById(R.id.v_partyChatDot).setBackgroundResource(R.drawable.bg_party_chat_page_indicator_select);
                //赋值
                curIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        // Saved in dotPageChangeListener so the next init can remove it.
        mPager.addOnPageChangeListener(dotPageChangeListener);
    }

    /**
     * 设置事件点击回调
     *
     * @param partyChatToolGridItemClickListener
     * @return
     */
    public ExpressionGridViewPager setGridItemClickListener(ExpressionGridItemClickListener partyChatToolGridItemClickListener) {
        // Returns this so it can be chained with setPageSize and init.
        this.partyChatToolGridItemClickListener = partyChatToolGridItemClickListener;
        return this;
    }

    /**
     * 获取页面容器
     *
     * @return
     */
    public List<GridView> getmPagerList() {
        // Stays null until init receives a non-empty list.
        return mPagerList;
    }

    /**
     * 获取页数
     *
     * @return
     */
    public int getPageCount() {
        return pageCount;
    }

    /**
     * 获取每页事件数
     *
     * @return
     */
    public int getPageSize() {
        return pageSize;
    }

    /**
     * 设置每页事件数
     *
     * @param pageSize
     * @return
     */
    public ExpressionGridViewPager setPageSize(int pageSize) {
        // Takes effect only on the next init; pages already built keep the old size.
        this.pageSize = pageSize;
        return this;
    }

    /**
     * 获取当前页索引
     *
     * @return
     */
    public int getCurIndex() {
        // Only the default dot listener updates this, so with a custom dot layout or a single page
        // it stays 0.
        return curIndex;
    }
}
