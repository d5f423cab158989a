/*
 * Shows a list of tool items as pages of a grid. init splits the data into pageCount pages of
 * pageSize items and gives each GridView an adapter for its page. It then sets the pager and
 * builds the dots. The page change listener moves the highlighted dot and keeps curIndex up to
 * date. Item taps use curIndex to turn a position within a page into a position in the whole list.
 * setPageSize affects only a later init, so it has to be called before it.
 */
package com.ixvirio.app.xlove.party.chat.plusviewpager;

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
import com.ixvirio.app.xlove.party.entity.chat.PartyChatPlusToolsEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits the plus tools into GridView pages in a ViewPager, with a row of dots showing the
 * current page; a tap reports the page and the absolute position.
 */
public class PlusGridViewPager extends RelativeLayout {
    private ViewPager mPager;
    private LinearLayout mLlDot;
    private int pageCount;
    private List<GridView> mPagerList;
    private List<PartyChatPlusToolsEntity.ListBean> mData = new ArrayList<>();
    /**
     * Items per page, 10 by default.
     */
    private int pageSize = 10;
    /**
     * Page shown now; kept by the page change listener and read by the grid click handler.
     */
    private int curIndex = 0;
    private Context mContext;
    private LayoutInflater inflater;
    private PlusGridItemClickListener gridItemClickListener;

    public PlusGridViewPager(Context context) {
        this(context, null);
    }

    public PlusGridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.view_party_chat_plus_exp, this);
        mPager = view.findViewById(R.id.chatViewpager);
        mLlDot = view.findViewById(R.id.ll_chatDot);
    }

    public PlusGridViewPager init(List<PartyChatPlusToolsEntity.ListBean> data, int currentPage, int identity,
                                  boolean isOpenMusic, boolean isSoundEffect) {
        pageCount = 0;
        curIndex = 0;
        mData = data;
        if (null == mData || mData.size() == 0) {
            // Null or empty data returns null instead of this, so a chained call on the result
            // needs a check; the pager keeps whatever adapter it had.
            return null;
        }
        // Rounded up: 23 items with a page size of 10 give 3 pages, the last one holding 3 items.
        pageCount = (int) Math.ceil(mData.size() * 1.0 / pageSize);
        mPagerList = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            GridView gridView = (GridView) inflater.inflate(R.layout.gridview_party_chat_exp, mPager, false);
            gridView.setAdapter(new PlusGridViewAdapter(mContext, mData, i, pageSize, identity, isOpenMusic, isSoundEffect));
            mPagerList.add(gridView);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (gridItemClickListener != null) {
                        // Example with a page size of 10: the item at position 4 on the second
                        // page (index 1) is reported as page 1 and absolute position 14.
                        gridItemClickListener.click(curIndex, curIndex * pageSize + position);
                    }
                }
            });
        }
        // Removes the listener left by a previous init, so repeated calls do not stack dot
        // listeners.
        mPager.clearOnPageChangeListeners();
        mPager.setAdapter(new PlusViewPagerAdapter<>(mPagerList));
        // A requested page beyond the new page count falls back to the first page.
        if (currentPage >= pageCount) {
            currentPage = 0;
        }
        mPager.setCurrentItem(currentPage);
        curIndex = currentPage;
        setOvalLayout(currentPage);
        return this;
    }

    private void setOvalLayout(int currentPage) {
        mLlDot.removeAllViews();
        // A single page shows no dots and adds no page change listener; curIndex then stays at the
        // starting page.
        if (pageCount <= 1) {
            return;
        }
        for (int i = 0; i < pageCount; i++) {
            mLlDot.addView(inflater.inflate(R.layout.view_party_chat_item_dot, null));
        }
        mLlDot.getChildAt(currentPage).findViewById(R.id.v_partyChatDot).setBackgroundResource(R.drawable.bg_party_chat_page_indicator_select);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The old page's dot is reset before curIndex moves to the new page, so exactly
                // one dot stays highlighted.
                mLlDot.getChildAt(curIndex).findViewById(R.id.v_partyChatDot).setBackgroundResource(R.drawable.bg_party_chat_page_indicator_normal);
                mLlDot.getChildAt(position).findViewById(R.id.v_partyChatDot).setBackgroundResource(R.drawable.bg_party_chat_page_indicator_select);
                curIndex = position;
            }
        });
    }

    public PlusGridViewPager setGridItemClickListener(PlusGridItemClickListener gridItemClickListener) {
        this.gridItemClickListener = gridItemClickListener;
        return this;
    }

    public PlusGridViewPager setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }
}
