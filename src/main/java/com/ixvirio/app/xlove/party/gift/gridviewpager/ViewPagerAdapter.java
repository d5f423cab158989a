/*
 * Pages over a fixed list of already built views. A page's view is added to the container when
 * instantiated and removed when destroyed. The view itself is the page key, so isViewFromObject is
 * an identity check.
 */
package com.ixvirio.app.xlove.party.gift.gridviewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewPagerAdapter<T extends View> extends PagerAdapter {

    private List<T> mViewList;

    public ViewPagerAdapter(List<T> viewList) {
        mViewList = viewList;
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
        // A null list yields zero pages instead of throwing.
        return null == mViewList ? 0 : mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View container, Object object) {
        return container == object;
    }
}
