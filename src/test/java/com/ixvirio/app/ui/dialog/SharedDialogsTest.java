/*
 * Shows each shared dialog on a host screen and checks its texts, what its buttons do, when it
 * closes and which screen it starts. Settings the dialogs read are put into the app's
 * SharedPreferences through SPTools before the dialog is built. Timed behavior is driven by idle()
 * and idleFor(ms), which move the main looper's clock forward. The last test works on the
 * agreement view that the phone login page adds to its content, not on a Dialog, and checks the
 * stored answers, a later login page, open file descriptors over a simulated minute and one report
 * request while Standin runs.
 */
package com.ixvirio.app.ui.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrotro.common.CommonTestSupport;
import com.dorrotro.common.app.dialog.UserPrivacyNewDialog;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.feature.account.repository.api.AccountApi;
import com.dorrotro.feature.account.view.activity.AccountActivity;
import com.ixvirio.app.R;
import com.ixvirio.app.common.SharedTestSupport;
import com.ixvirio.app.common.view.activity.PublicFragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.server.Standin;

import java.util.concurrent.atomic.AtomicInteger;

import static com.ixvirio.app.common.SharedTestSupport.idle;
import static com.ixvirio.app.common.SharedTestSupport.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The shared dialogs: membership offer, block notices, version upgrade, agreement (asked by the login page). */
@RunWith(RobolectricTestRunner.class)
public class SharedDialogsTest {

    @Test
    public void vipDialogOffersThePurchasePageAndGrantsNothing() {
        PublicFragmentActivity host = SharedTestSupport.openHost("host");
        // Both values are put before the dialog is built so it reads them: "12" becomes the text "
        // 等12大特权", and the router URL leads to the settings screen.
        SPTools.getAppSP().put("vip_right_num", "12");
        SPTools.getAppSP().put("vip_h5_url_new", "wucai://wucai.router.setting");
        VipDialog dialog = new VipDialog(host);
        dialog.show();
        idle();

        assertEquals("  等12大特权", ((TextView) dialog.findViewById(R.id.tv_vip_content_3)).getText().toString());
        // The open button must both close the dialog and start the page from the stored URL.
        dialog.findViewById(R.id.rl_open).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(Router.Settings.ACTIVITY_SETTINGS, SharedTestSupport.nextStarted());
    }

    @Test
    public void countdownNoticeCountsDownThenCloses() {
        PublicFragmentActivity host = SharedTestSupport.openHost("host");
        // A 3000 ms notice.
        BlockedCountdownDialog dialog = BlockedCountdownDialog.newInstance("Blocked", "for a while", 3000);
        dialog.show(host.getSupportFragmentManager(), "countdown");
        idle();

        assertEquals("Blocked", ((TextView) dialog.getView().findViewById(R.id.tv_title)).getText().toString());
        // which whole second shows depends on where the clock stands when the timer starts: a
        // 3 s notice shows a mm:ss time under 3 s that goes down a second later
        TextView countdown = dialog.getView().findViewById(R.id.tv_countdown);
        // After 100 ms the text can read anything from "00:00" to "00:03", depending on where the
        // second boundary falls.
        idleFor(100);
        String shown = countdown.getText().toString();
        assertTrue(shown, shown.matches("00:0[0-3]"));
        idleFor(1000);
        // A plain string comparison works because the text always has the fixed "00:0d" form. For
        // example, "00:02" sorts before "00:03", just as 2 is less than 3.
        assertTrue(countdown.getText() + " after " + shown, countdown.getText().toString().compareTo(shown) < 0);
        // By now 4100 ms have passed, more than the 3000 ms notice, so the fragment must be gone.
        idleFor(3000);
        assertNull(host.getSupportFragmentManager().findFragmentByTag("countdown"));
    }

    @Test
    public void countdownNoticeClosesWhileTheAppIsInTheBackground() {
        ActivityController<PublicFragmentActivity> controller = Robolectric.buildActivity(PublicFragmentActivity.class, SharedTestSupport.hostIntent("host")).setup();
        PublicFragmentActivity host = controller.get();
        BlockedCountdownDialog.newInstance("Blocked", "for a while", 2000).show(host.getSupportFragmentManager(), "countdown");
        idle();

        // The host is paused, has its state saved and is stopped, as when the app goes to the
        // background. The 2000 ms notice then gets 3000 ms to run out and must still remove
        // itself.
        controller.pause().saveInstanceState(new Bundle()).stop();
        idleFor(3000);

        assertNull(host.getSupportFragmentManager().findFragmentByTag("countdown"));
    }

