/*
 * Hands a fixed list of prebuilt page views to a ViewPager. instantiateItem attaches the view for
 * a position and returns it as the page key, and isViewFromObject compares by identity.
 * destroyItem detaches the view, and a null list counts as no pages.
 */
package com.ixvirio.app.xlove.party.chat.plusviewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * @Description: 通用viewpager
 */
public class PlusViewPagerAdapter<T extends View> extends PagerAdapter {
    private List<T> mViewList;

    public PlusViewPagerAdapter(List<T> views) {
        super();
        this.mViewList = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViewList.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }

    @Override
    public int getCount() {
        if (mViewList == null) return 0;
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
