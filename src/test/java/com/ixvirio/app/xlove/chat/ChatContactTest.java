package com.ixvirio.app.xlove.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.ixvirio.app.Ixvirio;
import com.ixvirio.app.R;
import com.ixvirio.app.data.xtcp.XTcpManager;
import com.ixvirio.app.database.bean.ContactDBEntityDao;
import com.ixvirio.app.xlove.chat.ui.activity.ChatSettingsActivity;
import com.ixvirio.app.xlove.chat.ui.activity.XLoveChatActivity;
import com.ixvirio.app.xlove.utils.WCProfileDataHelper;
import com.ixvirio.app.xlove.view.activity.ModifyNickNameActivity;
import com.ixvirio.app.xlove.view.activity.XLoveMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import standin.server.Standin;

import static com.dorrotro.common.CommonTestSupport.find;
import static com.dorrotro.common.CommonTestSupport.openHost;
import static com.dorrotro.common.CommonTestSupport.settle;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static com.ixvirio.app.xlove.XLoveTestSupport.open;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A chat opened before its conversation is kept on the phone learns its contact from the server's group info. */
@RunWith(RobolectricTestRunner.class)
public class ChatContactTest extends TwoUsers {

    @Test
    public void chatWithNoKeptContactShowsTheOtherUserFromGroupInfo() throws Exception {
        AccountManager.login(ann);
        openHost(); // the chat is opened from the running app, its IM connected
        waitFor(() -> Standin.online(ann.getUid()));
        XLoveChatActivity chat = open(XLoveChatActivity.class, Router.Wucai.createWCChatActivityStation()
                .setGroupId(group()).setUserId(bob.getUid()));
        TextView title = chat.findViewById(R.id.tv_title);

        waitFor(() -> "Bob".contentEquals(title.getText()));
    }

    /**
     * Ann follows Bob from the chat's settings: reopened, they show the follow and the remark row; the remark given there
     * names Bob in the chat's title and on the message tab's row.
     */
    @Test
    public void followFromTheChatSettingsKeepsAndItsRemarkNamesTheOtherUser() throws Exception {
        bobWritesToAnn("hi Ann");
        AccountManager.login(ann);
        XLoveMainActivity home = show(XLoveMainActivity.class, Router.Wucai.createHomeStation());
        waitFor(() -> Standin.online(ann.getUid()) && WCProfileDataHelper.getProfileData() != null);
        ActivityController<XLoveChatActivity> chat = Robolectric.buildActivity(XLoveChatActivity.class, Router.Wucai
                .createWCChatActivityStation().setGroupId(group()).setUserId(bob.getUid()).setUserName("Bob").createIntent(app)).setup();
        ChatSettingsActivity settings = settings(chat);
        TextView follow = settings.findViewById(R.id.tv_love);
        waitFor(() -> "关注".contentEquals(follow.getText()));
        follow.performClick();
        waitFor(() -> "取消关注".contentEquals(follow.getText()));
        settings.back();
        // back on the chat, it asks the group info again and keeps it for its contact
        chat.resume();
        ContactDBEntityDao contacts = ((Ixvirio) app).getComponent().databaseFactory().getUserDaoSession().getContactDBEntityDao();
        waitFor(() -> contacts.queryBuilder().where(ContactDBEntityDao.Properties.UserId.eq(bob.getUid())).unique().getAdore());

        ChatSettingsActivity again = settings(chat);
        TextView followed = again.findViewById(R.id.tv_love);
        waitFor(() -> "取消关注".contentEquals(followed.getText()) && again.findViewById(R.id.re_name).isShown());
        again.findViewById(R.id.re_name).performClick();
        Intent asked = shadowOf(again).getNextStartedActivityForResult().intent;
        ModifyNickNameActivity remark = Robolectric.buildActivity(ModifyNickNameActivity.class, asked).setup().get();
        ((EditText) remark.findViewById(R.id.et_name)).setText("小B");
        find(remark.getWindow().getDecorView(), "保存").performClick();
        waitFor(remark::isFinishing);
        shadowOf(again).receiveResult(asked, Activity.RESULT_OK, shadowOf(remark).getResultIntent());
        again.back();
        shadowOf(chat.get()).receiveResult(settingsIntent, Activity.RESULT_OK, shadowOf(again).getResultIntent());
        chat.resume();
        TextView title = chat.get().findViewById(R.id.tv_title);
        waitFor(() -> "小B".contentEquals(title.getText()));

        // the tab, shown while the app's own link is down, registers again and crashes the app on purpose
        waitFor(() -> XTcpManager.getXtcpConnectionState() != 0);
        home.findViewById(R.id.cl_msg).performClick();
        waitFor(() -> find(home.getWindow().getDecorView(), "小B") != null);
    }

