package com.ixvirio.app.xlove.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.dorrotro.lib.router.Station;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.XLoveTestSupport;
import com.ixvirio.app.xlove.chat.ui.activity.XLoveChatActivity;
import com.ixvirio.app.xlove.chat.TwoUsers;
import com.dorrotro.common.tools.AppTools;
import com.ixvirio.app.xlove.repository.api.WCAdoreApi;
import com.ixvirio.app.xlove.repository.api.WCSignApi;
import com.ixvirio.app.xlove.repository.api.XLProfileApi;
import com.ixvirio.app.xlove.view.dialog.SignInDialog;
import com.ixvirio.app.xlove.view.dialog.SignInSuccessGoDialog;
import com.ixvirio.app.xlove.repository.entity.HiFriendEntity;
import com.ixvirio.app.xlove.view.adapter.XloveMainAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.net.Socket;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import standin.server.Standin;

import static com.dorrotro.common.CommonTestSupport.await;
import static com.dorrotro.common.CommonTestSupport.idle;
import static com.dorrotro.common.CommonTestSupport.idleFor;
import static com.dorrotro.common.CommonTestSupport.started;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static com.dorrotro.common.CommonTestSupport.find;
import static com.dorrotro.common.CommonTestSupport.register;
import static com.dorrotro.common.CommonTestSupport.refusal;
import static com.ixvirio.app.xlove.party.PartyTestSupport.onScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The home screen of a logged-in user, with another registered user around: its tab bar and the "me" tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest extends TwoUsers {

    private XLoveMainActivity home() {
        AccountManager.login(ann);
        return XLoveTestSupport.open(XLoveMainActivity.class, Router.Wucai.createHomeStation());
    }

    /** The home on its love tab (小恋), whose header and list load as it shows. */
    private XLoveMainActivity loveTab() {
        XLoveMainActivity activity = home();
        activity.findViewById(R.id.cl_ixvirio).performClick();
        idleFor(100);
        return activity;
    }

    /**
     * The user logs out after each test, as the app drops a user's chat state between logins: the next test's server
     * numbers its messages from one again, which the kept received count would take for messages already had.
     */
    @After
    public void logOut() {
        AccountManager.logout();
        idle();
    }

    @Test
    public void tabsSitInOneBarUnderThePages() {
        XLoveMainActivity activity = home();
        int[] tabs = {R.id.cl_ixvirio, R.id.cl_square, R.id.cl_msg, R.id.cl_me};
        String[] words = {"小恋", "广场", "消息", "我的"};
        int[] labels = {R.id.tv_ixvirio, R.id.tv_square, R.id.tv_msg, R.id.tv_me};
        View pages = activity.findViewById(R.id.fy_home_container);
        for (int i = 0; i < tabs.length; i++) {
            View tab = activity.findViewById(tabs[i]);
            assertEquals(words[i], ((TextView) activity.findViewById(labels[i])).getText().toString());
            assertEquals(pages.getBottom(), ((View) tab.getParent()).getTop());
            assertTrue(i == 0 || tab.getLeft() > activity.findViewById(tabs[i - 1]).getLeft());
        }
        assertTrue(pages.getHeight() > 5 * activity.findViewById(R.id.cl_me).getHeight());
        // the square page (the one the home opens on): its pager takes what its bars leave
        assertTrue(activity.findViewById(R.id.vp_square).getHeight() > pages.getHeight() / 2);
        assertTrue(activity.findViewById(R.id.tv_square).isSelected());
    }

    @Test
    public void meTabCountsFollowsAndLeadsToItsServices() throws Exception {
        AccountManager.login(bob);
        await(new WCAdoreApi().get_V1_Adore_Do(ann.getUid(), 1));
        AccountManager.login(ann);
        await(new WCAdoreApi().get_V1_Adore_Do(bob.getUid(), 1));
        XLoveMainActivity activity = home();
        activity.findViewById(R.id.cl_me).performClick();
        idleFor(100);
        TextView friends = activity.findViewById(R.id.tv_friend);
        waitFor(() -> "1 好友".equals(friends.getText().toString()));
        assertEquals("1 关注", ((TextView) activity.findViewById(R.id.tv_friend_me_do)).getText().toString());
        assertEquals("1 被关注", ((TextView) activity.findViewById(R.id.tv_friend_do_me)).getText().toString());

        GridView grid = activity.findViewById(R.id.gridViewLogic);
        RecyclerView rows = activity.findViewById(R.id.hot_rv);
        waitFor(() -> grid.getChildCount() == 4 && rows.getChildCount() == 3);
        assertEquals("访客", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("认证中心", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        rows.getChildAt(0).performClick();
        started(MyAuthPageActivity.class, false);
        grid.getChildAt(1).findViewById(R.id.rl_parent).performClick();
        started(IncomeActivity.class, false);
        idleFor(100);
    }

    /** The home list's filter: men only leaves Bob out, women brings him back; the dialog shows what is kept. */
    @Test
    public void matchSettingFiltersTheHomeList() throws Exception {
        XLoveMainActivity activity = loveTab();
        RecyclerView list = activity.findViewById(R.id.rv_main);
        SmartRefreshLayout refresh = activity.findViewById(R.id.swipeRefreshLayout);
        waitFor(() -> {
            idleFor(100);
            return listed(list, "Bob");
        });
        for (String sex : new String[]{"男生", "女生"}) {
            activity.findViewById(R.id.rl_screening).performClick();
            waitFor(() -> find(activity.getWindow().getDecorView(), sex) != null);
            find(activity.getWindow().getDecorView(), sex).performClick();
            find(activity.getWindow().getDecorView(), "保存").performClick();
            waitFor(() -> find(activity.getWindow().getDecorView(), "保存") == null);
            refresh.autoRefresh();
            boolean women = "女生".equals(sex);
            waitFor(() -> {
                idleFor(100);
                return listed(list, "Bob") == women;
            });
        }
    }

    /** The menus a user reads to act: the visitor's menu on another's page, the beat screen's clearing menu. */
    @Test
    public void menusShowTheirWords() throws Exception {
        AccountManager.login(ann);
        MyHomePageActivity bobsPage = XLoveTestSupport.open(MyHomePageActivity.class,
                Router.Wucai.createMyHomePageStation().setTargetId(bob.getUid()));
        waitFor(() -> find(bobsPage.getWindow().getDecorView(), "Bob") != null);
        bobsPage.findViewById(R.id.ll_edit).performClick();
        idleFor(500);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (String row : new String[]{"取消关注", "举报", "拉黑", "取消"}) {
            assertNotNull(row, find(sheet, row));
        }
        assertEquals(View.VISIBLE, bobsPage.findViewById(R.id.ll_attention).getVisibility());
        assertNotNull(find(bobsPage.getWindow().getDecorView(), "私信"));

        BeatTaActivity beat = XLoveTestSupport.open(BeatTaActivity.class, Router.Xlove.createBeatTaActivityStation());
        beat.findViewById(R.id.ui_topbar_item_rgiht).performClick();
        waitFor(() -> find(beat.getWindow().getDecorView(), "全部清空(包括照片)") != null);
        assertNotNull(find(beat.getWindow().getDecorView(), "清空扁ta"));
        assertNotNull(find(beat.getWindow().getDecorView(), "关闭扁ta"));
    }

    /** Another user's page on a phone: the worth's question mark shows and opens the card that explains the worth. */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    public void homePageExplainsTheWorthOnACard() throws Exception {
        AccountManager.login(ann);
        MyHomePageActivity bobsPage = XLoveTestSupport.open(MyHomePageActivity.class,
                Router.Wucai.createMyHomePageStation().setTargetId(bob.getUid()));
        View screen = bobsPage.getWindow().getDecorView();
        waitFor(() -> find(screen, "Bob") != null);
        View question = bobsPage.findViewById(R.id.iv_question_worth);
        assertTrue(onScreen(question).height() > 30);
        question.performClick();
        waitFor(() -> find(screen, "身价说明") != null);
        assertTrue(onScreen(find(screen, "我知道了")).height() > 100);
        find(screen, "我知道了").performClick();
        waitFor(() -> find(screen, "身价说明") == null);
    }

    /** The profile's tool screens, each by its station: their words, and what the server answers in them. */
    @Test
    public void toolScreensShowTheirWordsAndContent() throws Exception {
        AccountManager.login(ann);
        String[][] expected = {{"开启偶遇铃", "加速匹配"}, {"点击开始录制", "换一换"}, {"开始拍照"}, {"修改头像", "重新拍照"}};
        Station[] stations = {Router.Xlove.createEncounterBellSettingActivityStation(), Router.Wucai.createVoiceSignatureStation(),
                Router.Wucai.createMyAuthPageRealPersonStation(), Router.Wucai.createMyAuthRealPersonError2Station()};
        for (int i = 0; i < stations.length; i++) {
            Intent intent = stations[i].createIntent(app);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            View screen = Robolectric.buildActivity(type, intent).setup().get().getWindow().getDecorView();
            for (String word : expected[i]) {
                waitFor(() -> find(screen, word) != null);
            }
            if (screen.findViewById(R.id.tv_content) != null) {  // a text to read out, one of the server's
                waitFor(() -> ((TextView) screen.findViewById(R.id.tv_content)).getText().toString().endsWith("。"));
            }
        }
    }

    /**
     * The love tab's sign-in card leads to the task centre's sign-in: the week's first coins, kept for the user and the
     * day, show on the card and in the wallet; that day no one else signs in on the same phone.
     */
    @Test
    public void signInFromTheHomeCardIsKeptForTheDay() throws Exception {
        XLoveMainActivity activity = loveTab();
        TextView status = activity.findViewById(R.id.tv_sign_status);
        waitFor(() -> "去签到".equals(status.getText().toString()));
        activity.findViewById(R.id.cl_sign).performClick();
        MyTaskCenterActivity tasks = Robolectric.buildActivity(MyTaskCenterActivity.class,
                started(MyTaskCenterActivity.class, false)).setup().get();
        XLoveTestSupport.tapRow(tasks.findViewById(R.id.rv_day_task), "每日签到");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SignInDialog);
        View sign = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(find(sign, "50金币"));  // the seventh day's
        find(sign, "立即签到").performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SignInSuccessGoDialog);
        View done = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(find(done, "10金币"));
        find(done, "好的").performClick();  // the sign-in dialog again, the day signed
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SignInDialog
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "今日已签") != null);
        assertEquals("1", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_days)).getText().toString());

        ((SmartRefreshLayout) activity.findViewById(R.id.swipeRefreshLayout)).autoRefresh();
        TextView coins = activity.findViewById(R.id.tv_coin);
        waitFor(() -> "已签到".equals(status.getText().toString()) && "10".equals(coins.getText().toString()));
        assertEquals("已连续签到1天", ((TextView) activity.findViewById(R.id.tv_sign_subTitle)).getText().toString());
        AccountManager.login(bob);
        assertEquals(664401, refusal(new WCSignApi().get_V1_Daily_DrawSignReward(1, AppTools.getAppInfo().getUUID()))
                .getErrorBean().getCode());
    }

    /** A new user's task done gives its reward once: the red packet over the screen in front, its coins in the wallet. */
    @Test
    public void doneTaskGivesItsRewardOnce() throws Exception {
        XLoveMainActivity activity = loveTab();
        waitFor(() -> Standin.online(ann.getUid()));
        await(new XLProfileApi().get_v1_profile_updateinfo("signature", "喜欢旅行"));
        ActivityController<MyTaskCenterActivity> tasks = Robolectric.buildActivity(MyTaskCenterActivity.class,
                Router.Wucai.createMyTaskCenterStation().createIntent(app)).setup();
        View screen = tasks.get().getWindow().getDecorView();
        waitFor(() -> find(screen, "完成任务：填写个性签名") != null);
        screen.findViewById(R.id.iv_money_open).performClick();
        idleFor(1000);
        assertNotNull(find(screen, "20"));
        assertNotNull(find(screen, "金币"));
        screen.findViewById(R.id.iv_cancel).performClick();

        tasks.pause().resume();  // back on the task centre: the task done, no second reward
        waitFor(() -> find(tasks.get().findViewById(R.id.rv_new_task), "已完成") != null);
        ((SmartRefreshLayout) activity.findViewById(R.id.swipeRefreshLayout)).autoRefresh();
        waitFor(() -> "20".equals(((TextView) activity.findViewById(R.id.tv_coin)).getText().toString()));
    }

    /** The message tab on a phone: the chats of two users, each row on screen above the tab bar; a tap opens its chat. */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    public void messageTabShowsTheChatsOnAPhoneAndOpensOne() throws Exception {
        Account cat = register(store, "13900000033", "Cat");
        XLoveMainActivity activity = home();
        waitFor(() -> Standin.online(ann.getUid()));
        bobWritesToAnn("hi Ann");
        Socket bobs = peer;
        connectPeer(cat);
        String catsChat = chatOf(ann, cat);
        peerSends(catsChat, "hello from Cat");
        waitFor(() -> !store.group(catsChat).messages.isEmpty());
        bobs.close();

        activity.findViewById(R.id.cl_msg).performClick();
        waitFor(() -> activity.findViewById(R.id.recyclerView) != null);
        RecyclerView chats = activity.findViewById(R.id.recyclerView);
        Rect list = onScreen(chats);
        assertTrue(list.height() > 300 && list.bottom <= onScreen(activity.findViewById(R.id.cl_msg)).top);
        for (String last : new String[]{"hi Ann", "hello from Cat"}) {
            assertTrue(last, list.contains(onScreen(XLoveTestSupport.row(chats, last))));
        }
        XLoveTestSupport.tapRow(chats, "hi Ann");
        assertEquals(group(), started(XLoveChatActivity.class, false).getStringExtra("groupId"));
    }

    /** The message tab's 更多 sheet on a phone: its rows show whole, and 清除未读 clears a chat's unread count. */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    public void messageTabsMoreSheetClearsTheUnreadCounts() throws Exception {
        XLoveMainActivity activity = home();
        waitFor(() -> Standin.online(ann.getUid()));
        bobWritesToAnn("hi Ann");
        activity.findViewById(R.id.cl_msg).performClick();
        waitFor(() -> activity.findViewById(R.id.recyclerView) != null);
        RecyclerView chats = activity.findViewById(R.id.recyclerView);
        waitFor(() -> chatRow(chats, "hi Ann") != null && chatRow(chats, "hi Ann").findViewById(R.id.tv_unread).isShown());
        activity.findViewById(R.id.re_more).performClick();
        View screen = activity.getWindow().getDecorView();
        waitFor(() -> find(screen, "清除未读") != null);
        for (String row : new String[]{"删除聊天", "清除未读", "取消"}) {
            assertTrue(row, onScreen(find(screen, row)).height() > 120);
        }
        find(screen, "清除未读").performClick();
        waitFor(() -> {
            idleFor(100);
            View row = chatRow(chats, "hi Ann");
            return row != null && !row.findViewById(R.id.tv_unread).isShown();
        });
    }

    /**
     * 删除聊天 on the 更多 sheet keeps the chats of friends (users who follow each other): Ann writes first to Bob, whom
     * she follows back, and to Cat, a stranger, each chat at 0 °C as it opened; Cat's chat goes, Bob's stays.
     */
    @Test
    public void messageTabsMoreSheetDeletesTheChatsOfNonFriends() throws Exception {
        Account cat = register(store, "13900000033", "Cat");
        AccountManager.login(bob);
        await(new WCAdoreApi().get_V1_Adore_Do(ann.getUid(), 1));
        AccountManager.login(ann);
        await(new WCAdoreApi().get_V1_Adore_Do(bob.getUid(), 1));
        XLoveMainActivity activity = home();
        waitFor(() -> Standin.online(ann.getUid()));
        for (Account to : new Account[]{bob, cat}) {
            String id = chatOf(ann, to);
            XLoveChatActivity chat = show(XLoveChatActivity.class, Router.Wucai.createWCChatActivityStation()
                    .setGroupId(id).setUserId(to.getUid()).setUserName(to.getNickname()));
            ((EditText) chat.findViewById(R.id.et_chat_input)).setText("hi " + to.getNickname());
            chat.findViewById(R.id.btn_send).performClick();
            waitFor(() -> !store.group(id).messages.isEmpty());
        }
        activity.findViewById(R.id.cl_msg).performClick();
        waitFor(() -> activity.findViewById(R.id.recyclerView) != null);
        RecyclerView chats = activity.findViewById(R.id.recyclerView);
        waitFor(() -> chatRow(chats, "hi Bob") != null && chatRow(chats, "hi Cat") != null);
        activity.findViewById(R.id.re_more).performClick();
        waitFor(() -> find(activity.getWindow().getDecorView(), "删除聊天") != null);
        find(activity.getWindow().getDecorView(), "删除聊天").performClick();
        waitFor(() -> {
            idleFor(100);
            return chatRow(chats, "hi Cat") == null;
        });
        assertNotNull(chatRow(chats, "hi Bob"));
    }

    /** The conversation row showing this last message, or null. */
    private static View chatRow(RecyclerView chats, String last) {
        for (int i = 0; i < chats.getChildCount(); i++) {
            if (find(chats.getChildAt(i), last) != null) {
                return chats.getChildAt(i);
            }
        }
        return null;
    }

    /** The profile editor on a phone: avatar, voice signature, the five rows and the tags on screen, each taking its tap. */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    public void profileEditorShowsItsRowsOnAPhoneAndEachTakesATap() throws Exception {
        AccountManager.login(ann);
        await(new XLProfileApi().get_v1_profile_updateinfo("labels", "[\"电影\",\"旅行\"]"));
        MyProfileActivity profile = XLoveTestSupport.open(MyProfileActivity.class, Router.Wucai.createMyProfileStation());
        RecyclerView rows = profile.findViewById(R.id.rl_my_profile);
        waitFor(() -> find(rows, "Ann") != null && find(profile.findViewById(R.id.rl_my_tag), "旅行") != null);
        for (int id : new int[]{R.id.cl_header, R.id.cl_voice, R.id.ll_tag}) {
            assertTrue(onScreen(profile.findViewById(id)).height() > 40);
        }
        assertEquals(5, rows.getChildCount());
        for (String title : new String[]{"昵称", "性别", "生日", "星座", "个性签名"}) {
            assertTrue(title, onScreen(rows).contains(onScreen(XLoveTestSupport.row(rows, title))));
        }
        XLoveTestSupport.tapRow(rows, "昵称");  // after the server's upload check
        started(ModifyNickNameActivity.class, false);
        profile.findViewById(R.id.cl_voice).performClick();
        started(VoiceSignatureActivity.class, false);
        profile.findViewById(R.id.ll_tag).performClick();  // the tag editor, with the saved tags ticked
        assertEquals(Arrays.asList("电影", "旅行"), started(MyTagActivity.class, false).getStringArrayListExtra("arg_tag_name"));
    }

    private static boolean listed(RecyclerView list, String nickname) {
        for (HiFriendEntity.FriendInfo f : ((XloveMainAdapter) list.getAdapter()).getData()) {
            if (nickname.equals(f.getNickname())) {
                return true;
            }
        }
        return false;
    }
}
