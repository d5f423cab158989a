/*
 * Robolectric tests that open each xlove screen by passing a router station to open(), then check
 * its layout, its dialogs, and what reached the server. Every test runs between logIn and logOut,
 * so each one starts with a session and ends with it cleared. Tests that need server data start
 * Standin, register fresh accounts in the returned Store, and log in as them. In a finally block
 * they stop the server and call settle(). The phone qualifier fixes a 360x740dp xxhdpi screen, so
 * pixel limits on onScreen rectangles hold. The NATIVE graphics tests read drawn pixels through
 * behind() and ageBadge() and require a contrast of at least 4.5.
 */
package com.ixvirio.app.xlove.view.activity;

import android.Manifest;
import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.SPTools;
import com.google.gson.JsonObject;
import com.ixvirio.app.R;
import com.ixvirio.app.model.ConfigCenter;
import com.ixvirio.app.xlove.XLoveTestSupport;
import com.ixvirio.app.xlove.dynamic.activity.PublishTextDynamicActivity;
import com.ixvirio.app.xlove.party.PartyTestSupport;
import com.ixvirio.app.xlove.repository.api.WCAdoreApi;
import com.ixvirio.app.xlove.repository.api.WCHeartbeatApi;
import com.ixvirio.app.xlove.repository.api.WCWooApi;
import com.ixvirio.app.xlove.repository.api.XLProfileApi;
import com.ixvirio.app.xlove.view.adapter.BillListAdapter;
import com.ixvirio.app.xlove.view.dialog.ApplyPermissionDialog;
import com.ixvirio.app.xlove.view.dialog.MyAssistantTipDialog;
import com.ixvirio.app.xlove.view.fragment.MyHeartbeatFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.List;

import standin.server.Standin;
import standin.server.Store;

import static com.dorrotro.common.CommonTestSupport.await;
import static com.dorrotro.common.CommonTestSupport.find;
import static com.dorrotro.common.CommonTestSupport.idleFor;
import static com.dorrotro.common.CommonTestSupport.nextStarted;
import static com.dorrotro.common.CommonTestSupport.register;
import static com.dorrotro.common.CommonTestSupport.settle;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static com.ixvirio.app.xlove.XLoveTestSupport.login;
import static com.ixvirio.app.xlove.XLoveTestSupport.open;
import static com.ixvirio.app.xlove.party.PartyTestSupport.onScreen;
import static com.ixvirio.app.xlove.supei.view.GamesInCallTest.contrast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The xlove screens, each opened through its router station. */
@RunWith(RobolectricTestRunner.class)
public class XLoveScreensTest {

    /**
     * Runs before every test; tests that use a server later log in as their own registered
     * account, which replaces this session.
     */
    @Before
    public void logIn() {
        login();
    }

    @After
    public void logOut() throws InterruptedException {
        // Clears the session after every test, including sessions switched to a registered
        // account, so no account carries over to the next test.
        AccountManager.logout();
    }

