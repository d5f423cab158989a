/*
 * Shows the party music song screen: after the base setup it inflates its layout, then switches
 * the status bar to light mode with dark icons twice, once through StatusBarHelper and once
 * through ImmersionBar, which also sets black status text on Flyme.
 */
package com.ixvirio.app.xlove.party.music.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.dorrotro.lib.ui.util.StatusBarHelper;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveBaseActivity;

public class PartyMusicSongActivity extends LoveBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_party_music_song);

        StatusBarHelper.setStatusBarLightMode(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .flymeOSStatusBarFontColor(R.color.black)
                .init();
    }
}
