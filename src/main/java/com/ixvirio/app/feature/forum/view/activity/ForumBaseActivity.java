/*
 * Base for forum activities that sets the theme just before the layout is set, because a theme
 * must be in place before inflation. Subclasses override getThemeResourceId to use another style.
 */
package com.ixvirio.app.feature.forum.view.activity;

import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.feature.forum.R;

public abstract class ForumBaseActivity extends LoveTitleBarActivity {

    @Override
    public void setContentView(int layoutResID) {
        setTheme(getThemeResourceId());
        super.setContentView(layoutResID);
    }

    protected int getThemeResourceId() {
        return R.style.ForumLight_Theme;
    }

}
