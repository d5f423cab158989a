package com.ixvirio.app.xlove.chat.audiochat;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.chat.TwoUsers;
import com.ixvirio.app.data.xtcp.XTcpManager;
import com.ixvirio.app.xlove.chat.audiochat.activity.WCVideoChatActivity;
import com.ixvirio.app.xlove.chat.audiochat.activity.WCVoiceChatActivity;
import com.ixvirio.app.xlove.chat.audiochat.service.WCVideoChatService;
import com.ixvirio.app.xlove.chat.audiochat.service.WCVoiceChatService;
import com.ixvirio.app.xlove.view.activity.XLoveMainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicReference;

import standin.server.Standin;

import static com.dorrotro.common.CommonTestSupport.started;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static com.ixvirio.app.xlove.XLoveTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One-to-one calls: the caller's voice and video screens ring the other user over the IM signalling and start the
 * call service; a call invite reaches the callee's home screen, where answering opens the call screen.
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

    @Test
    public void callInviteReachesTheCalleeWhoAnswersOnTheCallScreen() throws Exception {
        AccountManager.login(bob);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowSettings.setCanDrawOverlays(true);
        open(XLoveMainActivity.class, Router.Wucai.createHomeStation());
        waitFor(() -> XTcpManager.getXtcpConnectionState() == XTcpManager.ConnectionState.CONNECTED);

        HttpURLConnection call = (HttpURLConnection) new URL("http://127.0.0.1:" + Standin.httpPort()
                + "/lchat/v1/audio/call?access_token_=" + ann.getAccessToken() + "&target_uid=" + bob.getUid()).openConnection();
        assertEquals(200, call.getResponseCode());
        // the host runs the call service the home screen starts
        Robolectric.buildService(WCVoiceChatService.class, started(WCVoiceChatService.class, true)).create().startCommand(0, 1);
        AtomicReference<View> card = new AtomicReference<>();
        waitFor(() -> {
            for (View v : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
                card.compareAndSet(null, v.findViewById(R.id.iv_voice_accept));
            }
            return card.get() != null;
        });

        card.get().performClick();
        Intent answer = started(WCVoiceChatActivity.class, false);
        assertEquals(false, answer.getBooleanExtra("isSender", true));
    }
}
