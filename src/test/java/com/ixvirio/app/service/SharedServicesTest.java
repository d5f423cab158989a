/*
 * Drives the message service, its protect service, the wake, alarm and remind receivers, the
 * notification tap screen and the download service, then reads back what they did from Robolectric
 * shadows: services and activities started, alarms set, notifications posted, toasts shown.
 * nextService consumes the queue of started services, so calling startedServices() before the step
 * under test also empties the queue and leaves only that step's services to check. Login state
 * lives in AccountManager, so every test logs out afterward and a login can't carry over into the
 * next test.
 */
package com.ixvirio.app.service;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.ixvirio.app.R;
import com.ixvirio.app.common.SharedTestSupport;
import com.ixvirio.app.utils.AlarmUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.ixvirio.app.common.SharedTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shared services and receivers: message sync and its guard, update download, reminders. */
@RunWith(RobolectricTestRunner.class)
public class SharedServicesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void logout() {
        // Runs after each test so one test's login can't change what the next one sees.
        AccountManager.logout();
    }

    /**
     * A logged-in account needs at least this token, secret and uid for the message service to
     * sync.
     */
    private static void login() {
        Account account = new Account();
        account.setAccessToken("token-1");
        account.setSigSecret("secret");
        account.setUid(7);
        AccountManager.login(account);
    }

    /**
     * Takes the next started-service intent off the application's queue. It returns null both when
     * the queue is empty and when the intent has no component.
     */
    private String nextService() {
        Intent next = shadowOf(app).getNextStartedService();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    private List<String> startedServices() {
        List<String> names = new ArrayList<>();
        // Stops at the first null, so an intent without a component also ends the loop and any
        // services queued after it stay in the queue.
        for (String name = nextService(); name != null; name = nextService()) {
            names.add(name);
        }
        return names;
    }

    @Test
    public void messageServiceSyncsOnlyForALoggedInUser() {
        ServiceController<MessageService> controller = Robolectric.buildService(MessageService.class).create();
        // Creating the message service alone is enough to start the protect service.
        assertTrue(startedServices().contains(ProtectService.class.getName()));

        // With no user logged in, the service answers not sticky and stops itself.
        assertEquals(Service.START_NOT_STICKY, controller.get().onStartCommand(new Intent(), 0, 1));
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());

        login();
        // After login the same service answers sticky and schedules an alarm.
        assertEquals(Service.START_STICKY, controller.get().onStartCommand(new Intent(), 0, 2));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
        controller.destroy();
    }

    @Test
    public void protectServiceRestartsTheMessageServiceAndSetsTheWakeAlarm() {
        SharedTestSupport.openHost("foreground");
        login();
        // Empties the queue so only services started by the protect service are checked below.
        startedServices();
        ServiceController<ProtectService> controller = Robolectric.buildService(ProtectService.class).create().startCommand(0, 1);

        assertTrue(startedServices().contains(MessageService.class.getName()));
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        boolean wake = false;
        // Any scheduled alarm whose pending intent carries the wake action passes the check.
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            wake |= LocalReceiver.WAKE_ACTION.equals(shadowOf(alarm.operation).getSavedIntent().getAction());
        }
        assertTrue(wake);
        controller.destroy();
    }

    @Test
    public void wakeBroadcastStartsTheMessageService() {
        SharedTestSupport.openHost("foreground");
        startedServices();
        new LocalReceiver().onReceive(app, new Intent(LocalReceiver.WAKE_ACTION));
        assertEquals(MessageService.class.getName(), nextService());
        // An intent with any other action starts no service.
        new LocalReceiver().onReceive(app, new Intent("other"));
        assertEquals(null, nextService());
    }

    @Test
    public void remindersBecomeNotifications() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // The alarm receiver turns the "msg" extra into the text of notification id 1.
        new AlarmReceiver().onReceive(app, new Intent("com.ixvirio.app.notify").putExtra("msg", "party soon"));
        idle();
        Notification alarm = shadowOf(manager).getNotification(1);
        assertEquals("party soon", alarm.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        Intent go = Router.Settings.createSettingsStation().createIntent(app);
        new RemindReceiver().onReceive(app, new Intent(AlarmUtils.REGISTER_ACTION).putExtra(AlarmUtils.GO_INTENT, go));
        idle();
        // The register reminder's notification id is read from a string resource, so that resource
        // must hold an integer or parseInt throws.
        int registerId = Integer.parseInt(app.getString(R.string.ixvirio_register));
        assertNotNull(shadowOf(manager).getNotification(registerId));
    }

    @Test
    public void notificationTapOpensItsScreenOverHome() {
        Intent intent = Router.Common.createNotificationStation()
                .setJumpStation(Router.Settings.createSettingsStation())
                .createIntent(app);
        // The notification screen receives a jump station to settings and must start that screen,
        // and one more, before finishing itself.
        NotificationCenterActivity activity = Robolectric.buildActivity(NotificationCenterActivity.class, intent).setup().get();
        idle();

        List<String> started = new ArrayList<>();
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            // home (XLoveMainActivity) is not in the build yet, so its intent has no component
            started.add(next.getComponent() == null ? null : next.getComponent().getClassName());
        }
        // most recent first: the screen, started over home
        assertEquals(started.toString(), 2, started.size());
        assertEquals(started.toString(), Router.Settings.ACTIVITY_SETTINGS, started.get(0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadShowsItsProgressNotification() {
        // The download is pointed at local port 1, and the test expects it to fail with the error
        // toast. The foreground notification id must still be recorded.
        ServiceController<DownloadService> controller = Robolectric.buildService(DownloadService.class,
                new Intent().putExtra("url", "http://127.0.0.1:1/app.apk").putExtra("app_name", "Game")).create().startCommand(0, 1);
        idle();

        assertEquals(10001, shadowOf(controller.get()).getLastForegroundNotificationId());
        assertEquals(app.getString(R.string.service_downloading_error, "Game"), ShadowToast.getTextOfLatestToast());
    }
}