    @Test
    public void confirmNoticeClosesOnKnown() {
        PublicFragmentActivity host = SharedTestSupport.openHost("host");
        BlockedConfirmDialogFragment dialog = BlockedConfirmDialogFragment.newInstance("Blocked", "read the rules");
        dialog.show(host.getSupportFragmentManager(), BlockedConfirmDialogFragment.TAG);
        idle();

        assertEquals("read the rules", ((TextView) dialog.getView().findViewById(R.id.tv_content)).getText().toString());
        // The known button must remove the fragment under TAG.
        dialog.getView().findViewById(R.id.btn_known).performClick();
        idle();
        assertNull(host.getSupportFragmentManager().findFragmentByTag(BlockedConfirmDialogFragment.TAG));
    }

    @Test
    public void forcedUpgradeCanNotBeClosed() {
        PublicFragmentActivity host = SharedTestSupport.openHost("host");
        AtomicInteger updates = new AtomicInteger();
        VersionUpgradeDialog dialog = new VersionUpgradeDialog(host);
        dialog.setUpgradeVersion("9.9.9");
        dialog.setOnListenerUpdate((d, which) -> updates.incrementAndGet());
        // A forced upgrade hides the close icon, shows the tips, and keeps the dialog open after
        // update is tapped. The update listener still fires exactly once.
        dialog.setForceUpgrade(true);
        dialog.show();
        idle();

        assertEquals("发现新版本 9.9.9", ((TextView) dialog.findViewById(R.id.tv_upgrade_version)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_upgrade_close).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_upgrade_tips).getVisibility());
        dialog.findViewById(R.id.tv_upgrade_update_action).performClick();
        assertEquals(1, updates.get());
        assertTrue(dialog.isShowing());

        // performClick fires even on a GONE view, so this checks that the close icon reads the
        // current force flag: with the flag cleared, close dismisses.
        dialog.setForceUpgrade(false);
        dialog.findViewById(R.id.iv_upgrade_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void agreementLinksOpenInTheAppWebPage() {
        PublicFragmentActivity host = SharedTestSupport.openHost("host");
        AgreementDialog dialog = new AgreementDialog(host);
        // The link tags are stripped from the shown text, but one ClickableSpan remains. Clicking
        // it must open the in-app web page.
        dialog.setAgreementContent("read <a href=\"http://127.0.0.1:18080/terms\">the terms</a>");
        dialog.show();
        idle();

        TextView content = dialog.findViewById(R.id.tv_agreement_content);
        assertEquals("read the terms", content.getText().toString());
        android.text.style.ClickableSpan[] links = ((android.text.Spanned) content.getText())
                .getSpans(0, content.length(), android.text.style.ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(content);
        assertEquals(Router.Common.ACTIVITY_WEBVIEW, SharedTestSupport.nextStarted());
    }

    /** The phone login page a logged-out user lands on from the launcher. */
    private static AccountActivity openLogin() {
        // The login page is opened through its router station with verify type 410 and the "phone"
        // action.
        return Robolectric.buildActivity(AccountActivity.class, Router.Account.createAccountStation().setVerifyType(410)
                .setAction("phone").createIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    /** The agreement the page asks for, or null. */
    private static UserPrivacyNewDialog agreementOn(AccountActivity login) {
        // Idles first, because the agreement is added as a child view of the page's content after
        // setup; it is looked for there rather than among dialogs.
        idle();
        ViewGroup content = login.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof UserPrivacyNewDialog) {
                return (UserPrivacyNewDialog) content.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void loginPageAsksForTheAgreementUntilItIsAgreed() throws Exception {
        AccountActivity login = openLogin();
        // Cancelling the agreement finishes the login page.
        agreementOn(login).findViewById(com.dorrotro.common.lib.R.id.tv_cancel).performClick();
        idle();
        assertTrue(login.isFinishing());

        // Nothing was agreed, so a fresh login page asks again.
        UserPrivacyNewDialog agreement = agreementOn(openLogin());
        assertNotNull(agreement);
        Standin.start();
        try {
            // Confirming stores agreement version 2 and turns privacy_protocol_show off, after
            // which a third login page asks nothing.
            agreement.findViewById(com.dorrotro.common.lib.R.id.tv_confirm).performClick();
            idle();
            assertEquals(2, SPTools.getAppSP().getInt("key_agreement_version_nologin", -1));
            assertFalse(SPTools.getAppSP().getBoolean("privacy_protocol_show", true));
            assertNull(agreementOn(openLogin()));
            // the SDKs started on 同意 run on for a minute, the clock moving a second at a time: open files stay flat
            int files = openFiles();
            for (int s = 0; s < 60; s++) {
                idleFor(1000);
                Thread.sleep(20);
            }
            assertTrue(files + " open files, then " + openFiles(), openFiles() <= files + 10);
            // The report request must get a non-null answer from the Standin server.
            assertNotNull(CommonTestSupport.await(new AccountApi().getOppoReport()));
        } finally {
            // The server is stopped before settle() so pending work ends against a stopped server.
            Standin.stop();
            CommonTestSupport.settle();
        }
    }

    /**
     * Counts entries in /proc/self/fd, so it needs a /proc file system such as Linux's.
     */
    private static int openFiles() {
        return new java.io.File("/proc/self/fd").list().length;
    }
}
