/*
 * Drives the forum screens under Robolectric as Ann and Bob, the couple that the ForumUsers setup
 * registers before each test. A test logs an account in with as(), taps a view, opens the started
 * screen with next(), and asserts on texts, the "|"-joined text of a list or dialog. Several tests
 * have Ann join and post two topics through the UI. Others add replies straight through the app's
 * ForumRepository to test paging and scrolling. The last two build a presenter with proxied parts
 * and check the view calls it makes, recorded in calls, and whether it stays subscribed.
 */
package com.ixvirio.app.feature.forum;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.account.Account;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.forum.ForumGroupDetailStation;
import com.ixvirio.app.common.application.BaseApplication;
import com.ixvirio.app.domain.model.forum.ForumTopic;
import com.ixvirio.app.domain.repository.ForumRepository;
import com.ixvirio.app.feature.forum.model.ForumDataTopicModel;
import com.ixvirio.app.feature.forum.presenter.impl.ForumTopicPresenterImpl;
import com.ixvirio.app.feature.forum.view.activity.ForumActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumNotificationActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumPostActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumRepliesActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumTopicActivity;
import com.ixvirio.app.feature.forum.view.widget.ForumPostTipDialog;
import com.ixvirio.app.model.ConfigCenter;
import com.ixvirio.app.ui.component.view.recyclerview.RefreshRecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.SocketTimeoutException;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

