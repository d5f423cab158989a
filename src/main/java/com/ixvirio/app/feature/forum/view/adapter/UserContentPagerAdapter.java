/*
 * Serves a ViewPager two fixed pages, both built by the caller: the posts RecyclerView at position
 * 0 and the attended RecyclerView at position 1. instantiateItem adds the chosen list to the
 * container and returns that view as the page key, which is why isViewFromObject compares by
 * identity. Page titles come from string resources, read through each list's own context.
 */
package com.ixvirio.app.feature.forum.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.ixvirio.app.feature.forum.R;

public class UserContentPagerAdapter extends PagerAdapter {
    private RecyclerView mPostRv;
    private RecyclerView mAttendRv;

    public UserContentPagerAdapter(RecyclerView postRv, RecyclerView attendRv) {
        mPostRv = postRv;
        mAttendRv = attendRv;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Any position other than 0 or 1 leaves rv null, so nothing is added and null is returned.
        RecyclerView rv = null;
        if (position == 0) {
            rv = mPostRv;
        } else if (1 == position) {
            rv = mAttendRv;
        }
        if (rv != null) {
            container.addView(rv);
        }
        return rv;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        String title = null;
        if (position == 0) {
            title = mPostRv.getContext().getString(R.string.title_forum_user_post);
        } else if (1 == position) {
            title = mAttendRv.getContext().getString(R.string.title_forum_user_attend);
        }
        return title;
    }
}
