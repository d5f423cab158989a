package standin.server;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.party.PartyRoomActivityStation;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.http.BizException;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.XLoveTestSupport;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.party.PartyConstant;
import com.ixvirio.app.xlove.party.PartyEventHandler;
import com.ixvirio.app.xlove.party.PartyRoomService;
import com.ixvirio.app.xlove.party.activity.HomePartyActivity;
import com.ixvirio.app.xlove.party.activity.PartyRoomActivity;
import com.ixvirio.app.xlove.party.activity.PartyRoomPeopleActivity;
import com.ixvirio.app.xlove.party.activity.PartySelectRoomNumActivity;
import com.ixvirio.app.xlove.party.activity.settings.PartyRoomUpdateNameActivity;
import com.ixvirio.app.xlove.party.entity.GetSeatsEntity;
import com.ixvirio.app.xlove.party.entity.PartyManageAdminEntity;
import com.ixvirio.app.xlove.party.entity.PartyRoomSettingsInfoEntity;
import com.ixvirio.app.xlove.party.entity.PartyRoomSettingsUpdateEntity;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;
import com.ixvirio.app.xlove.party.repository.PartyMixerApi;
import com.ixvirio.app.xlove.party.repository.PartySettingsApi;
import com.ixvirio.app.xlove.party.repository.chat.PartyChatApi;
import com.ixvirio.app.xlove.supei.utils.AudioManagerUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Collections;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.entity.ZegoBroadcastMessageInfo;

import static com.dorrotro.common.CommonTestSupport.started;
import static com.dorrotro.common.CommonTestSupport.await;
import static com.dorrotro.common.CommonTestSupport.find;
import static com.dorrotro.common.CommonTestSupport.refusal;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static com.dorrotro.common.CommonTestSupport.settle;
import static com.ixvirio.app.xlove.party.PartyTestSupport.roomScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The party rooms' round trips with the server stand-in, through the app's own API classes and screens. */
@RunWith(RobolectricTestRunner.class)
public class PartyRoundTripTest {
    /**
     * One instance for every user: each request goes out as whoever as() last logged in.
     */
    private final PartyMixerApi mixer = new PartyMixerApi();
    private Store store;
    private Store.User owner;
    private Store.User guest;

    @Before
    public void startServer() {
        store = Standin.start();
        owner = user("13900000051", "Owner");
        guest = user("13900000052", "Guest");
    }

    @After
    public void stopServer() throws InterruptedException {
        Standin.stop();
        settle();
    }

    /**
     * store.login runs before the user is returned; as() later copies this user's accessToken and
     * sigSecret into the app's account.
     */
    private Store.User user(String phone, String nickname) {
        Store.User u = store.newUser(phone);
        u.nickname = nickname;
        store.login(u);
        return u;
    }

    /** Later requests go out as this user. */
    private static void as(Store.User u) {
        // The account is built from the store user's uid, access token and sig secret alone.
        Account account = new Account();
        account.setUid((int) u.uid);
        account.setAccessToken(u.accessToken);
        account.setSigSecret(u.sigSecret);
        AccountManager.login(account);
    }

    /** The owner's room, made as PartyCreateRoomActivity's confirm button sends it (through CreateRoomPresenter). */
    private int createRoom() throws Exception {
        as(owner);
        // Leaves the owner logged in, so steps that follow without as() act as the owner; the
        // label "chat" is what the home tab shows, and the notice "Hello" is what the room
        // settings return.
        return await(mixer.createRoom(0, null, "Sun room", "chat", 1, "Hello")).getRoomInfo().getRid();
    }

    private void setPassword(int rid, String password) throws Exception {
        // Only "password" is named in update_fields, so that is the one setting this update
        // carries.
        PartyRoomSettingsUpdateEntity update = new PartyRoomSettingsUpdateEntity();
        update.setRid(rid);
        update.setUpdate_fields(Collections.singletonList("password"));
        update.setSetting_info(new PartyRoomSettingsUpdateEntity.SettingInfo());
        update.getSetting_info().setPassword(password);
        await(new PartySettingsApi().updateRoomSettingsInfo(update));
    }

