/*
 * Serves a fixed list of views as ViewPager pages. instantiateItem adds the view at a position to
 * the container and returns that view as the page key, so isViewFromObject compares by identity.
 * destroyItem detaches the same view, so it can be added again when the page returns.
 */
package com.ixvirio.app.xlove.party.chat.expviewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ExpressionViewPagerAdapter<T extends View> extends PagerAdapter {
    private List<T> mViewList;

    //构造方法，参数是页卡列表

    public ExpressionViewPagerAdapter(List<T> viewList) {
        this.mViewList = viewList;
    }

    //摧毁一个页卡
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViewList.get(position));
    }

    //初始化一个页卡
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }


    @Override
    public int getCount() {
        // A null list shows zero pages.
        if (mViewList == null)
            return 0;
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


}
