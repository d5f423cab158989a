/*
 * Opens OpenLinkManagerActivity with a view intent whose uri query parameter holds an app route.
 * The test checks that the activity finishes straight after setup and that the next started intent
 * goes to the notification screen. That intent carries a jump station for the settings screen.
 */
package com.dorrotro.common.manager;

import android.content.Intent;
import android.net.Uri;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.common.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.dorrotro.common.CommonTestSupport.nextStartedIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A link from outside the app opens the route it carries, through the notification screen. */
@RunWith(RobolectricTestRunner.class)
public class OpenLinkManagerActivityTest {

    @Test
    public void linkOpensItsRouteAndCloses() {
        // The outer address only carries the route; the settings route travels in its uri query
        // parameter.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ixvirio://open?uri=wucai://wucai.router.setting"));

        OpenLinkManagerActivity activity = Robolectric.buildActivity(OpenLinkManagerActivity.class, link).setup().get();

        assertTrue(activity.isFinishing());
        Intent next = nextStartedIntent();
        // The route is not opened directly; the notification screen gets it as its jump station,
        // read back below.
        assertEquals(Router.Common.ACTIVITY_NOTIFICATION, next.getComponent().getClassName());
        assertEquals(Router.Settings.ACTIVITY_SETTINGS,
                ((BaseStation) Router.Common.getNotificationStation(next).getJumpStation()).getActivityClassName());
    }
}
