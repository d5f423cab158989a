package com.ixvirio.app.xlove.party.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dorrotro.common.CommonTestSupport;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.lib.eventbus.EventBus;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.party.PartyConstant;
import com.ixvirio.app.xlove.party.PartyRoomService;
import com.ixvirio.app.xlove.party.activity.PartyRoomActivity;
import com.ixvirio.app.xlove.party.event.GetRoomDataEvent;
import com.ixvirio.app.xlove.party.repository.PartyMixerApi;
import com.ixvirio.app.xlove.supei.utils.AudioManagerUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.Standin;
import standin.server.Store;

import static com.dorrotro.common.CommonTestSupport.started;
import static com.dorrotro.common.CommonTestSupport.await;
import static com.dorrotro.common.CommonTestSupport.idle;
import static com.dorrotro.common.CommonTestSupport.idleFor;
import static com.dorrotro.common.CommonTestSupport.nextStartedIntent;
import static com.dorrotro.common.CommonTestSupport.refusal;
import static com.dorrotro.common.CommonTestSupport.register;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A party room's chat bar and room buttons: the dialogs they open, what these send to the server and what they refuse. */
@RunWith(RobolectricTestRunner.class)
public class PartyRoomChatDialogsTest {
    private final PartyMixerApi mixer = new PartyMixerApi();
    private int rid;

    @After
    public void stopServer() {
        AudioManagerUtil.getInstance(true).destroyEngine();
        Standin.stop();
    }

    /** The shown view under root with the text, or null (popups lay out after a delay: the clock runs a frame on first). */
    public static View find(View root, String text) {
        idleFor(50);
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text) && root.isShown()) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    /** Taps the tool of the chat bar's plus panel with the given name. */
    public static void tapTool(Activity room, String name) throws Exception {
        waitFor(() -> find(room.getWindow().getDecorView(), name) != null);
        View item = find(room.getWindow().getDecorView(), name);
        while (!(item.getParent() instanceof GridView)) {
            item = (View) item.getParent();
        }
        GridView tools = (GridView) item.getParent();
        int position = tools.getPositionForView(item);
        tools.performItemClick(item, position, tools.getItemIdAtPosition(position));
        idle();
    }

    /** Ann's own room. */
    private void ownRoom() throws Exception {
        AccountManager.login(register(Standin.start(), "13900000081", "Ann"));
        rid = await(mixer.createRoom(0, null, "Sun room", "chat", 1, "Hello")).getRoomInfo().getRid();
    }

    /** Enters a room the way the app enters one (GetRoomDataEvent from a screen): the room screen and room service it starts. */
    public static PartyRoomActivity enterRoom(int rid) throws Exception {
        CommonTestSupport.openHost();
        EventBus.postMain(GetRoomDataEvent.class).GetRoomDataEvent(rid, false, true);
        Intent screen = started(PartyRoomActivity.class, false);
        PartyRoomActivity room = Robolectric.buildActivity(PartyRoomActivity.class, screen).setup().get();
        // the room service joins the room's real-time engine room, where the room's messages come and go
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (started != null && !PartyRoomService.class.getName().equals(started.getComponent().getClassName()));
        Robolectric.buildService(PartyRoomService.class, started).create().startCommand(0, 1);
        waitFor(() -> PartyConstant.getRoomRid() == rid && room.findViewById(R.id.partyChatPlusBtn).hasOnClickListeners());
        return room;
    }

    @Test
    public void enteringShowsTheLoadingDialogUntilTheRoomIsLoaded() throws Exception {
        ownRoom();
        Activity host = CommonTestSupport.openHost();
        EventBus.postMain(GetRoomDataEvent.class).GetRoomDataEvent(rid, false, true);
        idle();
        assertTrue(shows(host.getWindow().getDecorView(), "正在进入房间..."));
        waitFor(() -> !shows(host.getWindow().getDecorView(), "正在进入房间..."));
    }

    @Test
    public void messageTypedInTheInputReachesTheRoomButNotAnEmptyOneNorOneTooSoon() throws Exception {
        ownRoom();
        PartyRoomActivity room = enterRoom(rid);
        room.findViewById(R.id.partyChatMessageBtn).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        assertTrue(input instanceof PartyChatInputBottomDialog && input.isShowing());

        input.findViewById(R.id.tv_partyChatSendBtn).performClick();
        ((EditText) input.findViewById(R.id.et_partyChatInput)).setText("Hi all");
        input.findViewById(R.id.tv_partyChatSendBtn).performClick();
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发得太快了，休息一会吧"));
        assertTrue(input.isShowing());

        Thread.sleep(1000);
        input.findViewById(R.id.tv_partyChatSendBtn).performClick();
        waitFor(() -> !input.isShowing());
        assertEquals("Hi all", new JSONObject(await(mixer.getPublicByMsg(rid, 1))).getString("content"));
        refusal(mixer.getPublicByMsg(rid, 2));
    }

    @Test
    public void roomButtonsOpenTheRoomsSongsAndGames() throws Exception {
        ownRoom();
        PartyRoomActivity room = enterRoom(rid);
        room.findViewById(R.id.rl_musicFloating).performClick();
        waitFor(() -> shows(room.getWindow().getDecorView(), "已点0首"));

        room.findViewById(R.id.tv_selectGame).performClick();
        waitFor(() -> room.findViewById(R.id.gv_games) != null && ((GridView) room.findViewById(R.id.gv_games)).getAdapter().getCount() > 0);
    }

    @Test
    public void plusPanelsMusicToolTurnsTheRoomsMusicOnAndOpensItsSongs() throws Exception {
        ownRoom();
        PartyRoomActivity room = enterRoom(rid);
        assertEquals(View.GONE, room.findViewById(R.id.rl_musicFloating).getVisibility());
        room.findViewById(R.id.partyChatPlusBtn).performClick();
        tapTool(room, "音乐");
        waitFor(() -> shows(room.getWindow().getDecorView(), "已点0首")
                && room.findViewById(R.id.rl_musicFloating).getVisibility() == View.VISIBLE);
    }

    @Test
    public void plusPanelKeepsGamesAndSoundEffectsForThoseOnASeat() throws Exception {
        Store store = Standin.start();
        AccountManager.login(register(store, "13900000082", "Bob"));
        rid = await(mixer.createRoom(0, null, "Sun room", "chat", 1, "Hello")).getRoomInfo().getRid();
        AccountManager.login(register(store, "13900000083", "Ann"));
        // the party home keeps the room config as it opens (HomePartyPresenter.getRoomConfig)
        PartyCommon.saveRoomConfig(await(mixer.getGeneralRoomConfig()));
        PartyRoomActivity room = enterRoom(rid);

        room.findViewById(R.id.partyChatPlusBtn).performClick();
        tapTool(room, "音效");
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "上麦才能使用哦"));
        tapTool(room, "游戏");
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不在座位上不能游戏哦"));
        assertNull(room.findViewById(R.id.gv_games));
    }
}
