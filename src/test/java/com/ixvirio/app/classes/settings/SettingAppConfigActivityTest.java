/*
 * Opens SettingAppConfigActivity through its router station, where the title status picks the one
 * section shown, and checks that switches changed there come back from the server. The open helper
 * builds the activity with Robolectric and idles the main looper so work posted during start-up
 * has run. openFromSettings first opens SettingsActivity, whose load from the server fills
 * UserConfig, and waits for party_status before opening the section. The second test logs into a
 * Standin server, flips a news switch and a party-status option, removes the local keys and
 * reopens both sections to read the server's values.
 */
package com.ixvirio.app.classes.settings;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.ixvirio.app.R;
import com.ixvirio.app.model.UserConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.Standin;
import standin.server.Store;

import static com.dorrotro.common.CommonTestSupport.idleFor;
import static com.dorrotro.common.CommonTestSupport.register;
import static com.dorrotro.common.CommonTestSupport.settle;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app settings screen: the one section its station names, each user's switches kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class SettingAppConfigActivityTest {

    /**
     * setup() creates, starts and resumes the activity. Idling the looper afterwards runs anything
     * posted during those steps, so callers read views in their settled state.
     */
    private static SettingAppConfigActivity open(int status) {
        Intent intent = Router.Settings.createSettingAppConfigStation().setTitleStatus(status)
                .createIntent(RuntimeEnvironment.getApplication());
        SettingAppConfigActivity activity = Robolectric.buildActivity(SettingAppConfigActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The settings screen, which reads the user's switches from the server; then the section it opens. */
    private static SettingAppConfigActivity openFromSettings(int status) throws InterruptedException {
        Robolectric.buildActivity(SettingsActivity.class, Router.Settings.createSettingsStation()
                .createIntent(RuntimeEnvironment.getApplication())).setup();
        // party_status reads as 0 when it is absent. A nonzero value therefore means the settings
        // screen's server load has stored it, and waitFor polls until then.
        waitFor(() -> UserConfig.getInt("party_status", 0) != 0);
        return open(status);
    }

    /**
     * Compares the resource the drawable was created from with the on drawable, so a toggle
     * showing any other resource counts as off. Package-private because SettingsScreensTest reuses
     * it.
     */
    static boolean isOn(ImageView toggle) {
        return shadowOf(toggle.getDrawable()).getCreatedFromResId() == R.drawable.common_toggle_on;
    }

    @Test
    public void showsTheSectionOfItsStation() {
        SettingAppConfigActivity general = open(SettingAppConfigActivity.COMM_STATUS);

        // With COMM_STATUS, le_comm is shown and le_news is GONE, not merely hidden.
        assertEquals(View.VISIBLE, general.findViewById(R.id.le_comm).getVisibility());
        assertEquals(View.GONE, general.findViewById(R.id.le_news).getVisibility());
    }

    @Test
    public void switchesTurnedOffAreOffWhenTheScreensOpenAgainOnAnotherDevice() throws Exception {
        Store server = Standin.start();
        try {
            AccountManager.login(register(server, "13800138051", "Set"));
            // A freshly registered account starts with the server's defaults, and the first
            // assertion expects the news switch to start on.
            SettingAppConfigActivity news = openFromSettings(SettingAppConfigActivity.NEWS_STATUS);
            ImageView message = news.findViewById(R.id.imageView_news);
            assertTrue(isOn(message));
            message.performClick();
            assertFalse(isOn(message));

            SettingAppConfigActivity privacy = openFromSettings(SettingAppConfigActivity.PRICY_STATUS);
            RecyclerView partyStatus = privacy.findViewById(R.id.rv_partyStatusOptions);
            idleFor(100); // a frame lays the list out
            // The party-status list has three options. The click on the row at index 2 selects the
            // third one.
            assertEquals(3, partyStatus.getChildCount());
            partyStatus.getChildAt(2).findViewById(R.id.parent).performClick();
            Thread.sleep(500); // the switches go to the server

            // another device: nothing kept on the phone, the settings screen reads the switches from the server
            for (String key : new String[]{"new_msg", "detail_msg", "voice", "shake", "party_status"}) {
                UserConfig.remove(key);
            }
            news = openFromSettings(SettingAppConfigActivity.NEWS_STATUS);
            // Only the news switch changed. Voice was never touched and must still read as on.
            assertFalse(isOn(news.findViewById(R.id.imageView_news)));
            assertTrue(isOn(news.findViewById(R.id.imageView_voice)));
            privacy = openFromSettings(SettingAppConfigActivity.PRICY_STATUS);
            RecyclerView options = privacy.findViewById(R.id.rv_partyStatusOptions);
            idleFor(100);
            // Option 2 is checked and option 0 is not, so exactly the picked option came back from
            // the server.
            assertTrue(((CheckBox) options.getChildAt(2).findViewById(R.id.ch_option)).isChecked());
            assertFalse(((CheckBox) options.getChildAt(0).findViewById(R.id.ch_option)).isChecked());
        } finally {
            // Logout, stopping the server and settle run even when an assertion fails, so the next
            // test starts logged out with no server running.
            AccountManager.logout();
            Standin.stop();
            settle();
        }
    }
}
