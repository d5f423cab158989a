package com.ixvirio.app.xlove.chat;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.XLoveTestSupport;
import com.ixvirio.app.xlove.chat.ui.activity.XLoveChatActivity;
import com.ixvirio.app.xlove.chat.ui.adapter.ChatAdapter;
import com.ixvirio.app.xlove.party.PartyTestSupport;
import com.ixvirio.app.xlove.view.activity.MyHomePageActivity;
import com.ixvirio.app.xlove.view.activity.XLoveMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.server.Standin;

import static com.dorrotro.common.CommonTestSupport.find;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static com.ixvirio.app.xlove.chat.ChatOverImTest.news;
import static com.ixvirio.app.xlove.chat.ChatOverImTest.received;
import static com.ixvirio.app.xlove.chat.ChatOverImTest.said;
import static com.ixvirio.app.xlove.chat.ChatOverImTest.unreadOn;
import static com.ixvirio.app.xlove.supei.view.GamesInCallTest.contrast;

/**
 * Messages read on the open chat stay read on the message tab; after a new login only the next message counts. Her row
 * is marked 好友 once the two follow each other, not while they only write to each other. A class of its own (a JVM of
 * its own): after ChatOverImTest's other test in one JVM, state the app keeps in statics made the message tab's count
 * flaky.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatReadTest extends TwoUsers {

    @Test
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void messagesReadOnTheOpenChatStayRead() throws Exception {
        XLoveChatActivity annsChat = annChatsWithBob();
        ((EditText) annsChat.findViewById(R.id.et_chat_input)).setText("在吗");
        annsChat.findViewById(R.id.btn_send).performClick();
        nextAtPeer("在吗");
        String annsAppTarget = store.group(group()).messages.get(0).get("target_uri").getAsString();

        // Bob logs in (his message tab counts her message unread) and opens her chat, where he answers twice; Ann writes
        // twice from her other phone: he reads them there, and his message tab counts nothing unread, nor marks her a friend
        leaveApp();
        AccountManager.logout();
        peer.close();
        AccountManager.login(bob);
        XLoveMainActivity home = show(XLoveMainActivity.class, Router.Wucai.createHomeStation());
        connectPeer(ann);
        TextView tab = home.findViewById(R.id.cl_msg).findViewById(R.id.tv_msg_count);
        waitFor(() -> "1".equals(tab.getText().toString()));
        XLoveChatActivity bobsChat = show(XLoveChatActivity.class, Router.Wucai.createWCChatActivityStation().setGroupId(group()).setUserId(ann.getUid()).setUserName("Ann"));
        ChatAdapter adapter = (ChatAdapter) ((RecyclerView) bobsChat.findViewById(R.id.recyclerView)).getAdapter();
        waitFor(() -> received(adapter, said("在吗")) >= 0);
        for (String words : new String[]{"我在", "怎么了"}) {
            ((EditText) bobsChat.findViewById(R.id.et_chat_input)).setText(words);
            bobsChat.findViewById(R.id.btn_send).performClick();
            nextAtPeer(words);
        }
        peerSends(group(), "到家了", annsAppTarget);
        peerSends(group(), "晚安", annsAppTarget);
        waitFor(() -> received(adapter, said("到家了")) >= 0 && received(adapter, said("晚安")) >= 0);
        home.findViewById(R.id.cl_msg).performClick();
        View chats = news(home).findViewById(R.id.recyclerView);
        waitFor(() -> find(chats, "晚安") != null);
        assertEquals("", unreadOn(chats, "晚安"));
        View annsRow = XLoveTestSupport.rowOf(chats, "Ann");
        assertTrue(find(annsRow, "晚安") != null);
        assertFalse(annsRow.findViewById(R.id.tv_xms).isShown());

        // Ann follows him from her other phone, he follows her on her page (as her avatar in the chat opens it): his app
        // asks the chat's info again and keeps them friends for her row
        peerAsks(ann, "/lmatch/v1/adore/do", "user_id=" + bob.getUid() + "&action=1");
        MyHomePageActivity page = show(MyHomePageActivity.class, Router.Wucai.createMyHomePageStation().setTargetId(ann.getUid()));
        View follow = page.findViewById(R.id.tv_attention);
        waitFor(follow::isShown);
        follow.performClick();
        waitFor(() -> contact().getIsFriend());

        // after a new login only her next message counts unread; his message tab, open, shows it in her row, marked 好友
        leaveApp();
        AccountManager.logout();
        AccountManager.login(bob);
        XLoveMainActivity again = show(XLoveMainActivity.class, Router.Wucai.createHomeStation());
        waitFor(() -> Standin.online(bob.getUid()));
        again.findViewById(R.id.cl_msg).performClick();
        View rows = news(again).findViewById(R.id.recyclerView);
        waitFor(() -> find(rows, "晚安") != null);
        peerSends(group(), "明天见", annsAppTarget);
        TextView count = again.findViewById(R.id.cl_msg).findViewById(R.id.tv_msg_count);
        waitFor(() -> count.getText().length() > 0);
        assertEquals("1", count.getText().toString());
        waitFor(() -> find(rows, "明天见") != null);
        assertEquals("1", unreadOn(rows, "明天见"));
        TextView friend = XLoveTestSupport.rowOf(rows, "明天见").findViewById(R.id.tv_xms);
        assertEquals("好友", friend.getText().toString());
        Rect at = PartyTestSupport.onScreen(friend);
        Bitmap shown = PartyTestSupport.drawn(friend);
        assertTrue(contrast(friend.getCurrentTextColor(), shown.getPixel(at.left + friend.getPaddingLeft() / 2, at.centerY())) >= 4.5);
    }
}
