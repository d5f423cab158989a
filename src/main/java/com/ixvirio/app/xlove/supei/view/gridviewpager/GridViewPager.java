/*
 * init splits the game list into pages. It builds one GridView per page, each with its own adapter
 * over the same list and that page's number, and hands the grids to the ViewPager. The pager's
 * page listener keeps curIndex up to date, and the click listener reads it to turn a position
 * within a page into an index in the whole list. pageSize is read by init, so setPageSize must be
 * called before init to change the paging.
 */
package com.ixvirio.app.xlove.supei.view.gridviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.ixvirio.app.xlove.supei.entity.GameListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The game list in pages of pageSize games, three columns a page; a tap hands the page position
 * and the index in the whole list to the GridItemClickListener.
 */
public class GridViewPager extends RelativeLayout {

    private final ViewPager mPager;
    private int pageSize = 10;
    private int curIndex;
    private final List<GridView> mPagerList = new ArrayList<>();
    private GridItemClickListener gridItemClickListener;

    public GridViewPager(Context context) {
        this(context, null);
    }

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        // View state is saved per view id, so the pager created in code gets a generated unique
        // one.
        mPager.setId(View.generateViewId());
        addView(mPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                curIndex = position;
            }
        });
    }

    public GridViewPager init(List<GameListEntity.GameList> data) {
        mPagerList.clear();
        // A new adapter shows page 0, so curIndex is reset to match it.
        curIndex = 0;
        if (data == null || data.isEmpty()) {
            // Empty or null data still installs an adapter with no pages, so grids from an earlier
            // init are no longer shown.
            mPager.setAdapter(new ViewPagerAdapter<GridView>(mPagerList));
            return this;
        }
        // Pages round up. For example, 23 games with pageSize 10 give ceil(2.3) = 3 pages, the
        // last holding 3 games.
        int pageCount = (int) Math.ceil(data.size() * 1.0 / pageSize);
        for (int i = 0; i < pageCount; i++) {
            GridView gridView = new GridView(getContext());
            gridView.setNumColumns(3);
            gridView.setAdapter(new GridViewAdapter(getContext(), data, i, pageSize));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (gridItemClickListener != null) {
                        // Example: on page 1 with pageSize 10, a tap at position 2 gives the list
                        // index 1 * 10 + 2 = 12.
                        gridItemClickListener.click(position, curIndex * pageSize + position);
                    }
                }
            });
            mPagerList.add(gridView);
        }
        mPager.setAdapter(new ViewPagerAdapter<GridView>(mPagerList));
        return this;
    }

    public GridViewPager setGridItemClickListener(GridItemClickListener listener) {
        this.gridItemClickListener = listener;
        return this;
    }

    public GridViewPager setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public int getCurIndex() {
        return curIndex;
    }
}
