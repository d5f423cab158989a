/*
 * Each test opens one settings activity from its router station's intent and asserts that the
 * intent names that activity's class. It then runs the main looper before reading views. The
 * account test needs a logged-in user on a Standin server and finds the phone row among the
 * grouped list's children by its label; the other tests use no server. The alert test rebuilds its
 * screen to check that a switch change is kept. The beauty test swaps the process-wide default
 * locale and restores it, and the avatar test taps the picture to hide the top bar.
 */
package com.ixvirio.app.classes.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dorrotro.common.CommonTestSupport;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.account.AccountStation;
import com.dorrotro.lib.ui.widget.grouplist.UICommonListItemView;
import com.dorrotro.feature.account.view.activity.AccountActivity;
import com.dorrotro.lib.router.Station;
import com.ixvirio.app.R;
import com.ixvirio.app.classes.settings.account.SettingAccountActivity;
import com.ixvirio.app.classes.settings.account.SettingAvatarPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.Standin;

import java.util.Locale;

import static com.dorrotro.common.CommonTestSupport.register;
import static com.dorrotro.common.CommonTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account, alert, web and avatar settings screens, each opened through its router station, show their layout. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /**
     * Fails at once if the station routes to some other class, so a test never builds the wrong
     * activity from the intent.
     */
    private static <T extends Activity> T open(Class<T> type, Station station) {
        Intent intent = station.createIntent(RuntimeEnvironment.getApplication());
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void accountShowsTheBoundPhoneWhichOpensThePhoneBindPage() throws Exception {
        Standin.start();
        try {
            AccountManager.login(register(Standin.store(), "13800138071", "Pat"));
            ViewGroup rows = open(SettingAccountActivity.class, Router.Settings.createSettingAccountStation()).findViewById(R.id.glv_settings);
            UICommonListItemView phone = null;
            // Walks every child of the group. Children that are not UICommonListItemView are
            // skipped, and the last row whose text equals the label is kept.
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (rows.getChildAt(i) instanceof UICommonListItemView && "手机号".contentEquals(((UICommonListItemView) rows.getChildAt(i)).getText())) {
                    phone = (UICommonListItemView) rows.getChildAt(i);
                }
            }
            // The detail text is the +86 prefix, a space, then the number the account was
            // registered with.
            assertEquals("+86 13800138071", phone.getDetailText().toString());

            phone.performClick();
            // The activity started by the click is read back as an AccountStation so the verify
            // type carried in its intent can be compared.
            AccountStation bind = Router.Account.getAccountStation(CommonTestSupport.started(AccountActivity.class, false));
            assertEquals(610, bind.getVerifyType());
        } finally {
            AccountManager.logout();
            Standin.stop();
            settle();
        }
    }

    @Test
    public void alertSwitchTurnedOffIsOffWhenTheScreenOpensAgain() {
        SettingAlertActivity alert = open(SettingAlertActivity.class, Router.Settings.createSettingAlertStation());
        assertTrue(SettingAppConfigActivityTest.isOn(alert.findViewById(R.id.imageView_sound)));
        alert.findViewById(R.id.layout_sound).performClick(); // the row turns its switch

        // A second instance is built from scratch, so the off state must come from what the first
        // instance stored. Vibrate was not tapped and stays on.
        SettingAlertActivity again = open(SettingAlertActivity.class, Router.Settings.createSettingAlertStation());
        assertFalse(SettingAppConfigActivityTest.isOn(again.findViewById(R.id.imageView_sound)));
        assertTrue(SettingAppConfigActivityTest.isOn(again.findViewById(R.id.imageView_vibrate)));
    }

    /** Where a comma separates the decimals, the beauty screen still opens with its preview. */
    @Test
    public void beautyScreenOpensWhereACommaSeparatesDecimals() {
        // Locale.setDefault is process-wide, so the previous value is kept here for finally to put
        // back. Otherwise the German locale, which writes 1.5 as "1,5", would leak into later
        // tests.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            SettingBeautyActivity beauty = open(SettingBeautyActivity.class, Router.Settings.createSettingBeautyStation());
            // The activity is not finishing and its preview view exists, so start-up completed
            // under the comma locale.
            assertFalse(beauty.isFinishing());
            assertNotNull(beauty.findViewById(R.id.beanuty_previewView));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void settingWebPageOpens() {
        // Sets a URL on the station and checks only that the layout's webLayout view exists after
        // setup.
        assertNotNull(open(SettingWebPage.class, Router.Settings.createSettingWebPageStation().setUrl("https://m.ixvirio.com/agreement"))
                .findViewById(R.id.webLayout));
    }

    @Test
    public void avatarPreviewTapHidesTheTopBar() {
        SettingAvatarPreviewActivity preview = open(SettingAvatarPreviewActivity.class,
                Router.Home.createSettingAvatarPreviewActivityStation().setAvatarUrl("https://img.ixvirio.com/avatar/1.jpg"));
        View bar = preview.findViewById(R.id.tl_topbar);

        // tapping the picture hides the top bar, so the avatar is seen alone
        preview.findViewById(R.id.imageViewPagerImage).performClick();

        // The bar must be GONE, not merely INVISIBLE.
        assertEquals(View.GONE, bar.getVisibility());
    }
}
