/*
 * Robolectric tests of the party home, run as a second account against a local test server where
 * the first account owns one room. Each test sets up server state through the APIs, opens the home
 * through bobsPartyHome, then taps a list row or the search. The result is read from started
 * intents, toasts or dialogs. The list helper waits for a tab page's rows to load and lays them
 * out, so view holders exist before any row is tapped.
 */
package com.ixvirio.app.xlove.party.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.event.EnterRoomCheckEvent;
import com.dorrotro.common.router.Router;
import com.dorrotro.lib.eventbus.EventBus;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.XLoveTestSupport;
import com.ixvirio.app.xlove.party.activity.HomePartyActivity;
import com.ixvirio.app.xlove.party.activity.PartyRoomActivity;
import com.ixvirio.app.xlove.party.dialog.PartyRoomSearchDialog;
import com.ixvirio.app.xlove.party.entity.PartyManageBlackEntity;
import com.ixvirio.app.xlove.party.entity.PartyRoomSettingsUpdateEntity;
import com.ixvirio.app.xlove.party.repository.PartyMixerApi;
import com.ixvirio.app.xlove.party.repository.PartySettingsApi;
import com.ixvirio.app.xlove.party.view.PartyFloatingUtils;
import com.ixvirio.app.xlove.view.activity.MyHomePageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import standin.server.Standin;
import standin.server.Store;

import static com.dorrotro.common.CommonTestSupport.started;
import static com.dorrotro.common.CommonTestSupport.await;
import static com.dorrotro.common.CommonTestSupport.find;
import static com.dorrotro.common.CommonTestSupport.idleFor;
import static com.dorrotro.common.CommonTestSupport.nextStartedIntent;
import static com.dorrotro.common.CommonTestSupport.register;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static com.dorrotro.common.CommonTestSupport.settle;
import static com.ixvirio.app.xlove.party.PartyTestSupport.dialogShows;
import static com.ixvirio.app.xlove.party.PartyTestSupport.holds;
import static com.ixvirio.app.xlove.party.PartyTestSupport.layout;
import static com.ixvirio.app.xlove.party.PartyTestSupport.onScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The party home's lists (rooms by label, singles) and its room search lead a user into the room they pick. */
@RunWith(RobolectricTestRunner.class)
public class PartyListsTest {
    /**
     * Each call acts as whichever account is logged in.
     */
    private final PartyMixerApi mixer = new PartyMixerApi();
    private Account ann;
    private Account bob;
    private int rid;

    @Before
    public void startServer() throws Exception {
        Store store = Standin.start();
        // Ann's room, made as the create screen sends it; Bob looks for rooms
        bob = register(store, "13900000092", "Bob");
        // Ann is registered last and logged in, so she owns the room created next, while Bob is
        // the one browsing.
        ann = register(store, "13900000091", "Ann");
        AccountManager.login(ann);
        rid = await(mixer.createRoom(0, null, "Sun room", "chat", 1, "Hello")).getRoomInfo().getRid();
    }

    @After
    public void stopServer() throws InterruptedException {
        PartyFloatingUtils.removeFloatingView();
        Standin.stop();
        settle();
    }

    /**
     * Logs Bob in before opening, so the home and every call it makes act as him.
     */
    private HomePartyActivity bobsPartyHome() {
        AccountManager.login(bob);
        return XLoveTestSupport.open(HomePartyActivity.class, Router.Party.createHomePartyActivityStation());
    }

