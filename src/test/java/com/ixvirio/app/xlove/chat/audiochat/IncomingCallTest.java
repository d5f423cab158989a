package com.ixvirio.app.xlove.chat.audiochat;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.ixvirio.app.R;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.concurrent.atomic.AtomicReference;
import standin.server.Standin;

import static com.dorrotro.common.CommonTestSupport.find;
import static com.dorrotro.common.CommonTestSupport.idleFor;
import static com.dorrotro.common.CommonTestSupport.started;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static com.ixvirio.app.xlove.XLoveTestSupport.open;
import static com.ixvirio.app.xlove.party.PartyTestSupport.onScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An incoming one-to-one call: the invite reaches the callee's home screen, whose card answers and opens the call screen;
 * the call then counts its time on both phones' streams until the caller hangs up, which ends it on the callee's side.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class IncomingCallTest extends TwoUsers {

    @Test
    public void callAcceptedOnTheHomeCardTicksUntilTheCallerHangsUp() throws Exception {
        AccountManager.login(bob);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowSettings.setCanDrawOverlays(true);
        open(XLoveMainActivity.class, Router.Wucai.createHomeStation());
        waitFor(() -> Standin.online(bob.getUid()));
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

        // the card names Ann; refuse and both answers show, each over its word
        View shown = card.get().getRootView();
        assertEquals("Ann", ((TextView) shown.findViewById(R.id.tv_nickname)).getText().toString());
        int[] buttons = {R.id.iv_refuse, R.id.iv_voice_accept, R.id.iv_video_accept};
        String[] words = {"拒绝", "语音接听", "视频接听"};
        for (int i = 0; i < buttons.length; i++) {
            assertTrue(inCard(find(shown, words[i])).top >= inCard(shown.findViewById(buttons[i])).bottom);
        }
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

        // on air: the switches, each with its word, over hang-up
        for (String word : new String[]{"静音", "免提", "玩游戏"}) {
            assertTrue(onScreen(find(screen.getWindow().getDecorView(), word)).bottom < onScreen(screen.findViewById(R.id.iv_sender_off)).top);
        }

        peerAsks(ann, "/lchat/v1/audio/do_act", "target_uid=" + bob.getUid() + "&action=1");
        waitFor(() -> {
            idleFor(500);
            return screen.isFinishing() && shadowOf(service.get()).isStoppedBySelf();
        });
    }

    /** A call refused on the home card, then another from the same caller: the card rings again. */
    @Test
    public void aCallAfterARefusedOneShowsTheHomeCardAgain() throws Exception {
        AccountManager.login(bob);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<XLoveMainActivity> home = Robolectric.buildActivity(XLoveMainActivity.class,
                Router.Wucai.createHomeStation().createIntent(app)).setup();
        waitFor(() -> Standin.online(bob.getUid()));
        connectPeer(ann);
        for (int call = 0; call < 2; call++) {
            peerAsks(ann, "/lchat/v1/audio/call", "target_uid=" + bob.getUid());
            ServiceController<WCVoiceChatService> service = Robolectric.buildService(WCVoiceChatService.class,
                    started(WCVoiceChatService.class, true)).create().startCommand(0, 1);
            AtomicReference<View> refuse = new AtomicReference<>();
            waitFor(() -> {
                for (View v : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
                    refuse.compareAndSet(null, v.findViewById(R.id.iv_refuse));
                }
                return refuse.get() != null;
            });
            refuse.get().performClick();
            waitFor(() -> {
                idleFor(500);
                return shadowOf(service.get()).isStoppedBySelf();
            });
        }
        home.destroy();
    }

    /** Where a shown view of the call card lies in the card's own window, all of it inside. */
    private static Rect inCard(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Rect bounds = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
        assertTrue(view.isShown() && !bounds.isEmpty()
                && new Rect(0, 0, view.getRootView().getWidth(), view.getRootView().getHeight()).contains(bounds));
        return bounds;
    }
}
