/*
 * Shows the two ban notices from ForbidDialogUtils on a host screen and drives them as a user
 * would. The short notice is a view over the activity, found through the activity's own
 * findViewById. The lasting one is a Dialog, read through ShadowDialog. idleFor(500) lets popup
 * animations finish before attachment is checked.
 */
package com.dorrotro.common.app.dialog;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.TextView;

import com.dorrotro.common.lib.R;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.feature.account.view.activity.LogoutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.dorrotro.common.CommonTestSupport.idle;
import static com.dorrotro.common.CommonTestSupport.idleFor;
import static com.dorrotro.common.CommonTestSupport.nextStarted;
import static com.dorrotro.common.CommonTestSupport.openHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The ban notices: a short ban as a popup over the screen, a lasting one as a confirm dialog. */
@RunWith(RobolectricTestRunner.class)
public class ForbidDialogsTest {

    @Test
    public void shortBanShowsItsTextUntilClosed() {
        LogoutActivity page = openHost();

        ForbidDialogUtils.showForbidTempDialog(page, "banned for 3 days");
        idle();

        TextView content = page.findViewById(R.id.tv_forbidContent);
        assertEquals("banned for 3 days", content.getText().toString());
        // A full back press, down then up, must neither remove the notice nor finish the activity.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idleFor(500);
        assertTrue("back does not close it", content.isAttachedToWindow());
        assertFalse(page.isFinishing());

        // Tapping tv_screen closes the notice; afterwards tv_forbidContent is gone from the
        // activity's views.
        page.findViewById(R.id.tv_screen).performClick();
        idleFor(500);
        assertNull(page.findViewById(R.id.tv_forbidContent));
    }

    @Test
    public void lastingBanAppealOpensTheAppealPage() {
        LogoutActivity page = openHost();
        // The appeal button routes to whatever is stored under appeal_url. A settings router URL
        // makes the target checkable with nextStarted.
        SPTools.getAppSP().put("appeal_url", "wucai://wucai.router.setting");

        ForbidDialogUtils.showForbidForeverDialog(page, "banned");
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("banned", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        assertEquals("去申诉", ((TextView) dialog.findViewById(R.id.tv_cancel)).getText().toString());

        // tv_cancel carries the appeal label, so clicking it both closes the dialog and starts the
        // routed screen.
        dialog.findViewById(R.id.tv_cancel).performClick();
        idle();

        assertFalse(dialog.isShowing());
        assertEquals(Router.Settings.ACTIVITY_SETTINGS, nextStarted());
    }

    @Test
    public void lastingBanWithoutTextShowsTheDefaultNotice() {
        LogoutActivity page = openHost();

        // An empty message with a null third argument falls back to a built-in notice; only its
        // opening is compared.
        ForbidDialogUtils.showForbidForeverDialog(page, "", null);
        idle();

        String message = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString();
        assertTrue(message.startsWith("您在社区的行为"));
    }
}
