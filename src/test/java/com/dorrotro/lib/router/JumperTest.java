/*
 * Builds a station from a router URI and starts its screen from a Robolectric host activity. The
 * test compares the started intent's component class with getActivityClassName, and the recorded
 * request code with the one passed to startForResult. A StationInterpolator on Jumper that returns
 * true stops the jump, so start returns false and launches nothing. The interpolator is set
 * through a static call, so the test restores the previous one in finally.
 */
package com.dorrotro.lib.router;

import android.app.Activity;
import android.content.Intent;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.common.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A station starts its screen by class name, unless the interpolator consumes the jump. */
@RunWith(RobolectricTestRunner.class)
public class JumperTest {

    @Test
    public void stationStartsItsScreenByClassName() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BaseStation station = Router.createStationWithUri("wucai://wucai.router.setting");

        // Request code 7 must come back unchanged on the recorded start.
        assertTrue(station.startForResult(host, 7));
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(station.getActivityClassName(), started.intent.getComponent().getClassName());
        assertEquals(7, started.requestCode);

        assertTrue(station.start(host));
        // getNextStartedActivity reads the next recorded start after the one already taken above.
        Intent plain = shadowOf(host).getNextStartedActivity();
        assertEquals(station.getActivityClassName(), plain.getComponent().getClassName());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void interpolatorThatConsumesTheJumpStopsIt() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BaseStation station = Router.createStationWithUri("wucai://wucai.router.setting");
        StationInterpolator previous = Jumper.getInterpolator();
        // Consumes every jump, whatever the context, station or request code.
        Jumper.setInterpolator((context, s, requestCode) -> true);
        try {
            assertFalse(station.start(host));
            assertNull(shadowOf(host).getNextStartedActivity());
        } finally {
            Jumper.setInterpolator(previous);
        }
    }
}
