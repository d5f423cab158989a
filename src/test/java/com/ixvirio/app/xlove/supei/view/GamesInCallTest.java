/*
 * Robolectric tests of games inside a voice call that Ann starts to Bob, a peer connected through
 * TwoUsers. Each test first runs annCallsBob, directly or through invitedByBob, which keeps the
 * controller and activity in the shared fields that hangUp destroys after the test. The tests act
 * on the screen, read Bob's pushes with nextAtPeer, answer as Bob with peerAsks, and poll with
 * waitFor; game() reports whether a game fragment is showing. grid and contrast are public and
 * static because the other call tests reuse them.
 */
package com.ixvirio.app.xlove.supei.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.dorrotro.lib.utils.SPUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.chat.TwoUsers;
import com.ixvirio.app.xlove.chat.audiochat.activity.WCVoiceChatActivity;
import com.ixvirio.app.xlove.supei.utils.ConsOfAudio;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


import standin.server.ImFrame;
import standin.server.Standin;

import static com.dorrotro.common.CommonTestSupport.find;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static com.ixvirio.app.xlove.party.PartyTestSupport.onScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Games in a voice call: Ann picks a game from the call screen's list, which invites Bob; Bob's invitation reaches Ann's
 * call screen; whoever accepts, the game opens in the call screen, and a player who gives up ends it for the other.
 */
@RunWith(RobolectricTestRunner.class)
public class GamesInCallTest extends TwoUsers {
    /**
     * Set by annCallsBob; hangUp uses it after every test, so every test must call annCallsBob
     * first.
     */
    private ActivityController<WCVoiceChatActivity> screen;
    private WCVoiceChatActivity call;

    /** The call screen closes, and with it the game it holds (the app's handlers are kept across tests). */
    @After
    public void hangUp() {
        screen.pause().stop().destroy();
    }

    /** Ann calls Bob, as the chat's call button does; her IM connection carries the game pushes. */
    private void annCallsBob() throws Exception {
        AccountManager.login(ann);
        connectPeer(bob);
        screen = Robolectric.buildActivity(WCVoiceChatActivity.class, Router.Wucai.createWCVoiceChatActivityStation()
                .setTaId(String.valueOf(bob.getUid())).setTaNickname("Bob").setIsSender(true).createIntent(app));
        call = screen.setup().get();
        // Waits until the static ConsOfAudio.other_id holds Bob and Ann is online, so her IM
        // connection is up before any game push.
        waitFor(() -> ConsOfAudio.other_id == bob.getUid()
                && Standin.online(ann.getUid()));
    }


    private GameFragment game() {
        Fragment f = call.getSupportFragmentManager().findFragmentById(R.id.game_frag_container);
        // Returns the fragment only once its view exists; a fragment still being added, or any
        // other fragment in the container, counts as no game.
        return f instanceof GameFragment && f.getView() != null ? (GameFragment) f : null;
    }

