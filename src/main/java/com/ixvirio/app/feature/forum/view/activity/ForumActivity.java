/*
 * Hosts the forum screen. It places one ForumFragment in rootLayout, builds its Dagger component,
 * and forwards successful activity results to that fragment. onCreate runs init before reading the
 * router station, so forumFragment is already assigned when the event list module id asks for
 * index 2.
 */
package com.ixvirio.app.feature.forum.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.dorrotro.common.router.Router;
import com.ixvirio.app.common.view.OnProfileChangedListener;
import com.ixvirio.app.feature.forum.R;
import com.ixvirio.app.feature.forum.internal.di.components.DaggerForumActivityComponent;
import com.ixvirio.app.feature.forum.internal.di.components.ForumActivityComponent;
import com.ixvirio.app.feature.forum.internal.di.modules.ForumActivityModule;
import com.ixvirio.app.feature.forum.view.fragment.ForumFragment;

public class ForumActivity extends ForumBaseActivity implements
        OnProfileChangedListener {

    /**
     * Assigned by init, either to the fragment already in rootLayout or to a newly added one.
     */
    private ForumFragment forumFragment;
    private ForumActivityComponent mComponent;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_forum;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        // Compares the module id from the intent's forum station with a literal, and on a match
        // selects index 2 on the fragment. This relies on init having assigned forumFragment
        // first.
        if ("ixvirio.forum.event.list".equals(Router.Forum.getForumStation(getIntent()).getModuleId())) {
            forumFragment.setCurrentIndex(2);
        }
    }

    private void init() {
        // After recreation the fragment manager can already hold a ForumFragment in rootLayout.
        // Reusing it prevents a second instance from being added over it.
        if (getSupportFragmentManager().findFragmentById(R.id.rootLayout) instanceof ForumFragment) {
            forumFragment = (ForumFragment) getSupportFragmentManager().findFragmentById(R.id.rootLayout);
            return;
        }
        forumFragment = new ForumFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.rootLayout, forumFragment);
        fragmentTransaction.commit();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initializeInjector() {
        super.initializeInjector();
        // Builds the forum activity component from the activity module, the application component
        // and a new ForumActivityModule. It keeps the component in mComponent and injects this
        // activity.
        this.mComponent = DaggerForumActivityComponent.builder()
                .activityModule(this.getActivityModule())
                .applicationComponent(this.getApplicationComponent())
                .forumActivityModule(new ForumActivityModule())
                .build();
        this.mComponent.inject(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results reach the fragment, and only while it is attached and not hidden;
        // all other results stop at the base class.
        if (Activity.RESULT_OK == resultCode) {
            if (null != forumFragment && forumFragment.isAdded() && !forumFragment.isHidden()) {
                forumFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onProfileUpdate() {

    }

}
