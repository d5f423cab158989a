package com.ixvirio.app.xlove.chat;

import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.router.Router;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.chat.ui.activity.XLoveChatActivity;
import com.ixvirio.app.xlove.chat.ui.adapter.ChatAdapter;
import com.ixvirio.app.xlove.chat.model.MessageModel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.Map;

import standin.server.Store;

import static com.dorrotro.common.CommonTestSupport.nextStarted;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static com.dorrotro.common.CommonTestSupport.find;
import static com.ixvirio.app.xlove.party.PartyTestSupport.onScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The chat screen's dialogs and bars between Ann (in the app) and Bob: reply words for a received message, the
 * intimacy the chat has reached, the notice bar, the stranger chat's unlock, the chase from the title.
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
    public void aManChasesTheOtherUserFromTheTitleWithAGiftPaidInCoins() throws Exception {
        store.byUid(ann.getUid()).sex = 1;
        store.byUid(bob.getUid()).sex = 0;
        bobSays("你好");
        coins().put(store.byUid(ann.getUid()), 100L);
        XLoveChatActivity chat = annChatsWithBob();
        chat.findViewById(R.id.img_love).performClick();
        waitFor(() -> find(chat.getWindow().getDecorView(), "钻戒") != null);
        assertNotNull(find(chat.getWindow().getDecorView(), "玫瑰"));

        // the first gift is chosen: a rose, 10 coins; Bob learns who chased him
        find(chat.getWindow().getDecorView(), "追求TA").performClick();
        waitFor(() -> coins().get(store.byUid(ann.getUid())) == 90L);
        assertTrue(peerAsks(bob, "/lmatch/v1/chase/list", "tag=1&page_no=1").contains("\"user_id\":" + ann.getUid()));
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
