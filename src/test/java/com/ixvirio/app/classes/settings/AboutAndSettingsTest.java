/*
 * Opens AboutActivity and SettingsActivity from their router stations and checks what they show.
 * The checks cover the version text, the top bar and row layout at a phone size, the setting
 * titles, and logging out. open() asserts that each station resolves to the expected class, builds
 * the activity through setup() and idles the main looper. The logout test uses Standin's Store, so
 * it registers and logs in an account first and stops the server in finally.
 */
package com.ixvirio.app.classes.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.dorrotro.feature.account.view.activity.AccountActivity;
import com.dorrotro.lib.ui.widget.grouplist.UICommonListItemView;
import com.dorrotro.lib.router.Station;
import com.ixvirio.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.Standin;
import standin.server.Store;

import static com.dorrotro.common.CommonTestSupport.register;
import static com.dorrotro.common.CommonTestSupport.settle;
import static com.dorrotro.common.CommonTestSupport.started;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The about and settings screens, opened through their router stations, show the version and the settings list. */
@RunWith(RobolectricTestRunner.class)
public class AboutAndSettingsTest {

    /**
     * Generic over the activity type, so callers get the typed activity back. A station that
     * routes elsewhere fails at the class-name check before anything is built.
     */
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
        // The version text must begin with the app name followed by 1.0.0; anything after that is
        // allowed, and the text itself is the failure message.
        assertTrue(version, version.startsWith(about.getString(R.string.app_name) + " 1.0.0"));
    }

    /** On a phone: the bar's back button whole in the row below the status bar's padding; a row's title and detail side by side. */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    public void settingsBarAndRowsAreReadableOnAPhone() {
        SettingsActivity settings = open(SettingsActivity.class, Router.Settings.createSettingsStation());
        View bar = settings.findViewById(R.id.tl_topbar);
        View back = settings.findViewById(R.id.ui_topbar_item_left_back);
        // The bar must have top padding, and the back button must span exactly from that padding
        // down to the bar's bottom edge.
        assertTrue(bar.getPaddingTop() > 0);
        assertEquals(bar.getPaddingTop(), back.getTop());
        assertEquals(bar.getHeight(), back.getBottom());

        ViewGroup rows = settings.findViewById(R.id.glv_settings);
        UICommonListItemView about = null;
        // Finds the About row by its title string. If several rows match, the last one is kept; if
        // none does, about stays null and getChildAt below throws.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i) instanceof UICommonListItemView
                    && settings.getString(R.string.about_title).contentEquals(((UICommonListItemView) rows.getChildAt(i)).getText())) {
                about = (UICommonListItemView) rows.getChildAt(i);
            }
        }
        // Child 0 is read as the row's title and child 1 as its detail.
        TextView title = (TextView) about.getChildAt(0);
        TextView detail = (TextView) about.getChildAt(1);
        assertEquals("1.0.0", detail.getText().toString());
        // Side by side here means: the title has width, it ends at or before the detail's left
        // edge, and the detail's top lies above the title's bottom, so the two share a line.
        assertTrue(title.getWidth() > 0 && title.getRight() <= detail.getLeft() && detail.getTop() < title.getBottom());
    }

    @Test
    public void settingsListsItsRowsAndLogsOut() throws Exception {
        // The account lives in the Store, so the logout can also be checked on the server side,
        // where its access token becomes the empty string.
        Store server = Standin.start();
        try {
            Account lee = register(server, "13800138081", "Lee");
            AccountManager.login(lee);
            SettingsActivity settings = open(SettingsActivity.class, Router.Settings.createSettingsStation());
            ViewGroup rows = settings.findViewById(R.id.glv_settings);
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (rows.getChildAt(i) instanceof UICommonListItemView) {
                    titles.add(((UICommonListItemView) rows.getChildAt(i)).getText().toString());
                }
            }
            // containsAll allows extra rows and any order; the collected titles are printed if it
            // fails.
            assertTrue(titles.toString(), titles.containsAll(Arrays.asList("美颜设置", "帐号与安全", "隐私设置", "通用设置", "新消息通知", "黑名单")));

            settings.findViewById(R.id.btn_logout).performClick();
            // The latest dialog is the logout confirmation, and its confirm button is clicked.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
            // Logout completes asynchronously, so the test waits before checking the server and
            // the started screen.
            waitFor(() -> !AccountManager.isLogin());
            assertEquals("", server.byUid(lee.getUid()).accessToken);
            // After logout the account screen is expected among the started activities.
            assertEquals(AccountActivity.class.getName(), started(AccountActivity.class, false).getComponent().getClassName());
        } finally {
            Standin.stop();
            settle();
        }
    }
}
