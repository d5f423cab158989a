/*
 * Hosts three swipeable tabs for the user's social lists: friends, following and fans. Following
 * and fans reuse MyAdoreFragment and are told apart by the "me_do" argument, while SmartTabLayout
 * mirrors the ViewPager as its tab strip. The starting tab comes from the router station's index
 * and is applied after the listeners are attached.
 */
package com.ixvirio.app.xlove.view.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.dorrotro.common.router.Router;
import com.dorrotro.lib.ui.widget.TopBarLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.xlove.view.fragment.MyAdoreFragment;
import com.ixvirio.app.xlove.view.fragment.MyFriendFragment;
import com.ixvirio.app.xlove.view.model.HowDo;

public class MyFriendActivity extends LoveTitleBarActivity {

    private SmartTabLayout mSmartTabLayout;
    private FragmentPagerItemAdapter mAdapter;
    private ViewPager mViewPager;

    private TopBarLayout topBar;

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
        return R.layout.wucai_activity_my_friend;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mSmartTabLayout = (SmartTabLayout) findViewById(R.id.stl_forum_tab);

        topBar = (TopBarLayout) findViewById(R.id.tl_topbar);

        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        Bundle bundle1 = new Bundle();
        // ME_DO and DO_ME select the two directions of the follow relation for the same fragment
        // class.
        bundle1.putInt("me_do", HowDo.ME_DO.value);

        Bundle bundle2 = new Bundle();
        bundle2.putInt("me_do", HowDo.DO_ME.value);

        mAdapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add("好友", MyFriendFragment.class)
                        .add("关注", MyAdoreFragment.class, bundle1)
                        .add("粉丝", MyAdoreFragment.class, bundle2)
                        .create());

        mViewPager.setAdapter(mAdapter);
        // Keeps every tab's fragment in memory: with three tabs the limit is 3, and the fallback
        // of 2 applies only to an empty adapter.
        mViewPager.setOffscreenPageLimit(mAdapter.getCount() > 0 ? mAdapter.getCount() : 2);

        mSmartTabLayout.setViewPager(mViewPager);

        // Posted so the call runs after the pager's first layout pass, giving the first tab a
        // selection callback, since the pager starts on page 0 without reporting one.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                onPageChangeListener.onPageSelected(0);
            }
        });

        mSmartTabLayout.setOnTabClickListener(onTabClickListener);
        mViewPager.addOnPageChangeListener(onPageChangeListener);

        // Index taken from the launching intent, so for example 2 opens the fans tab. It is set
        // after addOnPageChangeListener, so a non-zero index reaches the listener, and ViewPager
        // clamps out-of-range values to the first or last tab.
        int index = Router.Wucai.getMyFriendStation(getIntent()).getIndex();
        mViewPager.setCurrentItem(index);
    }
}
