/*
 * Feeds AppReceiver.onReceive three headset-plug intents directly and collects what a HeadSetEvent
 * listener registered on EventBus is given. idle() drains the main looper before the check in case
 * delivery happens there. The listener is unregistered in finally so later tests do not feed it.
 */
package com.dorrotro.app.receiver;

import android.content.Intent;

import com.dorrotro.app.event.HeadSetEvent;
import com.dorrotro.lib.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static com.dorrotro.common.CommonTestSupport.idle;
import static org.junit.Assert.assertEquals;

/** Plugging a headset in or out is told to the app as a HeadSetEvent. */
@RunWith(RobolectricTestRunner.class)
public class AppReceiverTest {

    @Test
    public void headsetPlugIsPostedWithItsState() {
        List<Boolean> states = new ArrayList<>();
        // HeadSetEvent is used as a one-method interface here: each posted plug state is appended
        // to states.
        HeadSetEvent listener = states::add;
        EventBus.register(listener);
        try {
            AppReceiver receiver = new AppReceiver();
            receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
            receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
            // An intent without the state extra must post nothing. So only two entries are
            // expected: state 1 gives true, and state 0 gives false.
            receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_HEADSET_PLUG));
            idle();

            assertEquals("[true, false]", states.toString());
        } finally {
            EventBus.unregister(listener);
        }
    }
}
