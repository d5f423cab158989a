/*
 * Creates the IM service under Robolectric, turns its onBind binder into an IClient through the
 * AIDL Stub, and sends a packet before any registration. After the main looper is idled, the
 * callback has been called exactly once with a null packet, which IMUtils.isSuccess treats as a
 * failure.
 */
package com.dorrotro.lib.tcp;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The IM service binds and answers a send made before any registration with a null reply. */
@RunWith(RobolectricTestRunner.class)
public class IMServiceTest {

    @Test
    public void sendBeforeRegisterGetsNullReply() throws Exception {
        IMService service = Robolectric.buildService(IMService.class).create().get();
        IClient client = IClient.Stub.asInterface(service.onBind(new Intent()));
        assertNotNull(client);

        List<IMPacket> replies = new ArrayList<>();
        IMPacket packet = new IMPacket();
        packet.setUri("/chat/send");
        client.send(packet, new ISendMessageCallback.Stub() {
            @Override
            public void onResponse(IMPacket reply) {
                replies.add(reply);
            }
        });
        // Runs anything posted to the main looper, so a reply delivered there is in the list
        // before it is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, replies.size());
        assertNull(replies.get(0));
        assertEquals(false, IMUtils.isSuccess(replies.get(0)));
    }
}
