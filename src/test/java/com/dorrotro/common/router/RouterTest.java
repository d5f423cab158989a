/*
 * Checks how Router.createStationWithUri turns a route address into a station. A registered path
 * gives the station of its screen, with the JSON in params decoded into it, and an alias path
 * reaches the same screen. An unregistered path opens the address in its url parameter, or the
 * login screen when there is no url and nobody is logged in. Each test builds a real intent from
 * the station and reads its target or action.
 */
package com.dorrotro.common.router;

import android.content.Intent;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.feature.account.view.activity.AccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** Routes as the app's start sets the router up (transformer, params parser, unregistered handler). */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    @Test
    public void routeOpensItsStationsScreenWithItsParams() throws Exception {
        // The params value is JSON; its title survives into the intent and comes back through
        // getSettingsStation.
        BaseStation station = Router.createStationWithUri("wucai://wucai.router.setting?params=" + "{\"title\":\"Set\"}");

        assertEquals(Router.Settings.ACTIVITY_SETTINGS, station.getActivityClassName());
        // The path is the address host alone, without the scheme.
        assertEquals("wucai.router.setting", station.getPath());
        Intent intent = station.createIntent(RuntimeEnvironment.getApplication());
        assertEquals(Router.Settings.ACTIVITY_SETTINGS, intent.getComponent().getClassName());
        assertEquals("Set", Router.Settings.getSettingsStation(intent).getTitle());
    }

    @Test
    public void routeAliasReachesTheSameScreen() throws Exception {
        // The host router.setting, lacking the wucai. prefix, still resolves to the settings
        // screen.
        assertEquals(Router.Settings.ACTIVITY_SETTINGS, Router.createStationWithUri("wucai://router.setting").getActivityClassName());
    }

    @Test
    public void unknownRouteWithUrlOpensTheUrl() throws Exception {
        // The url value is percent-encoded; the intent's data holds the decoded address checked
        // below.
        Intent intent = Router.createStationWithUri("ixvirio://no.such.page?url=https%3A%2F%2Fexample.org%2Fa")
                .createIntent(RuntimeEnvironment.getApplication());

        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org/a", intent.getDataString());
    }

    @Test
    public void unknownRouteWithoutUrlGoesToLoginWhenLoggedOut() throws Exception {
        // Logs out first, so the fallback sees a logged-out user whatever earlier tests left
        // behind.
        AccountManager.logout();
        Intent intent = Router.createStationWithUri("ixvirio://no.such.page")
                .createIntent(RuntimeEnvironment.getApplication());

        assertEquals(AccountActivity.class.getName(), intent.getComponent().getClassName());
    }
}
