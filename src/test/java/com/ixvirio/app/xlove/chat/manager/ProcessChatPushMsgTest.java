/*
 * Checks how chat messages pushed over the IM socket are stored and announced. Before each test
 * uid 2048 logs in, the app component's database factory is fetched, and a subscriber for
 * new-message events is registered; after each test it is unregistered. Tests build pushes with
 * push() and feed them either to PushDispatcherImpl, as the socket would, or straight to
 * ProcessChatPushMsg. They then read messages and contacts back through WCMessageLocalDataSource
 * and check what the subscriber collected.
 */
package com.ixvirio.app.xlove.chat.manager;

import android.os.Looper;

import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.utils.Utils;
import com.ixvirio.app.Ixvirio;
import com.ixvirio.app.data.database.DatabaseFactory;
import com.ixvirio.app.data.xtcp.XTcpPush;
import com.ixvirio.app.database.ShadowEncryptedOpenHelper;
import com.ixvirio.app.database.ShadowSqlCipherDatabase;
import com.ixvirio.app.database.bean.wcchat.ContactDBEntity;
import com.ixvirio.app.database.bean.wcchat.MessageDBEntity;
import com.ixvirio.app.domain.protocolBuffer.Msg;
import com.ixvirio.app.event.PushDispatcherImpl;
import com.ixvirio.app.xlove.chat.api.WCMessageLocalDataSource;
import com.ixvirio.app.xlove.chat.event.NewPushMsgEvent;
import com.ixvirio.app.xlove.chat.model.WCMessageObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.natives.ShadowGetDbPasswordJNI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Chat messages pushed over the IM socket, as the app's push dispatcher hands them on: kept in
 * the user's database with their conversation, told to the open chat, recalled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSqlCipherDatabase.class, ShadowEncryptedOpenHelper.class, ShadowGetDbPasswordJNI.class},
        instrumentedPackages = {"net.sqlcipher.database", "org.greenrobot.greendao.database", "org.dorrotro.db"})
public class ProcessChatPushMsgTest {
    private static final long ME = 2048;
    private static final long BOB = 1024;
    // The group id is the sender's uid, an underscore, then the logged-in uid, "1024_2048"; push()
    // and every lookup use it.
    private static final String GROUP = BOB + "_" + ME;

    private final List<WCMessageObject> shown = new ArrayList<>();
    // Plays the open chat: takes every new-message event and keeps only the messages filed under
    // GROUP, in arrival order.
    private final NewPushMsgEvent openChat = new NewPushMsgEvent() {
        @Override
        public void newMsg(Map<String, List<WCMessageObject>> newMsgMap) {
            List<WCMessageObject> list = newMsgMap.get(GROUP);
            if (list != null) {
                shown.addAll(list);
            }
        }
    };
    private DatabaseFactory factory;
    private WCMessageLocalDataSource messages;

    @Before
    public void login() {
        if (Utils.getApp() == null) {
            Utils.init(RuntimeEnvironment.getApplication());
        }
        Account account = new Account();
        account.setAccessToken("token-chat");
        account.setUid((int) ME);
        account.setNickname("Ann");
        AccountManager.login(account);
        factory = ((Ixvirio) RuntimeEnvironment.getApplication()).getComponent().databaseFactory();
        messages = new WCMessageLocalDataSource(factory);
        // Registered before each test and unregistered after it, so one test's subscriber never
        // collects another test's messages.
        EventBus.register(openChat);
    }

    @After
    public void unregister() {
        EventBus.unregister(openChat);
    }

