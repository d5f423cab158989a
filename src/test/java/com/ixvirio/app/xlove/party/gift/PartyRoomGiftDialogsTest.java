/*
 * Drives the party room's gift features through the real screens against a server that
 * Standin.start() brings up for each test. Each test first calls giftPanel, which makes Bob the
 * room's owner, logs Ann in with a chosen coin balance, enters the room and opens the gift panel
 * past its first-gift explanation. The test then taps one control and polls the window for texts,
 * list counts or view visibility. Shared state is the room field: giftPanel sets it, and shows and
 * every test read it. The @After method tears down the room service, the audio engine and the
 * server, then settles, so no test's room or engine reaches the next.
 */
package com.ixvirio.app.xlove.party.gift;

import android.graphics.Rect;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.tools.SPTools;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.party.PartyTestSupport;
import com.ixvirio.app.xlove.party.activity.PartyRoomActivity;
import com.ixvirio.app.xlove.party.gift.repository.api.GiftApi;
import com.ixvirio.app.xlove.party.repository.PartyMixerApi;
import com.ixvirio.app.xlove.supei.utils.AudioManagerUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.server.Standin;
import standin.server.Store;

import static com.dorrotro.common.CommonTestSupport.await;
import static com.dorrotro.common.CommonTestSupport.register;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static com.ixvirio.app.xlove.party.PartyTestSupport.tapTool;
import static com.ixvirio.app.xlove.party.PartyTestSupport.enterRoom;
import static com.ixvirio.app.xlove.party.PartyTestSupport.onScreen;
import static com.dorrotro.common.CommonTestSupport.find;
import static com.dorrotro.common.CommonTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Gifts in a party room from its chat bar: the gift panel, its explanation, its recharge (never paid) and a send's details. */
@RunWith(RobolectricTestRunner.class)
public class PartyRoomGiftDialogsTest {
    /**
     * Set only by giftPanel, so giftPanel must run before shows or any lookup in the room.
     */
    private PartyRoomActivity room;

    @After
    public void stopServer() throws InterruptedException {
        // The room service is stopped first, then the audio engine the room joined, then the
        // server that both talked to.
        PartyTestSupport.stopRoomService();
        AudioManagerUtil.getInstance(true).destroyEngine();
        Standin.stop();
        settle();
    }

    private boolean shows(String text) {
        // Searches the whole decor view, so texts of panels and popups drawn in the room's window
        // count as well as the room's own views.
        return find(room.getWindow().getDecorView(), text) != null;
    }

    /** Ann, in Bob's room (a senior one or not) entered the way the app enters one, opens the gift tool of the chat bar's plus panel. */
    private void giftPanel(long coins, boolean senior) throws Exception {
        // A fresh store for each call, so accounts, coins and rooms never carry over from another
        // test.
        Store store = Standin.start();
        Account bob = register(store, "13900000091", "Bob");
        AccountManager.login(bob);
        // A senior room comes from the support helper with Bob as its owner; otherwise Bob, still
        // logged in, creates a plain room through the room API.
        int rid = senior ? PartyTestSupport.seniorRoom(store, bob)
                : await(new PartyMixerApi().createRoom(0, null, "Sun room", "chat", 1, "Hello")).getRoomInfo().getRid();
        Account ann = register(store, "13900000092", "Ann");
        // The switch to Ann comes after the room exists, so the room stays Bob's and Ann enters it
        // as a guest.
        AccountManager.login(ann);
        // The balance is set on the server before entering, so the panel loads it on opening.
        PartyTestSupport.coins(store, ann, coins);
        room = enterRoom(rid);
        // The explanation awaited below only shows with this setting.
        SPTools.getAppSP().put("sp_first_show_gift", false);  // Ann has given no gift yet
        room.findViewById(R.id.partyChatPlusBtn).performClick();
        // Picks the plus panel's tool by its label.
        tapTool(room, "礼物");
        // the first gift of all shows what gifts are for first
        waitFor(() -> shows("给好友送礼物可以增加TA的魅力值！"));
        // Dismisses the explanation, which lets the panel itself be checked.
        room.findViewById(R.id.tv_ensure_big).performClick();
        // The coin label is looked up beside tv_sendNumTmp, in the same parent, and must equal the
        // balance given; giftPanel(5, …) waits for "5".
        waitFor(() -> shows("麦上全员") && shows("玫瑰")
                && String.valueOf(coins).equals(((TextView) ((View) room.findViewById(R.id.tv_sendNumTmp).getParent())
                .findViewById(R.id.tv_coin)).getText().toString()));
    }

    @Test
    public void giftToolOpensTheGiftPanelForThoseOnTheSeatsWithItsExplanation() throws Exception {
        giftPanel(0, false);
        // With no coins, the panel's explanation icon still opens its own text.
        room.findViewById(R.id.v_giftExplain).performClick();
        waitFor(() -> shows("送出礼物消耗金币，收礼的人得到同样多的魅力值。"));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    public void rechargeFromTheGiftPanelOffersTheCoinPacksButIsNeverPaid() throws Exception {
        giftPanel(0, false);
        // Zero coins, so the later balance check shows the failed payment added nothing.
        room.findViewById(R.id.iv_recharge).performClick();
        waitFor(() -> shows("60金币") && shows("¥6")
                && ((RecyclerView) room.findViewById(R.id.rv_recharge)).getAdapter().getItemCount() == 2);
        // both packs as tiles of their own height, and the confirm button below them, on the phone's screen
        Rect picked = onScreen((View) find(room.getWindow().getDecorView(), "60金币").getParent());
        Rect other = onScreen((View) find(room.getWindow().getDecorView(), "300金币").getParent());
        assertTrue(picked.height() <= other.height());
        assertTrue(onScreen(room.findViewById(R.id.bt_confirm)).top > other.bottom);
        room.findViewById(R.id.bt_confirm).performClick();
        // The payment fails with this toast, and the server's balance stays at 0.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, new JSONObject(await(new GiftApi().obtainUserCoin())).getInt("coin"));
    }

    @Test
    public void giftGivenInTheRoomIsOnThePublicScreenWithTheDetailsOfTheSend() throws Exception {
        giftPanel(5, false);
        // Five coins cover the send of the selected gift; the room's message list then gets a line
        // with a details link.
        room.findViewById(R.id.tv_send).performClick();
        RecyclerView screen = room.findViewById(R.id.rv_msg);
        waitFor(() -> shows("查看详情"));
        TextView detail = (TextView) find(screen, "查看详情");
        ((Spanned) detail.getText()).getSpans(0, detail.length(), ClickableSpan.class)[0].onClick(detail);
        waitFor(() -> shows("收到 玫瑰 x1") && shows("Bob"));
    }

    @Test
    public void aGiftInASeniorRoomPutsItsGiverAmongTheTopGuardsOnTheRoomsTopBar() throws Exception {
        giftPanel(5, true);
        // Before any gift, the top bar shows iv_wait; after Ann's send, the guard list must show
        // with one row and iv_wait must be gone.
        RecyclerView guards = room.findViewById(R.id.rv_online);
        assertEquals(View.VISIBLE, room.findViewById(R.id.iv_wait).getVisibility());
        room.findViewById(R.id.tv_send).performClick();
        waitFor(() -> guards.isShown() && guards.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, room.findViewById(R.id.iv_wait).getVisibility());
    }
}
