/*
 * Robolectric tests that open the party screens from their router stations' intents and check the
 * views, fragments and data each screen shows. The open helpers build an activity through setup
 * and then idle the main looper, so fragments committed while starting are attached before any
 * assertion. The hosted helpers scan a fragment manager for the first fragment of a class and
 * return null when there is none, which some tests use to mean "no longer hosted". The room test
 * registers fragment lifecycle callbacks before setup so it can read the room fragment's view as
 * soon as that view is created. The management screens read the room cache and the online-user
 * list on PartyConstant, so both are filled before any of those screens opens.
 */
package com.ixvirio.app.xlove.party.activity;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.router.Station;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.XLoveTestSupport;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.party.PartyConstant;
import com.ixvirio.app.xlove.party.PartyRoomService;
import com.ixvirio.app.xlove.party.entity.OnlineUserListEntity;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;
import com.ixvirio.app.xlove.party.fragment.HomePartyFragment;
import com.ixvirio.app.xlove.party.fragment.PartyRoomFragment;
import com.ixvirio.app.xlove.party.music.activity.PartyMusicSongActivity;
import com.ixvirio.app.xlove.party.music.fragment.PartyMusicSongFragment;
import com.ixvirio.app.xlove.party.music.fragment.PartyMusicSongsHotFragment;
import com.ixvirio.app.xlove.party.music.fragment.PartyMusicSongsListFragment;
import com.ixvirio.app.xlove.party.view.PartyFloatingUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.dorrotro.common.CommonTestSupport.idle;
import static com.dorrotro.common.CommonTestSupport.settle;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The party screens open through their router stations and show the room, fragments and data they are given. */
@RunWith(RobolectricTestRunner.class)
public class PartyScreensTest {
    /**
     * Room payload shared by the tests: rid 5 is the number passed to the stations, while room_id
     * "8805" is what the room service puts in its notification title. The name "Sun room" and the
     * notice "Hello all" are what the update screens show once this JSON is saved as the room
     * cache.
     */
    private static final String ROOM = "{\"room_info\":{\"rid\":5,\"room_id\":\"8805\",\"room_name\":\"Sun room\","
            + "\"notice\":\"Hello all\",\"is_online\":true},\"user_info\":{\"identity\":2}}";

    @After
    public void tearDown() throws InterruptedException {
        // Removing the floating view here keeps a view left by one test from carrying into the
        // next.
        PartyFloatingUtils.removeFloatingView();
        // the screens' requests find no server: their errors show while this test's app is there
        settle();
    }

