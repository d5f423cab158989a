/*
 * Tests of a party room's chat bar and room buttons against the local Standin server. Most tests
 * use ownRoom, which registers Ann, logs her in and stores her new room's rid in the field. The
 * last test has Bob own the room and Ann enter as a guest with no seat. Rooms are entered through
 * PartyTestSupport, or for the loading test by posting GetRoomDataEvent to a host activity.
 * Teardown stops the room service, destroys the audio engine and stops the server, in that order.
 */
package com.ixvirio.app.xlove.party.chat;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.dorrotro.common.CommonTestSupport;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.lib.eventbus.EventBus;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.party.PartyTestSupport;
import com.ixvirio.app.xlove.party.PartyConstant;
import com.ixvirio.app.xlove.party.activity.PartyRoomActivity;
import com.ixvirio.app.xlove.party.event.GetRoomDataEvent;
import com.ixvirio.app.xlove.party.repository.PartyMixerApi;
import com.ixvirio.app.xlove.supei.utils.AudioManagerUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.server.Standin;
import standin.server.Store;

import static com.dorrotro.common.CommonTestSupport.await;
import static com.dorrotro.common.CommonTestSupport.idle;
import static com.dorrotro.common.CommonTestSupport.idleFor;
import static com.dorrotro.common.CommonTestSupport.refusal;
import static com.dorrotro.common.CommonTestSupport.register;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static com.ixvirio.app.xlove.party.PartyTestSupport.dialogShows;
import static com.ixvirio.app.xlove.party.PartyTestSupport.enterRoom;
import static com.dorrotro.common.CommonTestSupport.find;
import static com.dorrotro.common.CommonTestSupport.settle;
import static com.ixvirio.app.xlove.party.PartyTestSupport.holds;
import static com.ixvirio.app.xlove.party.PartyTestSupport.onScreen;
import static com.ixvirio.app.xlove.party.PartyTestSupport.tapTool;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A party room's chat bar and room buttons: the dialogs they open, what these send to the server and what they refuse. */
@RunWith(RobolectricTestRunner.class)
public class PartyRoomChatDialogsTest {
    /**
     * One api instance serves every test. rid is set by ownRoom, or directly in the guest test.
     */
    private final PartyMixerApi mixer = new PartyMixerApi();
    private int rid;

    @After
    public void stopServer() throws InterruptedException {
        PartyTestSupport.stopRoomService();
        AudioManagerUtil.getInstance(true).destroyEngine();
        Standin.stop();
        settle();
    }

    private static boolean shows(View root, String text) {
        // Text anywhere under the given root counts as shown.
        return find(root, text) != null;
    }

    /** Ann's own room. */
    private void ownRoom() throws Exception {
        AccountManager.login(register(Standin.start(), "13900000081", "Ann"));
        rid = await(mixer.createRoom(0, null, "Sun room", "chat", 1, "Hello")).getRoomInfo().getRid();
    }

    @Test
    public void enteringShowsTheLoadingDialogUntilTheRoomIsLoaded() throws Exception {
        ownRoom();
        Activity host = CommonTestSupport.openHost();
        // Posting the room-data event on the main bus asks the open host to load room rid, and the
        // idle that follows lets the loading dialog appear.
        EventBus.postMain(GetRoomDataEvent.class).GetRoomDataEvent(rid, false, true);
        idle();
        // looked at as it stands, before the room's answers (from the server's threads) are handled
        assertTrue(holds(host.getWindow().getDecorView(), "正在进入房间..."));
        waitFor(() -> {
            // Each poll advances 100 ms so that the room's answers are handled, until the loading
            // text is gone.
            idleFor(100);
            return !holds(host.getWindow().getDecorView(), "正在进入房间...");
        });
    }

