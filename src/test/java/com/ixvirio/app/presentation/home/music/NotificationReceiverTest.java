/*
 * Checks the manifest wiring for the player's notification buttons. Each of the three action
 * strings, limited to the app's own package, must resolve to exactly one receiver,
 * NotificationReceiver.
 */
package com.ixvirio.app.presentation.home.music;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The music notification's buttons reach the app's receiver. */
@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest {

    @Test
    public void notificationButtonsAreReceived() {
        for (String action : new String[]{"com.lzx.starrysky.play_or_pause", "com.lzx.starrysky.next", "com.lzx.starrysky.close"}) {
            // setPackage limits the lookup to receivers in the app's own package.
            Intent intent = new Intent(action).setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> receivers = RuntimeEnvironment.getApplication().getPackageManager().queryBroadcastReceivers(intent, 0);
            // The action doubles as the failure message, naming the button whose wiring is off.
            assertEquals(action, 1, receivers.size());
            assertEquals(NotificationReceiver.class.getName(), receivers.get(0).activityInfo.name);
        }
    }
}
