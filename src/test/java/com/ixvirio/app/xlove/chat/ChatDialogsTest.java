package com.ixvirio.app.xlove.chat;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.router.Router;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.XLoveTestSupport;
import com.ixvirio.app.xlove.chat.ui.activity.XLoveChatActivity;
import com.ixvirio.app.xlove.chat.ui.adapter.ChatAdapter;
import com.ixvirio.app.xlove.chat.model.MessageModel;
import com.ixvirio.app.xlove.repository.api.WCChatApi;
import com.ixvirio.app.xlove.repository.api.WCHeartbeatApi;
import com.ixvirio.app.xlove.repository.api.WCMyHomePageApi;
import com.ixvirio.app.xlove.supei.utils.ConsOfAudio;
import com.ixvirio.app.xlove.view.activity.MyWooActivity;
import com.ixvirio.app.xlove.view.dialog.GifCenterDialog;
import com.ixvirio.app.xlove.view.dialog.LoveGiftDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.server.Store;

import static com.dorrotro.common.CommonTestSupport.await;
import static com.dorrotro.common.CommonTestSupport.nextStarted;
import static com.dorrotro.common.CommonTestSupport.refusal;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static com.dorrotro.common.CommonTestSupport.find;
import static com.dorrotro.common.CommonTestSupport.idleFor;
import static com.ixvirio.app.xlove.party.PartyTestSupport.textContrast;
import static com.ixvirio.app.xlove.party.PartyTestSupport.iconContrast;
import static com.ixvirio.app.xlove.party.PartyTestSupport.onScreen;
import static com.ixvirio.app.xlove.party.PartyTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The chat screen's dialogs and bars between Ann (in the app) and Bob: reply words for a received message, the
 * intimacy the chat has reached, the notice bar, the stranger chat's unlock, the chase from the title, the lover card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class ChatDialogsTest extends TwoUsers {

    @Test
    public void receivedWordsOfferWhatWasAnsweredToThemAndOnesOwnCommonWords() throws Exception {
        XLoveChatActivity chat = annChatsWithBob();
        peerAsks(ann, "/lmixer/v1/conf/custom_common_word", "wid=0&word=" + URLEncoder.encode("晚安", "UTF-8"));
        peerSends(group(), "在吗");
        ChatAdapter adapter = (ChatAdapter) ((RecyclerView) chat.findViewById(R.id.recyclerView)).getAdapter();
        waitFor(() -> received(adapter, "在吗") != null);
        ((EditText) chat.findViewById(R.id.et_chat_input)).setText("在呢");
        chat.findViewById(R.id.btn_send).performClick();
        nextAtPeer("在呢");
        peerSends(group(), "在吗");
        waitFor(() -> adapter.getItemCount() == 3);

        // a long press on Bob's words offers replies: what was answered to them, then Ann's common words
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        list.getChildAt(2).findViewById(R.id.content).performLongClick();
        find(chat.getWindow().getDecorView(), "调情").performClick();
        waitFor(() -> find(chat.getWindow().getDecorView(), "晚安") != null);
        assertNotNull(find(chat.getWindow().getDecorView(), "在呢"));
        // each reply with its send button and word, on the sheet's own background over the input
        View reply = (View) find(chat.getWindow().getDecorView(), "晚安").getParent();
        assertTrue(onScreen(find(reply, "发送")).intersect(onScreen(reply.findViewById(R.id.img_send))));
        overTheInput(chat, (View) reply.getParent().getParent());
        reply.findViewById(R.id.img_send).performClick();
        assertEquals("晚安", new JSONObject(nextAtPeer("晚安").bodyText()).getString("content"));
    }

    @Test
    public void theTitleShowsTheIntimacyTheChatReachedAndTheHeartItsLevels() throws Exception {
        annChatsWithBob().finish();
        bobSays("你好", "在吗", "吃了吗");
        TextView intimacy = openChat().findViewById(R.id.tv_love_du);
        waitFor(() -> "亲密度:0.3°C".contentEquals(intimacy.getText()));

        bobSays("周末有空吗", "一起去看电影");
        XLoveChatActivity again = openChat();
        waitFor(() -> again.findViewById(R.id.fr_heart).getVisibility() == View.VISIBLE);
        // the heart's °C between the two avatars, neither covering it
        Rect degrees = onScreen(again.findViewById(R.id.tv_heart_love));
        assertEquals("0.5°C", ((TextView) again.findViewById(R.id.tv_heart_love)).getText().toString());
        for (int avatar : new int[]{R.id.img_mine, R.id.img_other}) {
            assertFalse(Rect.intersects(degrees, onScreen(again.findViewById(avatar))));
        }
        again.findViewById(R.id.fr_heart).performClick();
        waitFor(() -> find(again.getWindow().getDecorView(), "亲密度:0.5℃") != null);
        assertNotNull(find(again.getWindow().getDecorView(), "亲密度达到1.0°C，解锁专属亲密标识"));
    }

    @Test
    public void aUserWithoutAvatarIsAskedForOneInTheNoticeBar() throws Exception {
        store.byUid(bob.getUid()).avatar = "bob.png";
        assertTrue(peerAsks(bob, "/lchat/v1/mixer/dialog_tips", "").contains("\"empty\":true"));

        XLoveChatActivity chat = annChatsWithBob();
        waitFor(() -> chat.findViewById(R.id.view_notify).getVisibility() == View.VISIBLE);
        assertEquals("上传头像", ((TextView) chat.findViewById(R.id.tv_notify_title)).getText().toString());
        chat.findViewById(R.id.tv_notify_click).performClick();
        assertEquals(View.GONE, chat.findViewById(R.id.view_notify).getVisibility());
        assertNotNull(nextStarted());
    }

    @Test
    public void aMansChatWithAWomanWhoHasNotAnsweredIsUnlockedWithAGiftPaidInCoins() throws Exception {
        store.byUid(ann.getUid()).sex = 1;
        store.byUid(bob.getUid()).sex = 0;
        XLoveChatActivity chat = annChatsWithBob();
        waitFor(() -> find(chat.getWindow().getDecorView(), "巧克力") != null);
        View unlock = find(chat.getWindow().getDecorView(), "送礼继续聊");
        overTheInput(chat, (View) unlock.getParent());
        unlock.performClick();
        waitFor(() -> "金币不足哦".equals(ShadowToast.getTextOfLatestToast()));

        // with coins (set by the test: nothing is paid here) the first gift unlocks the chat
        coins().put(store.byUid(ann.getUid()), 100L);
        unlock.performClick();
        waitFor(() -> find(chat.getWindow().getDecorView(), "巧克力") == null);
        assertEquals(90L, (long) coins().get(store.byUid(ann.getUid())));
        assertTrue(peerAsks(ann, "/lchat/v1/mixer/session_check", "target_id=" + bob.getUid()).contains("\"is_lock\":false"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aManChasesTheOtherUserFromTheTitleWithAGiftPaidInCoins() throws Exception {
        store.byUid(ann.getUid()).sex = 1;
        store.byUid(bob.getUid()).sex = 0;
        bobSays("你好");
        coins().put(store.byUid(ann.getUid()), 100L);
        XLoveChatActivity chat = withTheHeart(this::annChatsWithBob);
        chat.findViewById(R.id.img_love).performClick();
        waitFor(() -> find(chat.getWindow().getDecorView(), "钻戒") != null);
        assertNotNull(find(chat.getWindow().getDecorView(), "玫瑰"));

        // the first gift is chosen: a rose, 10 coins; Bob learns who chased him
        find(chat.getWindow().getDecorView(), "追求TA").performClick();
        waitFor(() -> coins().get(store.byUid(ann.getUid())) == 90L);
        assertTrue(peerAsks(bob, "/lmatch/v1/chase/list", "tag=1&page_no=1").contains("\"user_id\":" + ann.getUid()));
        // the chase's card names the rose, readable, and its close button (its only way out) closes it
        GifCenterDialog card = shown(chat, GifCenterDialog.class);
        TextView rose = card.findViewById(R.id.tv_title);
        assertEquals("玫瑰", rose.getText().toString());
        assertTrue(textContrast(rose) >= 4.5);
        assertTrue(iconContrast(card.findViewById(R.id.img_close)) >= 3);
        card.findViewById(R.id.img_close).performClick();
        idleFor(500);
        assertFalse(card.isShown());
        // the chat reopens with its title and Ann's chase gift
        chat.finish();
        XLoveChatActivity again = openChat();
        waitFor(() -> find(again.getWindow().getDecorView(), "追求者礼物") != null);
        assertEquals("Bob", ((TextView) again.findViewById(R.id.tv_title)).getText().toString());

        // Ann's 我追求 row for Bob shows, readable, the pair's heat: the rose's 10 °C and the chat's, as its 亲密度 has it
        waitFor(() -> store.group(group()).messages.size() == 2);
        String degrees = await(new WCChatApi().obtainLoveInfo(bob.getUid())).getBasic().getIntimate();
        assertEquals("10.2", degrees);
        MyWooActivity woo = show(MyWooActivity.class, Router.Wucai.createMyWooStation());
        TextView heat = XLoveTestSupport.rowOf(woo.getWindow().getDecorView(), "Bob").findViewById(R.id.tv_heat);
        assertEquals(degrees + "℃", heat.getText().toString());
        assertTrue(textContrast(heat) >= 4.5);
    }

    /**
     * Ann buys 亲密 for Bob (the lover call, refused while she has no coins): the chat's heart opens the lover card,
     * which names the gift, its coins and the pair's intimacy as the chat's 亲密度 shows it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theLoverCardNamesTheGiftThatMadeTheTwoLoversItsCoinsAndTheIntimacy() throws Exception {
        annChatsWithBob().finish();
        bobSays("你好");
        assertEquals(760403, refusal(new WCHeartbeatApi().becomeLover(bob.getUid(), 2)).getErrorBean().getCode());
        coins().put(store.byUid(ann.getUid()), 520L);
        await(new WCHeartbeatApi().becomeLover(bob.getUid(), 2));
        XLoveChatActivity chat = withTheHeart(this::openChat);
        waitFor(() -> chat.findViewById(R.id.fr_heart).getVisibility() == View.VISIBLE);
        String degrees = ((TextView) chat.findViewById(R.id.tv_heart_love)).getText().toString().replace("°C", "");
        assertEquals("520.1", degrees);  // the ring's 520 coins and Bob's words
        ImageView heart = chat.findViewById(R.id.img_love);
        Drawable.ConstantState lovers = chat.getDrawable(R.drawable.wc_chat_love_up).getConstantState();
        waitFor(() -> lovers.equals(heart.getDrawable().getConstantState()));
        heart.performClick();
        waitFor(() -> find(chat.getWindow().getDecorView(), "钻戒") != null);
        LoveGiftDialog card = shown(chat, LoveGiftDialog.class);
        String[] words = {"钻戒", "520", "（" + degrees + "）"};
        int[] ids = {R.id.tv_title, R.id.tv_coin, R.id.tv_love_coin};
        for (int i = 0; i < ids.length; i++) {
            TextView shown = card.findViewById(ids[i]);
            assertEquals(words[i], shown.getText().toString());
            assertTrue(words[i], textContrast(shown) >= 4.5);
        }
        // the card's close button shows and closes it; the heart is the lovers' again
        assertTrue(iconContrast(card.findViewById(R.id.img_close)) >= 3);
        card.findViewById(R.id.img_close).performClick();
        idleFor(500);
        assertFalse(card.isShown());
        assertEquals(lovers, heart.getDrawable().getConstantState());
    }

    /**
     * The chat, opened after the server's function switch un-hid the heart (FateFragment copies its hide_aspire in,
     * the tab not shown here), with the heart on the drawn screen.
     */
    private static XLoveChatActivity withTheHeart(Callable<XLoveChatActivity> opens) throws Exception {
        ConsOfAudio.hide_aspire = await(new WCMyHomePageApi().obtainFunctionSwitch()).isHide_aspire();
        XLoveChatActivity chat = opens.call();
        assertTrue(iconContrast(chat.findViewById(R.id.img_love)) >= 3);
        return chat;
    }

    /** A sheet at the foot of the chat, on a background of its own, over the chat's input. */
    private static void overTheInput(XLoveChatActivity chat, View sheet) {
        assertNotNull(sheet.getBackground());
        assertTrue(onScreen(sheet).contains(onScreen(chat.findViewById(R.id.et_chat_input))));
    }

    /** Bob's words, kept in the chat on the server. */
    private void bobSays(String... words) throws Exception {
        if (peer == null) {
            connectPeer(bob);
        }
        int before = store.group(group()).messages.size();
        for (String w : words) {
            peerSends(group(), w);
        }
        waitFor(() -> store.group(group()).messages.size() == before + words.length);
    }

    @SuppressWarnings("unchecked")
    private static Map<Store.User, Long> coins() {
        try {
            Field f = Class.forName("standin.server.PartyGiftMusicRoutes").getDeclaredField("coins");
            f.setAccessible(true);
            return (Map<Store.User, Long>) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static MessageModel received(ChatAdapter adapter, String text) {
        for (MessageModel m : adapter.getDataList()) {
            if (text.equals(m.getMessageObject().getContent()) && !m.isMine()) {
                return m;
            }
        }
        return null;
    }
}
