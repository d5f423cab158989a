/*
 * Drives the chat screens as a user would, each opened through its router station while uid 2048
 * is logged in. Before each test one text from Bob is stored through the same push processing the
 * IM socket uses, and keep() adds more; the chat, search and settings screens then read that
 * database. Layout checks compare on-screen rectangles on a phone-sized configuration, sent
 * messages are read back through the message DAO, and the report flow is followed through its
 * dialogs and the form's started intent.
 */
package com.ixvirio.app.xlove.chat.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.dorrotro.lib.utils.Utils;
import com.ixvirio.app.Ixvirio;
import com.ixvirio.app.R;
import com.ixvirio.app.data.database.DatabaseFactory;
import com.ixvirio.app.data.xtcp.XTcpPush;
import com.ixvirio.app.database.ShadowEncryptedOpenHelper;
import com.ixvirio.app.database.ShadowSqlCipherDatabase;
import com.ixvirio.app.database.bean.MessageDBEntityDao;
import com.ixvirio.app.database.bean.wcchat.MessageDBEntity;
import com.ixvirio.app.domain.protocolBuffer.Msg;
import com.ixvirio.app.xlove.chat.manager.ProcessChatPushMsg;
import com.ixvirio.app.database.bean.ContactDBEntityDao;
import com.ixvirio.app.database.bean.wcchat.ContactDBEntity;
import com.ixvirio.app.xlove.chat.ui.activity.ChatSettingsActivity;
import com.ixvirio.app.xlove.chat.ui.activity.ReportActivity;
import com.ixvirio.app.xlove.chat.ui.activity.ReportContentActivity;
import com.ixvirio.app.xlove.chat.ui.activity.SearchMsgActivity;
import com.ixvirio.app.xlove.chat.ui.activity.XLoveChatActivity;
import com.ixvirio.app.xlove.XLoveTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.natives.ShadowGetDbPasswordJNI;

import static com.dorrotro.common.CommonTestSupport.find;
import static com.dorrotro.common.CommonTestSupport.nextStartedIntent;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static com.ixvirio.app.xlove.party.PartyTestSupport.iconContrast;
import static com.ixvirio.app.xlove.party.PartyTestSupport.onScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The chat screens, opened through their router stations: the chat shows the kept conversation (text, picture, voice,
 * face) and keeps what is sent, laid out on a phone; the search finds kept messages; the settings show the kept
 * contact; each report row leads to the report's acknowledgement (common words: ChatScreenJobsTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowSqlCipherDatabase.class, ShadowEncryptedOpenHelper.class, ShadowGetDbPasswordJNI.class},
        instrumentedPackages = {"net.sqlcipher.database", "org.greenrobot.greendao.database", "org.dorrotro.db"})
public class ChatScreensTest {
    private static final long ME = 2048;
    private static final long BOB = 1024;
    // Group id "1024_2048": Bob's uid, then the logged-in one, as the chat station and the kept
    // contact use it.
    private static final String GROUP = BOB + "_" + ME;

    private DatabaseFactory factory;

    @Before
    public void loginWithAKeptMessage() {
        if (Utils.getApp() == null) {
            Utils.init(RuntimeEnvironment.getApplication());
        }
        Account account = new Account();
        account.setAccessToken("token-chat");
        account.setUid((int) ME);
        account.setNickname("Ann");
        AccountManager.login(account);
        factory = ((Ixvirio) RuntimeEnvironment.getApplication()).getComponent().databaseFactory();
        // Every test starts with seq 1, a text from Bob, already kept; the search and settings
        // tests rely on it.
        keep(1, 1, "hi Ann");
    }

    /** A message from Bob of the given type (1 text, 2 picture, 3 voice, 4 face), kept as the IM push keeps it. */
    private void keep(long seq, int type, String content) {
        XTcpPush push = new XTcpPush();
        push.setPath("/chat/new");
        push.setPushMsg(Msg.newBuilder().setGroupId(GROUP).setSeq(seq).setType(type).setSenderId(BOB)
                .setContent(content).setCreatedAt(1700000000L + seq).build());
        // Stores the message and its contact just as an IM push would, before any screen reads the
        // database.
        ProcessChatPushMsg.processPushChatMsg(push, factory);
    }

