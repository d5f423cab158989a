/*
 * Drives the forum's event screens end to end as the members ann and bob from ForumUsers,
 * switching between them with as(). event() reaches an event's page from the forum home's plus
 * menu and the event list, and join(Activity, String) replies to it through the reply screen. Each
 * test seeds an event in the store with times in seconds around NOW, then checks what a member
 * sees: the counts and hot replies after a favour, a single favour notice, the labels on a past
 * event, and the tip after a report.
 */
package com.ixvirio.app.feature.forum;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvirio.app.feature.forum.view.activity.ForumEventActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumEventDetailActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumReplyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static com.dorrotro.common.CommonTestSupport.find;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The operators' events: the list, an event's page, members joining it with a reply, favouring replies, the hot replies. */
@RunWith(RobolectricTestRunner.class)
public class ForumEventsTest extends ForumUsers {
    /**
     * In seconds, so offsets such as 3600 (an hour) and 86400 (a day) are added to it directly.
     */
    private static final long NOW = System.currentTimeMillis() / 1000;

    /** The event page from the forum home's "+" menu (活动). */
    private Activity event(String title) throws Exception {
        plusMenu(forumHome(), R.id.cl_community_activity);
        Activity events = next();
        assertTrue(events instanceof ForumEventActivity);
        tap(row(events.findViewById(R.id.recycler_view), title));
        Activity event = next();
        assertTrue(event instanceof ForumEventDetailActivity);
        return event;
    }

    /**
     * Taps the event's join bar to open the reply screen, types the words and sends them with the
     * top bar's right item; it is separate from the one-argument join(String) that registers a
     * forum nickname.
     */
    private void join(Activity event, String words) throws Exception {
        tap(event.findViewById(R.id.rl_forum_event_join));
        Activity reply = next();
        assertTrue(reply instanceof ForumReplyActivity);
        type(reply, R.id.et_forum_reply, words);
        tap(reply.findViewById(R.id.ui_topbar_item_rgiht));
    }

    @Test
    public void membersJoinAnEventAndTheFavouredReplyLeadsTheHotReplies() throws Exception {
        // An open event, with times an hour before NOW and a day after it; each member joins the
        // forum under a nickname before replying.
        store.forumEvent("Our first date", "", NOW - 3600, NOW + 86400);
        as(ann);
        join("AnnF");
        join(event("Our first date"), "We went to the zoo");
        as(bob);
        join("BobF");
        Activity event = event("Our first date");
        join(event, "A picnic in the park");

        as(ann);
        event = event("Our first date");
        RecyclerView replies = event.findViewById(R.id.recycler_view);
        // Both replies are listed, together with counts of 2 for participants and for replies.
        shows(replies, "2人参与", "2条回复", "We went to the zoo", "BobF|", "A picnic in the park");
        for (int i = 0; i < 3; i++) {  // favoured, taken back, favoured again
            tap(row(replies, "A picnic in the park").findViewById(R.id.ll_item_detail_reply_favor_container));
        }

        as(bob);
        event = event("Our first date");
        // As bob, the reply favoured by ann must appear above the unfavoured one in the hot
        // replies section.
        String shown = shows(event.findViewById(R.id.recycler_view), "以上是热门回复");
        assertTrue(shown, shown.indexOf("A picnic in the park") < shown.indexOf("We went to the zoo"));
        plusMenu(forumHome(), R.id.cl_community_message);
        // split with limit -1 keeps trailing empty pieces, so n occurrences always give n + 1
        // pieces; 2 pieces means the favour given, taken back and given again produced exactly one
        // notice.
        String notices = texts(next().findViewById(R.id.recycler_view));
        assertEquals(notices, 2, notices.split("赞了你的回复", -1).length);  // one notice
    }

    @Test
    public void anEventThatEndedTakesNoMoreReplies() throws Exception {
        // This event started three days before NOW and ended a day before it, so the join bar must
        // carry the ended label and the top bar the past-events title.
        store.forumEvent("Spring walk", "", NOW - 3 * 86400, NOW - 86400);
        as(ann);
        join("AnnF");
        Activity event = event("Spring walk");
        assertTrue(texts(event.findViewById(R.id.rl_forum_event_join)), texts(event.findViewById(R.id.rl_forum_event_join)).contains("活动已结束"));
        assertTrue(texts(event.findViewById(R.id.tl_topbar)).contains("往期活动"));
    }

    /** A reply reported for a reason the member writes on the report screen: the event page confirms the report. */
    @Test
    public void aReplyReportedForAReasonOfOnesOwnIsConfirmed() throws Exception {
        store.forumEvent("Our first date", "", NOW - 3600, NOW + 86400);
        as(bob);
        join("BobF");
        join(event("Our first date"), "A picnic in the park");
        as(ann);
        join("AnnF");
        Activity event = event("Our first date");
        RecyclerView replies = event.findViewById(R.id.recycler_view);
        shows(replies, "A picnic in the park");
        // Tapping the reply row opens a popup with the report action; the 其他 entry of the reason
        // dialog leads to a screen where the member types the reason.
        tap(row(replies, "A picnic in the park").findViewById(R.id.ll_item_detail_reply_rootview));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_forum_topic_report));
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "其他"));
        // Peeked, not taken, so next() still finds the report screen's intent; the copy is kept so
        // the report's result can be handed back to the event page for that same request.
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        Activity report = next();
        assertTrue(report instanceof ForumReplyActivity);
        type(report, R.id.et_forum_reply, "Not about the event");
        tap(report.findViewById(R.id.ui_topbar_item_rgiht));
        // Sending the report screen's text records exactly one report at the reply-report
        // endpoint.
        assertEquals(1, store.reports("/forum/v1/events/reply_report").size());
        // Robolectric does not pass a finished activity's result back on its own, so receiveResult
        // delivers the report screen's code and intent to the event page, and settle() lets the
        // page show its tip.
        shadowOf(event).receiveResult(asked, shadowOf(report).getResultCode(), shadowOf(report).getResultIntent());
        settle();
        assertTrue(tip(), tip().contains("举报成功"));
    }
}
