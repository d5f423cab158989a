package com.ixvirio.app.xlove.chat;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.ixvirio.app.Ixvirio;
import com.ixvirio.app.R;
import com.ixvirio.app.data.xtcp.XTcpManager;
import com.ixvirio.app.xlove.chat.manager.ProcessChatPushMsg;
import com.ixvirio.app.xlove.chat.model.MessageModel;
import com.ixvirio.app.xlove.chat.ui.activity.XLoveChatActivity;
import com.ixvirio.app.xlove.chat.ui.adapter.ChatAdapter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dorrotro.common.CommonTestSupport.openHost;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static com.ixvirio.app.xlove.XLoveTestSupport.open;
import static org.junit.Assert.assertEquals;

/** Chat messages travel between the chat screen and the other user, through the app's IM client. */
@RunWith(RobolectricTestRunner.class)
public class ChatOverImTest extends TwoUsers {

    @Test
    public void chatMessagesTravelBetweenTheChatScreenAndTheOtherUser() throws Exception {
        AccountManager.login(ann);
        openHost(); // the app's IM connects while the app is in the foreground
        connectPeer(bob);
        waitFor(() -> XTcpManager.getXtcpConnectionState() == XTcpManager.ConnectionState.CONNECTED);
        String group = Math.min(ann.getUid(), bob.getUid()) + "_" + Math.max(ann.getUid(), bob.getUid());
        peerSends(group, "hi Ann");
        waitFor(() -> ProcessChatPushMsg.getUnreadMsg(bob.getUid(), ((Ixvirio) app).getComponent().databaseFactory()) == 1);
        XLoveChatActivity chat = open(XLoveChatActivity.class, Router.Wucai.createWCChatActivityStation()
                .setGroupId(group).setUserId(bob.getUid()).setUserName("Bob"));
        ChatAdapter adapter = (ChatAdapter) ((RecyclerView) chat.findViewById(R.id.recyclerView)).getAdapter();
        waitFor(() -> shows(adapter, "hi Ann"));

        ((EditText) chat.findViewById(R.id.et_chat_input)).setText("hello Bob");
        chat.findViewById(R.id.btn_send).performClick();
        assertEquals("hello Bob", new JSONObject(nextAtPeer("hello Bob").bodyText()).getString("content"));

        peerSends(group, "how are you?");
        waitFor(() -> shows(adapter, "how are you?"));
    }

    private static boolean shows(ChatAdapter adapter, String received) {
        for (MessageModel m : adapter.getDataList()) {
            if (received.equals(m.getMessageObject().getContent()) && !m.isMine()) {
                return true;
            }
        }
        return false;
    }
}
