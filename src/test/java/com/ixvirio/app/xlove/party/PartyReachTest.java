package com.ixvirio.app.xlove.party;

import android.content.Intent;

import com.ixvirio.app.R;
import com.ixvirio.app.xlove.party.activity.HomePartyActivity;
import com.ixvirio.app.xlove.party.fragment.HomePartyFragment;
import com.ixvirio.app.xlove.utils.RouterCommon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.dorrotro.common.CommonTestSupport.idle;
import static com.dorrotro.common.CommonTestSupport.nextStartedIntent;
import static com.dorrotro.common.CommonTestSupport.openHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Party jobs that the app opens only by link: the party home, from the server's jump links (home card, web pages, invitations). */
@RunWith(RobolectricTestRunner.class)
public class PartyReachTest {

    @Test
    public void partyHomeLinksOfTheXloveAndPartyStationsOpenThePartyHome() {
        openHost();
        while (nextStartedIntent() != null) {
            // what the host started before
        }
        // the Xlove group's station (xlove://party.index) and the Party group's (wucai://wucai.party.index)
        for (String link : new String[]{"xlove://party.index", "wucai://wucai.party.index"}) {
            RouterCommon.jump(link);
            Intent started = nextStartedIntent();
            assertEquals(link, HomePartyActivity.class.getName(), started.getComponent().getClassName());

            HomePartyActivity home = Robolectric.buildActivity(HomePartyActivity.class, started).setup().get();
            idle();
            assertTrue(link, home.getSupportFragmentManager().findFragmentById(R.id.fragment_home_party) instanceof HomePartyFragment);
        }
    }
}