    /**
     * The qualifier gives a 360x640dp xxhdpi phone screen, the size the layout assertions below
     * are written for.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void messageTypedInTheInputShowsOnTheSendersScreenButNotAnEmptyOneNorOneTooSoon() throws Exception {
        ownRoom();
        PartyRoomActivity room = enterRoom(rid);
        room.findViewById(R.id.partyChatMessageBtn).performClick();
        // The chat input is the shown PartyChatInputBottomDialog. get() throws if none is showing.
        Dialog input = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof PartyChatInputBottomDialog).findFirst().get();
        assertTrue(input.isShowing());

        // A send with the input still empty must not close the dialog or post anything.
        input.findViewById(R.id.tv_partyChatSendBtn).performClick();
        EditText text = input.findViewById(R.id.et_partyChatInput);
        text.setText("Hi all");
        idle();
        // on a phone, what is typed and the send button show side by side in the input, at the screen's bottom
        Rect typed = onScreen(text);
        Rect send = onScreen(input.findViewById(R.id.tv_partyChatSendBtn));
        Rect sheet = onScreen((View) text.getParent());
        assertTrue(sheet.contains(typed) && sheet.contains(send));
        // Typed text lying left of the send button with overlapping vertical ranges means both sit
        // on one row.
        assertTrue(typed.right <= send.left && typed.top < send.bottom && send.top < typed.bottom);
        // The typed text fits its field, and the sheet's bottom lies below half the window height,
        // so the input sits low on the screen.
        assertTrue(text.getPaint().measureText("Hi all") < typed.width() && sheet.bottom > text.getRootView().getHeight() / 2);
        input.findViewById(R.id.tv_partyChatSendBtn).performClick();
        // A second tap this soon after the first is refused with the too-fast dialog, and the
        // input stays open.
        assertTrue(dialogShows("发得太快了，休息一会吧"));
        assertTrue(input.isShowing());

        // A real one-second pause lets the next send through.
        Thread.sleep(1000);
        input.findViewById(R.id.tv_partyChatSendBtn).performClick();
        waitFor(() -> !input.isShowing());
        // the sender's own public screen shows it, under the sender's name, once
        waitFor(() -> shows(room.findViewById(R.id.rv_msg), "Ann：Hi all"));
        idleFor(1000);
        // After another second of idling, exactly one screen message ends with "Hi all", so the
        // message is not listed twice.
        assertEquals(1, PartyConstant.screenMsgList.stream().filter(m -> String.valueOf(m.getContent()).endsWith("Hi all")).count());
        // A public-message query with these arguments is expected to end in a refusal.
        refusal(mixer.getPublicByMsg(rid, 2));
    }

    @Test
    public void roomButtonsOpenTheRoomsSongsAndGames() throws Exception {
        ownRoom();
        PartyRoomActivity room = enterRoom(rid);
        room.findViewById(R.id.rl_musicFloating).performClick();
        // The music button opens the song panel, which reports 0 songs picked.
        waitFor(() -> shows(room.getWindow().getDecorView(), "已点0首"));

        room.findViewById(R.id.tv_selectGame).performClick();
        waitFor(() -> room.findViewById(R.id.gv_games) != null && ((GridView) room.findViewById(R.id.gv_games)).getAdapter().getCount() > 0);
    }

    @Test
    public void plusPanelsMusicToolTurnsTheRoomsMusicOnAndOpensItsSongs() throws Exception {
        ownRoom();
        PartyRoomActivity room = enterRoom(rid);
        // The floating music control stays hidden until music is turned on.
        assertEquals(View.GONE, room.findViewById(R.id.rl_musicFloating).getVisibility());
        room.findViewById(R.id.partyChatPlusBtn).performClick();
        tapTool(room, "音乐");
        waitFor(() -> shows(room.getWindow().getDecorView(), "已点0首")
                && room.findViewById(R.id.rl_musicFloating).getVisibility() == View.VISIBLE);
    }

    @Test
    public void plusPanelKeepsGamesAndSoundEffectsForThoseOnASeat() throws Exception {
        // Bob owns the room and Ann enters it afterwards as a guest, so she holds no seat.
        Store store = Standin.start();
        AccountManager.login(register(store, "13900000082", "Bob"));
        rid = await(mixer.createRoom(0, null, "Sun room", "chat", 1, "Hello")).getRoomInfo().getRid();
        AccountManager.login(register(store, "13900000083", "Ann"));
        PartyRoomActivity room = enterRoom(rid);

        room.findViewById(R.id.partyChatPlusBtn).performClick();
        tapTool(room, "音效");
        assertTrue(dialogShows("上麦才能使用哦"));
        tapTool(room, "游戏");
        assertTrue(dialogShows("不在座位上不能游戏哦"));
        // gv_games is null, so the games panel was never shown.
        assertNull(room.findViewById(R.id.gv_games));
    }
}
