/*
 * Runs the app's start-up version check against a Standin server and follows an offered version
 * through its dialog, its download and the installer. Each test puts releases into the server's
 * Store with release(version, notes, flag, package bytes). start() opens the launcher and then the
 * login screen it starts, and returns the upgrade dialog only if a new one appeared. update() taps
 * update and runs the DownloadService that the tap started. A server started before each test and
 * stopped after it keeps one test's releases from reaching the next.
 */
package com.ixvirio.app.utils;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.dorrotro.common.CommonTestSupport;
import com.dorrotro.feature.account.view.activity.AccountActivity;
import com.dorrotro.feature.launcher.view.activity.LauncherActivity;
import com.ixvirio.app.R;
import com.ixvirio.app.service.DownloadService;
import com.ixvirio.app.ui.dialog.VersionUpgradeDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;

import standin.server.Standin;
import standin.server.Store;

import static com.dorrotro.common.CommonTestSupport.started;
import static com.dorrotro.feature.account.AccountTestSupport.settle;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start's version check: a newer version on offer, its dialog, its download and the installer. */
@RunWith(RobolectricTestRunner.class)
public class VersionUpgradeTest {
    private Store server;

    @Before
    public void startServer() {
        server = Standin.start();
    }

    @After
    public void stopServer() throws InterruptedException {
        Standin.stop();
        // Stops the server, then settles so no request from this test is still running when the
        // next one starts.
        CommonTestSupport.settle();
    }

    /** Starts the app as a new user: the launcher, then the login screen it opens; the dialog then showing, if any. */
    private static VersionUpgradeDialog start() throws InterruptedException {
        Robolectric.buildActivity(LauncherActivity.class).setup().windowFocusChanged(true);
        Intent login = started(AccountActivity.class, false);
        // Counts dialogs already shown, so a dialog left from an earlier start() call is not taken
        // for one shown by this run.
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(AccountActivity.class, login).setup().windowFocusChanged(true);
        settle(); // the check's answer
        // Returns null when no new dialog appeared or the latest one is not an upgrade dialog.
        return ShadowDialog.getShownDialogs().size() > shown && ShadowDialog.getLatestDialog() instanceof VersionUpgradeDialog
                ? (VersionUpgradeDialog) ShadowDialog.getLatestDialog() : null;
    }

    /** Taps update: the download service the app starts, run. */
    private static DownloadService update(VersionUpgradeDialog dialog) throws InterruptedException {
        dialog.findViewById(R.id.tv_upgrade_update_action).performClick();
        Intent download = started(DownloadService.class, true);
        // Builds the service with the exact intent the tap started and runs its start command.
        return Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1).get();
    }

    @Test
    public void aNewerVersionIsOfferedAtStartDownloadedAndHandedToTheInstaller() throws Exception {
        byte[] apk = "the package of 1.0.1".getBytes();
        // The offered 1.0.0 equals the app's own version, so start() must return no dialog.
        server.release("1.0.0", "当前版本", 0, apk);
        assertNull(start()); // the app's own version (the manifest's 1.0.0) is not newer

        // A newer 1.0.1 with flag 0 gives a dialog that closes once update is tapped.
        server.release("1.0.1", "修复了已知问题", 0, apk);
        VersionUpgradeDialog dialog = start();
        assertEquals("发现新版本 1.0.1", ((TextView) dialog.findViewById(R.id.tv_upgrade_version)).getText().toString());
        assertEquals("修复了已知问题", ((TextView) dialog.findViewById(R.id.tv_upgrade_content)).getText().toString());
        DownloadService service = update(dialog);
        assertFalse(dialog.isShowing());

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name) + " 正在下载", ShadowToast.getTextOfLatestToast());
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        // The file the service wrote must hold exactly the released bytes.
        assertArrayEquals(apk, Files.readAllBytes(VersionUtils.sFile.toPath()));
        Intent install;
        // Skips any earlier started activities until the view intent that hands the package to the
        // installer.
        do {
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!Intent.ACTION_VIEW.equals(install.getAction()));
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void aForcedVersionWhosePackageIsMissingStopsItsDownload() throws Exception {
        // Flag 1 hides the close icon, and a null package means the server has nothing to
        // download.
        server.release("99.0.1", "必须升级", 1, null); // the server does not have the package
        VersionUpgradeDialog dialog = start();
        assertFalse(dialog.findViewById(R.id.iv_upgrade_close).isShown());

        DownloadService service = update(dialog);
        assertTrue(dialog.isShowing()); // forced: it stays

        waitFor(() -> shadowOf(service).isStoppedBySelf());
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Once the service stops itself, no notification may be left posted.
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }
}