    // Runs on a phone-sized screen with native graphics, so views are really drawn and the icons'
    // contrast can be measured.
    @Test
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void chatShowsKeptMessagesAndKeepsASentText() throws Exception {
        // a chat with no message yet shows its list over the input, and the first message sent at the right
        XLoveChatActivity empty = XLoveTestSupport.open(XLoveChatActivity.class, Router.Wucai.createWCChatActivityStation()
                .setGroupId(512 + "_" + ME).setUserId(512).setUserName("Cat"));
        // A chat with uid 512 has nothing kept, so its list starts empty.
        RecyclerView none = empty.findViewById(R.id.recyclerView);
        assertTrue(iconContrast(empty.findViewById(R.id.iv_back)) >= 3); // the back icon shows on the white bar
        assertTrue(iconContrast(empty.findViewById(R.id.iv_more)) >= 3); // and so does the more icon
        inputInOneRowUnder(empty, none);
        ((EditText) empty.findViewById(R.id.et_chat_input)).setText("hello Cat");
        empty.findViewById(R.id.btn_send).performClick();
        // Sending is asynchronous, so the test waits for the text to appear in the list instead of
        // checking at once.
        waitFor(() -> find(none, "hello Cat") != null);
        // A left edge past the window's middle puts the sent bubble on the right side.
        assertTrue(onScreen(find(none, "hello Cat")).left > empty.getWindow().getDecorView().getWidth() / 2);
        inputInOneRowUnder(empty, none);
        empty.finish();

        // Picture, voice and face messages are kept as seqs 2 to 4, each content a JSON with a url
        // and sizes; the voice's length 3 later shows as 3''.
        keep(2, 2, "{\"url\":\"http://127.0.0.1:18080/files/p.png\",\"width\":100,\"height\":80}");
        keep(3, 3, "{\"url\":\"http://127.0.0.1:18080/files/v.amr\",\"length\":3}");
        keep(4, 4, "{\"url\":\"http://127.0.0.1:18080/files/f.gif\",\"width\":60,\"height\":60,\"emotion_type\":\"gif\"}");
        XLoveChatActivity activity = XLoveTestSupport.open(XLoveChatActivity.class, Router.Wucai.createWCChatActivityStation()
                .setGroupId(GROUP).setUserId(BOB).setUserName("Bob"));

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits until the adapter holds at least the four kept messages.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 4);

        ((EditText) activity.findViewById(R.id.et_chat_input)).setText("hello Bob");
        activity.findViewById(R.id.btn_send).performClick();

        MessageDBEntityDao dao = factory.getUserDaoSession().getMessageDBEntityDao();
        // The send reaches the database asynchronously; the test polls the message DAO by content,
        // then checks the row was stored under the logged-in uid and this group.
        waitFor(() -> !dao.queryBuilder().where(MessageDBEntityDao.Properties.Content.eq("hello Bob")).list().isEmpty());
        List<MessageDBEntity> sent = dao.queryBuilder().where(MessageDBEntityDao.Properties.Content.eq("hello Bob")).list();
        assertEquals(ME, sent.get(0).getSendUid());
        assertEquals(GROUP, sent.get(0).getGroupId());

