package com.ixvirio.app.xlove.supei.service;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.dorrotro.feature.account.repository.api.AccountApi;
import com.dorrotro.feature.account.repository.entity.UserBaseEntity;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.XLoveTestSupport;
import com.ixvirio.app.xlove.chat.TwoUsers;
import com.ixvirio.app.xlove.repository.api.WCQuickMatchApi;
import com.ixvirio.app.xlove.supei.activity.WCVideoQuickMatchLoadingActivity;
import com.ixvirio.app.xlove.supei.activity.WCVideoQuickMatchSuccessActivity;
import com.ixvirio.app.xlove.supei.activity.WCVoiceQuickMatchActivity;
import com.ixvirio.app.xlove.supei.utils.ConsOfAudio;
import com.ixvirio.app.xlove.supei.utils.QuickMatchStatusU;
import com.ixvirio.app.xlove.supei.view.GameStatusView;
import com.ixvirio.app.xlove.supei.view.GamesInCallTest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;
import standin.server.Standin;



import static com.dorrotro.common.CommonTestSupport.started;
import static com.dorrotro.common.CommonTestSupport.await;
import static com.dorrotro.common.CommonTestSupport.find;
import static com.dorrotro.common.CommonTestSupport.idleFor;
import static com.dorrotro.common.CommonTestSupport.openHost;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static com.ixvirio.app.xlove.XLoveTestSupport.open;
import static com.ixvirio.app.xlove.party.PartyTestSupport.onScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Quick match over the server stand-ins: the app's user (Ann) and another (Bob, on a plain connection) join the queue,
 * are paired, and the one called accepts; leaving the match screen leaves the queue.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickMatchPairingTest extends TwoUsers {
    private ServiceController<?> service;

    @Before
    public void annOnline() throws Exception {
        AccountManager.login(ann);
        openHost();
        connectPeer(bob);
        waitFor(() -> Standin.online(ann.getUid()));
    }

    @After
    public void stopService() {
        if (service != null) {
            service.destroy();
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    public void voiceMatchPairsAnnWhoWaitedLongestAsCallerAndBobAccepts() throws Exception {
        WCVoiceQuickMatchActivity screen = joinVoice();
        peerAsks(bob, "/lpair/v1/vocal/join_pair", "");

        assertEquals(ann.getUid(), new JSONObject(new JSONObject(nextAtPeer("/logic/pair/vocal_call").bodyText())
                .getString("content")).getLong("user_id"));
        waitFor(() -> ConsOfAudio.QUICKMATCHSTATUS == QuickMatchStatusU.CALLING);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_match_success).getVisibility());
        assertEquals("Bob", ((TextView) screen.findViewById(R.id.tv_nickname)).getText().toString());
        // on a phone: Bob's name over the hang-up button and its word
        assertTrue(onScreen(screen.findViewById(R.id.tv_nickname)).bottom < onScreen(screen.findViewById(R.id.iv_hangup)).top);
        assertTrue(onScreen(find(screen.getWindow().getDecorView(), "挂断")).top >= onScreen(screen.findViewById(R.id.iv_hangup)).bottom);

        peerAsks(bob, "/lpair/v1/vocal/accept", "target_uid=" + ann.getUid());
        waitFor(() -> ConsOfAudio.QUICKMATCHSTATUS == QuickMatchStatusU.CONNECTING);
        // a game Bob offers: its badge on a phone is clear of hang-up and of the network and balance tips
        View badge = acceptedGame(screen, R.id.rl_match_success);
        // the service's ringing, each second of the connecting call, takes the balance tip down: told until both show
        View network = screen.findViewById(R.id.ll_network_bad), balance = screen.findViewById(R.id.ll_recharge);
        for (int i = 0; i < 50 && !(network.isShown() && balance.isShown()); i++) {
            screen.sendBroadcast(new Intent("com.xlove.app.bad_network_me").setPackage(screen.getPackageName()));
            screen.sendBroadcast(new Intent("com.xlove.app.recharge_tip_show1").setPackage(screen.getPackageName()));
            idleFor(100);
        }
        for (int id : new int[]{R.id.iv_hangup, R.id.ll_network_bad, R.id.ll_recharge}) {
            assertFalse(Rect.intersects(onScreen(badge), onScreen(screen.findViewById(id))));
        }
    }

    /** Bob invites Ann to a game on her call screen and she accepts: the game's badge on the screen. */
    private View acceptedGame(android.app.Activity call, int holder) throws Exception {
        peerAsks(bob, "/lgame/v1/game/create_room", "target_id=" + ann.getUid() + "&mg_id=1001");
        waitFor(() -> call.findViewById(R.id.tv_accept) != null);
        call.findViewById(R.id.tv_accept).performClick();
        ViewGroup parent = call.findViewById(holder);
        waitFor(() -> parent.getChildAt(parent.getChildCount() - 1) instanceof GameStatusView);
        return parent.getChildAt(parent.getChildCount() - 1);
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    public void videoMatchCallsAnnWhoAcceptsAndOpensTheSuccessScreen() throws Exception {
        // Ann is 30 (as her profile editor sends it), Bob 25 (as his app does): each side learns the other's age
        UserBaseEntity born = new UserBaseEntity();
        born.setBirthday(XLoveTestSupport.bornYearsAgo(30));
        await(new AccountApi().update(born));
        peerAsks(bob, "/userng/v3/config/base_update", "birthday=" + XLoveTestSupport.bornYearsAgo(25));
        peerAsks(bob, "/lpair/v1/video/join_pair", "");
        WCVideoQuickMatchLoadingActivity screen = open(WCVideoQuickMatchLoadingActivity.class,
                Router.Wucai.createWCVideoQuickMatchLoadingActivityStation().setMAction(2));
        service = Robolectric.buildService(VideoQuickMatchService.class, started(VideoQuickMatchService.class, true)).create();

        assertEquals("30", new JSONObject(new JSONObject(nextAtPeer("/logic/pair/video_match").bodyText())
                .getString("content")).getString("age"));
        // the call is accepted half a second after it arrives
        waitFor(() -> {
            idleFor(100);
            return ConsOfAudio.QUICKMATCHSTATUS == QuickMatchStatusU.CONNECTING;
        });
        assertEquals("25", ConsOfAudio.age);
        nextAtPeer("/logic/pair/video_accept");
        Intent success = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(WCVideoQuickMatchSuccessActivity.class.getName(), success.getComponent().getClassName());
        // on a phone, the call's bar: play a game, gift and hang-up, each with its word, all on screen
        WCVideoQuickMatchSuccessActivity call = Robolectric.buildActivity(WCVideoQuickMatchSuccessActivity.class, success).setup().get();
        idleFor(100);
        // and with a game Bob offers, its badge clear of them, the game over the badge
        View badge = acceptedGame(call, R.id.rootView);
        for (String word : new String[]{"玩游戏", "礼物", "挂断"}) {
            assertFalse(word, Rect.intersects(onScreen(badge), onScreen(find(call.getWindow().getDecorView(), word))));
        }
        assertTrue(((View) call.findViewById(R.id.game_frag_container)).getZ() > badge.getZ());
    }

    @Test
    public void bobRefusingAfterAnnsGameInvitationRanOutLeavesTheVoiceMatchOn() throws Exception {
        WCVoiceQuickMatchActivity screen = joinVoice();
        peerAsks(bob, "/lpair/v1/vocal/join_pair", "");
        nextAtPeer("/logic/pair/vocal_call");
        peerAsks(bob, "/lpair/v1/vocal/accept", "target_uid=" + ann.getUid());
        waitFor(() -> ConsOfAudio.QUICKMATCHSTATUS == QuickMatchStatusU.CONNECTING);
        screen.findViewById(R.id.tv_playTogether).performClick();
        waitFor(() -> GamesInCallTest.grid(screen.findViewById(R.id.gvp)) != null);
        GamesInCallTest.grid(screen.findViewById(R.id.gvp)).performItemClick(null, 0, 0);
        screen.findViewById(R.id.tv_ensure).performClick();
        nextAtPeer("/logic/game/invite");
        ViewGroup layout = screen.findViewById(R.id.rl_match_success);
        waitFor(() -> layout.getChildAt(layout.getChildCount() - 1) instanceof GameStatusView);
        // the invitation's countdown runs out on Ann's screen, which takes its badge away
        idleFor(31000);
        waitFor(() -> !(layout.getChildAt(layout.getChildCount() - 1) instanceof GameStatusView));

        // Bob's refusal comes just then; his own invitation, pushed after it, shows once the refusal is handled
        peerAsks(bob, "/lgame/v1/game/enter_room", "target_id=" + ann.getUid() + "&mg_id=1001&action=2");
        peerAsks(bob, "/lgame/v1/game/create_room", "target_id=" + ann.getUid() + "&mg_id=1001");
        waitFor(() -> screen.findViewById(R.id.tv_accept) != null);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void bobLeavingWhileCalledEndsAnnsCallAsAWaitTimeout() throws Exception {
        WCVoiceQuickMatchActivity screen = joinVoice();
        peerAsks(bob, "/lpair/v1/vocal/join_pair", "");
        nextAtPeer("/logic/pair/vocal_call");

        peerAsks(bob, "/lpair/v1/vocal/end_call", "action=1&target_uid=" + ann.getUid());
        TextView status = screen.findViewById(R.id.tv_desc);
        waitFor(() -> "等待超时".contentEquals(status.getText()));
    }

    @Test
    public void aManWithNoBalanceIsRefusedAndTheMatchScreenCloses() throws Exception {
        store.byUid(ann.getUid()).sex = 1;
        WCVideoQuickMatchLoadingActivity screen = open(WCVideoQuickMatchLoadingActivity.class,
                Router.Wucai.createWCVideoQuickMatchLoadingActivityStation().setMAction(2));

        waitFor(screen::isFinishing);
    }

    @Test
    public void leavingTheVoiceMatchLeavesTheQueue() throws Exception {
        joinVoice().findViewById(R.id.iv_exit).performClick();
        waitFor(() -> shadowOf((android.app.Service) service.get()).isStoppedBySelf());
        service = null;

        peerAsks(bob, "/lpair/v1/vocal/join_pair", "");
        Thread.sleep(1500);
        assertNull(atPeer.poll());
    }

    /** Ann joins the voice queue and opens the match screen, as the fate page does; the screen starts the service. */
    private WCVoiceQuickMatchActivity joinVoice() throws Exception {
        await(new WCQuickMatchApi().get_V1_Vocal_JoinPair());
        ConsOfAudio.QUICKMATCHSTATUS = QuickMatchStatusU.PAIRING;
        WCVoiceQuickMatchActivity screen = open(WCVoiceQuickMatchActivity.class, Router.Wucai.createWCVoiceQuickMatchActivityStation());
        service = Robolectric.buildService(QuickMatchService.class, started(QuickMatchService.class, true)).create();
        return screen;
    }
}
