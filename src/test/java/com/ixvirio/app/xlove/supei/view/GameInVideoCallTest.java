package com.ixvirio.app.xlove.supei.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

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
import standin.server.Standin;



import static com.dorrotro.common.CommonTestSupport.idle;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/**
 * A game in a video call: the game screen takes the call's videos into its small windows (a closed camera shows as
 * such instead), and going back to the call gives them back to the call screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GameInVideoCallTest extends TwoUsers {

    private static GridView grid(View v) {
        for (int i = 0; v instanceof ViewGroup && !(v instanceof GridView) && i < ((ViewGroup) v).getChildCount(); i++) {
            GridView g = grid(((ViewGroup) v).getChildAt(i));
            if (g != null) {
                return g;
            }
        }
        return v instanceof GridView ? (GridView) v : null;
    }

    @Test
    public void gameInAVideoCallShowsTheVideosInItsWindowsAndGivesThemBackOnReturn() throws Exception {
        AccountManager.login(ann);
        connectPeer(bob);
        ActivityController<WCVideoChatActivity> screen = Robolectric.buildActivity(WCVideoChatActivity.class,
                Router.Wucai.createWCVideoChatActivityStation().setTaId(String.valueOf(bob.getUid()))
                        .setTaNickname("Bob").setIsSender(true).createIntent(app));
        WCVideoChatActivity call = screen.setup().get();
        waitFor(() -> ConsOfAudio.other_id == bob.getUid()
                && Standin.online(ann.getUid()));
        call.findViewById(R.id.textureview_me).performClick(); // Ann turns her camera off
        call.findViewById(R.id.iv_playTogether).performClick();
        waitFor(() -> grid(call.findViewById(R.id.gvp)) != null);
        grid(call.findViewById(R.id.gvp)).performItemClick(null, 0, 0);
        call.findViewById(R.id.tv_ensure).performClick();
        nextAtPeer("/logic/game/invite");

        peerAsks(bob, "/lgame/v1/game/enter_room", "target_id=" + ann.getUid() + "&mg_id=1001&action=1");
        waitFor(() -> call.getSupportFragmentManager().findFragmentById(R.id.game_frag_container) instanceof GameFragment
                && ((GameFragment) call.getSupportFragmentManager().findFragmentById(R.id.game_frag_container)).isVisibleToUser());
        View game = call.getSupportFragmentManager().findFragmentById(R.id.game_frag_container).getView();
        assertSame(game.findViewById(R.id.mfl_other), ConsOfAudio.otherTextureView.getParent());
        assertEquals(View.VISIBLE, game.findViewById(R.id.tv_my_camera_close).getVisibility());
        assertNull(((View) game.findViewById(R.id.mfl_my)).findViewById(R.id.textureview_me_child));

        game.findViewById(R.id.iv_gameBack).performClick();
        idle();
        assertSame(call.findViewById(R.id.textureview_other), ConsOfAudio.otherTextureView.getParent());
        assertSame(call.findViewById(R.id.textureview_me), ConsOfAudio.myTextureView.getParent());
        screen.pause().stop().destroy();
    }
}
