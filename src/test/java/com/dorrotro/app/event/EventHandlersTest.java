/*
 * Calls each event handler directly on a freshly opened LogoutActivity and checks what the user
 * then sees. The checks cover a permission dialog, an auth-failure dialog that leads to logout, a
 * network-error tip and a cleared disk. idle() or waitFor lets posted work run before the
 * assertions.
 */
package com.dorrotro.app.event;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.lib.R;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.feature.account.view.activity.AccountActivity;
import com.dorrotro.feature.account.view.activity.LogoutActivity;
import com.dorrotro.lib.http.BizErrorData;
import com.dorrotro.lib.http.BizException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

import static com.dorrotro.common.CommonTestSupport.idle;
import static com.dorrotro.common.CommonTestSupport.nextStartedIntent;
import static com.dorrotro.common.CommonTestSupport.openHost;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's event handlers, each doing its work when its event comes. */
@RunWith(RobolectricTestRunner.class)
public class EventHandlersTest {

    @Test
    public void storageRefusedForGoodAsksToOpenSettings() {
        LogoutActivity page = openHost();

        // Storage is refused with "never ask again", so the handler explains in a dialog why
        // storage is needed.
        new PermissionsEventImpl().onPermissionDeniedAndNeverAsk(page, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(page.getString(R.string.permissions_need_storage), message.getText().toString());
    }

    @Test
    public void authFailureAsksOnceThenLogsOutToLogin() throws Exception {
        LogoutActivity page = openHost();
        BizErrorData error = new BizErrorData();
        // An error with this code produces the auth-failure dialog asserted below.
        error.setCode(1409);
        ExceptionEventImpl handler = new ExceptionEventImpl();

        handler.onHttpException("source", true, new BizException(error));
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(page.getString(R.string.auth_failed), ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        // A second identical error while the dialog is showing must not open another one. The
        // latest dialog is still the same object.
        handler.onHttpException("source", true, new BizException(error));
        idle();
        assertTrue("no second dialog", ShadowDialog.getLatestDialog() == dialog);

        // Confirming logs the user out and starts the next screen.
        dialog.findViewById(R.id.tv_confirm).performClick();
        // waitFor checks its condition once more at the end, so the condition only peeks
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The intent is taken only after waitFor, since the condition above only peeks at it.
        Intent next = nextStartedIntent();

        assertFalse(AccountManager.isLogin());
        // The user is logged out, and the screen started next is AccountActivity.
        assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void businessErrorWithoutMessageTellsOfANetworkError() {
        LogoutActivity page = openHost();
        BizErrorData error = new BizErrorData();
        error.setCode(500);
        // An empty message makes the handler show the generic network-error text. The text must
        // appear in exactly one view of the dialog.
        error.setMessage("");

        new ExceptionEventImpl().onHttpException("source", true, new BizException(error));
        idle();

        ArrayList<View> tip = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(tip, page.getString(com.dorrotro.app.R.string.network_error), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, tip.size());
    }

    @Test
    public void clearDiskEmptiesTheCachesAndTellsTheUser() throws Exception {
        LogoutActivity page = openHost();
        // Both an in-memory cache entry and a file in the cache directory are set up, so the test
        // can check that both kinds of storage are emptied.
        AppTools.getAppCache().put("cached", "value");
        File junk = new File(page.getCacheDir(), "junk.tmp");
        assertTrue(junk.createNewFile());

        new CacheEventImpl().onClearDisk(page);
        // the page tells the user once the disk is cleared
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // The test checks the file only after the dialog appears, because the dialog shows that
        // clearing has finished.
        assertFalse(junk.exists());

        assertNull(AppTools.getAppCache().getString("cached"));
    }
}
