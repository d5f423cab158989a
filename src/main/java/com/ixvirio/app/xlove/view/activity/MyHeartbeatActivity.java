/*
 * Shows two tabs that both hold the heartbeat list fragment in a swipeable pager, one set up with
 * HowDo.ME_DO and the other with HowDo.DO_ME under the "me_do" argument key. onCreate looks up the
 * views, builds the adapter and links the tab strip to the pager. It then picks the starting tab
 * from the boolean "type" extra. The tab-click and page-change listeners it attaches have empty
 * bodies.
 */
package com.ixvirio.app.xlove.view.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.dorrotro.lib.ui.widget.TopBarLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.xlove.view.fragment.MyHeartbeatFragment;
import com.ixvirio.app.xlove.view.model.HowDo;

public class MyHeartbeatActivity extends LoveTitleBarActivity {
    private ViewPager mViewPager;
    private TopBarLayout topBar;
    private SmartTabLayout mSmartTabLayout;
    private FragmentPagerItemAdapter mAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.wucai_activity_my_heartbeat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSmartTabLayout  = findViewById(R.id.stl_forum_tab);
        topBar = findViewById(R.id.tl_topbar);
        mViewPager = findViewById(R.id.viewpager);

        // Each fragment gets its own Bundle, so the two instances read different "me_do" values:
        // the first tab gets ME_DO and the second gets DO_ME.
        Bundle bundle1 = new Bundle();
        bundle1.putInt("me_do",HowDo.ME_DO.value);
        Bundle bundle2 = new Bundle();
        bundle2.putInt("me_do",HowDo.DO_ME.value);
        mAdapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("我搭讪 ", MyHeartbeatFragment.class, bundle1)
                .add("搭讪我",MyHeartbeatFragment.class, bundle2)
                .create());

        mViewPager.setAdapter(mAdapter);
        // The adapter is built with exactly two pages, so the limit is 2 and both fragments are
        // kept when switching tabs.
        mViewPager.setOffscreenPageLimit(mAdapter.getCount() > 0 ? mAdapter.getCount() : 2);
        mSmartTabLayout.setViewPager(mViewPager);
        // A "type" of true opens the first tab; a missing or false extra opens the second.
        boolean isShowMe = getIntent().getBooleanExtra("type",false);
        if (isShowMe){
            mViewPager.setCurrentItem(0);
        }else {
            mViewPager.setCurrentItem(1);
        }
        // Posted so it runs after layout, and it reports position 0 whichever tab was chosen
        // above; with the empty listener body it changes nothing.
        mViewPager.post(() -> onPageChangeListener.onPageSelected(0));
        mSmartTabLayout.setOnTabClickListener(onTabClickListener);
        mViewPager.addOnPageChangeListener(onPageChangeListener);
    }

    private SmartTabLayout.OnTabClickListener onTabClickListener = new SmartTabLayout.OnTabClickListener() {
        @Override
        public void onTabClicked(int position) {
        }
    };
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

}
