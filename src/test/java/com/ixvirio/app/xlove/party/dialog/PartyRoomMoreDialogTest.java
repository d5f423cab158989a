/*
 * Tests of the party room's top bar against the local Standin server. startServer registers a
 * guest and an owner before each test. Several tests use PartyTestSupport.seniorRoom to build the
 * owner's senior room. The titles and click helpers find menu entries by their title, so tests
 * name an action instead of a position. The menu differs by role: five entries for a plain room's
 * owner, eight for a senior room's owner and six for a guest. Api calls act for whichever account
 * is logged in, so each test logs in before every call that must be someone's.
 */
package com.ixvirio.app.xlove.party.dialog;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.party.PartyTestSupport;
import com.ixvirio.app.xlove.party.activity.NewPartyRoomFansActivity;
import com.ixvirio.app.xlove.party.activity.PartyRoomActivity;
import com.ixvirio.app.xlove.party.activity.PartyRoomPeopleActivity;
import com.ixvirio.app.xlove.party.entity.PartyRoomSettingsUpdateEntity;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.server.Standin;
import standin.server.Store;

import static com.dorrotro.common.CommonTestSupport.await;
import static com.dorrotro.common.CommonTestSupport.idleFor;
import static com.dorrotro.common.CommonTestSupport.nextStartedIntent;
import static com.dorrotro.common.CommonTestSupport.refusal;
import static com.dorrotro.common.CommonTestSupport.register;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static com.ixvirio.app.xlove.party.PartyTestSupport.dialogShows;
import static com.dorrotro.common.CommonTestSupport.started;
import static com.ixvirio.app.xlove.party.PartyTestSupport.enterRoom;
import static com.dorrotro.common.CommonTestSupport.find;
import static com.dorrotro.common.CommonTestSupport.settle;
import static com.ixvirio.app.xlove.party.PartyTestSupport.layout;
import static com.ixvirio.app.xlove.party.PartyTestSupport.onScreen;
import static com.ixvirio.app.xlove.party.PartyTestSupport.openRoom;
import static com.ixvirio.app.xlove.party.PartyTestSupport.server;
import static com.ixvirio.app.xlove.party.PartyTestSupport.shown;
import static com.ixvirio.app.xlove.party.PartyTestSupport.textContrast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The party room's top bar: its "more" menu and what the menu opens, the notice, guard ranks and the follow prompt. */
@RunWith(RobolectricTestRunner.class)
public class PartyRoomMoreDialogTest {
    /**
     * Api used both to set up rooms and to check the server afterwards.
     */
    private final PartyMixerApi mixer = new PartyMixerApi();
    /**
     * Kept so that tests can register more accounts in the same server.
     */
    private Store store;
    private Account owner;
    private Account guest;

    @Before
    public void startServer() throws Exception {
        store = Standin.start();
        guest = register(store, "13900000072", "Guest");
        owner = register(store, "13900000071", "Owner");
    }

    @After
    public void stopServer() throws InterruptedException {
        PartyTestSupport.stopRoomService();
        PartyFloatingUtils.removeFloatingView();
        AudioManagerUtil.getInstance(true).destroyEngine();
        Standin.stop();
        settle();
    }

