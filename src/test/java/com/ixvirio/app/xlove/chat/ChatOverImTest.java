package com.ixvirio.app.xlove.chat;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.ixvirio.app.R;
import com.ixvirio.app.service.NotificationCenterActivity;
import com.ixvirio.app.xlove.chat.audiochat.dialog.DialogAudioTypeChoose;
import com.ixvirio.app.xlove.chat.model.MessageModel;
import com.ixvirio.app.xlove.chat.model.WCMessageObject;
import com.ixvirio.app.xlove.chat.ui.activity.XLoveChatActivity;
import com.ixvirio.app.xlove.chat.ui.adapter.ChatAdapter;
import com.ixvirio.app.xlove.view.activity.XLoveMainActivity;
import com.ixvirio.app.xlove.view.fragment.NewsFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import standin.server.Standin;

import static com.dorrotro.common.CommonTestSupport.find;
import static com.dorrotro.common.CommonTestSupport.idleFor;
import static com.dorrotro.common.CommonTestSupport.started;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What one user writes and records on the chat screen reaches the other user's app, through the app's IM client, the
 * server and the other app's push dispatcher: after his later login (message tab, chat) and live (his notification in
 * the background, his open chat).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatOverImTest extends TwoUsers {

    @Test
    public void messagesWrittenOnTheChatScreenReachTheOtherUsersApp() throws Exception {
        // Ann, in the app, records a voice message and types a text to Bob; his phone, online, gets both
        XLoveChatActivity annsChat = annChatsWithBob();
        recordsAVoiceMessage(annsChat);
        nextAtPeer("\"type\":3");
        annsChat.findViewById(R.id.voiceBtn).performClick();
        ((EditText) annsChat.findViewById(R.id.et_chat_input)).setText("周末一起爬山吗");
        annsChat.findViewById(R.id.btn_send).performClick();
        nextAtPeer("周末一起爬山吗");
        String annsAppTarget = store.group(group()).messages.get(1).get("target_uri").getAsString();

        // later Bob logs in to the app: his message tab lists the chat with Ann, her last words
        leaveApp();
        AccountManager.logout();
        peer.close();
        AccountManager.login(bob);
        XLoveMainActivity home = show(XLoveMainActivity.class, Router.Wucai.createHomeStation());
        home.findViewById(R.id.cl_msg).performClick();
        View chats = news(home).findViewById(R.id.recyclerView);
        waitFor(() -> find(chats, "Ann") != null && find(chats, "周末一起爬山吗") != null);

        // Bob leaves the app; Ann writes again from her other phone (with what her app sent as target): a notification
        // counts his three unread messages from her
        leaveApp();
        connectPeer(ann);
        peerSends(group(), "山顶看日出", annsAppTarget);
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // (a notice of the first two may come first, from the messages fetched at his login)
        waitFor(() -> shadowOf(notices).getAllNotifications().size() == 1 && shadowOf(notices).getAllNotifications()
                .get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("山顶看日出"));
        Notification notice = shadowOf(notices).getAllNotifications().get(0);
        assertEquals("[3条]Ann：山顶看日出", notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // its tap opens the chat with Ann, where her three messages lie on the other side and a tap plays her voice
        Robolectric.buildActivity(NotificationCenterActivity.class, shadowOf(notice.contentIntent).getSavedIntent()).setup();
        Intent chat = started(XLoveChatActivity.class, false);
        assertEquals(group(), Router.Wucai.getWCChatActivityStation(chat).getGroupId());
        assertEquals(ann.getUid(), Router.Wucai.getWCChatActivityStation(chat).getUserId());
        XLoveChatActivity bobsChat = show(XLoveChatActivity.class, Router.Wucai.getWCChatActivityStation(chat));
        assertEquals("Ann", ((TextView) bobsChat.findViewById(R.id.tv_title)).getText().toString());
        ChatAdapter adapter = (ChatAdapter) ((RecyclerView) bobsChat.findViewById(R.id.recyclerView)).getAdapter();
        Predicate<WCMessageObject> voice = m -> m.getMsgType() == 3;
        waitFor(() -> received(adapter, voice) >= 0 && received(adapter, said("周末一起爬山吗")) >= 0
                && received(adapter, said("山顶看日出")) >= 0);
        // he has read her three messages there: her phone is told so (her open chat marks them 已读)
        assertEquals(3, readUpTo());
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        RecyclerView rows = bobsChat.findViewById(R.id.recyclerView);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        rows.findViewHolderForAdapterPosition(adapter.getAdapterPosByDataIndex(received(adapter, voice))).itemView
                .findViewById(R.id.content).performClick();
        waitFor(() -> players.stream().anyMatch(MediaPlayer::isPlaying));

        // what Ann writes next shows at once on Bob's open chat
        peerSends(group(), "带上相机", annsAppTarget);
        waitFor(() -> received(adapter, said("带上相机")) >= 0);
        assertEquals(4, readUpTo());

        // a double tap on 通话 asks for the call types with her id, and offers them once
        bobsChat.findViewById(R.id.callBtn).performClick();
        bobsChat.findViewById(R.id.callBtn).performClick();
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof DialogAudioTypeChoose));
        idleFor(1000);
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof DialogAudioTypeChoose).count());
    }

    /** Up to which of her messages the other user has read, as the server tells her phone. */
    private long readUpTo() throws Exception {
        return new JSONObject(new JSONObject(nextAtPeer("/logic/im/read_seq").bodyText()).getString("content")).getLong("max_seq");
    }

    /** The unread count on the message tab's row with these last words ("" when it shows none). */
    static String unreadOn(View chats, String last) {
        for (int i = 0; i < ((ViewGroup) chats).getChildCount(); i++) {
            View row = ((ViewGroup) chats).getChildAt(i);
            TextView count = row.findViewById(R.id.tv_unread);
            if (find(row, last) != null) {
                return count.isShown() ? count.getText().toString() : "";
            }
        }
        throw new AssertionError("no chat with " + last);
    }

    /** Where the adapter holds a message of the other user's that is so, or -1. */
    static int received(ChatAdapter adapter, Predicate<WCMessageObject> which) {
        List<MessageModel> messages = adapter.getDataList();
        for (int i = 0; i < messages.size(); i++) {
            if (which.test(messages.get(i).getMessageObject()) && !messages.get(i).isMine()) {
                return i;
            }
        }
        return -1;
    }

    static Predicate<WCMessageObject> said(String words) {
        return m -> words.equals(m.getContent());
    }

    /** The home's message tab, once shown. */
    static View news(XLoveMainActivity home) throws InterruptedException {
        AtomicReference<View> tab = new AtomicReference<>();
        waitFor(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof NewsFragment && f.getView() != null) {
                    tab.set(f.getView());
                }
            }
            return tab.get() != null;
        });
        return tab.get();
    }
}
