/*
 * Activity whose only own behaviour is giving the activity_show_love layout to the
 * LoveTitleBarActivity base class.
 */
package com.ixvirio.app.feature.forum.view.activity;

import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.feature.forum.R;

public class ShowLoveActivity extends LoveTitleBarActivity {

    @Override
    protected int getContentLayout() {
        return R.layout.activity_show_love;
    }

}
