package com.ixvirio.app.xlove.party.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.CommonTestSupport;
import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.party.PartyConstant;
import com.ixvirio.app.xlove.party.PartyTestSupport;
import com.ixvirio.app.xlove.party.PartyRoomService;
import com.ixvirio.app.xlove.party.activity.PartyRoomActivity;
import com.ixvirio.app.xlove.party.entity.GetSeatsEntity;
import com.ixvirio.app.xlove.party.repository.PartyMixerApi;
import com.ixvirio.app.xlove.party.view.PartyFloatingUtils;
import com.ixvirio.app.xlove.supei.utils.AudioManagerUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import standin.server.Standin;
import standin.server.Store;

import static com.dorrotro.common.CommonTestSupport.await;
import static com.dorrotro.common.CommonTestSupport.idleFor;
import static com.dorrotro.common.CommonTestSupport.nextStartedIntent;
import static com.dorrotro.common.CommonTestSupport.refusal;
import static com.dorrotro.common.CommonTestSupport.register;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static com.ixvirio.app.xlove.party.PartyTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The dialogs a party room's seats open: the seated user's card, the managers' seat menu, the report reasons and the seat invitation. */
@RunWith(RobolectricTestRunner.class)
public class PartyRoomSeatDialogsTest {
    private final PartyMixerApi mixer = new PartyMixerApi();
    private Account owner;
    private Account guest;
    private ServiceController<PartyRoomService> service;
    private int rid;

    @Before
    public void startServer() throws Exception {
        Store store = Standin.start();
        guest = register(store, "13900000082", "Guest");
        owner = register(store, "13900000081", "Owner");
        AccountManager.login(owner);
        rid = await(mixer.createRoom(0, null, "Sun room", "chat", 1, "Hello")).getRoomInfo().getRid();
    }

    @After
    public void stopServer() {
        if (service != null) {
            service.destroy();
        }
        PartyFloatingUtils.removeFloatingView();
        AudioManagerUtil.getInstance(true).destroyEngine();
        Standin.stop();
    }

    /** The room screen as the app opens it for the logged-in user, its popups settled. */
    private PartyRoomActivity openRoom() throws Exception {
        PartyRoomActivity room = PartyTestSupport.openRoom(rid);
        idleFor(1000);
        return room;
    }

    /** Taps a view, as a user does, past the room's guard against taps closer than 800 ms. */
    private static void tap(Activity activity, int id) throws InterruptedException {
        Thread.sleep(850);
        activity.findViewById(id).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private GetSeatsEntity.NormalList seat(int index) throws Exception {
        return await(mixer.getSeats(rid)).getNormalList().get(index - 1);
    }

    @Test
    public void theOwnerTapsASeatedGuestAndTakesThemOffTheSeat() throws Exception {
        AccountManager.login(guest);
        await(mixer.enterRoom(rid, ""));
        await(mixer.takeSeat(rid, 3, 0));
        AccountManager.login(owner);
        PartyRoomActivity room = openRoom();

        tap(room, R.id.microphone_general_three);
        waitFor(() -> room.findViewById(R.id.tv_forced_leave) != null);
        assertEquals("Guest", text(room, R.id.tv_user_name));
        assertEquals("禁麦", text(room, R.id.tv_close_wheat));
        assertEquals(View.VISIBLE, room.findViewById(R.id.cl_bottom).getVisibility());

        room.findViewById(R.id.tv_forced_leave).performClick();
        waitFor(server(() -> seat(3).getUserInfo() == null));
    }

    @Test
    public void aGuestTapsTheOwnerWithoutSeatControlsAndReportsThemForAReason() throws Exception {
        await(mixer.enterRoom(rid, ""));
        await(mixer.takeSeat(rid, 101, 0));
        AccountManager.login(guest);
        PartyRoomActivity room = openRoom();

        tap(room, R.id.microphone_owner);
        waitFor(() -> room.findViewById(R.id.tv_report) != null);
        assertEquals("Owner", text(room, R.id.tv_user_name));
        // a guest gets no seat controls on another's card
        assertEquals(View.GONE, room.findViewById(R.id.cl_bottom).getVisibility());

        room.findViewById(R.id.tv_report).performClick();
        waitFor(() -> room.findViewById(R.id.rv) != null && ((RecyclerView) room.findViewById(R.id.rv)).getChildCount() == 5);
        RecyclerView reasons = room.findViewById(R.id.rv);
        assertEquals("选择举报原因", ((TextView) reasons.getChildAt(0).findViewById(R.id.tv_item)).getText().toString());
        reasons.getChildAt(3).performClick();
        Intent web = nextStartedIntent();
        assertTrue(Router.Common.getWebViewStation(web).getUrl(),
                Router.Common.getWebViewStation(web).getUrl().endsWith("?report_type=2&target_id=" + owner.getUid() + "&types=3"));
    }

    @Test
    public void theOwnersSeatMenuClosesAnEmptySeatToGuests() throws Exception {
        AccountManager.login(owner);
        PartyRoomActivity room = openRoom();

        tap(room, R.id.iv_seat_general_two);
        idleFor(500);
        RecyclerView menu = room.findViewById(R.id.rv);
        assertEquals(3, menu.getChildCount());
        assertEquals("封闭座位", ((TextView) menu.getChildAt(0).findViewById(R.id.tv_item)).getText().toString());
        menu.getChildAt(0).performClick();
        waitFor(server(() -> seat(2).getStatus() == 1));

        AccountManager.login(guest);
        await(mixer.enterRoom(rid, ""));
        assertEquals("该麦位不可用", new JSONObject(refusal(mixer.takeSeat(rid, 2, 0)).getErrorBean().getMessage()).getString("content"));
    }

    @Test
    public void anInvitationReachesTheGuestOnAnotherScreenWhoTakesTheSeatOffered() throws Exception {
        AccountManager.login(guest);
        await(mixer.enterRoom(rid, ""));
        PartyConstant.setRoomRid(rid);
        service = Robolectric.buildService(PartyRoomService.class).create();
        Activity elsewhere = CommonTestSupport.openHost();

        AccountManager.login(owner);
        await(mixer.inviteTakeSeat(rid, 4, guest.getUid()));
        AccountManager.login(guest);
        waitFor(() -> elsewhere.findViewById(R.id.tv_agree) != null);
        assertEquals("Owner邀请你上麦", text(elsewhere, R.id.tv_msg));
        elsewhere.findViewById(R.id.tv_agree).performClick();
        waitFor(server(() -> seat(4).getUserInfo() != null));
        assertEquals(guest.getUid(), seat(4).getUserInfo().getUid());
    }
}
