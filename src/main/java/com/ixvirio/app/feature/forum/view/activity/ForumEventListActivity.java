/*
 * Hosts the forum event list. After the base class sets activity_forum_event_list as the content
 * view, onCreate puts a ForumEventListFragment into the layout's forum_event_list_fragment
 * container unless one is already there.
 */
package com.ixvirio.app.feature.forum.view.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.view.fragment.ForumEventListFragment;

public class ForumEventListActivity extends ForumBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final FragmentManager fragmentManager = getSupportFragmentManager();
        // After the activity is recreated, the FragmentManager restores the earlier fragment. The
        // null check stops a second fragment from being added on top of it.
        Fragment fragment = fragmentManager.findFragmentById(R.id.forum_event_list_fragment);
        if (fragment == null) {
            fragment = new ForumEventListFragment();
            // commitAllowingStateLoss does not throw if the state has already been saved, but this
            // transaction can be lost if that state is later restored.
            fragmentManager.beginTransaction()
                    .replace(R.id.forum_event_list_fragment, fragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_forum_event_list;
    }
}
