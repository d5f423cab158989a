/*
 * Robolectric tests of a party room's seats, driven through a local test server whose state each
 * test checks through PartyMixerApi. Setup registers two accounts and creates a room as the owner
 * account. Tests then switch AccountManager's login before each API call, so each call acts as
 * that user. Screens are driven with real touch events or clicks, and the outcome is read back
 * from the server with seat(), from view bounds via onScreen, or from the next started intent.
 * Teardown stops the room service, the floating view, the audio engine and the server, in that
 * order, before the next test starts.
 */
package com.ixvirio.app.xlove.party.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.CommonTestSupport;
import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.SPTools;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.party.PartyConstant;
import com.ixvirio.app.xlove.party.PartyTestSupport;
import com.ixvirio.app.xlove.party.PartyRoomService;
import com.ixvirio.app.xlove.party.activity.PartyRoomActivity;
import com.ixvirio.app.xlove.party.activity.PartyRoomPeopleActivity;
import com.ixvirio.app.xlove.party.chat.PartyChatInputBottomDialog;
import com.ixvirio.app.xlove.party.entity.GetSeatsEntity;
import com.ixvirio.app.xlove.party.entity.PartyManageAdminEntity;
import com.ixvirio.app.xlove.party.repository.PartyMixerApi;
import com.ixvirio.app.xlove.party.repository.PartySettingsApi;
import com.ixvirio.app.xlove.party.view.PartyFloatingUtils;
import com.ixvirio.app.xlove.supei.utils.AudioManagerUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import standin.server.Standin;
import standin.server.Store;

import static com.dorrotro.common.CommonTestSupport.await;
import static com.dorrotro.common.CommonTestSupport.find;
import static com.dorrotro.common.CommonTestSupport.idle;
import static com.dorrotro.common.CommonTestSupport.idleFor;
import static com.dorrotro.common.CommonTestSupport.nextStartedIntent;
import static com.dorrotro.common.CommonTestSupport.refusal;
import static com.dorrotro.common.CommonTestSupport.register;
import static com.dorrotro.common.CommonTestSupport.settle;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static com.ixvirio.app.xlove.party.PartyTestSupport.onScreen;
import static com.ixvirio.app.xlove.party.PartyTestSupport.server;
import static com.ixvirio.app.xlove.party.PartyTestSupport.tapTool;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A party room's seats as laid out on a phone, and the dialogs they open: the seated user's card, the managers' seat menu, the report reasons and the seat invitation. */
@RunWith(RobolectricTestRunner.class)
public class PartyRoomSeatDialogsTest {
    /**
     * Each call acts as whichever account AccountManager has logged in at that moment, so tests
     * log in before calling.
     */
    private final PartyMixerApi mixer = new PartyMixerApi();
    /**
     * Kept so tests can register further accounts after setup.
     */
    private Store store;
    private Account owner;
    private Account guest;
    /**
     * Only the invitation test creates a service, so teardown destroys it only when it is set.
     */
    private ServiceController<PartyRoomService> service;
    /**
     * Id of the room the owner creates in setup; every test works in this room.
     */
    private int rid;

    @Before
    public void startServer() throws Exception {
        store = Standin.start();
        // The guest is registered first, but the owner is logged in last, so the room below is
        // created as the owner's.
        guest = register(store, "13900000082", "Guest");
        owner = register(store, "13900000081", "Owner");
        AccountManager.login(owner);
        rid = await(mixer.createRoom(0, null, "Sun room", "chat", 1, "Hello")).getRoomInfo().getRid();
    }

    @After
    public void stopServer() throws InterruptedException {
        // Null in every test but the invitation test.
        if (service != null) {
            service.destroy();
        }
        // Clears the room service, the floating room view and the audio engine so none of them
        // carries into the next test, then stops the server and lets pending work settle.
        PartyTestSupport.stopRoomService();
        PartyFloatingUtils.removeFloatingView();
        AudioManagerUtil.getInstance(true).destroyEngine();
        Standin.stop();
        settle();
    }

    /** The room screen as the app opens it for the logged-in user, its popups settled. */
    private PartyRoomActivity openRoom() throws Exception {
        PartyRoomActivity room = PartyTestSupport.openRoom(rid);
        idleFor(1000);
        return room;
    }

