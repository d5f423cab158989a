package com.ixvirio.app.classes.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dorrotro.common.router.Router;
import com.dorrotro.lib.router.Station;
import com.ixvirio.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The about and settings screens, opened through their router stations, show the version and the settings list. */
@RunWith(RobolectricTestRunner.class)
public class AboutAndSettingsTest {

    private static <T extends Activity> T open(Class<T> type, Station station) {
        Intent intent = station.createIntent(RuntimeEnvironment.getApplication());
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aboutShowsTheVersion() {
        AboutActivity about = open(AboutActivity.class, Router.Settings.createAboutStation());
        String version = ((TextView) about.findViewById(R.id.textView_version)).getText().toString();
        assertTrue(version, version.startsWith(about.getString(R.string.app_name)));
    }

    @Test
    public void settingsShowsItsList() {
        assertNotNull(open(SettingsActivity.class, Router.Settings.createSettingsStation()).findViewById(R.id.glv_settings));
    }
}
