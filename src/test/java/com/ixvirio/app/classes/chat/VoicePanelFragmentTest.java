/*
 * Hosts VoicePanelFragment inside an activity and checks two things: the microphone layout is
 * visible, and startRecord() returns false, since a Robolectric application holds no runtime
 * permissions unless a test grants them.
 */
package com.ixvirio.app.classes.chat;

import android.os.Looper;
import android.view.View;

import com.dorrotro.common.router.Router;
import com.ixvirio.app.R;
import com.ixvirio.app.classes.settings.SettingAlertActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The chat voice panel shows its microphone and records nothing without the audio permission. */
@RunWith(RobolectricTestRunner.class)
public class VoicePanelFragmentTest {

    @Test
    public void panelShowsTheMicrophoneAndNeedsTheAudioPermission() {
        // SettingAlertActivity serves only as a host with a support FragmentManager; its intent
        // comes from its own router station.
        SettingAlertActivity host = Robolectric.buildActivity(SettingAlertActivity.class,
                Router.Settings.createSettingAlertStation().createIntent(RuntimeEnvironment.getApplication())).setup().get();
        VoicePanelFragment panel = new VoicePanelFragment();
        // commitNow() attaches the fragment synchronously, so getView() below is not null; the
        // idle then runs work posted while the view was created.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, panel.getView().findViewById(R.id.layoutMicrophone).getVisibility());
        assertFalse(panel.startRecord());
    }
}