    /** Taps the middle of a view as a finger does (what lies over it takes the tap), past the room's guard against taps closer than 800 ms. */
    private static void tap(Activity activity, int id) throws InterruptedException {
        Thread.sleep(850);
        // Uses the view's bounds in screen coordinates, and taps at their exact centre.
        Rect at = onScreen(activity.findViewById(id));
        // Sending the events through the decor view, rather than calling performClick, lets normal
        // hit testing decide which view gets the tap, so a view lying on top takes it.
        View screen = activity.getWindow().getDecorView();
        long time = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at.exactCenterX(), at.exactCenterY(), 0));
        // The UP comes 50 ms after the DOWN at the same point, so the pair reads as a short tap
        // and not a drag.
        screen.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, at.exactCenterX(), at.exactCenterY(), 0));
        idle();
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the
     * activity has no such view.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private GetSeatsEntity.NormalList seat(int index) throws Exception {
        // Seats are numbered from 1, so seat(2) reads list element 1. Each call fetches fresh from
        // the server, which lets waitFor poll it.
        return await(mixer.getSeats(rid)).getNormalList().get(index - 1);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void onAPhoneTheSeatsPublicScreenAndChatBarShowSideBySideAndAFreeSeatAndTheGiftsTakeATap() throws Exception {
        // The owner enters and sits on seat 101, which the card check below finds under the owner
        // seat view.
        await(mixer.enterRoom(rid, ""));
        await(mixer.takeSeat(rid, 101, 0));
        AccountManager.login(guest);
        await(mixer.enterRoom(rid, ""));
        // The guest takes seat 1, which shows in the first general seat.
        await(mixer.takeSeat(rid, 1, 0));
        Account cat = register(store, "13900000083", "Cat");
        AccountManager.login(cat);
        // The third account enters through PartyTestSupport.enterRoom, not openRoom, so it starts
        // as a visitor with no seat.
        PartyRoomActivity room = PartyTestSupport.enterRoom(rid);
        idleFor(1000);

        // a free seat taken with a tap, a message put on the public screen
        tap(room, R.id.iv_seat_general_two);
        // Waits until the server, not just the screen, holds the tapper on seat 2. Each seat(2)
        // call is a separate fetch.
        waitFor(server(() -> seat(2).getUserInfo() != null && seat(2).getUserInfo().getUid() == cat.getUid()));
        waitFor(() -> find(room.findViewById(R.id.microphone_general_two), "Cat") != null);
        tap(room, R.id.partyChatMessageBtn);
        // Picks the chat input among all shown dialogs. get() throws if none is shown.
        Dialog input = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof PartyChatInputBottomDialog).findFirst().get();
        ((EditText) input.findViewById(R.id.et_partyChatInput)).setText("Hi all");
        input.findViewById(R.id.tv_partyChatSendBtn).performClick();
        // A public-screen line is the sender's name, a full-width colon, then the text.
        waitFor(() -> !input.isShowing() && find(room.findViewById(R.id.rv_msg), "Cat：Hi all") != null);

        // the chat bar at the bottom; the seats (no intimate seat in this room) side by side above the public screen
        Rect bar = onScreen(room.findViewById(R.id.inputLayout));
        // The bar's bottom equals the window height, so the bar sits flush with the screen's
        // bottom edge.
        assertEquals(room.getWindow().getDecorView().getHeight(), bar.bottom);
        for (int id : new int[]{R.id.partyChatMessageBtn, R.id.partyChatSoundBtn, R.id.partyChatMicroPhoneBtn, R.id.partyChatExpressionBtn, R.id.partyChatPlusBtn}) {
            assertTrue(bar.contains(onScreen(room.findViewById(id))));
        }
        assertEquals("Owner", text(room.findViewById(R.id.microphone_owner), R.id.tv_name));
        assertEquals("Guest", text(room.findViewById(R.id.microphone_general_one), R.id.tv_name));
        // Nine seats in all: the owner's and eight general ones.
        int[] seats = {R.id.iv_seat_owner, R.id.iv_seat_general_one, R.id.iv_seat_general_two, R.id.iv_seat_general_three, R.id.iv_seat_general_four,
                R.id.iv_seat_general_five, R.id.iv_seat_general_six, R.id.iv_seat_general_seven, R.id.iv_seat_general_eight};
        Rect message = onScreen(find(room.findViewById(R.id.rv_msg), "Cat：Hi all"));
        // Checks each seat against the message and each earlier seat, so every pair is tested
        // once. For example, i = 2 is checked against seats 0 and 1.
        for (int i = 0; i < seats.length; i++) {
            Rect seat = onScreen(room.findViewById(seats[i]));
            assertTrue(seat.bottom < message.top);
            for (int j = 0; j < i; j++) {
                assertFalse(Rect.intersects(seat, onScreen(room.findViewById(seats[j]))));
            }
        }
        assertTrue(message.bottom <= bar.top);

        // the bar's plus panel holds the gifts
        SPTools.getAppSP().put("sp_first_show_gift", false);
        tap(room, R.id.partyChatPlusBtn);
        tapTool(room, "礼物");
        waitFor(() -> find(room.getWindow().getDecorView(), "给好友送礼物可以增加TA的魅力值！") != null);
        room.findViewById(R.id.tv_ensure_big).performClick();
        waitFor(() -> find(room.getWindow().getDecorView(), "玫瑰") != null);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theOwnerTapsASeatedGuestAndTakesThemOffTheSeat() throws Exception {
        AccountManager.login(guest);
        await(mixer.enterRoom(rid, ""));
        // The guest sits on seat 3, the seat the owner taps below.
        await(mixer.takeSeat(rid, 3, 0));
        AccountManager.login(owner);
        PartyRoomActivity room = openRoom();

        tap(room, R.id.microphone_general_three);
        // The card counts as open once its take-off button exists.
        waitFor(() -> room.findViewById(R.id.tv_forced_leave) != null);
        assertEquals("Guest", text(room, R.id.tv_user_name));
        assertEquals("禁麦", text(room, R.id.tv_close_wheat));
        // The owner sees the seat-control bar here; the guest test below expects it GONE.
        assertEquals(View.VISIBLE, room.findViewById(R.id.cl_bottom).getVisibility());
        // on a phone the card lies inside the screen, as high as what it holds, its seat bar in one row
        Rect card = onScreen(room.findViewById(R.id.cl_bg));
        Rect mute = onScreen(room.findViewById(R.id.tv_close_wheat));
        Rect off = onScreen(room.findViewById(R.id.tv_forced_leave));
        Rect change = onScreen(room.findViewById(R.id.tv_change));
        assertTrue(card.top > 0 && card.bottom < room.getWindow().getDecorView().getHeight());
        assertTrue(card.contains(onScreen(room.findViewById(R.id.tv_user_name))) && card.contains(mute) && card.contains(change));
        // Mute, take-off and change lie left to right without overlap, and mute and change share a
        // top edge, which keeps the bar in one row.
        assertTrue(mute.right <= off.left && off.right <= change.left && mute.top == change.top);

        tap(room, R.id.tv_forced_leave);
        // Passes only once the server shows seat 3 empty.
        waitFor(server(() -> seat(3).getUserInfo() == null));
    }

    @Test
    public void aGuestTapsTheOwnerWithoutSeatControlsAndReportsThemForAReason() throws Exception {
        await(mixer.enterRoom(rid, ""));
        // The owner sits on seat 101, as in the first test, so the guest can tap the owner seat.
        await(mixer.takeSeat(rid, 101, 0));
        AccountManager.login(guest);
        PartyRoomActivity room = openRoom();

        tap(room, R.id.microphone_owner);
        waitFor(() -> room.findViewById(R.id.tv_report) != null);
        assertEquals("Owner", text(room, R.id.tv_user_name));
        // a guest gets no seat controls on another's card
        assertEquals(View.GONE, room.findViewById(R.id.cl_bottom).getVisibility());

        room.findViewById(R.id.tv_report).performClick();
        // Five rows: the header at child 0, then four reasons.
        waitFor(() -> room.findViewById(R.id.rv) != null && ((RecyclerView) room.findViewById(R.id.rv)).getChildCount() == 5);
        RecyclerView reasons = room.findViewById(R.id.rv);
        assertEquals("选择举报原因", ((TextView) reasons.getChildAt(0).findViewById(R.id.tv_item)).getText().toString());
        // Child 3 is the third reason after the header, and it becomes types=3 in the report link,
        // with report_type=2 and the owner's uid as target_id.
        reasons.getChildAt(3).performClick();
        Intent web = nextStartedIntent();
        // The URL is the failure message, so a mismatch shows the whole link.
        assertTrue(Router.Common.getWebViewStation(web).getUrl(),
                Router.Common.getWebViewStation(web).getUrl().endsWith("?report_type=2&target_id=" + owner.getUid() + "&types=3"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theOwnersSeatMenuClosesAnEmptySeatToGuests() throws Exception {
        AccountManager.login(owner);
        PartyRoomActivity room = openRoom();

        tap(room, R.id.iv_seat_general_two);
        // The menu opens without a network wait, so a short idle is enough before reading it.
        idleFor(500);
        RecyclerView menu = room.findViewById(R.id.rv);
        // The owner's menu on an empty seat has three rows, and the close row comes first.
        assertEquals(3, menu.getChildCount());
        assertEquals("封闭座位", ((TextView) menu.getChildAt(0).findViewById(R.id.tv_item)).getText().toString());
        // on a phone the menu's rows lie over its cancel at the screen's bottom
        Rect cancel = onScreen(((View) menu.getParent()).findViewById(R.id.tv_cancel));
        assertEquals("取消", ((TextView) ((View) menu.getParent()).findViewById(R.id.tv_cancel)).getText().toString());
        // The cancel button ends at the window height, and the last menu row ends no lower than
        // its top.
        assertEquals(room.getWindow().getDecorView().getHeight(), cancel.bottom);
        assertTrue(onScreen(menu.getChildAt(0)).height() > 0 && onScreen(menu.getChildAt(2)).bottom <= cancel.top);
        menu.getChildAt(0).performClick();
        // A status of 1 is what the server reports once the seat is closed.
        waitFor(server(() -> seat(2).getStatus() == 1));

        AccountManager.login(guest);
        await(mixer.enterRoom(rid, ""));
        // refusal returns the failed call. Its error message is JSON whose content field holds the
        // text shown to the user.
        assertEquals("该麦位不可用", new JSONObject(refusal(mixer.takeSeat(rid, 2, 0)).getErrorBean().getMessage()).getString("content"));
    }

    @Test
    public void anAdminClosesTheEmptyOwnerSeatFromItsMenu() throws Exception {
        // Still logged in as the owner from setup, the test makes the guest a room admin.
        PartyManageAdminEntity admin = new PartyManageAdminEntity();
        admin.setRid(rid);
        admin.setUids(Collections.singletonList((long) guest.getUid()));
        await(new PartySettingsApi().doManageRoomAdmin(admin));
        AccountManager.login(guest);
        PartyRoomActivity room = openRoom();

        tap(room, R.id.iv_seat_owner);
        idleFor(500);
        RecyclerView menu = room.findViewById(R.id.rv);
        // In the admin's menu on the owner seat, the close row is the second row, not the first as
        // in the owner's menu on a general seat.
        assertEquals("封闭座位", ((TextView) menu.getChildAt(1).findViewById(R.id.tv_item)).getText().toString());
        menu.getChildAt(1).performClick();
        ImageView seat = room.findViewById(R.id.iv_seat_owner);
        // Compares the seat image's source resource id through the shadow, which works once the
        // sealed seat drawable is set.
        waitFor(() -> shadowOf(seat.getDrawable()).getCreatedFromResId() == R.drawable.ic_party_room_seat_seal);
    }

    @Test
    public void anInvitationReachesTheGuestOnAnotherScreenWhoTakesTheSeatOffered() throws Exception {
        AccountManager.login(guest);
        await(mixer.enterRoom(rid, ""));
        // The room id is recorded before the service is created, as for a user already in the
        // room.
        PartyConstant.setRoomRid(rid);
        service = Robolectric.buildService(PartyRoomService.class).create();
        // A host screen outside the room, where the invitation has to appear.
        Activity elsewhere = CommonTestSupport.openHost();

        AccountManager.login(owner);
        // The invitation is sent as the owner through the API, then the login goes back to the
        // guest so the accept click acts as the guest.
        await(mixer.inviteTakeSeat(rid, 4, guest.getUid()));
        AccountManager.login(guest);
        waitFor(() -> elsewhere.findViewById(R.id.tv_agree) != null);
        // The message is the inviter's name followed by the invitation text.
        assertEquals("Owner邀请你上麦", text(elsewhere, R.id.tv_msg));
        elsewhere.findViewById(R.id.tv_agree).performClick();
        waitFor(server(() -> seat(4).getUserInfo() != null));
        assertEquals(guest.getUid(), seat(4).getUserInfo().getUid());
    }

    @Test
    public void anInvitationFromTheSearchedRoomMembersGoesToTheMemberTapped() throws Exception {
        Account cat = register(store, "13900000083", "Cat");
        // All three accounts enter the room, with the owner last, so the owner is logged in when
        // the member screen opens.
        for (Account user : new Account[]{guest, cat, owner}) {
            AccountManager.login(user);
            await(mixer.enterRoom(rid, ""));
        }
        // The static online-user list outlives a test, so it is reset before the screen loads its
        // own list.
        PartyConstant.onlineUserListEntity = null;
        // The screen opens in invite mode for seat 4, so tapping a member sends an invitation
        // rather than opening a profile.
        Activity people = Robolectric.buildActivity(PartyRoomPeopleActivity.class, Router.Party.createPartyRoomPeopleActivityStation()
                .setRid(rid).setIdentity(0).setIsInvite(true).setIndex(4).createIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = people.findViewById(R.id.rv_people);
        // Waits for all three members before the search narrows the list.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        ((EditText) people.findViewById(R.id.et_search)).setText("Cat");
        // Lays out the filtered list so its child views exist. Child 0 is then the only match, the
        // account named Cat.
        PartyTestSupport.layout(list);
        list.getChildAt(0).performClick();
        // The screen finishes itself once the invitation is sent.
        waitFor(people::isFinishing);

        AccountManager.login(cat);
        // The member answers with 1, and the assertion that follows shows that 1 accepts the offer
        // and seats them on seat 4.
        await(mixer.respondInvite(rid, 4, (int) cat.getUid(), 1));
        assertEquals(cat.getUid(), seat(4).getUserInfo().getUid());
    }
}
