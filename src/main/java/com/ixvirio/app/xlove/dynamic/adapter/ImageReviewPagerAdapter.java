/*
 * Pages through a fixed list of ready-made views: a page's view is added to the container when the
 * page is created and removed when it is destroyed. The view itself is the page key, so
 * isViewFromObject is an identity check, and a null list yields zero pages.
 */
package com.ixvirio.app.xlove.dynamic.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ImageReviewPagerAdapter<T extends View> extends PagerAdapter {
    private List<T> mViewList;

    public ImageReviewPagerAdapter(List<T> viewList) {
        this.mViewList = viewList;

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
        return mViewList == null ? 0 : mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
