package com.ixvirio.app.xlove.chat.audiochat;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.ixvirio.app.R;
import com.ixvirio.app.data.xtcp.XTcpManager;
import com.ixvirio.app.xlove.chat.TwoUsers;
import com.ixvirio.app.xlove.chat.audiochat.activity.WCVoiceChatActivity;
import com.ixvirio.app.xlove.chat.audiochat.service.WCVoiceChatService;
import com.ixvirio.app.xlove.supei.utils.ConsOfAudio;
import com.ixvirio.app.xlove.view.activity.XLoveMainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.concurrent.atomic.AtomicReference;

import static com.dorrotro.common.CommonTestSupport.idleFor;
import static com.dorrotro.common.CommonTestSupport.started;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static com.ixvirio.app.xlove.XLoveTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * An incoming one-to-one call: the invite reaches the callee's home screen, whose card answers and opens the call screen;
 * the call then counts its time on both phones' streams until the caller hangs up, which ends it on the callee's side.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest extends TwoUsers {

    @Test
    public void callAcceptedOnTheHomeCardTicksUntilTheCallerHangsUp() throws Exception {
        AccountManager.login(bob);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowSettings.setCanDrawOverlays(true);
        open(XLoveMainActivity.class, Router.Wucai.createHomeStation());
        waitFor(() -> XTcpManager.getXtcpConnectionState() == XTcpManager.ConnectionState.CONNECTED);
        connectPeer(ann);

        JSONObject ringing = new JSONObject(peerAsks(ann, "/lchat/v1/audio/call", "target_uid=" + bob.getUid()));
        // the host runs the call service the home screen starts
        ServiceController<WCVoiceChatService> service = Robolectric.buildService(WCVoiceChatService.class,
                started(WCVoiceChatService.class, true)).create().startCommand(0, 1);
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
        WCVoiceChatActivity screen = Robolectric.buildActivity(WCVoiceChatActivity.class, answer).setup().get();
        assertEquals(0, new JSONObject(new JSONObject(nextAtPeer("/logic/chat/audio_act").bodyText()).getString("content")).getInt("action"));
        // each phone publishes the stream the other plays
        assertEquals(ringing.getString("pull_stream"), ConsOfAudio.publish_stream_id);
        assertEquals(ringing.getString("push_stream"), ConsOfAudio.playing_stream_id);
        peerPublishes(ann, ConsOfAudio.roomId, ConsOfAudio.playing_stream_id);
        TextView time = screen.findViewById(R.id.tv_desc);
        // the call's clock runs on the service's timer; the screen's posts run on the main looper's clock
        waitFor(() -> {
            idleFor(500);
            return time.getText().toString().matches("00:0[2-9]");
        });

        peerAsks(ann, "/lchat/v1/audio/do_act", "target_uid=" + bob.getUid() + "&action=1");
        waitFor(() -> {
            idleFor(500);
            return screen.isFinishing() && shadowOf(service.get()).isStoppedBySelf();
        });
    }
}
