package com.ixvirio.app.feature.forum;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.account.Account;
import com.ixvirio.app.feature.forum.view.activity.ForumActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumNotificationActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumTopicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.dorrotro.common.CommonTestSupport.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Posting a topic from the forum home, reading and replying to it as the other member, and the notice of the reply. */
@RunWith(RobolectricTestRunner.class)
public class ForumPostingTest extends ForumUsers {

    static void reply(Activity topic, String content) throws InterruptedException {
        tap(topic.findViewById(R.id.btn_edit));
        ViewGroup input = topic.findViewById(R.id.comment_view);
        ((EditText) input.getChildAt(0)).setText(content);
        tap(input.getChildAt(2));
    }

    @Test
    public void aTopicPostedByOneIsReadAndRepliedToByTheOtherWhoseReplyReachesTheAuthor() throws Exception {
        annPostsTwoTopics();

        as(bob);
        join("BobF");
        ForumActivity home = forumHome();
        String fresh = texts(tabList(home, 1));
        assertTrue(fresh, fresh.indexOf("Our cat") < fresh.indexOf("First date") && fresh.contains("AnnF"));
        tap(row(tabList(home, 0), "First date"));
        Activity topic = next();
        assertTrue(topic.getClass().getName(), topic instanceof ForumTopicActivity);
        String shown = texts(topic.findViewById(R.id.recycler_view));
        assertTrue(shown, shown.contains("We went to the sea"));
        reply(topic, "Which beach was it?");
        String replies = texts(topic.findViewById(R.id.recycler_view));
        assertTrue(replies, replies.contains("BobF") && replies.contains("Which beach was it?") && replies.contains("1条回复"));

        as(ann);
        home = forumHome();
        // the replied topic leads the hot list
        String hot = texts(tabList(home, 0));
        assertTrue(hot, hot.indexOf("First date") < hot.indexOf("Our cat"));
        plusMenu(home, R.id.cl_community_message);
        Activity notices = next();
        assertTrue(notices instanceof ForumNotificationActivity);
        RecyclerView list = notices.findViewById(R.id.recycler_view);
        assertTrue(texts(list), texts(list).contains("BobF|") && texts(list).contains("回复了你的帖子|Which beach was it?|First date"));
        tap(row(list, "Which beach"));
        topic = next();
        assertTrue(texts(topic.findViewById(R.id.recycler_view)).contains("Which beach was it?"));
    }

    @Test
    public void withoutAPartnerNoTopicIsPostedAndATitleOfOneLetterIsRefused() throws Exception {
        Account cat = register(store, "13900000303", "Cat");
        as(cat);
        ForumActivity home = forumHome();
        plusMenu(home, R.id.cl_new_post);
        assertEquals("✕|你还没有另一半|", tip());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        as(ann);
        join("AnnF");
        home = forumHome();
        plusMenu(home, R.id.cl_new_post);
        Activity screen = next();
        type(screen, R.id.etv_title, "A");
        type(screen, R.id.etv_content, "A title of one letter is too short for the forum.");
        tap(screen.findViewById(R.id.ui_topbar_item_rgiht));
        assertEquals("✕|标题至少2个字|", tip());
        assertTrue(texts(tabList(forumHome(), 1)).equals("没有更多了|"));
    }
}
