package standin.server;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.CommonTestSupport;
import com.dorrotro.common.account.AccountManager;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.party.PartyEventHandler;
import com.ixvirio.app.xlove.party.dialog.GuardDialog;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;
import com.ixvirio.app.xlove.party.gift.GiftSendDetailsDialog;
import com.ixvirio.app.xlove.party.gift.GiftView;
import com.ixvirio.app.xlove.party.gift.model.GiftDialogBean;
import com.ixvirio.app.xlove.party.gift.model.GiftSendEntity;
import com.ixvirio.app.xlove.party.gift.repository.api.GiftApi;
import com.ixvirio.app.xlove.party.repository.PartyMixerApi;
import com.ixvirio.app.xlove.supei.utils.AudioManagerUtil;
import com.lxj.xpopup.XPopup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.dorrotro.common.CommonTestSupport.await;
import static com.dorrotro.common.CommonTestSupport.idle;
import static com.dorrotro.common.CommonTestSupport.refusal;
import static com.dorrotro.common.CommonTestSupport.register;
import static com.dorrotro.common.CommonTestSupport.settle;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Gifts in a party room cost the giver's coins: the gift panel's give reaches the room, shows its banner, the send's details and the room's guard ranks. */
@RunWith(RobolectricTestRunner.class)
public class PartyGiftRoundTripTest {
    /**
     * Set by roomWithGiftPanel, which each test calls first; stopServer reads gifts.
     */
    private Store store;
    private Store.User ann;
    private Store.User bob;
    private RoomInfoEntity room;
    private GiftView gifts;

    @After
    public void stopServer() throws InterruptedException {
        // gifts stays null when roomWithGiftPanel failed before building the panel, and unregister
        // is then skipped.
        if (gifts != null) {
            gifts.unregister();
        }
        // The engine is destroyed whether or not the test joined its room, and before the server
        // stops.
        AudioManagerUtil.getInstance(true).destroyEngine();
        Standin.stop();
        settle();
    }

    private Activity roomWithGiftPanel(long coins) throws Exception {
        store = Standin.start();
        AccountManager.login(register(store, "13900000061", "Ann"));
        ann = store.byUid(AccountManager.getAccount().getUid());
        // With 0 coins nothing is put, so ann has no entry at all; the second test checks that
        // this is still so after the server's refusal.
        if (coins > 0) {
            PartyGiftMusicRoutes.coins.put(ann, coins);  // what a paid recharge would have left, set here by the test alone
        }
        bob = store.newUser("13900000062");
        bob.nickname = "Bob";
        // The room is created as ann, who is the logged-in account at this point.
        room = await(new PartyMixerApi().createRoom(0, null, "Sun room", "chat", 1, "Hello"));
        Activity host = CommonTestSupport.openHost();
        // as PartyRoomFragment sets up its gift view
        gifts = new GiftView(host);
        gifts.setGiftViewType(GiftView.TYPE_PARTY_ROOM);
        gifts.onResume();
        Thread.sleep(300);
        idle();
        // as UserInfoDialog's gift button opens it for Bob
        gifts.showGiftDialog(new GiftDialogBean(room.getRoomInfo().getRid(), 3, (int) bob.uid, "", "Bob"));
        // The panel counts as open once tv_sendNumTmp exists and the tv_coin found through its
        // parent shows the balance: "25" for 25 coins, "0" for the test that put no entry.
        waitFor(() -> host.findViewById(R.id.tv_sendNumTmp) != null && ((TextView) ((View) host.findViewById(R.id.tv_sendNumTmp)
                .getParent()).findViewById(R.id.tv_coin)).getText().toString().equals(String.valueOf(coins)));
        return host;
    }

    @Test
    public void giftGivenWithCoinsShowsItsBannerAndRanksTheGiver() throws Exception {
        Activity host = roomWithGiftPanel(25);
        // what the room service does first: it joins the room's real-time engine room, where the room's pushes come
        AudioManagerUtil.getInstance(true).startLoginRoom(String.valueOf(ann.uid), String.valueOf(room.getRoomInfo().getRid()),
                new PartyEventHandler(room.getRoomInfo().getRid()));
        // One-element arrays let the anonymous listener keep what it sees for the test to read
        // after the click.
        String[] session = new String[1];
        GiftSendEntity[] pushed = new GiftSendEntity[1];
        gifts.setOnGiftReceiveOrSendListener(new GiftView.OnGiftReceiveOrSendListener() {
            @Override
            public void receive(GiftSendEntity entity) {
                pushed[0] = entity;
            }

            @Override
            public void send(GiftSendEntity entity) {
                session[0] = entity.getSession_id();
            }
        });
        // One give from the panel: the wait needs ann's balance to fall from 25 to 24 and the
        // room's push to reach receive.
        host.findViewById(R.id.tv_send).performClick();
        waitFor(() -> PartyGiftMusicRoutes.coins.get(ann) == 24L && pushed[0] != null);
        assertEquals("Bob", pushed[0].getTarget_nick());
        // The pushed entity carries the session id that send reported, so the push belongs to this
        // give.
        assertEquals(session[0], pushed[0].getSession_id());

        // The first banner slot, item1, names the giver and the receiver.
        View banner = host.findViewById(R.id.item1).findViewById(R.id.root_layout);
        assertEquals("Ann", ((TextView) banner.findViewById(R.id.tv_sendName)).getText().toString());
        assertEquals("Bob", ((TextView) banner.findViewById(R.id.tv_receiveName)).getText().toString());

        // The details dialog is opened with the session id from send, and shows the single gift
        // bob received.
        new XPopup.Builder(host).asCustom(new GiftSendDetailsDialog(host, session[0], room.getRoomInfo().getRid())).show();
        waitFor(() -> host.findViewById(R.id.tv_receiveDesc) != null
                && ((TextView) host.findViewById(R.id.tv_receiveDesc)).getText().toString().equals("收到 玫瑰 x1"));

        new XPopup.Builder(host).asCustom(new GuardDialog(host, room.getRoomInfo())).show();
        // After the one-coin give the guard value is 1, with a single rank row.
        waitFor(() -> ((TextView) host.findViewById(R.id.tv_guardianValue)).getText().toString().equals("守护值：1"));
        assertEquals(1, ((RecyclerView) host.findViewById(R.id.rv_grade)).getAdapter().getItemCount());
    }

    @Test
    public void giftBeyondTheCoinsIsRefusedByThePanelAndTheServer() throws Exception {
        Activity host = roomWithGiftPanel(0);
        // With a balance of 0 the panel refuses on its own, shown as a toast with this text.
        host.findViewById(R.id.tv_send).performClick();
        assertEquals("金币不足哦", ShadowToast.getTextOfLatestToast());

        // a give the panel let through on a stale balance: the server keeps the coins
        assertEquals(PartyRoutes.ERR_GOLD, refusal(new GiftApi().obtainGiftSend(room.getRoomInfo().getRid(),
                3, (int) bob.uid, 0, 1, "s1", 1, 1)).getErrorBean().getCode());
        // No entry was ever put for ann, and the server's refusal did not add one.
        assertFalse(PartyGiftMusicRoutes.coins.containsKey(ann));
    }
}
