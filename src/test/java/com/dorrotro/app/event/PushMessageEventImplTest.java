/*
 * Feeds pushes into PushMessageEventImpl and collects what the EventBus hands to a registered
 * WCPushEvent listener. Only the ban callback records anything here.
 */
package com.dorrotro.app.event;

import com.dorrotro.common.entity.BanEntity;
import com.dorrotro.common.entity.GoldGivePushEntity;
import com.dorrotro.common.entity.LeveUpgradeEntity;
import com.dorrotro.common.entity.TaskRewardPushEntity;
import com.dorrotro.common.event.WCPushEvent;
import com.dorrotro.lib.eventbus.EventBus;
import com.ixvirio.app.data.xtcp.XTcpPush;
import com.ixvirio.app.domain.protocolBuffer.Msg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.dorrotro.common.CommonTestSupport.idle;
import static org.junit.Assert.assertEquals;

/** Pushes from the IM connection are parsed and handed to the screens that listen for them. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageEventImplTest {

    @Test
    public void banPushIsHandedOnWithItsEnd() {
        List<Long> bans = new ArrayList<>();
        WCPushEvent listener = new WCPushEvent() {
            @Override
            public void onTaskReward(TaskRewardPushEntity data) {
            }

            @Override
            public void onLevelUpgrade(LeveUpgradeEntity data) {
            }

            @Override
            public void onForbid(BanEntity entity) {
                // Records each ban's forbid_ts so the test can check the exact values delivered.
                bans.add(entity.getForbid_ts());
            }

            @Override
            public void onGoldGive(GoldGivePushEntity entity, long receiveTm) {
            }

            @Override
            public void onUpdateUserInfo() {
            }
        };
        // The listener is registered before any push arrives and is unregistered in finally, so it
        // does not stay on the bus after this test.
        EventBus.register(listener);
        try {
            XTcpPush push = new XTcpPush();
            // The ban path together with JSON holding forbid_ts -1 should arrive at onForbid with
            // -1.
            push.setPath("/logic/user/ban");
            push.setPushMsg(Msg.newBuilder().setContent("{\"forbid_ts\":-1}").build());

            new PushMessageEventImpl().onMessagePush(push);
            // A plain string is not a push. It must cause no ban and no failure.
            new PushMessageEventImpl().onMessagePush("not a push");
            // Delivery is posted, so idle() lets it run before the check.
            idle();

            // Exactly one ban arrived, with value -1, which shows that the string input added
            // nothing.
            assertEquals("[-1]", bans.toString());
        } finally {
            EventBus.unregister(listener);
        }
    }
}
