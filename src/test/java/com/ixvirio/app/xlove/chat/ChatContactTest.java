package com.ixvirio.app.xlove.chat;

import android.widget.TextView;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.ixvirio.app.R;
import com.ixvirio.app.data.xtcp.XTcpManager;
import com.ixvirio.app.xlove.chat.ui.activity.XLoveChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dorrotro.common.CommonTestSupport.openHost;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static com.ixvirio.app.xlove.XLoveTestSupport.open;

/** A chat opened before its conversation is kept on the phone learns its contact from the server's group info. */
@RunWith(RobolectricTestRunner.class)
public class ChatContactTest extends TwoUsers {

    @Test
    public void chatWithNoKeptContactShowsTheOtherUserFromGroupInfo() throws Exception {
        AccountManager.login(ann);
        openHost(); // the chat is opened from the running app, its IM connected
        waitFor(() -> XTcpManager.getXtcpConnectionState() == XTcpManager.ConnectionState.CONNECTED);
        XLoveChatActivity chat = open(XLoveChatActivity.class, Router.Wucai.createWCChatActivityStation()
                .setGroupId(Math.min(ann.getUid(), bob.getUid()) + "_" + Math.max(ann.getUid(), bob.getUid())).setUserId(bob.getUid()));
        TextView title = chat.findViewById(R.id.tv_title);

        waitFor(() -> "Bob".contentEquals(title.getText()));
    }
}