    private static List<String> titles(GridView grid) {
        // The menu adapter's items are the titles themselves, so each item is cast to String in
        // adapter order.
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            titles.add((String) grid.getAdapter().getItem(i));
        }
        return titles;
    }

    private static void click(GridView grid, String title) {
        // The title must be present in the menu. Its index is both the position and the id passed
        // to the simulated click.
        int position = titles(grid).indexOf(title);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    /**
     * The phone-sized qualifier fixes the screen that the panel layout assertions below expect.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theOwnersMenuListsTheRoomsActionsAndLeavingTakesTheOwnerOutOfTheRoom() throws Exception {
        AccountManager.login(owner);
        int rid = await(mixer.createRoom(0, null, "Sun room", "chat", 1, "Hello")).getRoomInfo().getRid();
        // with the room service the room screen starts, which leaves the room when told to
        PartyRoomActivity room = enterRoom(rid);
        // The owner alone makes the online count 1.
        waitFor(() -> "在线：1".equals(((TextView) room.findViewById(R.id.tv_onlineNum_left)).getText().toString()));

        room.findViewById(R.id.iv_more).performClick();
        idleFor(500);
        GridView grid = room.findViewById(R.id.gridView);
        assertEquals("[邀请好友, 礼物音效, 举报房间, 退出房间, 房间设置]", titles(grid).toString());
        RoomMoreDialog menu = shown(room, RoomMoreDialog.class);
        assertEquals("Sun room", ((TextView) menu.findViewById(R.id.tv_name)).getText().toString());
        // on a phone the actions lie in the menu's panel under the room's name, four to a row
        Rect panel = onScreen(menu.findViewById(R.id.rl_parent));
        // Five entries mean five laid-out children, and each lies inside the menu's panel.
        assertEquals(5, grid.getChildCount());
        for (int i = 0; i < 5; i++) {
            assertTrue(panel.contains(onScreen(grid.getChildAt(i))));
        }
        assertTrue(onScreen(menu.findViewById(R.id.tv_name)).bottom <= onScreen(grid).top);
        // Children 0 and 3 share a top edge, so the first row holds four entries. Child 4 starts
        // below that row.
        assertEquals(onScreen(grid.getChildAt(0)).top, onScreen(grid.getChildAt(3)).top);
        assertTrue(onScreen(grid.getChildAt(4)).top >= onScreen(grid.getChildAt(0)).bottom);

        click(grid, "礼物音效");
        // The first tap on gift sound effects shows the toast saying they are now off.
        assertEquals("已关闭礼物音效", ShadowToast.getTextOfLatestToast());

        click(grid, "退出房间");
        idleFor(1000);
        // Leaving asks for confirmation first. Confirming finishes the activity, and the server's
        // online list for the room becomes empty.
        assertEquals("确定退出吗？", ((TextView) room.findViewById(R.id.tv_content)).getText().toString());
        room.findViewById(R.id.tv_ensure).performClick();
        assertTrue(room.isFinishing());
        waitFor(server(() -> await(mixer.getRoomOnlineUser(rid)).getList().isEmpty()));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    public void theTopBarsOnlineCountHasTheOneWhoEntersAndFollowsOthersEnteringAndLeaving() throws Exception {
        AccountManager.login(owner);
        int rid = await(mixer.createRoom(0, null, "Sun room", "chat", 1, "Hello")).getRoomInfo().getRid();
        // The owner enters through the api, so the guest who opens the screen makes the count 2.
        await(mixer.enterRoom(rid, ""));
        AccountManager.login(guest);
        TextView online = enterRoom(rid).findViewById(R.id.tv_onlineNum_left);
        // the one who enters counts himself
        waitFor(() -> "在线：2".equals(online.getText().toString()));

        Account third = register(store, "13900000073", "Third");
        AccountManager.login(third);
        // A third user entering and then leaving through the api moves the screen's count to 3 and
        // back to 2 without any tap.
        await(mixer.enterRoom(rid, ""));
        waitFor(() -> "在线：3".equals(online.getText().toString()));
        onScreen(online);
        await(mixer.leaveRoom(rid));
        waitFor(() -> "在线：2".equals(online.getText().toString()));
    }

    private int seniorRoom() throws Exception {
        // Delegates to PartyTestSupport with this test's server and owner, and returns the room's
        // rid.
        return PartyTestSupport.seniorRoom(store, owner);
    }

    @Test
    public void theLoverIsOfferedForAnInvitationUntilTheyAreInTheRoom() throws Exception {
        AccountManager.login(owner);
        int rid = await(mixer.createRoom(0, null, "Sun room", "chat", 1, "Hello")).getRoomInfo().getRid();
        // the owner's lover, as the account keeps it once the two are paired
        AccountManager.getAccount().getCoupleInfo().setLoverUid(guest.getUid());
        AccountManager.getAccount().getCoupleInfo().setLoverNickname("Guest");
        // openRoom opens the room screen for the logged-in owner, whose account now names the
        // guest as lover.
        PartyRoomActivity room = openRoom(rid);

        room.findViewById(R.id.iv_more).performClick();
        idleFor(500);
        click(room.findViewById(R.id.gridView), "邀请好友");
        idleFor(500);
        RecyclerView people = room.findViewById(R.id.rlv_contact_peoples);
        // The lover heads the contact list, so row 0 is the guest.
        assertEquals("Guest", ((TextView) people.getChildAt(0).findViewById(R.id.tv_nickname)).getText().toString());
        people.getChildAt(0).findViewById(R.id.tv_invite).performClick();
        waitFor(() -> {
            // The toast is polled while the looper advances until the invite reports success.
            idleFor(100);
            return "邀请成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
        });

        AccountManager.login(guest);
        // Once the guest has entered through the api, inviting again from the same row brings the
        // "already in the room" dialog instead.
        await(mixer.enterRoom(rid, ""));
        AccountManager.login(owner);
        people.getChildAt(0).findViewById(R.id.tv_invite).performClick();
        waitFor(() -> dialogShows("对方已在房间中"));
    }

    @Test
    public void theSeniorRoomsOwnerUsesARecommendCardOfTheDays() throws Exception {
        int rid = seniorRoom();
        PartyRoomActivity room = openRoom(rid);

        room.findViewById(R.id.iv_more).performClick();
        idleFor(500);
        GridView grid = room.findViewById(R.id.gridView);
        // A senior room's owner gets eight entries, including the recommend card and calling fans.
        assertEquals("[邀请好友, 粉丝列表, 举报房间, 退出房间, 礼物音效, 房间设置, 推荐卡, 召集粉丝]", titles(grid).toString());
        click(grid, "推荐卡");
        idleFor(1000);
        // The card is offered at 3 uses a day with 3 left. After one use, the server's room info
        // reports 2 left.
        assertEquals("每天可使用 3 次，还剩 3 次", ((TextView) room.findViewById(R.id.tv_content)).getText().toString());
        room.findViewById(R.id.tv_ensure).performClick();
        waitFor(() -> dialogShows("推荐成功"));
        assertEquals(2, await(mixer.getRoomInfo(rid)).getRecommendLeftCnt());
    }

    @Test
    public void theFansListFromTheMenuShowsTheRoomsFollowersNewestFirst() throws Exception {
        int rid = seniorRoom();
        Account cat = register(store, "13900000073", "Cat");
        // The guest follows first and Cat second. Newest first therefore puts Cat in row 0 and the
        // guest in row 1.
        for (Account fan : new Account[]{guest, cat}) {
            AccountManager.login(fan);
            await(mixer.doFollowAction(0, rid, 1, ""));
        }
        AccountManager.login(owner);
        PartyRoomActivity room = openRoom(rid);

        room.findViewById(R.id.iv_more).performClick();
        idleFor(500);
        click(room.findViewById(R.id.gridView), "粉丝列表");
        NewPartyRoomFansActivity fans = Robolectric.buildActivity(NewPartyRoomFansActivity.class,
                started(NewPartyRoomFansActivity.class, false)).setup().get();
        RecyclerView list = fans.findViewById(R.id.rv_fans);
        // the list loads as the refresh layout's pull runs
        waitFor(() -> {
            idleFor(100);
            return list.getAdapter().getItemCount() == 2;
        });
        layout(list);
        assertEquals("Cat", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Guest", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        // The title shows the count of 2, and the empty view stays hidden.
        assertTrue(find(fans.getWindow().getDecorView(), "粉丝列表(2)") != null);
        assertEquals(View.GONE, fans.findViewById(R.id.fans_list_empty_view).getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aGuestInASeniorRoomReadsTheNoticeAndGuardRanksThenFollowsWhenAskedAndTakesItsCalls() throws Exception {
        int rid = seniorRoom();
        AccountManager.login(guest);
        PartyRoomActivity room = openRoom(rid);
        TextView follow = room.findViewById(R.id.tv_attention);
        assertEquals("关注", follow.getText().toString());
        assertTrue(textContrast(follow) >= 4.5);

        room.findViewById(R.id.ll_announcement).performClick();
        idleFor(500);
        // The notice dialog shows the senior room's notice text "Hello".
        assertEquals("Hello", ((TextView) shown(room, AnnouncementDialog.class).findViewById(R.id.tv_content)).getText().toString());
        room.findViewById(R.id.iv_close).performClick();

        room.findViewById(R.id.iv_wait).performClick();
        // The guard-rank panel shows three tabs. The empty view is visible because no guards are
        // listed.
        waitFor(() -> room.findViewById(R.id.rv_tab) != null && ((RecyclerView) room.findViewById(R.id.rv_tab)).getChildCount() == 3);
        assertEquals(View.VISIBLE, room.findViewById(R.id.ll_empty).getVisibility());

        // the follow prompt comes a minute into the room
        idleFor(60000);
        // The attention dialog shown after a minute carries its own follow button. Tapping it
        // makes the server report the follow and turns the top bar's label to "followed".
        shown(room, AttentionDialog.class).findViewById(R.id.tv_attention).performClick();
        waitFor(server(() -> await(mixer.getRoomInfo(rid)).getRoomInfo().isIsFollow()));
        waitFor(() -> "已关注".equals(follow.getText().toString()));
        assertTrue(textContrast(follow) >= 4.5);

        room.findViewById(R.id.iv_more).performClick();
        idleFor(500);
        GridView grid = room.findViewById(R.id.gridView);
        // A guest's menu holds six entries, ending with the call push, which sets the room's call
        // flag on the server.
        assertEquals("[邀请好友, 粉丝列表, 举报房间, 退出房间, 礼物音效, 召集推送]", titles(grid).toString());
        click(grid, "召集推送");
        waitFor(server(() -> await(mixer.getRoomInfo(rid)).getIsCall() == 1));
    }

    @Test
    public void theSeniorRoomsOwnerKicksAMemberOutForGoodFromTheMemberList() throws Exception {
        int rid = seniorRoom();
        AccountManager.login(guest);
        await(mixer.enterRoom(rid, ""));
        AccountManager.login(owner);
        PartyRoomActivity room = openRoom(rid);

        room.findViewById(R.id.rl_roomInfo).performClick();
        Intent next;
        // Tapping the room info starts several intents, and the loop skips them until the member
        // list's intent comes up.
        do {
            next = nextStartedIntent();
        } while (!PartyRoomPeopleActivity.class.getName().equals(next.getComponent().getClassName()));
        PartyRoomPeopleActivity people = Robolectric.buildActivity(PartyRoomPeopleActivity.class, next).setup().get();
        RecyclerView list = people.findViewById(R.id.rv_people);
        // Two members are listed: the owner and the guest who entered through the api.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        layout(list);
        // The top-right button is tapped before and after Guest's row is selected. Then the
        // blacklist entry and its confirm are tapped.
        people.findViewById(R.id.ui_topbar_item_rgiht).performClick();
        for (int i = 0; i < 2; i++) {
            if ("Guest".equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString())) {
                list.getChildAt(i).performClick();
            }
        }
        people.findViewById(R.id.ui_topbar_item_rgiht).performClick();
        idleFor(500);
        people.findViewById(R.id.ll_addBlack).performClick();
        people.findViewById(R.id.tv_ensure).performClick();
        // Once the server lists one online member, the guest is out.
        waitFor(server(() -> await(mixer.getRoomOnlineUser(rid)).getList().size() == 1));

        AccountManager.login(guest);
        // The refusal's error message is JSON whose content field gives the blacklist notice, so
        // the guest cannot come back in.
        assertEquals("你已被此房间/房主拉入黑名单，无法进入此房间",
                new JSONObject(refusal(mixer.roomEnterCheck(rid)).getErrorBean().getMessage()).getString("content"));
    }

    @Test
    public void theFirstRoomShowsTheScrollGuideUntilItIsTapped() throws Exception {
        // The record-audio permission is granted before the first room opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AccountManager.login(owner);
        PartyRoomActivity room = openRoom(await(mixer.createRoom(0, null, "Sun room", "chat", 1, "Hello")).getRoomInfo().getRid());

        ScrollGuideDialog guide = shown(room, ScrollGuideDialog.class);
        guide.findViewById(R.id.iv_guide).performClick();
        idleFor(1000);
        // One tap on the guide image is expected to hide the guide.
        assertFalse(guide.isShow());
    }

    @Test
    public void aSeniorRoomWithAPasswordCallsNoFans() throws Exception {
        int rid = seniorRoom();
        // The settings update names only the password field, so the call changes nothing else in
        // the room.
        PartyRoomSettingsUpdateEntity update = new PartyRoomSettingsUpdateEntity();
        update.setRid(rid);
        update.setUpdate_fields(Collections.singletonList("password"));
        update.setSetting_info(new PartyRoomSettingsUpdateEntity.SettingInfo());
        update.getSetting_info().setPassword("1234");
        await(new PartySettingsApi().updateRoomSettingsInfo(update));
        PartyRoomActivity room = openRoom(rid);

        room.findViewById(R.id.iv_more).performClick();
        idleFor(500);
        click(room.findViewById(R.id.gridView), "召集粉丝");
        assertTrue(dialogShows("使用该功能请先关闭房间密码~"));
        // Calling fans is refused while a password is set, and the room keeps all 3 of its calls.
        assertEquals(3, await(mixer.getRoomInfo(rid)).getCallLeftCnt());
    }
}
