/*
 * Tests the review screen and the show-love page as the couple registered by ForumUsers, plus two
 * presenter checks. In the review test, Ann posts two topics, and Bob judges them one at a time
 * while the info line's counts are read, until the empty view replaces the content. In the
 * show-love test, a second couple is formed and Ann blesses them once; the test checks her
 * remaining blessings and candy, then the page Cat sees. The presenter tests pass a PublishSubject
 * as an answer and check that destroy() drops its subscriber.
 */
package com.ixvirio.app.feature.forum;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.account.Account;
import com.dorrotro.common.router.Router;
import com.ixvirio.app.domain.model.forum.ForumTopic;
import com.ixvirio.app.feature.forum.presenter.impl.ForumReviewPresenterImpl;
import com.ixvirio.app.feature.forum.view.activity.ForumReviewActivity;
import com.ixvirio.app.feature.forum.view.activity.ShowLoveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Observable;
import rx.subjects.PublishSubject;

import static com.dorrotro.common.CommonTestSupport.register;
import static com.ixvirio.app.common.SharedTestSupport.answering;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Members review the others' topics one at a time; couples bless other couples on the show-love page. */
@RunWith(RobolectricTestRunner.class)
public class ForumReviewAndShowLoveTest extends ForumUsers {

    /**
     * Bob is shown Ann's newer topic first. Approving it brings up the other one and updates the
     * counts. Rejecting the last leaves the empty view shown and the content gone.
     */
    @Test
    public void aReviewerChecksTheOthersTopicsOneAfterTheOtherUntilNoneIsLeft() throws Exception {
        annPostsTwoTopics();

        as(bob);
        join("BobF");
        Activity review = open(ForumReviewActivity.class, Router.Forum.createReviewStation());
        View topic = review.findViewById(R.id.recycler_view);
        shows(topic, "Our cat", "AnnF");
        // shows() returns the texts it waited for, so the whole info line is compared: zero
        // reviewed and two waiting.
        assertEquals("已审0篇，待审2篇，审核率0%，审核0次，占比0%|", shows(review.findViewById(R.id.tv_info), "待审2篇"));
        tap(review.findViewById(R.id.tv_recommend));
        shows(topic, "First date");
        // After one review out of two, the rate reads 50%.
        shows(review.findViewById(R.id.tv_info), "已审1篇，待审1篇，审核率50%");
        tap(review.findViewById(R.id.tv_no_recommend));
        assertEquals(View.VISIBLE, review.findViewById(R.id.ll_empty_view).getVisibility());
        assertEquals(View.GONE, review.findViewById(R.id.fr_content).getVisibility());
    }

    @Test
    public void aCoupleBlessesAnotherCoupleOnceAndGetsCandy() throws Exception {
        Account cat = register(store, "13900000303", "Cat");
        Account dan = register(store, "13900000304", "Dan");
        couple(cat, dan);

        as(ann);
        // The page is started from its router URI, as a link would start it, and next() opens it.
        Router.createStationWithUri("ixvirio://ixvirio.loveshow").start(RuntimeEnvironment.getApplication());
        Activity page = next();
        assertTrue(page instanceof ShowLoveActivity);
        RecyclerView cards = page.findViewById(R.id.rv_card);
        shows(cards, "Cat ❤ Dan", "祝福");
        // Ann starts with five blessings. One blessing leaves four and gives her one candy.
        assertEquals("可祝福次数：5/5|", texts(page.findViewById(R.id.tv_availableCandy)));
        // The first attached card is the only couple left to bless.
        tap(cards.getChildAt(0).findViewById(R.id.btn_wish));
        assertEquals("可祝福次数：4/5|", texts(page.findViewById(R.id.tv_availableCandy)));
        assertEquals("糖果：1|", texts(page.findViewById(R.id.tv_candyCount)));
        // the blessed couple's card is gone and none is left to bless
        shows(cards, "还没有情侣秀恩爱");

        as(cat);
        Router.createStationWithUri("ixvirio://ixvirio.loveshow").start(RuntimeEnvironment.getApplication());
        page = next();
        shows(page.findViewById(R.id.rv_card), "Ann ❤ Bob");
        // Cat's candy stays at zero, so only Ann's count rose from the blessing.
        assertEquals("糖果：0|", texts(page.findViewById(R.id.tv_candyCount)));
        // Null here means the page started no other screen.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null);
    }

    /** The review counts asked for by a review screen are awaited while it is open and let go once it is closed. */
    @Test
    public void theReviewCountsOfAClosedReviewScreenAreLetGo() throws Exception {
        PublishSubject<Object> rank = PublishSubject.create();
        // Every repository call answers with the rank subject. Use-case calls never answer.
        ForumReviewPresenterImpl review = presenter(ForumReviewPresenterImpl.class, rank, answering(Observable.never()), answering(Observable.never()));
        review.getInfo();
        // getInfo() subscribes to the subject, and destroy() must unsubscribe it, or the subject
        // keeps a closed screen referenced.
        assertTrue(rank.hasObservers());
        review.destroy();
        assertFalse(rank.hasObservers());
    }

    /** One member's replies asked for by a review screen opened on them are awaited while it is open and let go once it is closed. */
    @Test
    public void theRepliesOfOneMemberAskedForByAClosedReviewScreenAreLetGo() throws Exception {
        ForumTopic topic = new ForumTopic();
        topic.setReplyCount(1);
        PublishSubject<Object> replies = PublishSubject.create();
        // Every repository call returns a topic with one reply. The user-replies use case answers
        // with the subject, which stays subscribed until destroy().
        ForumReviewPresenterImpl review = presenter(ForumReviewPresenterImpl.class, Observable.just(topic), answering(replies), answering(Observable.never()));
        review.getTopicWithUserComment(1, (int) bob.getUid());
        assertTrue(replies.hasObservers());
        review.destroy();
        assertFalse(replies.hasObservers());
    }
}
