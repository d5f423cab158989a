/*
 * Supplies a ViewPager with pages from a list of fragments built by the caller. Page i is the
 * fragment at index i, and the page count is the list size, so the order and number of pages come
 * only from that list.
 */
package com.ixvirio.app.xlove.party.music.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class PartyMusicPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> flList;

    public PartyMusicPagerAdapter(@NonNull FragmentManager fm, List<Fragment> flList) {
        super(fm);
        this.flList = flList;
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        return flList.get(i);
    }

    @Override
    public int getCount() {
        return flList.size();
    }
}
