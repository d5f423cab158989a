package com.ixvirio.app.classes.settings;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dorrotro.common.router.Router;
import com.ixvirio.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The app settings screen shows the one section its station names. */
@RunWith(RobolectricTestRunner.class)
public class SettingAppConfigActivityTest {

    @Test
    public void showsTheSectionOfItsStation() {
        Intent intent = Router.Settings.createSettingAppConfigStation().setTitleStatus(SettingAppConfigActivity.COMM_STATUS)
                .createIntent(RuntimeEnvironment.getApplication());
        SettingAppConfigActivity general = Robolectric.buildActivity(SettingAppConfigActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, general.findViewById(R.id.le_comm).getVisibility());
        assertEquals(View.GONE, general.findViewById(R.id.le_news).getVisibility());
    }
}
