package com.ixvirio.app.xlove.party.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.router.Router;
import com.ixvirio.app.R;
import com.ixvirio.app.classes.common.webview.WebViewActivity;
import com.ixvirio.app.xlove.XLoveTestSupport;
import com.ixvirio.app.xlove.party.PartyTestSupport;
import com.ixvirio.app.xlove.party.dialog.CommonCenterDialog;
import com.ixvirio.app.xlove.party.dialog.CreateRoomLoadingDialog;
import com.ixvirio.app.xlove.party.dialog.OpenRoomSucDialog;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;
import com.ixvirio.app.xlove.party.gift.repository.api.GiftApi;
import com.ixvirio.app.xlove.party.repository.PartyMixerApi;
import com.ixvirio.app.xlove.party.view.PartyFloatingUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.server.Standin;
import standin.server.Store;

import static com.dorrotro.common.CommonTestSupport.started;
import static com.dorrotro.common.CommonTestSupport.await;
import static com.dorrotro.common.CommonTestSupport.idle;
import static com.dorrotro.common.CommonTestSupport.idleFor;
import static com.dorrotro.common.CommonTestSupport.register;
import static com.dorrotro.common.CommonTestSupport.tip;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static com.dorrotro.common.CommonTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Creating a party room: the home's create button, the create screen, the senior room's number screen and its success. */
@RunWith(RobolectricTestRunner.class)
public class PartyCreateRoomTest {

    private Store store;
    private Account ann;

    @Before
    public void startServer() throws Exception {
        // A new server for each test, so rooms and coins from one test do not carry into another.
        store = Standin.start();
        ann = register(store, "13900000093", "Ann");
        AccountManager.login(ann);
        Thread.sleep(850); // the create button takes one tap in 800 ms, a time kept across this class's tests
    }

    @After
    public void stopServer() throws InterruptedException {
        // Removes any floating room view a test left behind, stops the server, then lets pending
        // work settle before the next test starts.
        PartyFloatingUtils.removeFloatingView();
        Standin.stop();
        settle();
    }