    @Test
    public void createdRoomIsListedUnderItsLabelsTabAndEntered() throws Exception {
        int rid = createRoom();

        HomePartyActivity home = XLoveTestSupport.open(HomePartyActivity.class, Router.Party.createHomePartyActivityStation());
        ViewPager pager = home.findViewById(R.id.vp_party);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);  // its label, then the singles
        // The first tab is titled by the room's label, the same "chat" given to createRoom.
        assertEquals("chat", pager.getAdapter().getPageTitle(0).toString());
        // That tab's list holds the one room just created.
        waitFor(() -> home.findViewById(R.id.rlv_party_list) != null
                && ((RecyclerView) home.findViewById(R.id.rlv_party_list)).getAdapter().getItemCount() == 1);
        // a look at the singles tab goes into the party's statistics
        find(home.getWindow().getDecorView(), "单身").performClick();
        // The wait expects a stored /lstats/do_stat report with event_key tab, tab_id 2 from the
        // click on the singles tab, and the owner's uid, as the owner is still logged in.
        waitFor(() -> store.reports("/lstats/do_stat").stream().anyMatch(s -> "tab".equals(s.get("event_key").getAsString())
                && s.get("tab_id").getAsInt() == 2 && s.get("uid").getAsLong() == owner.uid));

        // Entered by the owner: the name comes back as created and the identity is 0.
        RoomInfoEntity entered = await(mixer.enterRoom(rid, ""));
        assertEquals("Sun room", entered.getRoomInfo().getRoomName());
        assertEquals(0, entered.getUserInfo().getIdentity());
    }

    @Test
    public void enteringARoomLoadsItsInfoSettingsAndSeatsWithTheOwnerOnTheOwnersSeat() throws Exception {
        // The station's setting info and seat info are JSON, which Gson turns back into entities
        // below.
        PartyRoomActivityStation station = Router.Party.getPartyRoomActivityStation(roomScreen(createRoom()));

        assertEquals("Hello", AppTools.getGson().fromJson(station.getRoomSettingInfo(), PartyRoomSettingsInfoEntity.class).getNotice());
        GetSeatsEntity seats = AppTools.getGson().fromJson(station.getSeatInfo(), GetSeatsEntity.class);
        // The owner sits on the first main seat.
        assertEquals(owner.uid, seats.getMainList().get(0).getUserInfo().getUid());
    }

    @Test
    public void aGuestTapsAnEmptySeatInTheRoomAndSitsThere() throws Exception {
        int rid = createRoom();
        as(guest);
        // As the guest, the room screen is built and taken through setup before a seat is tapped.
        ActivityController<PartyRoomActivity> screen = Robolectric.buildActivity(PartyRoomActivity.class, roomScreen(rid)).setup();
        PartyRoomActivity room = screen.get();
        waitFor(() -> room.findViewById(R.id.iv_seat_general_one) != null);
        room.findViewById(R.id.iv_seat_general_one).performClick();

        // The tap lands in the app's static seatsEntity; general seat one is index 0 of the normal
        // list.
        waitFor(() -> PartyConstant.seatsEntity.getNormalList().get(0).getUserInfo() != null);
        assertEquals(guest.uid, PartyConstant.seatsEntity.getNormalList().get(0).getUserInfo().getUid());
        screen.destroy();
    }

    @Test
    public void roomNumbersAreOfferedButASeniorRoomIsNotOpenedUnpaid() throws Exception {
        as(owner);
        PartySelectRoomNumActivity screen = XLoveTestSupport.open(PartySelectRoomNumActivity.class,
                Router.Party.createPartySelectRoomNumActivityStation());
        GridView numbers = screen.findViewById(R.id.gridView);
        // Nine room numbers are offered.
        waitFor(() -> numbers.getAdapter().getCount() == 9);

        String number = (String) numbers.getAdapter().getItem(0);
        // Creating a room with 1 and the first offered number, and asking for a random id with
        // true, are each refused with ERR_GOLD; no coins were put for the owner in this file.
        assertEquals(PartyRoutes.ERR_GOLD, refusal(mixer.createRoom(1, number, "", "音乐", 0, "")).getErrorBean().getCode());
        assertEquals(PartyRoutes.ERR_GOLD, refusal(mixer.getRandomRoomId(true)).getErrorBean().getCode());
    }

    @Test
    public void aNameSavedOnTheNameScreenIsTheNameOthersSee() throws Exception {
        int rid = createRoom();
        // The room's info goes into PartyCommon's cache before the name screen opens.
        PartyCommon.saveCommonRoomCache(await(mixer.getRoomInfo(rid)));
        PartyRoomUpdateNameActivity screen = XLoveTestSupport.open(PartyRoomUpdateNameActivity.class,
                Router.Party.createPartyRoomUpdateNameActivityStation().setRid(rid));
        ((EditText) screen.findViewById(R.id.et_EditRoomName)).setText("Moon room");
        // The top bar's right item saves; the screen finishing marks the save as done, and the
        // name is then read back as the guest.
        screen.findViewById(R.id.ui_topbar_item_rgiht).performClick();
        waitFor(screen::isFinishing);

        as(guest);
        assertEquals("Moon room", await(mixer.getRoomInfo(rid)).getRoomInfo().getRoomName());
    }

    @Test
    public void aPasswordRoomLetsInOnlyWithItsPassword() throws Exception {
        int rid = createRoom();
        setPassword(rid, "1234");

        as(guest);
        // roomEnterCheck returns JSON whose is_password is true once the password is set.
        assertTrue(new JSONObject(await(mixer.roomEnterCheck(rid))).getBoolean("is_password"));
        BizException wrong = refusal(mixer.enterRoom(rid, "4321"));
        // The refusal's message is itself JSON, with the text in its content field.
        assertEquals("房间密码错误", new JSONObject(wrong.getErrorBean().getMessage()).getString("content"));
        // The right password enters, and the room then reports itself as a password room.
        assertTrue(await(mixer.enterRoom(rid, "1234")).getRoomInfo().isPassword());
    }

    @Test
    public void aTakenSeatShowsItsUserUntilTheyLeaveAndClosedOrTakenSeatsAreRefused() throws Exception {
        int rid = createRoom();
        as(guest);
        await(mixer.enterRoom(rid, ""));
        // Seat numbers start at 1: seat 3 is index 2 of the normal list, which the owner then sees
        // holding the guest.
        assertEquals(guest.uid, await(mixer.takeSeat(rid, 3, 0)).getSeatInfo().getUserInfo().getUid());

        as(owner);
        GetSeatsEntity seats = await(mixer.getSeats(rid));
        assertEquals(guest.uid, seats.getNormalList().get(2).getUserInfo().getUid());
        // The owner's try at the guest's seat must be refused; refusal fails otherwise.
        refusal(mixer.takeSeat(rid, 3, 0));
        // controlSeat with 4 and 1 closes seat 4, so the guest's move from 3 to 4 below is
        // refused.
        await(mixer.controlSeat(rid, 4, 1));

        as(guest);
        refusal(mixer.changeSeat(rid, 3, 4));
        // Leaving frees seat 3 and empties the online list; the owner only created the room here
        // and never entered it.
        await(mixer.leaveRoom(rid));
        assertNull(await(mixer.getSeats(rid)).getNormalList().get(2).getUserInfo());
        assertEquals(0, await(mixer.getRoomOnlineUser(rid)).getList().size());
    }

    @Test
    public void aPublicMessageOneSendsIsPulledByTheOthersInTheRoom() throws Exception {
        int rid = createRoom();
        // The owner enters before sending, still logged in from createRoom.
        await(mixer.enterRoom(rid, ""));
        // what the app broadcasts to the room's members through the real-time engine
        String broadcast = new JSONObject(await(new PartyChatApi().chatSendPublic(rid, "Hi all"))).getString("content");

        as(guest);
        // The guest's side: the room id is set as the app's current room, then the broadcast text
        // is handed to PartyEventHandler as the engine would deliver it.
        PartyConstant.setRoomRid(rid);
        ZegoBroadcastMessageInfo info = new ZegoBroadcastMessageInfo();
        info.message = broadcast;
        new PartyEventHandler(rid).onIMRecvBroadcastMessage(String.valueOf(rid), new ArrayList<>(Collections.singletonList(info)));
        waitFor(() -> !PartyConstant.screenMsgList.isEmpty());
        // The screen line is built from the sender's nickname, Owner, followed by the text.
        assertEquals("<span style=\"color:#FFD241\">Owner：</span>Hi all", PartyConstant.screenMsgList.get(0).getContent());
    }

    @Test
    public void aFollowerIsListedAsAFanCanBeMadeAdminAndAKickedBlackListedUserIsKeptOut() throws Exception {
        int rid = createRoom();
        Store.User third = user("13900000053", "Third");
        as(guest);
        await(mixer.doFollowAction(0, rid, 1, ""));

        as(owner);
        // The guest is the room's first fan, and is then made an admin through the settings API.
        assertEquals(guest.uid, await(mixer.getFansList(rid, 0)).getList().get(0).getUserInfo().getUid());
        PartyManageAdminEntity admin = new PartyManageAdminEntity();
        admin.setRid(rid);
        admin.setUids(Collections.singletonList(guest.uid));
        await(new PartySettingsApi().doManageRoomAdmin(admin));
        as(third);
        // The third user enters so there is someone in the room to kick.
        await(mixer.enterRoom(rid, ""));

        as(guest);
        // Entering again, the guest's identity is now 1, against 0 for the owner in the first
        // test.
        assertEquals(1, await(mixer.enterRoom(rid, "")).getUserInfo().getIdentity());
        // one row of PartyRoomPeopleActivity's kick list, with "also black-list" ticked
        await(mixer.kickUser(rid, Collections.singletonList(AppTools.getGson().fromJson(
                "{\"uid\":" + third.uid + ",\"is_black\":true}", PartyRoomPeopleActivity.DeleteBean.class))));

        as(third);
        // Black-listed, the third user is refused by the enter check with 663909; of the two who
        // entered, only the guest is still online.
        assertEquals(663909, refusal(mixer.roomEnterCheck(rid)).getErrorBean().getCode());
        assertEquals(1, await(mixer.getRoomOnlineUser(rid)).getList().size());
    }

    /** The guest in the room, with the PartyRoomService the room screen starts there: it joins the engine's room. */
    private ServiceController<PartyRoomService> guestInRoom(int rid) throws Exception {
        // Order: enter on the server, set PartyConstant's current room id, then create the
        // service.
        as(guest);
        await(mixer.enterRoom(rid, ""));
        PartyConstant.setRoomRid(rid);
        return Robolectric.buildService(PartyRoomService.class).create();
    }

    @Test
    public void aMemberSeesASeatAnotherTakesWithoutReloading() throws Exception {
        int rid = createRoom();
        ServiceController<PartyRoomService> service = guestInRoom(rid);
        // Clears the static seat state so the wait below can only pass on a seatsEntity set after
        // this line.
        PartyConstant.seatsEntity = null;

        as(owner);
        await(mixer.takeSeat(rid, 3, 0));
        // The owner takes seat 3 (index 2); the guest's side gets it with no getSeats call of its
        // own.
        waitFor(() -> PartyConstant.seatsEntity != null && PartyConstant.seatsEntity.getNormalList().get(2).getUserInfo() != null);
        assertEquals(owner.uid, PartyConstant.seatsEntity.getNormalList().get(2).getUserInfo().getUid());
        service.destroy();
    }

    @Test
    public void aKickReachesTheKickedMemberWhoLeavesTheRoom() throws Exception {
        int rid = createRoom();
        // get() keeps the created service so that its stop can be checked.
        PartyRoomService service = guestInRoom(rid).get();

        as(owner);
        await(mixer.kickUser(rid, Collections.singletonList(AppTools.getGson().fromJson(
                "{\"uid\":" + guest.uid + "}", PartyRoomPeopleActivity.DeleteBean.class))));
        // The kicked guest's service stops itself, and the engine is gone afterward.
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        assertNull(ZegoExpressEngine.getEngine());
    }

    @Test
    public void theOwnerEnteringThroughTheRoomScreenGoesOnAirThroughTheRoomService() throws Exception {
        int rid = createRoom();
        // The owner is still logged in from createRoom, so this is the owner's own room screen.
        ActivityController<PartyRoomActivity> screen = Robolectric.buildActivity(PartyRoomActivity.class, roomScreen(rid)).setup();
        Intent service = started(PartyRoomService.class, true);

        // the room service logs in to the engine room; the screen, told so, has the owner's seat publish
        Robolectric.buildService(PartyRoomService.class, service).create().startCommand(0, 1);
        waitFor(() -> AudioManagerUtil.isPushSuccess);
        screen.destroy();
    }
}
