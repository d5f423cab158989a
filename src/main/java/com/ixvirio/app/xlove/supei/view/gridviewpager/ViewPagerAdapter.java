/*
 * Pager adapter over a prebuilt list of views. The page at each index is the view at that index,
 * added to the container when shown and removed when dropped. That view itself serves as the page
 * key that isViewFromObject compares against.
 */
package com.ixvirio.app.xlove.supei.view.gridviewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewPagerAdapter<T extends View> extends PagerAdapter {
 
	private List<T> mViewList;
	
	public ViewPagerAdapter(List<T> mList) {
		this.mViewList = mList;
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
		if (mViewList == null) return 0;
		return mViewList.size();
	}
 
	@Override
	public boolean isViewFromObject(View view, Object o) {
		return view == o;
	}
}