    /**
     * Looks only at direct children of the content frame, where these popups are added. It returns
     * null when none is there, so callers can assert on it.
     */
    private static <T extends View> T shownPopup(android.app.Activity activity, Class<T> type) {
        ViewGroup root = activity.findViewById(android.R.id.content);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (type.isInstance(root.getChildAt(i))) {
                return type.cast(root.getChildAt(i));
            }
        }
        return null;
    }

    @Test
    public void theCreateButtonOpensTheCreateScreenWhoseConfirmOpensTheNewRoomUnderTheLabelPicked() throws Exception {
        HomePartyActivity home = XLoveTestSupport.open(HomePartyActivity.class, Router.Party.createHomePartyActivityStation());
        // Waits for the room config the home loads, since the create button is tapped only after
        // it is kept.
        waitFor(() -> com.ixvirio.app.xlove.party.PartyCommon.getRoomConfig() != null);
        home.findViewById(R.id.iv_createRoom).performClick();
        PartyCreateRoomActivity create = Robolectric.buildActivity(PartyCreateRoomActivity.class,
                started(PartyCreateRoomActivity.class, false)).setup().get();

        // a name offered by the server's config, and its labels to pick from
        EditText name = create.findViewById(R.id.et_RoomName);
        // The name is prefilled with one of the names the server's config offers.
        assertTrue(name.getText().toString(), Arrays.asList("快乐派对", "深夜电台", "交友大厅").contains(name.getText().toString()));
        GridView labels = create.findViewById(R.id.gridView);
        assertEquals(4, labels.getAdapter().getCount());
        // Picks the third of the four labels by passing its view, position 2 and id 2; the room
        // later carries label "唱歌".
        labels.performItemClick(labels.getAdapter().getView(2, null, labels), 2, 2);
        name.setText("Sun room");
        create.findViewById(R.id.tv_ensure).performClick();
        // The loading popup appears in the create screen right after confirming, before the room
        // screen starts.
        assertNotNull(shownPopup(create, CreateRoomLoadingDialog.class));

        Intent room = started(PartyRoomActivity.class, false);
        assertTrue(create.isFinishing());
        // The room intent carries the room info as a JSON string, which is parsed to check the
        // name and label that were sent.
        RoomInfoEntity entered = new com.google.gson.Gson().fromJson(
                Router.Party.getPartyRoomActivityStation(room).getRoomInfo(), RoomInfoEntity.class);
        assertEquals("Sun room", entered.getRoomInfo().getRoomName());
        assertEquals("唱歌", entered.getRoomInfo().getLabel());
    }

    /** A senior room's owner gets the create button's menu, its rows whole on a phone; 创建普通房间 opens the create screen. */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    public void aSeniorRoomsOwnerPicksANormalRoomFromTheCreateMenu() throws Exception {
        // Buying a senior room first makes the config's seniorRid nonzero; the wait below needs
        // that before the create button shows a menu instead of starting the create screen.
        PartyTestSupport.seniorRoom(store, ann);
        HomePartyActivity home = XLoveTestSupport.open(HomePartyActivity.class, Router.Party.createHomePartyActivityStation());
        waitFor(() -> com.ixvirio.app.xlove.party.PartyCommon.getRoomConfig() != null
                && com.ixvirio.app.xlove.party.PartyCommon.getRoomConfig().getSeniorRid() != 0);
        home.findViewById(R.id.iv_createRoom).performClick();
        // The menu is a PopupWindow, so it is taken from the application shadow's latest popup
        // rather than from the activity's views.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        idleFor(50);
        for (int id : new int[]{R.id.tv_enterHighRoom, R.id.tv_createNormalRoom}) {  // the device keeps a popup inside the screen
            // On this 360x740dp xxhdpi screen, each row must be shown, more than 100 px tall and
            // more than 400 px wide, so neither row is clipped.
            assertTrue(menu.findViewById(id).isShown() && menu.findViewById(id).getHeight() > 100 && menu.findViewById(id).getWidth() > 400);
        }
        assertEquals("创建普通房间", ((TextView) menu.findViewById(R.id.tv_createNormalRoom)).getText().toString());
        menu.findViewById(R.id.tv_createNormalRoom).performClick();
        started(PartyCreateRoomActivity.class, false);
    }

    @Test
    public void aRoomWithoutANameIsNotCreated() throws Exception {
        PartyCreateRoomActivity create = XLoveTestSupport.open(PartyCreateRoomActivity.class,
                Router.Party.createPartyCreateRoomActivityStation());
        ((EditText) create.findViewById(R.id.et_RoomName)).setText("   ");
        // The name holds only spaces, which counts as empty.
        create.findViewById(R.id.tv_ensure).performClick();

        assertEquals("房间名称不能为空", tip());
        assertFalse(create.isFinishing());
        // The first page of room lists is empty, so the server created nothing.
        assertEquals(0, await(new PartyMixerApi().getRoomList(1, 1, "")).getList().size());
    }

    @Test
    public void theCreateScreensSeniorRoomPageLeadsToTheRoomNumberScreen() throws Exception {
        HomePartyActivity home = XLoveTestSupport.open(HomePartyActivity.class, Router.Party.createHomePartyActivityStation());
        waitFor(() -> com.ixvirio.app.xlove.party.PartyCommon.getRoomConfig() != null);
        home.findViewById(R.id.iv_createRoom).performClick();
        PartyCreateRoomActivity create = Robolectric.buildActivity(PartyCreateRoomActivity.class,
                started(PartyCreateRoomActivity.class, false)).setup().get();
        // Opens the senior-room page from the create screen; it goes to a web screen, not straight
        // to the number screen.
        create.findViewById(R.id.tv_openHighLevelRoom).performClick();

        // the web screen loads the config's senior room page; a tap on the page's link goes to the web view's client
        Intent web = started(WebViewActivity.class, false);
        // The web view must load exactly the URL the intent's station carries.
        String url = Router.Common.getWebViewStation(web).getUrl();
        WebView view = Robolectric.buildActivity(WebViewActivity.class, web).setup().get().findViewById(R.id.extentionCommonWebView);
        idle();
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        String page;
        try (InputStream in = new URL(url).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher link = Pattern.compile("<a href=\"([^\"]+)\">开通高级语音房</a>").matcher(page);
        assertTrue(page, link.find());
        // The web view's client takes over the link (returns true) and starts the room-number
        // screen instead of loading the link as a page.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link.group(1)));
        started(PartySelectRoomNumActivity.class, false);
    }

    /**
     * Reads the offered numbers as strings from the grid's adapter, in grid order.
     */
    private static List<String> numbers(GridView grid) {
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            numbers.add((String) grid.getAdapter().getItem(i));
        }
        return numbers;
    }

    /**
     * Waits for a ConfirmDialog to be showing, dismisses it, and returns its message text, so the
     * caller can check the prompt and go on.
     */
    private static String goldDialog() throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString();
    }

    @Test
    public void aSeniorRoomIsRefusedWhileTheWalletIsShortAndWithItsPriceTakesTheNumberAndShowsItsSuccess() throws Exception {
        PartySelectRoomNumActivity screen = XLoveTestSupport.open(PartySelectRoomNumActivity.class,
                Router.Party.createPartySelectRoomNumActivityStation());
        GridView numbers = screen.findViewById(R.id.gridView);
        // The server offers a batch of nine numbers.
        waitFor(() -> numbers.getAdapter().getCount() == 9);
        // Confirming before a number is picked only shows a toast.
        screen.findViewById(R.id.ui_topbar_item_rgiht).performClick();
        assertEquals("请选择你中意的房间号", ShadowToast.getTextOfLatestToast());

        String number = numbers(numbers).get(4);
        numbers.performItemClick(numbers.getAdapter().getView(4, null, numbers), 4, 4);
        screen.findViewById(R.id.ui_topbar_item_rgiht).performClick();
        idle();
        // The prompt names the 520-coin price and the number picked at position 4.
        assertEquals("确定花费520金币并选择房间号" + number + "来开通高级语音房吗？",
                ((TextView) screen.findViewById(R.id.tv_content)).getText().toString());
        screen.findViewById(R.id.tv_ensure).performClick();
        // Ann starts with no coins, so confirming the price brings up the shortage prompt.
        assertEquals("您的金币不足，是否前往充值？", goldDialog());

        // with the coins a paid recharge would have left (set by the test), the number is taken and the new room opens
        PartyTestSupport.coins(store, ann, 530);
        // With 530 coins, a new tap on the top bar's right button brings back the price prompt as
        // a CommonCenterDialog, and its confirm button is tapped.
        screen.findViewById(R.id.ui_topbar_item_rgiht).performClick();
        idleFor(500);
        shownPopup(screen, CommonCenterDialog.class).findViewById(R.id.tv_ensure).performClick();
        Intent intent = started(PartyRoomActivity.class, false);
        // The new room opens with the number picked as its room id.
        assertEquals(number, new com.google.gson.Gson().fromJson(Router.Party.getPartyRoomActivityStation(intent).getRoomInfo(),
                RoomInfoEntity.class).getRoomInfo().getRoomId());
        PartyRoomActivity room = Robolectric.buildActivity(PartyRoomActivity.class, intent).setup().get();
        idle();
        OpenRoomSucDialog success = shownPopup(room, OpenRoomSucDialog.class);
        assertNotNull(success);
        assertTrue(screen.isFinishing());
        success.findViewById(R.id.tv_ensure).performClick();
        assertFalse(success.isShow());
        // 530 coins minus the 520 price leaves 10.
        assertEquals(10, new JSONObject(await(new GiftApi().obtainUserCoin())).getInt("coin"));
    }

    @Test
    public void aNewBatchOfRoomNumbersIsPaidFromTheWallet() throws Exception {
        PartySelectRoomNumActivity screen = XLoveTestSupport.open(PartySelectRoomNumActivity.class,
                Router.Party.createPartySelectRoomNumActivityStation());
        GridView numbers = screen.findViewById(R.id.gridView);
        waitFor(() -> numbers.getAdapter().getCount() == 9);
        List<String> first = numbers(numbers);
        TextView change = screen.findViewById(R.id.tv_change);
        // A new batch costs 10 coins, as the button's text says.
        assertEquals("换一批 10金币", change.getText().toString());
        change.performClick();
        assertEquals("您的金币不足，是否前往充值？", goldDialog());
        // A refused batch keeps the same nine numbers.
        assertEquals(first, numbers(numbers));

        // Exactly the batch price: the change goes through and leaves the wallet at 0.
        PartyTestSupport.coins(store, ann, 10);
        change.performClick();
        // Waits until the grid shows a different batch that still has nine numbers.
        waitFor(() -> !first.equals(numbers(numbers)) && numbers.getAdapter().getCount() == 9);
        assertEquals(0, new JSONObject(await(new GiftApi().obtainUserCoin())).getInt("coin"));
    }

    @Test
    public void theCountdownToTheNextBatchGoesOnWhenAPaidBatchIsRefused() throws Exception {
        PartySelectRoomNumActivity screen = XLoveTestSupport.open(PartySelectRoomNumActivity.class,
                Router.Party.createPartySelectRoomNumActivityStation());
        waitFor(() -> ((GridView) screen.findViewById(R.id.gridView)).getAdapter().getCount() == 9);
        screen.findViewById(R.id.tv_change).performClick();
        assertEquals("您的金币不足，是否前往充值？", goldDialog());
        TextView left = screen.findViewById(R.id.tv_countDownTime);
        String shown = left.getText().toString();
        // Two seconds of idle time must change the countdown text, so a refused paid batch does
        // not stop the timer.
        idleFor(2000);
        assertNotEquals(shown, left.getText().toString());
    }
}
