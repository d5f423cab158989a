/*
 * Builds the song-request screen: a back button, a search entry and a four-page ViewPager linked
 * to a TabLayout. onViewCreated switches the status bar to light mode, finds the views, wires the
 * listeners and then builds the pages. Page fragments are added in the same order as tabTitle, and
 * each tab's style is looked up in tabTitle by tab position, so the two must stay aligned. The
 * room id comes from the shared party room cache and is passed to the search screen when that
 * screen is opened.
 */
package com.ixvirio.app.xlove.party.music.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrotro.common.router.Router;
import com.dorrotro.lib.ui.util.StatusBarHelper;
import com.ixvirio.app.R;
import com.ixvirio.app.common.utils.StatusBarUtil;
import com.ixvirio.app.common.view.fragment.BaseFragment;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;
import com.ixvirio.app.xlove.party.music.adapter.PartyMusicPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PartyMusicSongFragment extends BaseFragment {
    public static final String TAG = "com.ixvirio.app.xlove.party.music.fragment.PartyMusicSongFragment";
    private View mRootView;
    private ImageView imageViewBack;
    private LinearLayout linearLayoutSearch;
    private ViewPager mViewPager;
    private TabLayout tab_layout;
    /**
     * Titles are indexed by tab position, both in initData and in the tab listener. The array must
     * hold at least as many entries as frList has pages, or styling throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] tabTitle = {"我的收藏", "热门歌曲", "情侣合唱", "最近点歌"};
    /**
     * Owned list of pages handed to the pager adapter. It is cleared before it is refilled, so a
     * second initData call does not double the pages.
     */
    private List<Fragment> frList = new ArrayList<>();
    private View view_statusBar;
    private RoomInfoEntity.RoomInfo roomInfo;
    /**
     * Stays 0 when the room cache or its room info is absent. The search handler reads it at click
     * time, so it passes the value initData set after the listeners were bound.
     */
    private int rid;

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in mRootView because initView finds every child view through it.
        mRootView = inflater.inflate(R.layout.fragment_party_music_song, container, false);
        return mRootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarHelper.setStatusBarLightMode(getActivity());
        // initView must run first, because bindListen dereferences the views it finds.
        initView();
        bindListen();
        initData();
    }

    private void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.black)
                .init();
        view_statusBar = mRootView.findViewById(R.id.view_statusBar);
        StatusBarUtil.setTranslucentForImageView(getActivity(), 0, view_statusBar);
        imageViewBack = mRootView.findViewById(R.id.img_back);
        linearLayoutSearch = mRootView.findViewById(R.id.ll_search);
        tab_layout = mRootView.findViewById(R.id.tab_layout);
        mViewPager = mRootView.findViewById(R.id.vp_songs);
    }

    private void initData() {
        frList.clear();
        frList.add(PartyMusicSongsListFragment.newInstance(2));
        frList.add(new PartyMusicSongsHotFragment());
        frList.add(PartyMusicSongsListFragment.newInstance(3));
        frList.add(PartyMusicSongsListFragment.newInstance(10));
        PartyMusicPagerAdapter musicPagerAdapter = new PartyMusicPagerAdapter(getChildFragmentManager(), frList);
        mViewPager.setAdapter(musicPagerAdapter);
        // With four pages the limit is 4, which keeps every page alive while swiping. The fallback
        // of 2 is used only when the adapter is empty.
        mViewPager.setOffscreenPageLimit(musicPagerAdapter.getCount() > 0 ? musicPagerAdapter.getCount() : 2);
        tab_layout.setupWithViewPager(mViewPager);
        // Opens on the second page. The styling loop below highlights index 1 to match this
        // starting tab.
        mViewPager.setCurrentItem(1);
        //初始化各标签样式，默认选中项高亮
        for (int i = 0; i < tab_layout.getTabCount(); i++) {
            TextView textViewSelect;
            // Restyles the tab's existing TextView when it has one and creates one only when it
            // does not. Either way the result is set back as the custom view.
            if (tab_layout.getTabAt(i).getCustomView() == null) {
                textViewSelect = new TextView(getActivity());
            } else {
                textViewSelect = (TextView) tab_layout.getTabAt(i).getCustomView();
            }
            textViewSelect.setText(tabTitle[i]);
            textViewSelect.setTextSize(14);
            textViewSelect.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // Only index 1 gets the highlight color, because setCurrentItem(1) made it the
            // selected tab. Every other tab gets the normal text color.
            if (i == 1) {
                textViewSelect.setTextColor(Color.parseColor("#FD5068"));
            } else {
                textViewSelect.setTextColor(Color.parseColor("#333333"));
            }
            tab_layout.getTabAt(i).setCustomView(textViewSelect);
        }
        // When the cache or its room info is missing, rid keeps its current value, which is 0 on
        // first use.
        RoomInfoEntity roomInfoEntity = PartyCommon.getCommonRoomCache();
        if (roomInfoEntity != null) {
            roomInfo = roomInfoEntity.getRoomInfo();
            if (roomInfo != null){
                rid = roomInfo.getRid();
            }
        }
    }

    private void bindListen() {
        mViewPager.addOnPageChangeListener(onPageChangeListener);
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes the whole hosting activity, not just this fragment.
                getActivity().finish();
            }
        });

        linearLayoutSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the search screen with the room id read in initData.
                Router.Party.createPartyMusicSongSearchActivityStation()
                        .setRid(rid)
                        .start(getContext());
            }
        });

        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textViewSelect;
                if (tab.getCustomView() == null) {
                    textViewSelect = new TextView(getActivity());
                } else {
                    textViewSelect = (TextView) tab.getCustomView();
                }
                textViewSelect.setText(tabTitle[tab.getPosition()]);
                textViewSelect.setTextSize(14);
                textViewSelect.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textViewSelect.setTextColor(Color.parseColor("#FD5068"));
                tab.setCustomView(textViewSelect);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textViewSelect;
                if (tab.getCustomView() == null) {
                    textViewSelect = new TextView(getActivity());
                } else {
                    textViewSelect = (TextView) tab.getCustomView();
                }
                textViewSelect.setText(tabTitle[tab.getPosition()]);
                textViewSelect.setTextSize(14);
                textViewSelect.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textViewSelect.setTextColor(Color.parseColor("#333333"));
                tab.setCustomView(textViewSelect);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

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