    private static <T extends FragmentActivity> T open(Class<T> type, Intent intent) {
        // setup drives the activity through create, start and resume. The idle that follows runs
        // work posted during those steps, such as fragment transactions.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Station station) throws ClassNotFoundException {
        // The station picks the target activity. Its intent's explicit component gives the class
        // name, which Class.forName loads. The unchecked cast assumes every station used here
        // targets a FragmentActivity.
        Intent intent = station.createIntent(RuntimeEnvironment.getApplication());
        return open((Class<FragmentActivity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static <F extends Fragment> F hosted(FragmentActivity activity, Class<F> type) {
        return hosted(activity.getSupportFragmentManager(), type);
    }

    private static <F extends Fragment> F hosted(FragmentManager manager, Class<F> type) {
        // Fragments are checked in getFragments order and the first instance of the class is
        // returned. Child fragments are not searched, so nested pages must be looked up through
        // their parent's child manager.
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void partyHomeShowsTheRoomTabs() {
        HomePartyActivity activity = open(HomePartyActivity.class,
                Router.Party.createHomePartyActivityStation().createIntent(RuntimeEnvironment.getApplication()));

        HomePartyFragment fragment = hosted(activity, HomePartyFragment.class);
        assertNotNull(fragment);
        // isAdded confirms the fragment is attached to the activity, not merely created.
        assertTrue(fragment.isAdded());
        assertNotNull(activity.findViewById(R.id.vp_party));
        assertNotNull(activity.findViewById(R.id.stl_party_home_tab));
    }

    @Test
    public void roomSearchFromThePartyHomeAsksForARoomNumberFirst() {
        HomePartyActivity activity = open(HomePartyActivity.class,
                Router.Party.createHomePartyActivityStation().createIntent(RuntimeEnvironment.getApplication()));

        // The search icon opens the room-number prompt, and idle lets it show. Confirming with
        // nothing typed is expected to raise the toast that asks for a room number.
        activity.findViewById(R.id.iv_searchRoom).performClick();
        idle();
        activity.findViewById(R.id.tv_confirm).performClick();

        assertEquals("请输入房间号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void songScreenShowsTheSongPages() {
        PartyMusicSongActivity activity = open(PartyMusicSongActivity.class,
                Router.Party.createPartyMusicSongActivityStation().createIntent(RuntimeEnvironment.getApplication()));

        PartyMusicSongFragment songs = hosted(activity, PartyMusicSongFragment.class);
        assertNotNull(songs);
        assertNotNull(activity.findViewById(R.id.vp_songs));
        // The song list and hot pages live in PartyMusicSongFragment's child manager, so they are
        // searched there rather than in the activity's manager.
        assertNotNull(hosted(songs.getChildFragmentManager(), PartyMusicSongsListFragment.class));
        assertNotNull(hosted(songs.getChildFragmentManager(), PartyMusicSongsHotFragment.class));
    }

    @Test
    public void roomShowsItsRoomHandsItToTheRoomServiceAndIsDroppedWhenEnteringFails() throws Exception {
        XLoveTestSupport.login();
        // The intent carries the room id, a first-entry flag and three JSON payloads: the room,
        // its settings and a seat list with one main seat at index 0.
        Intent intent = Router.Party.createPartyRoomActivityStation()
                .setRid(5).setIsFirstIn(true).setRoomInfo(ROOM)
                .setRoomSettingInfo("{\"room_name\":\"Sun room\",\"label\":\"chat\"}")
                .setSeatInfo("{\"main_list\":[{\"index\":0}],\"normal_list\":[]}")
                .createIntent(RuntimeEnvironment.getApplication());
        // The controller is built but not yet set up, so the callbacks below are registered before
        // any fragment exists and the room fragment's first view creation is observed.
        ActivityController<PartyRoomActivity> controller = Robolectric.buildActivity(PartyRoomActivity.class, intent);
        List<String> shown = new ArrayList<>();
        controller.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle state) {
                if (f instanceof PartyRoomFragment) {
                    // Two entries are recorded for each room fragment view: the shown room name,
                    // then whether the chat bottom fragment is already in its child manager. One
                    // entry pair gives "[Sun room, true]".
                    shown.add(((TextView) v.findViewById(R.id.tv_roomName)).getText().toString());
                    shown.add(String.valueOf(f.getChildFragmentManager().findFragmentById(R.id.chatBottomFragment) != null));
                    // what the presenter hands on when the server lets the user in
                    ((PartyRoomFragment) f).enterRoomSuc(AppTools.getGson().fromJson(ROOM, RoomInfoEntity.class));
                }
            }
        }, false);
        PartyRoomActivity activity = controller.setup().get();
        // Exactly one room fragment view was created, and it showed the room's name with the chat
        // bar already attached.
        assertEquals("[Sun room, true]", shown.toString());

        Intent started;
        // getNextStartedService hands back started service intents one at a time, in order. The
        // loop skips other services until it reaches the room service's intent or runs out, and
        // assertNotNull fails in the second case.
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (started != null && !PartyRoomService.class.getName().equals(started.getComponent().getClassName()));
        assertNotNull(started);
        // The service is created and given a start command (flags 0, start id 1) so that it posts
        // its foreground notification. The title carries room_id 8805, not rid 5.
        PartyRoomService service = Robolectric.buildService(PartyRoomService.class, started).create().startCommand(0, 1).get();
        assertEquals("正在派对房间中，房间号：8805",
                shadowOf(service).getLastForegroundNotification().extras.getString(Notification.EXTRA_TITLE));

        // no server answers here: the room that could not be entered leaves the pager
        waitFor(() -> hosted(activity, PartyRoomFragment.class) == null);
    }

    @Test
    public void roomManagementScreensOpenOnTheRoomTheyManage() throws Exception {
        XLoveTestSupport.login();
        // Caching the room gives the name and notice screens the text they prefill. The two-user
        // online list gives the people screen its two rows.
        PartyCommon.saveCommonRoomCache(ROOM);
        PartyConstant.onlineUserListEntity = AppTools.getGson().fromJson(
                "{\"list\":[{\"uid\":7,\"nickname\":\"Ann\"},{\"uid\":8,\"nickname\":\"Bob\"}]}", OnlineUserListEntity.class);

        assertEquals("Sun room", text(open(Router.Party.createPartyRoomUpdateNameActivityStation().setRid(5)), R.id.et_EditRoomName));
        assertEquals("Hello all", text(open(Router.Party.createPartyRoomUpdateNoticeActivityStation().setRid(5)), R.id.et_EditRoomNotice));
        RecyclerView people = open(Router.Party.createPartyRoomPeopleActivityStation().setRid(5)).findViewById(R.id.rv_people);
        assertEquals(2, people.getAdapter().getItemCount());

        // These screens only need to open without finishing straight away. Some take rid 5 and
        // some take no argument.
        Station[] others = {
                Router.Party.createPartyRoomSettingsActivityStation().setRoomId(5),
                Router.Party.createPartyLabelActivityStation(),
                Router.Party.createPartyRoomUpdateBackgroundActivityStation().setRid(5),
                Router.Party.createPartyRoomUpdateIntimateSeatActivityStation().setRid(5),
                Router.Party.createPartyRoomUpdatePasswordActivityStation().setRid(5),
                Router.Party.createPartyRoomUpdateAdminsActivityStation().setRid(5),
                Router.Party.createPartyRoomUpdateBlackListActivityStation().setRid(5),
                Router.Party.createPartyRoomAddAdminsActivityStation().setRid(5),
                Router.Party.createPartyRoomFansActivityStation().setRid(5),
                Router.Party.createPartySelectRoomNumActivityStation(),
                Router.Party.createPartyCreateRoomActivityStation(),
                Router.Party.createPartyMusicSongSearchActivityStation().setRid(5),
        };
        for (Station station : others) {
            Activity activity = open(station);
            // The activity's class name is the failure message, so a failing run names the screen
            // that closed.
            assertFalse(activity.getLocalClassName(), activity.isFinishing());
        }
    }
}
