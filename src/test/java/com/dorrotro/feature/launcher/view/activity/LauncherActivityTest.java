/*
 * A launcher started with no logged-in account is given window focus and the main looper is idled.
 * It must then start AccountActivity with a phone login station that names the launcher as its
 * origin, and finish itself.
 */
package com.dorrotro.feature.launcher.view.activity;

import android.content.Intent;
import android.os.Looper;

import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.account.AccountStation;
import com.dorrotro.feature.account.AccountTestSupport;
import com.dorrotro.feature.account.view.activity.AccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void loggedOutUserGoesToPhoneLogin() {
        ActivityController<LauncherActivity> controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        controller.windowFocusChanged(true);
        // Idling the main looper runs the work the launcher posted, so the started intent exists
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = AccountTestSupport.started(AccountActivity.class);
        assertNotNull(next);
        // The station is read back from the intent's extras, and its action, verify type and
        // origin are compared against the values the launcher is expected to send.
        AccountStation station = Router.Account.getAccountStation(next);
        assertEquals("phone", station.getAction());
        assertEquals(410, station.getVerifyType());
        assertEquals(LauncherActivity.class.getName(), station.getFrom());
        // isFinishing shows the launcher closed itself after handing off to the login screen.
        assertTrue(controller.get().isFinishing());
    }
}
