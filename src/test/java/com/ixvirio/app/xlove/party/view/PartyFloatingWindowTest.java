package com.ixvirio.app.xlove.party.view;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.dorrotro.common.router.Router;
import com.ixvirio.app.xlove.party.activity.HomePartyActivity;
import com.valletro.floatingview.PartyFloatingManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.dorrotro.common.CommonTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** The floating room window lives on the party home screen and is hidden while no room runs. */
@RunWith(RobolectricTestRunner.class)
public class PartyFloatingWindowTest {

    @After
    public void tearDown() {
        PartyFloatingUtils.removeFloatingView();
    }

    @Test
    public void homeScreenHoldsTheWindowHiddenUntilShownAndRemoved() {
        Intent intent = Router.Party.createHomePartyActivityStation().createIntent(RuntimeEnvironment.getApplication());
        HomePartyActivity activity = Robolectric.buildActivity(HomePartyActivity.class, intent).setup().get();
        idle();

        View window = PartyFloatingManager.get().getView();
        assertNotNull(window);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(content, window.getParent());
        // no room service runs: the window waits hidden
        assertEquals(View.GONE, window.getVisibility());

        PartyFloatingUtils.showFloatingView();
        assertEquals(View.VISIBLE, window.getVisibility());

        PartyFloatingUtils.removeFloatingView();
        assertNull(PartyFloatingManager.get().getView());
        assertNull(window.getParent());
    }
}
