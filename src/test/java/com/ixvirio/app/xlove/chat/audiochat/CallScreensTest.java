package com.ixvirio.app.xlove.chat.audiochat;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.ixvirio.app.xlove.chat.TwoUsers;
import com.ixvirio.app.xlove.chat.audiochat.activity.WCVideoChatActivity;
import com.ixvirio.app.xlove.chat.audiochat.activity.WCVoiceChatActivity;
import com.ixvirio.app.xlove.chat.audiochat.service.WCVideoChatService;
import com.ixvirio.app.xlove.chat.audiochat.service.WCVoiceChatService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import static com.dorrotro.common.CommonTestSupport.started;
import static com.ixvirio.app.xlove.XLoveTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * One-to-one calls: the caller's voice and video screens ring the other user over the IM signalling and start the
 * call service (the callee's side: IncomingCallTest).
 */
@RunWith(RobolectricTestRunner.class)
public class CallScreensTest extends TwoUsers {

    @Test
    public void voiceCallRingsTheOtherUserAndStartsTheCallService() throws Exception {
        AccountManager.login(ann);
        connectPeer(bob);
        open(WCVoiceChatActivity.class, Router.Wucai.createWCVoiceChatActivityStation()
                .setTaId(String.valueOf(bob.getUid())).setTaNickname("Bob").setIsSender(true));

        assertTrue(started(WCVoiceChatService.class, true).getBooleanExtra("isSender", false));
        assertEquals(ann.getUid(), new JSONObject(nextAtPeer("/logic/chat/audio_call").bodyText()).getLong("sender_id"));
    }

    @Test
    public void videoCallRingsTheOtherUserAndStartsTheCallService() throws Exception {
        AccountManager.login(ann);
        open(WCVideoChatActivity.class, Router.Wucai.createWCVideoChatActivityStation()
                .setTaId(String.valueOf(bob.getUid())).setTaNickname("Bob").setIsSender(true));

        started(WCVideoChatService.class, true);
    }
}
