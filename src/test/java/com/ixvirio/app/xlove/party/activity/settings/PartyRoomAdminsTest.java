/*
 * One end-to-end test against the local Standin server, covering how a room owner makes a fan an
 * admin through the room's screens. Logging in switches the account that later api calls act for.
 * Bob creates the room, each fan logs in and follows it, then Bob logs back in before the room
 * opens. The test walks the more menu, room settings, the admin list and the add-admin list. Each
 * next activity is built by hand from the intent the previous click started, and each waits until
 * its data has loaded. It finishes by checking the server's admin list and the admin screen's
 * header count.
 */
package com.ixvirio.app.xlove.party.activity.settings;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.party.activity.PartyRoomActivity;
import com.ixvirio.app.xlove.party.entity.PartyRoomAdminsListEntity;
import com.ixvirio.app.xlove.party.repository.PartyMixerApi;
import com.ixvirio.app.xlove.party.repository.PartySettingsApi;
import com.ixvirio.app.xlove.party.view.PartyFloatingUtils;
import com.ixvirio.app.xlove.supei.utils.AudioManagerUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.Standin;
import standin.server.Store;

import static com.dorrotro.common.CommonTestSupport.await;
import static com.dorrotro.common.CommonTestSupport.idleFor;
import static com.dorrotro.common.CommonTestSupport.register;
import static com.dorrotro.common.CommonTestSupport.started;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static com.dorrotro.common.CommonTestSupport.find;
import static com.dorrotro.common.CommonTestSupport.settle;
import static com.ixvirio.app.xlove.party.PartyTestSupport.layout;
import static com.ixvirio.app.xlove.party.PartyTestSupport.openRoom;
import static com.ixvirio.app.xlove.party.PartyTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** A room's admins, set by its owner from the room's settings among the room's fans. */
@RunWith(RobolectricTestRunner.class)
public class PartyRoomAdminsTest {

    @After
    public void stopServer() throws InterruptedException {
        PartyFloatingUtils.removeFloatingView();
        AudioManagerUtil.getInstance(true).destroyEngine();
        Standin.stop();
        settle();
    }

    @Test
    public void theOwnerPicksAFanInTheRoomsSettingsWhoBecomesAdminOfTheThreeTheRoomMayHave() throws Exception {
        Store store = Standin.start();
        Account bob = register(store, "13900000061", "Bob");
        AccountManager.login(bob);
        // The new room's rid drives every later api call and the room screen.
        int rid = await(new PartyMixerApi().createRoom(0, null, "Sun room", "chat", 1, "Hello")).getRoomInfo().getRid();
        // two users follow Bob's room: its fans
        for (String[] fan : new String[][]{{"13900000062", "Ann"}, {"13900000063", "Cat"}}) {
            // Each fan is registered and logged in before following, so the server records the
            // follow as that fan's.
            AccountManager.login(register(store, fan[0], fan[1]));
            await(new PartyMixerApi().doFollowAction(0, rid, 1, ""));
        }
        AccountManager.login(bob);
        PartyRoomActivity room = openRoom(rid);

        room.findViewById(R.id.iv_more).performClick();
        idleFor(500);
        GridView menu = room.findViewById(R.id.gridView);
        // The owner's menu is expected to hold "room settings" at index 4. The title assertion
        // fails first if the menu order changes.
        int settings = 4;
        assertEquals("房间设置", menu.getAdapter().getItem(settings));
        // A click is simulated with the adapter's view for position 4, passing 4 as both the
        // position and the id.
        menu.performItemClick(menu.getAdapter().getView(settings, null, menu), settings, settings);
        PartyRoomSettingsActivity settingsScreen = Robolectric.buildActivity(PartyRoomSettingsActivity.class,
                started(PartyRoomSettingsActivity.class, false)).setup().get();
        // The admin row becomes visible once the settings have loaded, and only then does tapping
        // the admins row lead anywhere.
        waitFor(() -> settingsScreen.findViewById(R.id.lvRoomAdmin).isShown());
        settingsScreen.findViewById(R.id.layoutRoomAdmins).performClick();

        PartyRoomUpdateAdminsActivity admins = Robolectric.buildActivity(PartyRoomUpdateAdminsActivity.class,
                started(PartyRoomUpdateAdminsActivity.class, false)).setup().get();
        // The header reads 0 of 3 admins and the top-right button turns enabled once the admin
        // list has loaded. The add screen is opened only after that.
        waitFor(() -> find(admins.getWindow().getDecorView(), "管理员设置（0/3）") != null
                && admins.findViewById(R.id.ui_topbar_item_rgiht).isEnabled());
        admins.findViewById(R.id.ui_topbar_item_rgiht).performClick();

        PartyRoomAddAdminsActivity add = Robolectric.buildActivity(PartyRoomAddAdminsActivity.class,
                started(PartyRoomAddAdminsActivity.class, false)).setup().get();
        RecyclerView fans = add.findViewById(R.id.rlv_followers);
        // the list refreshes as the refresh layout's pull runs
        waitFor(() -> {
            // Each poll advances the looper 100 ms so that the refresh's pending work runs.
            idleFor(100);
            return fans.getAdapter().getItemCount() == 2;
        });
        // layout gives the RecyclerView its children, so getChildAt can reach the rows.
        layout(fans);
        View ann = null;
        // Rows are matched by nickname because the order of the two fans is not assumed.
        for (int i = 0; i < fans.getChildCount(); i++) {
            if ("Ann".equals(((TextView) fans.getChildAt(i).findViewById(R.id.tv_follower_nickname)).getText().toString())) {
                ann = fans.getChildAt(i);
            }
        }
        assertNotNull(ann);
        ann.findViewById(R.id.rv_admins_followers).performClick();
        TextView ensure = add.findViewById(R.id.tv_ensure);
        // Selecting one fan puts a count of 1 in the confirm label.
        assertEquals("确定(1)", ensure.getText().toString());
        ensure.performClick();

        waitFor(server(() -> {
            // The server's admin list is polled until it holds exactly one entry, Ann.
            List<PartyRoomAdminsListEntity.ListBean> list = await(new PartySettingsApi().getRoomAdmins(rid)).getList();
            return list.size() == 1 && "Ann".equals(list.get(0).getNickname());
        }));
        // The admins screen still open below updates its header to 1 of 3, and its first row shows
        // Ann.
        waitFor(() -> find(admins.getWindow().getDecorView(), "管理员设置（1/3）") != null);
        RecyclerView listed = admins.findViewById(R.id.rlv_room_admins);
        layout(listed);
        assertEquals("Ann", ((TextView) listed.getChildAt(0).findViewById(R.id.tv_admins_nickname)).getText().toString());
    }
}