    /**
     * Depth-first search: returns v itself if it is a GridView, otherwise the first GridView found
     * under its children in order, or null; for a view that is not a group, the loop ends at once.
     */
    public static GridView grid(View v) {
        if (v instanceof GridView) {
            return (GridView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            GridView g = grid(((ViewGroup) v).getChildAt(i));
            if (g != null) {
                return g;
            }
        }
        return null;
    }

    /**
     * The push body is JSON whose content field is itself a JSON string, so it is parsed twice; a
     * missing field throws.
     */
    private static JSONObject content(ImFrame push) throws Exception {
        return new JSONObject(new JSONObject(push.bodyText()).getString("content"));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    public void gamePickedInTheCallInvitesTheOtherUserAndOpensWhenAccepted() throws Exception {
        annCallsBob();
        // the call is on: its service shows the switches
        call.sendBroadcast(new Intent("OVO_BOTTOM_SETTING").setPackage(call.getPackageName()));
        call.findViewById(R.id.tv_play_game).performClick();
        waitFor(() -> grid(call.findViewById(R.id.gvp)) != null);
        // Position 1 is the second game: the name shown is checked next, and its invite carries
        // mg_id 1002.
        grid(call.findViewById(R.id.gvp)).performItemClick(null, 1, 1);
        assertEquals("猜词游戏", ((TextView) call.findViewById(R.id.tv_gameName)).getText().toString());
        call.findViewById(R.id.tv_ensure).performClick();

        assertEquals(1002, content(nextAtPeer("/logic/game/invite")).getLong("mg_id"));
        ViewGroup callView = call.findViewById(R.id.vrl_call_ing);
        waitFor(() -> callView.getChildAt(callView.getChildCount() - 1) instanceof GameStatusView);
        // on a phone the game's name and state read on the call screen, clear of its switches
        View badge = callView.getChildAt(callView.getChildCount() - 1);
        // This local screen hides the controller field; it holds the colour of the call view's
        // parent, which must be a ColorDrawable.
        int screen = ((ColorDrawable) ((View) callView.getParent()).getBackground()).getColor();
        for (String word : new String[]{"猜词游戏", "等待对方接受邀请..."}) {
            TextView shown = (TextView) find(badge, word);
            assertTrue(word, onScreen(shown).height() > 0 && contrast(shown.getCurrentTextColor(), screen) >= 4.5);
        }
        for (String word : new String[]{"静音", "免提", "玩游戏"}) {
            assertFalse(word, Rect.intersects(onScreen(badge), onScreen(find(call.getWindow().getDecorView(), word))));
        }
        // and clear of the network tip, which may show meanwhile
        call.sendBroadcast(new Intent("com.xlove.app.bad_network_me").setPackage(call.getPackageName()));
        // The bad-network broadcast just sent shows the tip; its word's box must not meet the
        // badge either.
        assertFalse(Rect.intersects(onScreen(badge), onScreen(find(call.getWindow().getDecorView(), "当前通话你的网络不佳"))));
        peerAsks(bob, "/lgame/v1/game/enter_room", "target_id=" + ann.getUid() + "&mg_id=1002&action=1");

        // The game counts as open when the fragment's game_container holds exactly one child.
        waitFor(() -> game() != null && ((FrameLayout) game().getView().findViewById(R.id.game_container)).getChildCount() == 1);
        // AuthCodeTime is compared with currentTimeMillis divided by 1000, so it is counted in
        // seconds and must be later than now.
        assertTrue(SPUtils.getInstance().getLong("AuthCodeTime") > System.currentTimeMillis() / 1000);
    }

    /**
     * Ratio of the lighter colour's relative luminance plus 0.05 to the darker one's plus 0.05, so
     * argument order does not matter; white against black gives 1.05 / 0.05 = 21, and equal
     * colours give 1.
     */
    public static double contrast(int a, int b) {
        double x = Color.luminance(a);
        double y = Color.luminance(b);
        return (Math.max(x, y) + 0.05) / (Math.min(x, y) + 0.05);
    }

    /** Bob invites Ann to a game; her answer on the invitation reaches him. */
    private void invitedByBob() throws Exception {
        annCallsBob();
        peerAsks(bob, "/lgame/v1/game/create_room", "target_id=" + ann.getUid() + "&mg_id=1001");
        waitFor(() -> call.findViewById(R.id.tv_accept) != null);
        assertEquals("对战游戏", ((TextView) call.findViewById(R.id.tv_gameName)).getText().toString());
        // its answers show their words side by side
        Rect refuse = onScreen(find(call.getWindow().getDecorView(), "拒绝"));
        // Accept's left edge lies right of refuse's right edge, so refuse is on the left and the
        // two boxes do not overlap.
        assertTrue(onScreen(find(call.getWindow().getDecorView(), "接受")).left > refuse.right);
    }

    @Test
    public void invitationAcceptedOpensTheGameAndGivingUpEndsItForTheOther() throws Exception {
        invitedByBob();
        call.findViewById(R.id.tv_accept).performClick();

        JSONObject answer = content(nextAtPeer("/logic/game/answer"));
        // action 1 is an acceptance here, as action 2 is a refusal below; the room id must not be
        // empty.
        assertEquals(1, answer.getInt("action"));
        assertTrue(answer.getString("room_id").length() > 0);
        waitFor(() -> game() != null);

        game().getView().findViewById(R.id.iv_gameClose).performClick();
        // Confirming the give-up must send Bob a logout push and remove the game fragment.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick(); // "退出认输"
        nextAtPeer("/logic/game/logout");
        waitFor(() -> game() == null);
    }

    @Test
    public void otherPlayerGivingUpEndsTheGameOnTheCallScreen() throws Exception {
        invitedByBob();
        call.findViewById(R.id.tv_accept).performClick();
        waitFor(() -> game() != null);

        peerAsks(bob, "/lgame/v1/game/logout_room", "");
        // Bob's logout must both remove the game and show a dialog, whose title is then checked.
        waitFor(() -> game() == null && ShadowDialog.getLatestDialog() != null);
        assertEquals("对方已认输，游戏结束！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void invitationRefusedTellsTheInviterAndOpensNoGame() throws Exception {
        invitedByBob();
        call.findViewById(R.id.tv_refuse).performClick();

        assertEquals(2, content(nextAtPeer("/logic/game/answer")).getInt("action"));
        assertEquals(null, game());
    }
}
