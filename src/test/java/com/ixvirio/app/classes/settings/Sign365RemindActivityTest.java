/*
 * Opens Sign365RemindActivity from its station and checks its sw_remind switch against the stored
 * user preference, the calendar event it writes, and the server's refusal. The long test grants
 * the calendar permissions and registers HostCalendar for the calendar authority, so inserted
 * events land in its tables. It then logs a new user into a Standin server and turns the reminder
 * on and, after an 800 ms pause, off again. Finally it pushes a second user's registration back by
 * 366 days and shows that the switch will not turn on for that user.
 */
package com.ixvirio.app.classes.settings;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.CalendarContract;

import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;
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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.Standin;
import standin.server.Store;

import static com.dorrotro.common.CommonTestSupport.register;
import static com.dorrotro.common.CommonTestSupport.settle;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sign-in reminder screen: its switch, the server's check and the calendar event. */
@RunWith(RobolectricTestRunner.class)
public class Sign365RemindActivityTest {

    /**
     * Same routing check and looper idling as the helper in SettingsScreensTest.
     */
    private static <T extends Activity> T open(Class<T> type, Station station) {
        Intent intent = station.createIntent(RuntimeEnvironment.getApplication());
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void signRemindSwitchFollowsTheStoredChoice() {
        // The preference is written before the activity is built, so the switch must take its
        // first state from sp_sign_remind when the screen is created.
        SPTools.getUserSP().put("sp_sign_remind", true);
        Sign365RemindActivity remind = open(Sign365RemindActivity.class, Router.Settings.createSignRemindStation());
        assertTrue(((CustomSwitch) remind.findViewById(R.id.sw_remind)).isChecked());
    }

    @Test
    public void turningTheReminderOnAddsTheCalendarEventOffRemovesItAndAfterTheFirstYearItStaysOff() throws Exception {
        Store server = Standin.start();
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR,
                    Manifest.permission.READ_CALENDAR);
            // Registered under CalendarContract.AUTHORITY, so the screen's calendar inserts reach
            // HostCalendar's in-memory tables.
            HostCalendar calendar = Robolectric.setupContentProvider(HostCalendar.class, CalendarContract.AUTHORITY);
            AccountManager.login(register(server, "13800138061", "New"));
            CustomSwitch reminder = open(Sign365RemindActivity.class, Router.Settings.createSignRemindStation()).findViewById(R.id.sw_remind);

            reminder.performClick();
            assertFalse(reminder.isChecked()); // the tap leaves the switch to the code that handles it
            // The switch turns on only once the handling code finishes its asynchronous work, so
            // waitFor polls for that before the toast and the event are read.
            waitFor(reminder::isChecked);
            assertEquals("日历提醒添加成功", ShadowToast.getTextOfLatestToast());
            // The later isEmpty checks use this same list without reading it again, so they depend
            // on it being the provider's live table.
            List<ContentValues> events = calendar.tables.get("events");
            assertEquals(1, events.size());
            assertEquals("每日签到提醒", events.get(0).getAsString(CalendarContract.Events.TITLE));
            // COUNT=365 limits the daily recurrence to 365 occurrences.
            assertEquals("FREQ=DAILY;COUNT=365", events.get(0).getAsString(CalendarContract.Events.RRULE));

            Thread.sleep(800); // the switch takes one tap in 800 ms
            reminder.performClick();
            waitFor(() -> !reminder.isChecked());
            assertTrue(events.isEmpty());
            // With true as the default, false can only be a value the off tap wrote.
            assertFalse(SPTools.getUserSP().getBoolean("sp_sign_remind", true));

            // a user a year and a day after he registered: the new user's sign-in is over
            Account old = register(server, "13800138062", "Old");
            // Moves registTs back by 366 days of 86400 seconds each, 31,622,400 in all, so the
            // registration lies more than a year in the past.
            server.byUid(old.getUid()).registTs -= 366 * 86400L;
            AccountManager.login(old);
            CustomSwitch over = open(Sign365RemindActivity.class, Router.Settings.createSignRemindStation()).findViewById(R.id.sw_remind);
            // The same 800 ms wait lets the freshly opened switch accept this tap.
            Thread.sleep(800);
            over.performClick();
            waitFor(() -> "新手打卡已结束，无法开启提醒".equals(ShadowToast.getTextOfLatestToast()));
            // Refused: the switch stays off and no event was added.
            assertFalse(over.isChecked());
            assertTrue(events.isEmpty());
        } finally {
            AccountManager.logout();
            Standin.stop();
            settle();
        }
    }
}