import static com.dorrotro.common.CommonTestSupport.await;
import static com.dorrotro.common.CommonTestSupport.find;
import static com.dorrotro.common.CommonTestSupport.register;
import static com.ixvirio.app.common.SharedTestSupport.answering;
import static com.ixvirio.app.xlove.party.PartyTestSupport.onScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Posting a topic from the forum home (when the member may), reading and replying to it as the other member, the notice
 * of the reply, and a topic's replies page by page.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumPostingTest extends ForumUsers {

    /**
     * Tapping the edit button brings up the comment bar. Its first child is used as the text field
     * and its third child is tapped to send, so reordering that bar's children breaks every test
     * that replies. Each tap sleeps 850 ms and then settles.
     */
    static void reply(Activity topic, String content) throws InterruptedException {
        tap(topic.findViewById(R.id.btn_edit));
        ViewGroup input = topic.findViewById(R.id.comment_view);
        ((EditText) input.getChildAt(0)).setText(content);
        tap(input.getChildAt(2));
    }

    /** The post screen opens with the posting rules on a card, whole on a phone; its close mark closes it. */
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    @Test
    public void thePostScreenShowsItsRulesOnACard() throws Exception {
        // Ann already has a partner and an account aged six days by the setup, so joining the
        // forum is all she needs before the new-post row of the hot tab's plus menu.
        as(ann);
        join("AnnF");
        plusMenu(forumHome(), R.id.cl_new_post);
        assertTrue(next() instanceof ForumPostActivity);
        // getLatestDialog returns whichever dialog showed last, so the rules card must be the
        // newest dialog once the post screen is up.
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules instanceof ForumPostTipDialog && rules.isShowing());
        View card = rules.getWindow().getDecorView();
        // At 360dp and xxhdpi (three pixels per dp) the screen is 1080 px wide, so a rules text
        // wider than 600 px spans more than half of it.
        assertTrue(onScreen(card.findViewById(R.id.tv_rule_content)).width() > 600);
        assertTrue(onScreen(card.findViewById(R.id.tv_rule)).height() > 100);
        tap(card.findViewById(R.id.iv_close));
        assertFalse(rules.isShowing());
    }

    /**
     * Bob reads Ann's older topic from the hot list and replies. Ann then finds that topic ahead
     * of her newer one and Bob's reply among her notices, which reopens the topic.
     */
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    @Test
    public void aTopicPostedByOneIsReadAndRepliedToByTheOtherWhoseReplyReachesTheAuthor() throws Exception {
        annPostsTwoTopics();

        as(bob);
        join("BobF");
        ForumActivity home = forumHome();
        // The fresh tab lists topics newest first. Ann posted "First date" before "Our cat", so
        // "Our cat" must start earlier in the joined text.
        String fresh = texts(tabList(home, 1));
        assertTrue(fresh, fresh.indexOf("Our cat") < fresh.indexOf("First date") && fresh.contains("AnnF"));
        // row() searches only the list's attached children, so the topic must be laid out on
        // screen to be found.
        tap(row(tabList(home, 0), "First date"));
        Activity topic = next();
        assertTrue(topic.getClass().getName(), topic instanceof ForumTopicActivity);
        String shown = texts(topic.findViewById(R.id.recycler_view));
        assertTrue(shown, shown.contains("We went to the sea"));
        reply(topic, "Which beach was it?");
        // The send tap has already settled, so the list is read at once rather than waited on with
        // shows().
        String replies = texts(topic.findViewById(R.id.recycler_view));
        assertTrue(replies, replies.contains("BobF") && replies.contains("Which beach was it?") && replies.contains("1条回复"));
        // the topic's head and the reply each read as one: the avatar beside the name and time, the like beside its count
        View head = row(topic.findViewById(R.id.recycler_view), "We went to the sea");
        // beside() needs the first view's right edge at or before the second's left edge, with
        // their vertical spans overlapping.
        beside(head.findViewById(R.id.item_detail_user_info_avatar), head.findViewById(R.id.item_detail_user_info_name));
        View reply = row(topic.findViewById(R.id.recycler_view), "Which beach was it?");
        beside(reply.findViewById(R.id.iv_item_detail_reply_avatar), reply.findViewById(R.id.tv_item_detail_reply_name));
        beside(reply.findViewById(R.id.iv_item_detail_reply_avatar), reply.findViewById(R.id.tv_item_detail_reply_time));
        beside(reply.findViewById(R.id.iv_item_detail_reply_favor_icon), reply.findViewById(R.id.tv_item_detail_reply_favor_count));

        as(ann);
        // The home is opened anew after logging in as Ann, so its lists load after Bob's reply.
        home = forumHome();
        // the replied topic leads the hot list
        String hot = texts(tabList(home, 0));
        assertTrue(hot, hot.indexOf("First date") < hot.indexOf("Our cat"));
        // plusMenu forgets earlier started screens before tapping the notices row, so next() opens
        // the notices screen.
        plusMenu(home, R.id.cl_community_message);
        Activity notices = next();
        assertTrue(notices instanceof ForumNotificationActivity);
        RecyclerView list = notices.findViewById(R.id.recycler_view);
        // texts ends every text with "|". So "BobF|" matches the whole name text, and the second
        // string requires the notice kind, the reply and the topic title as three texts in a row.
        assertTrue(texts(list), texts(list).contains("BobF|") && texts(list).contains("回复了你的帖子|Which beach was it?|First date"));
        beside(row(list, "Which beach").findViewById(R.id.image_icon), row(list, "Which beach").findViewById(R.id.txt_name));
        tap(row(list, "Which beach"));
        topic = next();
        assertTrue(texts(topic.findViewById(R.id.recycler_view)).contains("Which beach was it?"));
    }

    /**
     * Bob adds 21 replies and deletes the 14th. Ann scrolls her topic to the deleted reply's row,
     * and its link opens the replies screen: the first page comes without the 21st reply, which
     * shows once the list is scrolled.
     */
    @Config(qualifiers = "w360dp-h740dp-xxhdpi")
    @Test
    public void theLinkOfADeletedReplyListsAllTheTopicsRepliesPageByPage() throws Exception {
        annPostsTwoTopics();
        as(bob);
        join("BobF");
        tap(row(tabList(forumHome(), 0), "First date"));
        Activity topic = next();
        // The topic id is read back from the intent that started the topic screen, so replies can
        // be added through the repository without the UI.
        int id = ((ForumDataTopicModel) Router.Forum.getTopicStation(topic.getIntent()).getForumDataTopicModel()).getTopicId();
        // Bob's 21 replies through the app's forum API; he takes the 14th back
        ForumRepository forum = ((BaseApplication) RuntimeEnvironment.getApplication()).getComponent().forumRepository();
        int taken = 0;
        for (int i = 1; i <= 21; i++) {
            // Each reply is awaited before the next, so they are stored in order. taken holds the
            // 14th reply's id once i reaches 14, and later passes keep it.
            int reply = await(forum.addReply(id, "Reply " + i, -1, -1)).getReplyId();
            taken = i == 14 ? reply : taken;
        }
        await(forum.deleteTopicReply(taken));

        as(ann);
        tap(row(tabList(forumHome(), 0), "First date"));
        topic = next();
        // tip() is "" when no dialog has shown, so this passes both with no dialog and with a
        // dialog showing other text.
        assertFalse(tip(), tip().contains("没有这个接口")); // the replies' ad strategy: no ad
        // its row is one the list showed a live reply in before
        RecyclerView rows = topic.findViewById(R.id.recycler_view);
        // The list is scrolled to its last item and then back by a third of its height, so the
        // deleted reply's row is among the attached children that row() searches.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        settle();
        rows.scrollBy(0, -rows.getHeight() / 3);
        settle();
        TextView all = row(rows, "该回复已删除").findViewById(R.id.tv_item_detail_reply_all);
        assertEquals("全部回复", all.getText().toString());
        onScreen(all);
        tap(all);
        Activity replies = next();
        assertTrue(replies instanceof ForumRepliesActivity);
        RefreshRecyclerView list = replies.findViewById(R.id.recycler_replies_detial_recyclerview);
        // "Reply 1|" matches only the text "Reply 1", not "Reply 10" to "Reply 19", since texts
        // ends each text with "|".
        String shown = shows(list, "Reply 1|", "Reply 2|", "BobF");
        assertFalse(shown, shown.contains("Reply 21"));
        // shows() waits until "Reply 21" appears, so the next page must arrive after the scroll to
        // position 19.
        list.scrollToPosition(19);
        shows(list, "Reply 21");
    }

    /** A topic opened on one member's twenty replies lists the topic's other replies below them once scrolled to their end. */
    @Test
    public void aTopicOpenedOnOneMembersRepliesShowsTheOthersBelowThem() throws Exception {
        annPostsTwoTopics();
        as(bob);
        join("BobF");
        tap(row(tabList(forumHome(), 0), "First date"));
        int id = ((ForumDataTopicModel) Router.Forum.getTopicStation(next().getIntent()).getForumDataTopicModel()).getTopicId();
        ForumRepository forum = ((BaseApplication) RuntimeEnvironment.getApplication()).getComponent().forumRepository();
        // Ann's answer is added after Bob's tenth reply, so it falls among his replies in time.
        for (int i = 1; i <= 20; i++) {
            await(forum.addReply(id, "Reply " + i, -1, -1));
            if (i == 10) {
                as(ann);
                await(forum.addReply(id, "Ann answers", -1, -1));
                as(bob);
            }
        }

        // The station opens the topic screen on Bob's replies, with his uid narrowed to int.
        Activity topic = open(ForumTopicActivity.class, Router.Forum.createTopicStation().setTopicId(id)
                .setShowSpecialComment(true).setSpecialUid((int) bob.getUid()));
        RecyclerView rows = topic.findViewById(R.id.recycler_view);
        // shows() first waits for Bob's name. Ann's answer must then be absent, since the list
        // opened on Bob holds only his replies.
        assertFalse(shows(rows, "BobF"), texts(rows).contains("Ann answers"));
        // his last reply in view, the topic's replies load below them
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        settle();
        // The item count is read again for the second scroll, so rows that arrived during the
        // first settle are reached too.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        settle();
        rows.scrollBy(0, -rows.getHeight() / 3);
        shows(rows, "Ann answers");
    }

    /** The group bar of a topic opened from the hot list opens the page of the topic's group, with its name. */
    @Test
    public void theGroupBarOfATopicOpensItsGroup() throws Exception {
        annPostsTwoTopics();
        tap(row(tabList(forumHome(), 0), "First date"));
        // The row is found by the group name it shows, and the tap goes to that row's group
        // container.
        tap(row(next().findViewById(R.id.recycler_view), "综合").findViewById(R.id.ll_item_detail_group_container));
        Activity group = next();
        // The group page's intent carries the station holding the group's id and name.
        ForumGroupDetailStation station = Router.Forum.getForumGroupDetailStation(group.getIntent());
        assertEquals(6, station.getGroupId());
        assertEquals("综合", station.getGroupName());
        shows(group.findViewById(R.id.recycler_view), "Our cat", "First date");
    }

    /**
     * Cat, who has no partner, is refused with a tip and no screen opens. Ann, with her account
     * aged zero days, is refused with the wait message. With her age restored, a one-letter title
     * is refused and no topic is posted.
     */
    @Test
    public void withoutAPartnerOrFiveDaysSinceRegisteringNoTopicIsPostedAndATitleOfOneLetterIsRefused() throws Exception {
        Account cat = register(store, "13900000303", "Cat");
        as(cat);
        ForumActivity home = forumHome();
        plusMenu(home, R.id.cl_new_post);
        assertEquals("✕|你还没有另一半|", tip());
        // plusMenu forgot earlier started screens before its tap, so null means the tap started
        // nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Ann registered today: the server's settings tell her how long she waits
        store.byUid(ann.getUid()).registTs += SIX_DAYS;
        as(ann);
        ConfigCenter.getConfig(RuntimeEnvironment.getApplication()); // what a login loads (once an hour a process)
        join("AnnF");
        plusMenu(forumHome(), R.id.cl_new_post);
        assertTrue(tip(), tip().contains("注册满5天才能发帖，你已注册0天"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Ageing the account again lets this login reach the post screen.
        store.byUid(ann.getUid()).registTs -= SIX_DAYS;
        as(ann);
        home = forumHome();
        plusMenu(home, R.id.cl_new_post);
        Activity screen = next();
        type(screen, R.id.etv_title, "A");
        type(screen, R.id.etv_content, "A title of one letter is too short for the forum.");
        tap(screen.findViewById(R.id.ui_topbar_item_rgiht));
        assertEquals("✕|标题至少2个字|", tip());
        // The fresh tab holds only its end-of-list text, so neither this topic nor any other was
        // posted.
        assertTrue(texts(tabList(forumHome(), 1)).equals("没有更多了|"));
    }

    /** A member reports one reply of a topic and then another: each report names the reply it was made on. */
    @Test
    public void eachReportNamesTheReplyItWasMadeOn() throws Exception {
        annPostsTwoTopics();
        as(bob);
        join("BobF");
        tap(row(tabList(forumHome(), 0), "First date"));
        Activity topic = next();
        reply(topic, "Which beach was it?");
        reply(topic, "Was the water cold?");

        as(ann);
        tap(row(tabList(forumHome(), 0), "First date"));
        RecyclerView rows = next().findViewById(R.id.recycler_view);
        // For each reply: tap its row to open the popup, tap the report row, then tap the reason
        // found by its text in the latest dialog.
        for (String words : new String[]{"Which beach was it?", "Was the water cold?"}) {
            tap(row(rows, words).findViewById(R.id.ll_item_detail_reply_rootview));
            tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_forum_topic_report));
            tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "色情低俗"));
        }
        // The server records the bodies sent to the report path. Two reports whose reply_id values
        // differ show that each report carried its own reply.
        List<JsonObject> reports = store.reports("/forum/v1/topic/report");
        assertEquals(2, reports.size());
        assertNotEquals(reports.get(0).get("reply_id"), reports.get(1).get("reply_id"));
    }

    /** A reply that fails without an answer from the server hides the topic screen's loading and nothing else. */
    @Test
    public void aReplyThatGetsNoAnswerOnlyHidesTheLoading() throws Exception {
        // an exception the screen's thread leaves uncaught is what ends the app on a phone
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> calls.add("crash"));
        // Repository and user-reply calls never answer, and the reply use case fails with a
        // SocketTimeoutException. Any error left uncaught would add "crash" to calls through the
        // handler set above.
        presenter(ForumTopicPresenterImpl.class, Observable.never(), answering(Observable.never()),
                answering(Observable.error(new SocketTimeoutException()))).postReplyTopicOrUser(1, "Which beach was it?", -1, -1);
        // Removing the handler keeps later code on this thread from reporting into calls.
        Thread.currentThread().setUncaughtExceptionHandler(null);
        // The list reads exactly "[hideLoading]": one view call, and no crash.
        assertEquals("[hideLoading]", calls.toString());
    }

    /** One member's replies asked for by a topic screen opened on them are awaited while it is open and let go once it is closed. */
    @Test
    public void theRepliesOfOneMemberAskedForByAClosedTopicScreenAreLetGo() throws Exception {
        // Every repository call returns this topic, with a reply count of one.
        ForumTopic topic = new ForumTopic();
        topic.setReplyCount(1);
        PublishSubject<Object> replies = PublishSubject.create();
        ForumTopicPresenterImpl screen = presenter(ForumTopicPresenterImpl.class, Observable.just(topic), answering(replies), answering(Observable.never()));
        screen.getTopicWithUserComment(1, (int) bob.getUid());
        // hasObservers is true only while the presenter's request is subscribed. destroy() must
        // drop it, or the subject would keep calling back into a closed screen.
        assertTrue(replies.hasObservers());
        screen.destroy();
        assertFalse(replies.hasObservers());
    }
}