    @Test
    public void homeStationOpensHomeWithATabInItsContainer() {
        // Needs no server: the test only requires that some fragment sits in fy_home_container and
        // is attached.
        XLoveMainActivity activity = open(XLoveMainActivity.class, Router.Wucai.createHomeStation());
        ViewGroup container = activity.findViewById(R.id.fy_home_container);
        assertNotNull(container);
        // Looking the fragment up by container id, not by tag, lets the test pass whichever tab
        // the home screen starts on.
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fy_home_container);
        assertNotNull(shown);
        assertTrue(shown.isAdded());
    }

    /**
     * Each tap counts; the tap that reaches the day's limit (10, in the settings the app loads) reports the task. On a phone
     * the button shows under the photo picked before.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    public void beatScreenCountsEachTapAndReportsTheTaskAtTheDaysLimit() throws Exception {
        // The Store is used both to register accounts and to read back the bodies that endpoints
        // received.
        Store store = Standin.start();
        try {
            Account ann = register(store, "13900000041", "Ann");
            AccountManager.login(ann);
            // The config is loaded after Ann's login so the settings belong to her session.
            ConfigCenter.getConfig(RuntimeEnvironment.getApplication());  // what a login loads (once an hour a process)
            // beat_count arrives asynchronously; getInt falls back to 0 until it lands, so waiting
            // for 10 makes the ten taps below end exactly on the limit.
            waitFor(() -> SPTools.getAppSP().getInt("beat_count", 0) == 10);
            // Gives every sound the shadow player loads a 500 ms duration, so the tap sound has
            // media info to prepare with under Robolectric.
            ShadowMediaPlayer.setMediaInfoProvider(sound -> new ShadowMediaPlayer.MediaInfo(500, 0));
            // Only a path under the cache dir is stored as the picked photo; the file itself is
            // never written here.
            SPTools.getUserSP().put(BeatTaActivity.IMG_URL, new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg").getPath());
            BeatTaActivity activity = open(BeatTaActivity.class, Router.Xlove.createBeatTaActivityStation());
            // At xxhdpi (3 px per dp), more than 200 px means the button is over about 67 dp tall
            // with the photo above it.
            assertTrue(onScreen(activity.findViewById(R.id.img_bian)).height() > 200);
            // Ten clicks move the count from 1 to 10, and the tenth reaches the limit of 10.
            for (int tap = 0; tap < 10; tap++) {
                activity.findViewById(R.id.img_bian).performClick();
            }
            assertEquals("10", ((TextView) activity.findViewById(R.id.mtv_giftNum)).getText().toString());
            // The test expects img_bianta to be visible once the count reaches the limit.
            assertTrue(activity.findViewById(R.id.img_bianta).isShown());
            // The report is sent asynchronously, so the test polls until the server has recorded
            // at least one upload_do body.
            waitFor(() -> !store.reports("/ltask/v1/index/upload_do").isEmpty());
            List<JsonObject> reported = store.reports("/ltask/v1/index/upload_do");
            // Exactly one body means the nine earlier taps sent nothing and the tenth was not sent
            // twice.
            assertEquals(1, reported.size());
            assertEquals(10, reported.get(0).get("tid").getAsInt());
            assertEquals(10, reported.get(0).get("progress").getAsInt());
            // The uid ties the report to Ann, the account logged in when the taps happened.
            assertEquals(ann.getUid(), reported.get(0).get("uid").getAsLong());
        } finally {
            // Because this runs in finally, the server stops even after a failed assertion, so the
            // next test finds no server and no pending work.
            Standin.stop();
            settle();
        }
    }

    /** The coin shop on a phone: the user's coins and the server's packs, each price on screen; a pack opens its pay sheet. */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    public void coinShopShowsItsPacksOnAPhoneAndAPackOpensItsPaySheet() throws Exception {
        Store store = Standin.start();
        try {
            AccountManager.login(register(store, "13900000043", "Ann"));
            RechargeCoinActivity shop = open(RechargeCoinActivity.class, Router.Wucai.createRechargeCoinActivityStation());
            RecyclerView packs = shop.findViewById(R.id.recyclerView);
            // A fresh account has 0 coins, so two pack rows together with a balance of 0 show that
            // both server calls finished.
            waitFor(() -> packs.getChildCount() == 2 && "0".equals(((TextView) shop.findViewById(R.id.tv_coin)).getText().toString()));
            assertTrue(onScreen(shop.findViewById(R.id.tv_coin)).height() > 0);
            for (String price : new String[]{"¥ 6", "¥ 30"}) {
                // Wider than 200 px, about 67 dp, means each price row is laid out and not clipped
                // away.
                assertTrue(onScreen(find(packs, price)).width() > 200);
            }
            // The 60-coin row is the first pack, so the sheet it opens should show the 6 price.
            XLoveTestSupport.tapRow(packs, "60金币");
            // The sheet is searched for in the activity's own window, so it must be added to that
            // view tree.
            View sheet = shop.getWindow().getDecorView();
            // The sheet is ready once the label of its default pay method appears.
            waitFor(() -> find(sheet, "使用微信支付") != null);
            assertNotNull(find(sheet, "6"));
            for (int id : new int[]{R.id.tv_close, R.id.checkbox_alipay, R.id.tv_pay}) {
                // Each of close, the second pay option and the pay button must be over 100 px
                // tall, about 33 dp.
                assertTrue(onScreen(sheet.findViewById(id)).height() > 100);
            }
            // Checking the second option changes the label; closing the sheet must then remove
            // that label from the tree.
            sheet.findViewById(R.id.checkbox_alipay).performClick();
            assertNotNull(find(sheet, "使用支付宝支付"));
            sheet.findViewById(R.id.tv_close).performClick();
            waitFor(() -> find(sheet, "使用支付宝支付") == null);
        } finally {
            Standin.stop();
            settle();
        }
    }

    /** The photo page on a phone: six slots under the title bar, each add mark on screen; adding first shows the tip on photos. */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    public void photoPageShowsItsSixSlotsOnAPhone() throws Exception {
        Store store = Standin.start();
        try {
            AccountManager.login(register(store, "13900000044", "Ann"));
            MyHomePageAlbumActivity album = open(MyHomePageAlbumActivity.class, Router.Wucai.createMyHomePageAlbumStation());
            RecyclerView slots = album.findViewById(R.id.rv);
            // A new account with no photos still gets all six slots.
            waitFor(() -> slots.getChildCount() == 6);
            assertTrue(onScreen(album.findViewById(R.id.ui_topbar_item_left_back)).height() > 0);
            for (int i = 0; i < 6; i++) {
                assertTrue(onScreen(slots.getChildAt(i)).height() > 200);
                // Slots over 200 px and add marks over 50 px, about 67 dp and 17 dp, are on screen
                // at a readable size.
                assertTrue(onScreen(slots.getChildAt(i).findViewById(R.id.iv_header_action)).height() > 50);
            }
            // Tapping the add mark of the second slot is expected to show the tip dialog first.
            slots.getChildAt(1).findViewById(R.id.iv_header_action).performClick();
            // Both checks are needed, because the latest dialog can exist before it is showing.
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof MyAssistantTipDialog && ShadowDialog.getLatestDialog().isShowing());
            View tip = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            // Wider than 600 px is about 200 dp of the 360 dp width.
            assertTrue(onScreen(tip.findViewById(R.id.tv_title)).width() > 600);
            assertTrue(onScreen(find(tip, "我知道了")).height() > 100);
        } finally {
            Standin.stop();
            settle();
        }
    }

    /** Recording a voice signature without the microphone: a card on a phone says why, and 去开启 asks for it. */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    public void voiceSignatureAsksForTheMicrophoneOnACard() throws Exception {
        // There is no server here; Robolectric grants no permissions unless a test does, so
        // tapping iv_play reaches the permission card.
        VoiceSignatureActivity activity = open(VoiceSignatureActivity.class, Router.Wucai.createVoiceSignatureStation());
        activity.findViewById(R.id.iv_play).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ApplyPermissionDialog);
        View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(onScreen(card.findViewById(R.id.tv_content)).width() > 600);
        assertTrue(onScreen(find(card, "取消")).height() > 100);
        find(card, "去开启").performClick();
        // The shadow keeps the last permission request the activity made; its first entry must be
        // the microphone.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void billListShowsTheTimeRowThenSixEntries() {
        // The bill list fills without a server.
        BillListActivity activity = open(BillListActivity.class, Router.Wucai.createBillListActivityStation());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        BillListAdapter adapter = (BillListAdapter) list.getAdapter();
        // Seven entries: one time row at index 0, then six content rows, with index 6 the last.
        assertEquals(7, adapter.getData().size());
        assertEquals(BillListAdapter.TIME_TYPE, adapter.getData().get(0).getItemType());
        assertEquals(BillListAdapter.CONTENT_TYPE, adapter.getData().get(6).getItemType());
    }

    @Test
    public void heartbeatScreenHasBothDirectionsAndOpensOnTheSecondUnlessAsked() {
        MyHeartbeatActivity activity = open(MyHeartbeatActivity.class, Router.Wucai.createMyHeartbeatStation());
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Two pages, one for each direction; with no index set, the station opens page 1, the
        // second page.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        boolean heartbeatTab = false;
        // All of the activity's fragments are scanned, so the check passes whichever page holds
        // the heartbeat fragment.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            heartbeatTab |= f instanceof MyHeartbeatFragment;
        }
        assertTrue(heartbeatTab);
    }

    /** 搭讪我 shows 20 a page: scrolled to its end after the first page, it shows the one who greeted Ann earlier. */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    public void heartbeatListLoadsTheNextPageAtItsEnd() throws Exception {
        Store store = Standin.start();
        try {
            Account ann = register(store, "13900000048", "Ann");
            // Twenty-one greeters, i from 0 to 20, is one more than a page of 20, so U0 falls onto
            // the second page.
            for (int i = 0; i <= 20; i++) {
                AccountManager.login(register(store, String.valueOf(13900000100L + i), "U" + i));
                await(new WCHeartbeatApi().get_V1_Heart_Do(ann.getUid()));
                // Only U0 waits. The other twenty greetings may share a second, and U0 must be a
                // whole second older than all of them.
                if (i == 0) {
                    Thread.sleep(1100);  // the next page is the greetings older than the last shown, in seconds
                }
            }
            AccountManager.login(ann);
            MyHeartbeatActivity activity = open(MyHeartbeatActivity.class, Router.Wucai.createMyHeartbeatStation());
            // The list is found through U20's row, the newest greeting, which the first page
            // shows.
            RecyclerView list = (RecyclerView) XLoveTestSupport.rowOf(activity.getWindow().getDecorView(), "U20").getParent();
            assertNull(find(list, "U0"));
            // Scrolling to the last loaded row triggers the next page; the wait then finds U0 on
            // it.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            waitFor(() -> find(list, "U0") != null);
        } finally {
            Standin.stop();
            settle();
        }
    }

    /**
     * The pursuit screen on a phone: its two tabs stand in the title bar, below the status bar; 我追求 shows whom Ann
     * chased, 追求我 who chased her, each row with that user's own age on a small readable badge, a man's (Bob) coloured
     * other than a woman's (Cat); 关注 shows Cat, whom Ann follows, with the same badge.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void wooScreenShowsItsTwoTabsInTheTitleBarAndEachRowsAge() throws Exception {
        Store store = Standin.start();
        try {
            Account ann = register(store, "13900000045", "Ann");
            Account bob = register(store, "13900000046", "Bob");
            Account cat = register(store, "13900000047", "Cat");
            // Each pair holds a name and a birthday; index 0 belongs to tab 0 (我追求) and index 1 to
            // tab 1 (追求我).
            String[][] chased = {{"Bob", "1990-05-01"}, {"Cat", "1998-11-20"}};  // Ann chases Bob; Cat chases Ann
            AccountManager.login(bob);
            // Profile updates act on whoever is logged in, so Bob sets his own birthday and sex 1,
            // and Cat sets hers and sex 0, giving badges of two colours.
            await(new XLProfileApi().get_v1_profile_updateinfo("birthday", chased[0][1]));
            await(new XLProfileApi().get_v1_profile_updateinfo("sex", "1"));
            AccountManager.login(cat);
            await(new XLProfileApi().get_v1_profile_updateinfo("birthday", chased[1][1]));
            await(new XLProfileApi().get_v1_profile_updateinfo("sex", "0"));
            // Cat gets 10 coins before she chases Ann, and Ann gets 10 before she chases Bob.
            PartyTestSupport.coins(store, cat, 10);
            await(new WCWooApi().get_V1_Chase_Do(ann.getUid(), 1));
            PartyTestSupport.coins(store, ann, 10);
            AccountManager.login(ann);
            await(new WCWooApi().get_V1_Chase_Do(bob.getUid(), 1));
            // Ann also follows Cat, which fills the 关注 list checked last.
            await(new WCAdoreApi().get_V1_Adore_Do(cat.getUid(), 1));
            MyWooActivity activity = open(MyWooActivity.class, Router.Wucai.createMyWooStation());
            View bar = activity.findViewById(R.id.tl_topbar);
            Rect title = onScreen(bar);
            String[] tabs = {"我追求", "追求我"};
            int[] badges = new int[2];
            for (int i = 0; i < 2; i++) {
                View tab = find(activity.getWindow().getDecorView(), tabs[i]);
                Rect shown = onScreen(tab);
                // A tab must lie inside the bar's rectangle and no higher than the bar's top
                // padding.
                assertTrue(tabs[i], title.contains(shown) && shown.top >= title.top + bar.getPaddingTop());
                tab.performClick();
                // Clicking tab i must move the pager to page i.
                assertEquals(i, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
                badges[i] = ageBadge(activity, chased[i]);
            }
            // Bob's badge and Cat's badge must be drawn in different colours.
            assertNotEquals(badges[0], badges[1]);
            // setIndex(1) opens the second page, 关注; Cat's badge there must match her badge on
            // 追求我.
            MyFriendActivity follows = open(MyFriendActivity.class, Router.Wucai.createMyFriendStation().setIndex(1));
            assertEquals(badges[1], ageBadge(follows, chased[1]));
        } finally {
            Standin.stop();
            settle();
        }
    }

    /** Holding a row of 关注 opens its menu only, not that user's home page too. */
    @Test
    public void holdingAFollowedRowOpensItsMenuOnly() throws Exception {
        Store store = Standin.start();
        try {
            Account cat = register(store, "13900000049", "Cat");
            AccountManager.login(register(store, "13900000050", "Ann"));
            await(new WCAdoreApi().get_V1_Adore_Do(cat.getUid(), 1));
            MyFriendActivity activity = open(MyFriendActivity.class, Router.Wucai.createMyFriendStation().setIndex(1));
            View row = XLoveTestSupport.rowOf(activity.getWindow().getDecorView(), "Cat");
            // Both events use one down time, as the events of a single gesture do.
            long down = SystemClock.uptimeMillis();
            row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 20, 20, 0));
            // Idling past the tap timeout plus the long-press timeout, with 100 ms to spare, lets
            // the long press fire before the up event.
            idleFor(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100);
            // The up event uses the same point as the down, so the gesture never counts as a move.
            row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 20, 20, 0));
            waitFor(() -> find(activity.getWindow().getDecorView(), "取消关注") != null);
            // Nothing was started, so the long press did not also run the row click that opens the
            // home page.
            assertNull(nextStarted());
        } finally {
            Standin.stop();
            settle();
        }
    }

    /** 发布 stays readable on a phone while it can't be tapped, on a button that looks other than the one it can. */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void textPostCanBePublishedOnlyWithSomethingWritten() {
        PublishTextDynamicActivity activity = open(PublishTextDynamicActivity.class, Router.Xlove.createPublishTextDynamicActivityStation());
        EditText content = activity.findViewById(R.id.et_content);
        TextView publish = activity.findViewById(R.id.tv_publish);

        // Text that is only spaces must leave the button unclickable.
        content.setText("   ");
        assertFalse(publish.isClickable());
        int disabled = behind(publish);
        // The disabled button's fill must give its text a contrast ratio of at least 4.5.
        assertTrue(contrast(publish.getCurrentTextColor(), disabled) >= 4.5);
        content.setText("first post");
        assertTrue(publish.isClickable());
        // Once the button is enabled, the colour sampled at the same point must change.
        assertNotEquals(disabled, behind(publish));

        publish.performClick();
        // Publishing with text written finishes the activity.
        assertTrue(activity.isFinishing());
    }

    /** The badge on the row of the user named {name, birthday}: his own age, small and readable; its drawn colour. */
    private static int ageBadge(Activity activity, String[] user) throws Exception {
        // Waits for the row to appear, then idles a second so the pager can settle.
        waitFor(() -> find(activity.getWindow().getDecorView(), user[0]) != null);
        idleFor(1000);
        PartyTestSupport.drawn(activity.getWindow().getDecorView());  // the pager ends its scroll to the tab as it draws
        // The age text is read from tv_person inside that user's row.
        TextView age = XLoveTestSupport.rowOf(activity.getWindow().getDecorView(), user[0]).findViewById(R.id.tv_person);
        // The expected text comes from XLoveTestSupport.age applied to the birthday string.
        assertEquals(XLoveTestSupport.age(user[1]), age.getText().toString());
        // One line and at most 24 dp: at xxhdpi density 3, that is 72 px.
        assertTrue(age.getLineCount() == 1 && onScreen(age).height() <= 24 * activity.getResources().getDisplayMetrics().density);
        int badge = behind(age);
        // The text must contrast with the sampled badge colour by at least 4.5.
        assertTrue(contrast(age.getCurrentTextColor(), badge) >= 4.5);
        return badge;
    }

    /** The colour shown on the screen beside a button's words, at its left edge. */
    private static int behind(View button) {
        // The sample uses onScreen coordinates, 2 px in from the left edge at mid height: for a
        // view with left 30 and top 100 that is 60 px tall, the pixel read is (32, 130).
        Rect shown = onScreen(button);
        return PartyTestSupport.drawn(button).getPixel(shown.left + 2, shown.centerY());
    }
}