    /**
     * Ann blocks Bob from the chat's settings (黑名单 → 确定, after cancelling once, which leaves the switch off): reopened,
     * they show the block and send nothing, so he stays blocked; turned off there, he is unblocked and the next opening
     * shows it off.
     */
    @Test
    public void blockFromTheChatSettingsHoldsUntilTurnedOff() throws Exception {
        bobWritesToAnn("hi Ann");
        AccountManager.login(ann);
        show(XLoveMainActivity.class, Router.Wucai.createHomeStation());
        waitFor(() -> Standin.online(ann.getUid()) && WCProfileDataHelper.getProfileData() != null);
        ActivityController<XLoveChatActivity> chat = Robolectric.buildActivity(XLoveChatActivity.class, Router.Wucai
                .createWCChatActivityStation().setGroupId(group()).setUserId(bob.getUid()).setUserName("Bob").createIntent(app)).setup();
        ChatSettingsActivity settings = settings(chat);
        Switch block = settings.findViewById(R.id.switch_hack);
        waitFor(() -> "Bob".contentEquals(((TextView) settings.findViewById(R.id.tv_name)).getText()));
        block.performClick();
        find(settings.getWindow().getDecorView(), "取消").performClick();
        assertFalse(block.isChecked());
        block.performClick();
        View sure = find(settings.getWindow().getDecorView(), "确定");
        assertTrue(sure.getGlobalVisibleRect(new Rect()));
        sure.performClick();
        waitFor(this::annBlocksBob);
        settings.back();
        chat.resume();
        ContactDBEntityDao contacts = ((Ixvirio) app).getComponent().databaseFactory().getUserDaoSession().getContactDBEntityDao();
        waitFor(() -> contacts.queryBuilder().where(ContactDBEntityDao.Properties.UserId.eq(bob.getUid())).unique().getBlock());

        ChatSettingsActivity again = settings(chat);
        Switch blocked = again.findViewById(R.id.switch_hack);
        waitFor(blocked::isChecked);
        settle(); // what the opening sent has been answered
        assertTrue(annBlocksBob());
        blocked.performClick();
        waitFor(() -> !annBlocksBob());
        again.back();
        chat.resume();
        waitFor(() -> !contacts.queryBuilder().where(ContactDBEntityDao.Properties.UserId.eq(bob.getUid())).unique().getBlock());

        ChatSettingsActivity last = settings(chat);
        waitFor(() -> "Bob".contentEquals(((TextView) last.findViewById(R.id.tv_name)).getText()));
        assertFalse(((Switch) last.findViewById(R.id.switch_hack)).isChecked());
    }

    /** Whether the server keeps Bob on Ann's block list. */
    private boolean annBlocksBob() {
        try {
            return peerAsks(ann, "/luser/v1/block/get_list", "").contains("\"uid\":" + bob.getUid() + ",");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private Intent settingsIntent;

    /** The chat's settings, opened from its "more" button while the chat pauses under them. */
    private ChatSettingsActivity settings(ActivityController<XLoveChatActivity> chat) throws InterruptedException {
        waitFor(() -> {
            chat.get().findViewById(R.id.iv_more).performClick();
            return shadowOf(chat.get()).peekNextStartedActivityForResult() != null;
        });
        settingsIntent = shadowOf(chat.get()).getNextStartedActivityForResult().intent;
        chat.pause();
        return Robolectric.buildActivity(ChatSettingsActivity.class, settingsIntent).setup().get();
    }
}