    @Test
    public void pushedMessageIsKeptOnceAndShownInTheOpenChat() {
        PushDispatcherImpl dispatcher = new PushDispatcherImpl();

        // The same seq is pushed twice: the dispatcher returns true the first time and false for
        // the repeat, and the later checks show it is stored and shown only once.
        assertTrue(dispatcher.dispatchXTcpPush(push("/chat/new", 5, BOB, "hi Ann")));
        assertFalse(dispatcher.dispatchXTcpPush(push("/chat/new", 5, BOB, "hi Ann")));
        // Runs the main looper's queued tasks, so anything the dispatcher posted there has run
        // before the database and shown are checked.
        idle();

        MessageDBEntity kept = messages.loadMessage(GROUP, 5);
        assertEquals("hi Ann", kept.getContent());
        // Bob's message is kept with read state 1; his contact row takes his uid, one unread
        // message despite the repeat, and seq 5 as its last.
        assertEquals(1, kept.getReadState());
        ContactDBEntity contact = messages.getContactByGroupId(GROUP);
        assertEquals(BOB, contact.getUserId());
        assertEquals(1, contact.getUnReadCount());
        assertEquals(5, contact.getLastSeq());
        assertEquals(1, shown.size());
        assertEquals("hi Ann", shown.get(0).getContent());
    }

    @Test
    public void recallTurnsTheKeptMessageIntoANotice() {
        PushDispatcherImpl dispatcher = new PushDispatcherImpl();
        dispatcher.dispatchXTcpPush(push("/chat/new", 7, BOB, "oops"));

        // Recalling seq 7 returns false from the dispatcher but rewrites the kept row in place:
        // type 7 and, as content, a notice that the other side recalled a message.
        assertFalse(dispatcher.dispatchXTcpPush(push("/chat/recall", 7, BOB, "")));

        MessageDBEntity recalled = messages.loadMessage(GROUP, 7);
        assertEquals(7, recalled.getMsgType());
        assertEquals("对方撤回了一条消息", recalled.getContent());
        // A recall for seq 99, which was never kept, gives null.
        assertNull(ProcessChatPushMsg.processRecallMsg(push("/chat/recall", 99, BOB, ""), factory));
    }

    @Test
    public void unreadCountIsPerSenderAndOwnMessagesAreRead() {
        ProcessChatPushMsg.processPushChatMsg(push("/chat/new", 1, BOB, "one"), factory);
        ProcessChatPushMsg.processPushChatMsg(push("/chat/new", 2, BOB, "two"), factory);
        // Seq 3 comes from the logged-in uid itself, as when sent from another device: it adds
        // nothing to any unread count and is kept with read state 0.
        ProcessChatPushMsg.processPushChatMsg(push("/chat/new", 3, ME, "mine, sent on another device"), factory);

        assertEquals(2, ProcessChatPushMsg.getUnreadMsg(BOB, factory));
        assertEquals(0, ProcessChatPushMsg.getUnreadMsg(ME, factory));
        assertEquals(2, messages.getContactByGroupId(GROUP).getUnReadCount());
        assertEquals(0, messages.loadMessage(GROUP, 3).getReadState());
    }

    @Test
    public void messagesWrittenHereEachTakeTheirOwnSeqAndAPageBeforeAnUnknownOneIsEmpty() {
        long[] seqs = new long[3];
        for (int i = 0; i < seqs.length; i++) {
            // Each local save is an observable; toBlocking().first() waits for the stored message
            // and takes the seq it was given, which then loads it back.
            seqs[i] = messages.saveTextMessagetoDb("note " + i, GROUP, 1).toBlocking().first().getSeq();
        }
        for (int i = 0; i < seqs.length; i++) {
            assertEquals("note " + i, messages.loadMessage(GROUP, seqs[i]).getContent());
        }
        // Seq 42 was never stored, so asking for the messages before it, with 20 as the last
        // argument, gives an empty list.
        assertTrue(messages.getBeforeMessageList(GROUP, 42, 20).toBlocking().first().isEmpty());
    }

    // Builds a push for the given path carrying one type 1 message in GROUP; its creation time is
    // a fixed base plus seq, so later seqs are later.
    private static XTcpPush push(String path, long seq, long sender, String content) {
        XTcpPush push = new XTcpPush();
        push.setPath(path);
        push.setPushMsg(Msg.newBuilder().setGroupId(GROUP).setSeq(seq).setType(1).setSenderId(sender)
                .setContent(content).setCreatedAt(1700000000L + seq).build());
        return push;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
