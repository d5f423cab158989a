/*
 * Two Robolectric tests put the logged-in Ann on a video call she starts to Bob, a peer connected
 * through TwoUsers, then pick the first game and wait for the invite to reach Bob. The first test
 * checks that the game badge reads against the screen and keeps off the call buttons. It then lets
 * Bob accept and follows the static ConsOfAudio texture views into the game's windows and back.
 * The second lets the invitation run out before Bob refuses and invites again. Each test destroys
 * its activity controller at the end.
 */
package com.ixvirio.app.xlove.supei.view;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.chat.TwoUsers;
import com.ixvirio.app.xlove.chat.audiochat.activity.WCVideoChatActivity;
import com.ixvirio.app.xlove.supei.utils.ConsOfAudio;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import standin.server.Standin;



import static com.dorrotro.common.CommonTestSupport.find;
import static com.dorrotro.common.CommonTestSupport.idle;
import static com.dorrotro.common.CommonTestSupport.idleFor;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static com.ixvirio.app.xlove.party.PartyTestSupport.onScreen;
import static com.ixvirio.app.xlove.supei.view.GamesInCallTest.grid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * A game in a video call: the game screen takes the call's videos into its small windows (a closed camera shows as
 * such instead), and going back to the call gives them back to the call screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GameInVideoCallTest extends TwoUsers {

    @Test
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    public void gameInAVideoCallShowsTheVideosInItsWindowsAndGivesThemBackOnReturn() throws Exception {
        AccountManager.login(ann);
        connectPeer(bob);
        ActivityController<WCVideoChatActivity> screen = Robolectric.buildActivity(WCVideoChatActivity.class,
                Router.Wucai.createWCVideoChatActivityStation().setTaId(String.valueOf(bob.getUid()))
                        .setTaNickname("Bob").setIsSender(true).createIntent(app));
        WCVideoChatActivity call = screen.setup().get();
        // Waits until the call screen has set the static ConsOfAudio.other_id to Bob and Ann is
        // online, so pushes from Bob have a connected user to go to.
        waitFor(() -> ConsOfAudio.other_id == bob.getUid()
                && Standin.online(ann.getUid()));
        call.findViewById(R.id.textureview_me).performClick(); // Ann turns her camera off
        call.findViewById(R.id.iv_playTogether).performClick();
        waitFor(() -> grid(call.findViewById(R.id.gvp)) != null);
        // Position 0 is the first game in the grid; its id is the mg_id 1001 Bob answers with
        // below.
        grid(call.findViewById(R.id.gvp)).performItemClick(null, 0, 0);
        call.findViewById(R.id.tv_ensure).performClick();
        nextAtPeer("/logic/game/invite");
        // on a phone the game's name and state read on the call screen, clear of its buttons
        ViewGroup root = call.findViewById(R.id.rootView);
        // The badge is added as the last child of rootView, so the wait checks only the last
        // child.
        waitFor(() -> root.getChildAt(root.getChildCount() - 1) instanceof GameStatusView);
        View badge = root.getChildAt(root.getChildCount() - 1);
        // The background must be a plain ColorDrawable or this cast throws; its colour is what
        // each badge word's contrast is measured against.
        int back = ((ColorDrawable) call.findViewById(R.id.cstl_root).getBackground()).getColor();
        for (String word : new String[]{"对战游戏", "等待对方接受邀请..."}) {
            TextView shown = (TextView) find(badge, word);
            // Each word must take some height and reach a ratio of at least 4.5; white on black,
            // for instance, gives 21.
            assertTrue(word, onScreen(shown).height() > 0 && GamesInCallTest.contrast(shown.getCurrentTextColor(), back) >= 4.5);
        }
        for (String word : new String[]{"关闭摄像头", "挂断", "翻转"}) {
            assertFalse(word, Rect.intersects(onScreen(badge), onScreen(find(call.getWindow().getDecorView(), word))));
        }

        // action=1 is Bob's acceptance of the invitation.
        peerAsks(bob, "/lgame/v1/game/enter_room", "target_id=" + ann.getUid() + "&mg_id=1001&action=1");
        // The fragment must be both in the container and visible to the user; being added alone is
        // not enough for the window checks below.
        waitFor(() -> call.getSupportFragmentManager().findFragmentById(R.id.game_frag_container) instanceof GameFragment
                && ((GameFragment) call.getSupportFragmentManager().findFragmentById(R.id.game_frag_container)).isVisibleToUser());
        View game = call.getSupportFragmentManager().findFragmentById(R.id.game_frag_container).getView();
        // the game lies over the badge
        assertSame(root, game.getParent().getParent());
        // The game's container has a higher Z than the badge in the same root, so it draws over
        // the badge.
        assertTrue(((View) game.getParent()).getZ() > badge.getZ());
        // The static texture view of Bob's video has been moved into the game's window for him.
        assertSame(game.findViewById(R.id.mfl_other), ConsOfAudio.otherTextureView.getParent());
        // Ann turned her camera off, so the closed-camera text shows and her own texture view is
        // not placed in her window.
        assertEquals(View.VISIBLE, game.findViewById(R.id.tv_my_camera_close).getVisibility());
        assertNull(((View) game.findViewById(R.id.mfl_my)).findViewById(R.id.textureview_me_child));

        game.findViewById(R.id.iv_gameBack).performClick();
        idle();
        // After going back and idling, both static texture views hang again under the call
        // screen's own views.
        assertSame(call.findViewById(R.id.textureview_other), ConsOfAudio.otherTextureView.getParent());
        assertSame(call.findViewById(R.id.textureview_me), ConsOfAudio.myTextureView.getParent());
        screen.pause().stop().destroy();
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    public void aRefusalArrivingAfterTheInvitationRanOutOnTheScreenLeavesTheCallOn() throws Exception {
        AccountManager.login(ann);
        connectPeer(bob);
        ActivityController<WCVideoChatActivity> screen = Robolectric.buildActivity(WCVideoChatActivity.class,
                Router.Wucai.createWCVideoChatActivityStation().setTaId(String.valueOf(bob.getUid()))
                        .setTaNickname("Bob").setIsSender(true).createIntent(app));
        WCVideoChatActivity call = screen.setup().get();
        waitFor(() -> ConsOfAudio.other_id == bob.getUid() && Standin.online(ann.getUid()));
        call.findViewById(R.id.iv_playTogether).performClick();
        waitFor(() -> grid(call.findViewById(R.id.gvp)) != null);
        grid(call.findViewById(R.id.gvp)).performItemClick(null, 0, 0);
        call.findViewById(R.id.tv_ensure).performClick();
        nextAtPeer("/logic/game/invite");
        ViewGroup root = call.findViewById(R.id.rootView);
        waitFor(() -> root.getChildAt(root.getChildCount() - 1) instanceof GameStatusView);
        // the invitation's countdown runs out on Ann's screen, which takes its badge away
        idleFor(31000);
        waitFor(() -> !(root.getChildAt(root.getChildCount() - 1) instanceof GameStatusView));

        // Bob's refusal comes just then; his own invitation, pushed after it, shows once the refusal is handled
        peerAsks(bob, "/lgame/v1/game/enter_room", "target_id=" + ann.getUid() + "&mg_id=1001&action=2");
        // A second push after the refusal: tv_accept appearing shows the refusal was handled
        // without ending the call, and the screen is then checked not to be finishing.
        peerAsks(bob, "/lgame/v1/game/create_room", "target_id=" + ann.getUid() + "&mg_id=1001");
        waitFor(() -> call.findViewById(R.id.tv_accept) != null);
        assertFalse(call.isFinishing());
        screen.pause().stop().destroy();
    }
}
