/*
 * A screen that only sets activity_forum_event as its layout; onCreate adds nothing beyond the
 * base class.
 */
package com.ixvirio.app.feature.forum.view.activity;

import android.os.Bundle;

import com.ixvirio.app.feature.forum.R;

public class ForumEventActivity extends ForumBaseActivity {
    @Override
    protected int getContentLayout() {
        return R.layout.activity_forum_event;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


}
