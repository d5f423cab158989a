/*
 * Shows the party home screen and records an analytics event each time the activity is created. On
 * every resume it adds the party floating view and attaches the floating manager to this activity.
 * It then shows the view if PartyRoomService is running and hides it if not.
 */
package com.ixvirio.app.xlove.party.activity;

import android.os.Bundle;

import com.dorrotro.lib.utils.ServiceUtils;
import com.dorrotro.lib.utils.Utils;
import com.valletro.floatingview.PartyFloatingManager;
import com.umeng.analytics.MobclickAgent;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveBaseActivity;
import com.ixvirio.app.xlove.party.PartyRoomService;
import com.ixvirio.app.xlove.party.view.PartyFloatingUtils;

public class HomePartyActivity extends LoveBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_party);
        MobclickAgent.onEvent(Utils.getApp(), "com.xiaoenailove.party.index");
    }

    @Override
    protected void onResume() {
        super.onResume();
        PartyFloatingUtils.addFloatingView(false);
        PartyFloatingManager.get().attach(this);
        // The check runs on every resume, so leaving a room while another screen is open still
        // hides the floating view on return here.
        if (ServiceUtils.isServiceRunning(PartyRoomService.class)) {
            PartyFloatingUtils.showFloatingView();
        } else {
            PartyFloatingUtils.hideFloatingView();
        }
    }
}
