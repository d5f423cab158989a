package com.ixvirio.app.classes.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dorrotro.common.router.Router;
import com.dorrotro.lib.router.Station;
import com.ixvirio.app.R;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.common.widget.CustomSwitch;
import com.ixvirio.app.classes.settings.sign365.Sign365RemindActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sign-in reminder screen opens through its station with the stored switch state. */
@RunWith(RobolectricTestRunner.class)
public class Sign365RemindActivityTest {

    private static <T extends Activity> T open(Class<T> type, Station station) {
        Intent intent = station.createIntent(RuntimeEnvironment.getApplication());
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void signRemindSwitchFollowsTheStoredChoice() {
        SPTools.getUserSP().put("sp_sign_remind", true);
        Sign365RemindActivity remind = open(Sign365RemindActivity.class, Router.Settings.createSignRemindStation());
        assertTrue(((CustomSwitch) remind.findViewById(R.id.sw_remind)).isChecked());
    }
}
