package com.ixvirio.app.xlove.party.game;

import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.lib.eventbus.EventBus;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.chat.TwoUsers;
import com.ixvirio.app.xlove.party.PartyAudioDataHandler;
import com.ixvirio.app.xlove.party.PartyConstant;
import com.ixvirio.app.xlove.party.PartyEventHandler;
import com.ixvirio.app.xlove.party.PartyGameConstant;
import com.ixvirio.app.xlove.party.PartyRoomService;
import com.ixvirio.app.xlove.party.activity.PartyRoomActivity;
import com.ixvirio.app.xlove.party.dialog.PartyGameDialog;
import com.ixvirio.app.xlove.party.event.GetRoomDataEvent;
import com.ixvirio.app.xlove.party.event.PartyGameEvent;
import com.ixvirio.app.xlove.party.repository.PartyMixerApi;
import com.ixvirio.app.xlove.presenter.XLProfilePresenter;
import com.ixvirio.app.xlove.supei.utils.AudioManagerUtil;
import com.lxj.xpopup.XPopup;

import im.zego.zegoexpress.entity.ZegoAudioFrameParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;

import static com.dorrotro.common.CommonTestSupport.started;
import static com.dorrotro.common.CommonTestSupport.await;
import static com.dorrotro.common.CommonTestSupport.idle;
import static com.dorrotro.common.CommonTestSupport.openHost;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** A game started in a party room: picked from the room's game list, it shows in the room for the players on seats. */
@RunWith(RobolectricTestRunner.class)
public class PartyGameFragmentTest extends TwoUsers {
    private PartyRoomActivity room;

    private PartyGameFragment game() {
        for (Fragment f : room.getSupportFragmentManager().getFragments()) {
            if (f instanceof PartyGameFragment && f.getView() != null) {
                return (PartyGameFragment) f;
            }
        }
        return null;
    }

    @Test
    public void gamePickedInAPartyRoomShowsInTheRoom() throws Exception {
        AccountManager.login(ann);
        int rid = await(new PartyMixerApi().createRoom(0, null, "Game room", "游戏", 1, "")).getRoomInfo().getRid();
        new XLProfilePresenter().getGameConfig(); // the home screen loads the games' layout at start
        openHost();
        EventBus.postMain(GetRoomDataEvent.class).GetRoomDataEvent(rid, false, true);
        room = Robolectric.buildActivity(PartyRoomActivity.class, started(PartyRoomActivity.class, false)).setup().get();
        started(PartyRoomService.class, true);
        waitFor(() -> PartyConstant.getRoomRid() == rid && PartyGameConstant.ratioMap != null);
        // what the room service does first: it joins the room's real-time engine room, where the room's pushes come
        // (the service itself is not run here: see the README's notes on party rooms and games)
        AudioManagerUtil.getInstance(true).startLoginRoom(String.valueOf(ann.getUid()), String.valueOf(rid), new PartyEventHandler(rid));

        // the chat panel's game tool opens the room's game list
        new XPopup.Builder(room).asCustom(new PartyGameDialog(room, rid)).show();
        GridView games = room.findViewById(R.id.gv_games);
        waitFor(() -> games.getAdapter().getCount() == 2);
        games.getAdapter().getView(1, null, games).findViewById(R.id.parent).performClick();
        room.findViewById(R.id.tvGameContentEnsure).performClick();
        waitFor(() -> game() != null && ((FrameLayout) game().getView().findViewById(R.id.game_container)).getChildCount() == 1);
        assertEquals("/8", ((TextView) room.findViewById(R.id.tv_maxGameNum)).getText().toString());
    }

    /** A frame the microphone captured reaches the game on the main thread as captured, though the engine reuses its buffer. */
    @Test
    public void capturedAudioReachesTheGameAsCaptured() {
        byte[] heard = new byte[4];
        PartyGameEvent game = new PartyGameEvent() {
            public void joinGame() {
            }

            public void pushAudio(ByteBuffer buffer, int length) {
                buffer.duplicate().get(heard, 0, length);
            }

            public void captainStopGame() {
            }
        };
        EventBus.register(game);
        ByteBuffer engine = ByteBuffer.allocateDirect(4).put(new byte[]{1, 2, 3, 4});
        engine.flip();
        new PartyAudioDataHandler().onCapturedAudioData(engine, 4, new ZegoAudioFrameParam());
        engine.put(0, (byte) 9); // the engine's next frame
        idle();
        EventBus.unregister(game);
        assertArrayEquals(new byte[]{1, 2, 3, 4}, heard);
    }
}
