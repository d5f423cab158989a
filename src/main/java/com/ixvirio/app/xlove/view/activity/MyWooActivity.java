/*
 * Hosts two tabs of MyWooFragment in a ViewPager linked to a SmartTabLayout. The tabs differ only
 * in the "me_do" argument: HowDo.ME_DO.value for the first and HowDo.DO_ME.value for the second.
 * The starting tab comes from the index in the MyWooStation read from the launching intent.
 */
package com.ixvirio.app.xlove.view.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.wucai.MyWooStation;
import com.dorrotro.lib.ui.widget.TopBarLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.xlove.view.fragment.MyWooFragment;
import com.ixvirio.app.xlove.view.model.HowDo;

public class MyWooActivity extends LoveTitleBarActivity {

    //tabapager
    private SmartTabLayout mSmartTabLayout;
    private TopBarLayout topBar;
    private ViewPager mViewPager;

    private FragmentPagerItemAdapter mAdapter;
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

    @Override
    protected int getContentLayout() {
        return R.layout.wucai_activity_my_woo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSmartTabLayout = findViewById(R.id.stl_forum_tab);
        topBar = findViewById(R.id.tl_topbar);
        mViewPager = findViewById(R.id.viewpager);
        // The two argument bundles differ only in the "me_do" value, which tells each fragment
        // instance which direction it lists.
        Bundle b1 = new Bundle();
        b1.putInt("me_do", HowDo.ME_DO.value);
        Bundle b2 = new Bundle();
        b2.putInt("me_do", HowDo.DO_ME.value);
        mAdapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add("我追求", MyWooFragment.class, b1)
                        .add("追求我", MyWooFragment.class, b2)
                        .create());

        mViewPager.setAdapter(mAdapter);
        // The offscreen limit equals the page count, 2 here, so both fragments stay alive when
        // switching tabs. The fallback of 2 applies only if the adapter were empty.
        mViewPager.setOffscreenPageLimit(mAdapter.getCount() > 0 ? mAdapter.getCount() : 2);
        mSmartTabLayout.setViewPager(mViewPager);
        // ViewPager does not call onPageSelected for its initial page, so page 0 is reported by
        // hand once the pager's pending layout has run.
        mViewPager.post(() -> {
            onPageChangeListener.onPageSelected(0);
        });

        mSmartTabLayout.setOnTabClickListener(onTabClickListener);
        mViewPager.addOnPageChangeListener(onPageChangeListener);

        // The tab is selected after the listener is attached, so a nonzero index reaches
        // onPageSelected. An index of 0 keeps the first tab.
        MyWooStation station = Router.Wucai.getMyWooStation(getIntent());
        mViewPager.setCurrentItem(station.getIndex());
    }


}