        // on a phone: Bob's words and voice at the left, the sent words at the right, over the input's one row
        int middle = activity.getWindow().getDecorView().getWidth() / 2;
        waitFor(() -> find(list, "hello Bob") != null);
        assertTrue(onScreen(find(list, "hello Bob")).left > middle);
        inputInOneRowUnder(activity, list);
        // find searches only the views the list has bound, so scrolling to position 0 lays out the
        // first kept messages before looking for them.
        list.scrollToPosition(0);
        waitFor(() -> find(list, "hi Ann") != null && find(list, "3''") != null);
        assertTrue(onScreen(find(list, "hi Ann")).right < middle);
        // The parent of the 3'' label is taken as the voice bubble; it must lie left of the middle
        // and have a height.
        Rect voice = onScreen((View) find(list, "3''").getParent());
        assertTrue(voice.right < middle && voice.height() > 0);
    }

    /** The input's buttons in one row under the list, which takes most of the screen; the face panel shut. */
    private static void inputInOneRowUnder(XLoveChatActivity activity, RecyclerView list) {
        // A button sits in the input's row when their vertical spans overlap: its top above the
        // input's bottom and its bottom below the input's top.
        Rect input = onScreen(activity.findViewById(R.id.et_chat_input));
        for (int id : new int[]{R.id.voiceBtn, R.id.img_point, R.id.faceBtn, R.id.callBtn, R.id.giftBtn}) {
            Rect button = onScreen(activity.findViewById(id));
            assertTrue(button.top < input.bottom && button.bottom > input.top);
        }
        Rect shown = onScreen(list);
        // The list must end at or above the input and be taller than half the window.
        assertTrue(shown.bottom <= input.top && shown.height() > activity.getWindow().getDecorView().getHeight() / 2);
        assertEquals(View.GONE, activity.findViewById(R.id.panel_root).getVisibility());
    }

    @Test
    public void searchFindsTheKeptMessage() throws Exception {
        SearchMsgActivity activity = XLoveTestSupport.open(SearchMsgActivity.class, Router.Wucai.createSearchMsgStation());
        EditText input = activity.findViewById(R.id.et_search_content);
        input.setText("hi");
        // The IME search action starts the query, as the keyboard's search key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Waits for at least two rows in the results for "hi", which the seeded "hi Ann" matches.
        waitFor(() -> list.getAdapter().getItemCount() >= 2);
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void settingsShowTheKeptContact() throws Exception {
        // The contact row the seeded push made for this group is renamed and written back, so the
        // settings screen has a name to show.
        ContactDBEntity contact = factory.getUserDaoSession().getContactDBEntityDao().queryBuilder()
                .where(ContactDBEntityDao.Properties.GroupId.eq(GROUP)).unique();
        contact.setName("Bob");
        contact.update();

        ChatSettingsActivity activity = XLoveTestSupport.open(ChatSettingsActivity.class, Router.Wucai.createChatSettingsActivityStation()
                .setGroupId(GROUP).setUserId(BOB).setUserName("Bob"));

        TextView name = activity.findViewById(R.id.tv_name);
        waitFor(() -> "Bob".contentEquals(name.getText()));
    }

    /** Each row of the report screen, in its words, leads to the acknowledgement: the first once confirmed, the others through the form. */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    public void eachReportRowLeadsToItsAcknowledgement() throws Exception {
        ReportActivity report = XLoveTestSupport.open(ReportActivity.class, Router.Wucai.createReportActivityStation());
        // Expected words per row: the first reports at once, the other two lead to a form.
        String[] words = {"直接举报", "填写说明 ›", "填写说明 ›"};
        int[] rows = {R.id.re, R.id.re1, R.id.re2};
        for (int i = 0; i < rows.length; i++) {
            View row = report.findViewById(rows[i]);
            assertTrue(row.getHeight() > 0 && find(row, words[i]) != null);
            row.performClick();
            if (i == 0) {
                // The first row asks for confirmation in a dialog; tapping confirm files the
                // report.
                assertEquals("请确定是否举报？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
                ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
            } else {
                // The other rows start the form, which the test builds itself from the started
                // intent.
                Intent form = nextStartedIntent();
                assertEquals(ReportContentActivity.class.getName(), form.getComponent().getClassName());
                ReportContentActivity content = Robolectric.buildActivity(ReportContentActivity.class, form).setup().get();
                TextView count = content.findViewById(R.id.tv_count);
                assertEquals("0/200", count.getText().toString());
                ((EditText) content.findViewById(R.id.et_content)).setText("发了不雅图片");
                // The counter follows the text: six characters give 6/200.
                assertEquals("6/200", count.getText().toString());
                assertTrue(find(content.getWindow().getDecorView(), "提交举报") != null);
                content.findViewById(R.id.tv_report).performClick();
            }
            // Both paths end in the same dialog acknowledging the report, still showing.
            assertEquals("您的举报已收到，我们会尽快核实处理，感谢您的举报。",
                    ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
    }
}
