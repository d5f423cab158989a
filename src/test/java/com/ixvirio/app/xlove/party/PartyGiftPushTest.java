/*
 * Feeds a gift push through the app's push handler and checks that a registered GiftViewEvent
 * listener receives it, with the JSON fields mapped onto a GiftSendEntity. The listener only
 * records receive calls. Its registration is undone in finally, so it cannot catch events in later
 * tests even when an assertion fails.
 */
package com.ixvirio.app.xlove.party;

import com.dorrotro.app.event.PushMessageEventImpl;
import com.dorrotro.lib.eventbus.EventBus;
import com.ixvirio.app.data.xtcp.XTcpPush;
import com.ixvirio.app.domain.protocolBuffer.Msg;
import com.ixvirio.app.xlove.party.gift.event.GiftViewEvent;
import com.ixvirio.app.xlove.party.gift.model.GiftSendEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.dorrotro.common.CommonTestSupport.idle;
import static org.junit.Assert.assertEquals;

/** A gift received over the IM connection reaches the gift view as a gift to show. */
@RunWith(RobolectricTestRunner.class)
public class PartyGiftPushTest {

    @Test
    public void receivedGiftPushIsShownByTheGiftView() {
        List<GiftSendEntity> received = new ArrayList<>();
        // Only receive is recorded; send, refreshPackage and removeComboView stay empty because
        // the push must end in a receive.
        GiftViewEvent listener = new GiftViewEvent() {
            @Override
            public void send(GiftSendEntity giftSendEntity) {
            }

            @Override
            public void receive(GiftSendEntity entity) {
                received.add(entity);
            }

            @Override
            public void refreshPackage() {
            }

            @Override
            public void removeComboView() {
            }
        };
        EventBus.register(listener);
        try {
            XTcpPush push = new XTcpPush();
            // The path is what the push handler goes by to treat the message as a gift; the
            // message content carries the gift as JSON.
            push.setPath("/logic/match/give_present");
            push.setPushMsg(Msg.newBuilder().setContent("{\"gift_id\":7,\"count\":3,\"nickname\":\"Ann\","
                    + "\"target_nick\":\"Bob\",\"avatar\":\"a.png\",\"icon\":\"i.png\",\"svga\":\"g.svga\","
                    + "\"session_id\":\"s1\"}").build());

            new PushMessageEventImpl().onMessagePush(push);
            // Runs the pending work so the event posted by the handler reaches the listener before
            // the checks.
            idle();

            assertEquals(1, received.size());
            GiftSendEntity gift = received.get(0);
            assertEquals(7, gift.getGift_id());
            // The JSON field "count" is read back through getSendCount.
            assertEquals(3, gift.getSendCount());
            assertEquals("Ann", gift.getNickname());
            assertEquals("Bob", gift.getTarget_nick());
            assertEquals("a.png", gift.getAvatar());
            assertEquals("g.svga", gift.getSvga());
            assertEquals("s1", gift.getSession_id());
        } finally {
            // Unregisters in finally, so a failed assertion cannot leave the listener on the bus.
            EventBus.unregister(listener);
        }
    }
}
