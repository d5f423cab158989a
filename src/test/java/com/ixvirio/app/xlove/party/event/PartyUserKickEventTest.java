/*
 * Checks that a kick event posted on the app's event bus shows a notice on the screen in front,
 * and that the notice leaves once confirmed.
 */
package com.ixvirio.app.xlove.party.event;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrotro.lib.eventbus.EventBus;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.party.dialog.CommonCenterDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dorrotro.common.CommonTestSupport.idle;
import static com.dorrotro.common.CommonTestSupport.idleFor;
import static com.dorrotro.common.CommonTestSupport.openHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The started app's kick handler (registered in Ixvirio.startApp) tells a kicked user over the screen in front. */
@RunWith(RobolectricTestRunner.class)
public class PartyUserKickEventTest {

    /**
     * The notice is a view added to the activity's content, not a Dialog window, so it is found by
     * scanning content's children. Returns the first match, or null if there is none.
     */
    private static CommonCenterDialog dialogOn(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof CommonCenterDialog) {
                return (CommonCenterDialog) child;
            }
        }
        return null;
    }

    @Test
    public void kickedUserSeesTheNoticeUntilConfirmingIt() {
        Activity screen = openHost();

        // postMain delivers showKickDialog to the registered handler on the main thread. idle then
        // runs it.
        EventBus.postMain(PartyUserKickEvent.class).showKickDialog();
        idle();

        CommonCenterDialog dialog = dialogOn(screen);
        assertNotNull(dialog);
        assertEquals("你已被踢出房间", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.tv_ensure_big).performClick();
        // Gives the notice time to remove itself before checking that it is gone.
        idleFor(1000);
        assertNull(dialogOn(screen));
    }
}