    /** The list of the home's tab page of this type, once it shows rows. */
    private static RecyclerView list(HomePartyActivity home, Class<? extends Fragment> page) throws Exception {
        // A one-element array lets the polling lambda hand its result back out.
        RecyclerView[] list = new RecyclerView[1];
        waitFor(() -> {
            // The tab pages are child fragments of the home's first fragment. The last page of the
            // given type that has a view wins.
            for (Fragment f : home.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
                if (page.isInstance(f) && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.rlv_party_list);
                }
            }
            // Keeps polling until the page's adapter holds at least one row, so an empty first
            // load is waited out.
            return list[0] != null && !((BaseQuickAdapter<?, ?>) list[0].getAdapter()).getData().isEmpty();
        });
        // Lays the list out so that findViewHolderForAdapterPosition returns rows.
        layout(list[0]);
        return list[0];
    }

    private static void typePassword(HomePartyActivity home, String password) {
        // One character goes in each of the four boxes. A shorter password leaves the rest empty,
        // so "123" fills three boxes and clears the fourth, and characters past the fourth are
        // dropped.
        int[] boxes = {R.id.edit_pwd1, R.id.edit_pwd2, R.id.edit_pwd3, R.id.edit_pwd4};
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) home.findViewById(boxes[i])).setText(i < password.length() ? password.substring(i, i + 1) : "");
        }
        home.findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void aLockedRoomTappedInItsLabelsListAsksForThePasswordAndLetsInOnlyWithIt() throws Exception {
        PartyRoomSettingsUpdateEntity update = new PartyRoomSettingsUpdateEntity();
        update.setRid(rid);
        // Only the fields named in update_fields are changed, so this sets just the password.
        update.setUpdate_fields(Collections.singletonList("password"));
        update.setSetting_info(new PartyRoomSettingsUpdateEntity.SettingInfo());
        update.getSetting_info().setPassword("1234");
        await(new PartySettingsApi().updateRoomSettingsInfo(update));
        HomePartyActivity home = bobsPartyHome();

        list(home, PartyListFragment.class).findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> home.findViewById(R.id.edit_pwd1) != null);
        // Three digits are refused with a toast.
        typePassword(home, "123");
        assertEquals("房间密码错误", ShadowToast.getTextOfLatestToast());
        // A full but wrong password keeps the box on screen and starts no room screen. The loop
        // drains every intent started so far and checks each one.
        typePassword(home, "4321");
        idleFor(1500);
        assertTrue(home.findViewById(R.id.edit_pwd1).isShown());
        for (Intent next = nextStartedIntent(); next != null; next = nextStartedIntent()) {
            assertNotEquals(PartyRoomActivity.class.getName(), next.getComponent().getClassName());
        }

        typePassword(home, "1234");
        // Only the right password starts the room, and the room screen gets both the room id and
        // the password.
        Intent room = started(PartyRoomActivity.class, false);
        assertEquals(rid, Router.Party.getPartyRoomActivityStation(room).getRid());
        assertEquals("1234", Router.Party.getPartyRoomActivityStation(room).getPassword());
    }

    /** On a phone each single's row shows the avatar, name and party on screen; the avatar leads to the user's page. */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    public void theSinglesTabListsTheOthersAndTheirPartyLeadsIntoTheirRoom() throws Exception {
        // Ann enters her room, so her single row shows a party to tap.
        await(mixer.enterRoom(rid, ""));
        HomePartyActivity home = bobsPartyHome();
        find(home.getWindow().getDecorView(), "单身").performClick();

        View row = list(home, PartySingleListFragment.class).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Ann", ((TextView) row.findViewById(R.id.tv_nickname)).getText().toString());
        for (int id : new int[]{R.id.iv_avatar, R.id.tv_nickname, R.id.tv_party_status}) {
            // Heights are in pixels at this xxhdpi size, so more than 40 means each view really
            // shows on the phone.
            assertTrue(onScreen(row.findViewById(id)).height() > 40);
        }
        row.findViewById(R.id.iv_avatar).performClick();
        assertEquals(ann.getUid(), Router.Wucai.getMyHomePageStation(started(MyHomePageActivity.class, false)).getTargetId());
        row.findViewById(R.id.tv_party_status).performClick();
        assertEquals(rid, Router.Party.getPartyRoomActivityStation(started(PartyRoomActivity.class, false)).getRid());
    }

    @Test
    public void searchingARoomNumberEntersThatRoomAndAnUnknownNumberIsSaidToBeNone() throws Exception {
        HomePartyActivity home = bobsPartyHome();
        home.findViewById(R.id.iv_searchRoom).performClick();
        idleFor(500);

        ((EditText) home.findViewById(R.id.et_input)).setText("99");
        home.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "房间不存在".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) home.findViewById(R.id.et_input)).setText(String.valueOf(rid));
        home.findViewById(R.id.tv_confirm).performClick();
        ViewGroup root = home.findViewById(android.R.id.content);
        // The search is the last view added to content, so it is read from there.
        PartyRoomSearchDialog search = (PartyRoomSearchDialog) root.getChildAt(root.getChildCount() - 1);
        waitFor(() -> !search.isShow());
        // Lets the room start finish after the search closes.
        idleFor(1000);
        assertEquals(rid, Router.Party.getPartyRoomActivityStation(started(PartyRoomActivity.class, false)).getRid());
    }

    @Test
    public void theEnterLoadingClosesOnceAStatusCheckWithoutRoomCheckPasses() throws Exception {
        View screen = bobsPartyHome().getWindow().getDecorView();

        // Posts the check with false and the room id, so the home shows its loading notice.
        EventBus.postMain(EnterRoomCheckEvent.class).enterRoomCheckEvent(false, rid);
        waitFor(() -> holds(screen, "正在进入房间"));
        // Idles inside the poll so the notice's own delayed work can run between checks.
        waitFor(() -> {
            idleFor(100);
            return !holds(screen, "正在进入房间");
        });
    }

    @Test
    public void aFollowerTheRoomBlackListedIsKeptOutWhenTappingItAndMayUnfollowIt() throws Exception {
        AccountManager.login(bob);
        // Bob follows the room before Ann, as owner, puts him on its blacklist.
        await(mixer.doFollowAction(0, rid, 1, ""));
        AccountManager.login(ann);
        PartyManageBlackEntity black = new PartyManageBlackEntity();
        black.setRid(rid);
        black.setUids(Collections.singletonList((long) bob.getUid()));
        black.setAction(PartyManageBlackEntity.MANAGE_ROOM_BLACK_ADD);
        await(new PartySettingsApi().doManageRoomBlack(black));
        HomePartyActivity home = bobsPartyHome();

        list(home, PartyListFragment.class).findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> home.findViewById(R.id.tv_content) != null);
        assertEquals("你已被此房间/房主拉入黑名单，无法进入此房间", ((TextView) home.findViewById(R.id.tv_content)).getText().toString());
        // Cancelling the blocked notice unfollows the room, and the server's fan list then comes
        // back empty.
        home.findViewById(R.id.tv_cancel).performClick();
        waitFor(() -> dialogShows("取消关注成功"));
        AccountManager.login(ann);
        assertEquals(0, await(mixer.getFansList(rid, 0)).getList().size());
    }
}
