/*
 * Checks which panel TeenagerModeActivity shows for the saved mode state. The helper open builds
 * the activity from its route intent, runs setup and idles the main looper, so posted work is done
 * before the asserts. Saving a password with saveTeenagerModePwd turns the mode on. tearDown
 * closes the mode and removes the floating view, so each test starts with the mode off and no
 * party window.
 */
package com.ixvirio.app.xlove.party.teenager;

import android.content.Intent;
import android.view.View;

import com.dorrotro.common.router.Router;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.party.view.PartyFloatingUtils;
import com.valletro.floatingview.PartyFloatingManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.dorrotro.common.CommonTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The teenager mode screen shows whether the mode is on, and the mode ends the party window. */
@RunWith(RobolectricTestRunner.class)
public class TeenagerModeActivityTest {

    @After
    public void tearDown() {
        TeenagerMode.closeTeenagerMode();
        PartyFloatingUtils.removeFloatingView();
    }

    private static TeenagerModeActivity open() {
        // The intent comes from the router, as the app opens the screen.
        Intent intent = Router.Party.createTeenagerModeActivityStation().createIntent(RuntimeEnvironment.getApplication());
        TeenagerModeActivity activity = Robolectric.buildActivity(TeenagerModeActivity.class, intent).setup().get();
        // Lets work the activity posted during setup run before its views are checked.
        idle();
        return activity;
    }

    @Test
    public void modeOffOffersToTurnItOn() {
        TeenagerModeActivity activity = open();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_teenagerModeClosed).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_teenagerModeOpened).getVisibility());
    }

    @Test
    public void modeOnShowsItAndRemovesThePartyWindow() {
        // The floating window exists before the screen opens, so its absence afterwards shows the
        // screen removed it.
        PartyFloatingUtils.addFloatingView(true);
        TeenagerMode.saveTeenagerModePwd("1234");

        TeenagerModeActivity activity = open();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_teenagerModeOpened).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_teenagerModeClosed).getVisibility());
        assertNull(PartyFloatingManager.get().getView());
    }
}
