package com.ixvirio.app.classes.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.router.Station;
import com.ixvirio.app.R;
import com.ixvirio.app.classes.settings.account.SettingAccountActivity;
import com.ixvirio.app.classes.settings.account.SettingAvatarPreviewActivity;
import com.ixvirio.app.classes.settings.sign365.Sign365RemindActivity;
import com.dorrotro.common.widget.CustomSwitch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screens, each opened through its router station, show their layout and data. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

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
    public void settingsAndAccountShowTheirLists() {
        assertNotNull(open(SettingsActivity.class, Router.Settings.createSettingsStation()).findViewById(R.id.glv_settings));
        assertNotNull(open(SettingAccountActivity.class, Router.Settings.createSettingAccountStation()).findViewById(R.id.glv_settings));
    }

    @Test
    public void alertShowsTheSwitches() {
        SettingAlertActivity alert = open(SettingAlertActivity.class, Router.Settings.createSettingAlertStation());
        assertEquals(View.VISIBLE, alert.findViewById(R.id.imageView_sound).getVisibility());
    }

    @Test
    public void signRemindSwitchFollowsTheStoredChoice() {
        SPTools.getUserSP().put("sp_sign_remind", true);
        Sign365RemindActivity remind = open(Sign365RemindActivity.class, Router.Settings.createSignRemindStation());
        assertTrue(((CustomSwitch) remind.findViewById(R.id.sw_remind)).isChecked());
    }

    @Test
    public void settingWebPageOpens() {
        assertNotNull(open(SettingWebPage.class, Router.Settings.createSettingWebPageStation().setUrl("https://m.ixvirio.com/agreement"))
                .findViewById(R.id.webLayout));
    }

    @Test
    public void avatarPreviewShowsTheAvatar() {
        SettingAvatarPreviewActivity preview = open(SettingAvatarPreviewActivity.class, Router.Home.createSettingAvatarPreviewActivityStation());
        assertNotNull(preview.findViewById(R.id.imageViewPagerImage));
    }
}
