package com.ixvirio.app.xlove.chat;

import android.widget.EditText;
import android.widget.TextView;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.chat.ui.activity.ChatSettingsActivity;
import com.ixvirio.app.xlove.chat.ui.activity.XLoveChatActivity;
import com.ixvirio.app.xlove.view.activity.ModifyNickNameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.server.Standin;

import static com.dorrotro.common.CommonTestSupport.find;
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
        waitFor(() -> Standin.online(ann.getUid()));
        XLoveChatActivity chat = open(XLoveChatActivity.class, Router.Wucai.createWCChatActivityStation()
                .setGroupId(Math.min(ann.getUid(), bob.getUid()) + "_" + Math.max(ann.getUid(), bob.getUid())).setUserId(bob.getUid()));
        TextView title = chat.findViewById(R.id.tv_title);

        waitFor(() -> "Bob".contentEquals(title.getText()));
    }

    /** The remark Ann gives Bob on its screen comes back in the chat's group info and names him in the chat's title. */
    @Test
    public void remarkSetOnItsScreenNamesTheOtherUserInTheChatsTitle() throws Exception {
        AccountManager.login(ann);
        openHost();
        waitFor(() -> Standin.online(ann.getUid()));
        // the remark screen as the chat settings' remark row opens it
        ModifyNickNameActivity remark = open(ModifyNickNameActivity.class, Router.Wucai.createModifyNickNameStation()
                .setUserId(bob.getUid()).setNickname("").setFrom(ChatSettingsActivity.class.getName()));
        ((EditText) remark.findViewById(R.id.et_name)).setText("小B");
        find(remark.getWindow().getDecorView(), "保存").performClick();
        waitFor(remark::isFinishing);

        TextView title = openChat().findViewById(R.id.tv_title);
        waitFor(() -> "小B".contentEquals(title.getText()));
    }
}
