package com.ixvirio.app.feature.forum;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.dorrotro.common.router.Router;
import com.dorrotro.lib.router.Station;
import com.ixvirio.app.feature.forum.view.activity.ForumActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumCollectionActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumEditNicknameActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumEditUserInfoActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumEventActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumEventDetailActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumEventListActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumGroupDetailActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumGroupSelectActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumNotificationActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumPostActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumRegisterActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumRepliesActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumReplyActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumSettingActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumTopicActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumUserActivity;
import com.ixvirio.app.feature.forum.view.activity.ShowLoveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The forum screens, each opened through its router station, show their layouts. */
@RunWith(RobolectricTestRunner.class)
public class ForumScreensTest {

    static <T extends Activity> T open(Class<T> type, Station station) {
        Intent intent = station.createIntent(RuntimeEnvironment.getApplication());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void forumHomeHostsItsFragment() {
        ForumActivity activity = open(ForumActivity.class, Router.Forum.createForumStation());
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.rootLayout));
    }

    @Test
    public void postScreenTakesTitleAndText() {
        ForumPostActivity activity = open(ForumPostActivity.class, Router.Forum.createForumPostStation());
        EditText title = activity.findViewById(R.id.etv_title);
        EditText content = activity.findViewById(R.id.etv_content);
        title.setText("title");
        content.setText("some words");
        assertEquals("title", title.getText().toString());
        assertNotNull(activity.findViewById(R.id.gv_images));
    }

    @Test
    public void topicAndReviewScreensShowTheirLists() {
        ForumTopicActivity topic = open(ForumTopicActivity.class, Router.Forum.createTopicStation());
        assertNotNull(topic.findViewById(R.id.forum_list_swipeRefreshLayout));
        assertEquals(View.GONE, topic.findViewById(R.id.comment_view).getVisibility());
    }

    @Test
    public void eventScreensShowTheirLayouts() {
        ForumEventListActivity list = open(ForumEventListActivity.class, Router.Forum.createForumEventListStation());
        assertNotNull(list.getSupportFragmentManager().findFragmentById(R.id.forum_event_list_fragment));
        ForumEventDetailActivity detail = open(ForumEventDetailActivity.class, Router.Forum.createForumEventDetailStation());
        assertNotNull(detail.findViewById(R.id.forum_list_swipeRefreshLayout));
    }

    @Test
    public void groupScreensShowTheirLayouts() {
        assertNotNull(open(ForumGroupSelectActivity.class, Router.Forum.createForumGroupSelectStation()).findViewById(R.id.rlv_group));
        assertNotNull(open(ForumGroupDetailActivity.class, Router.Forum.createForumGroupDetailStation()).findViewById(R.id.vp_forum));
    }

    @Test
    public void profileScreensShowTheirLayouts() {
        assertNotNull(open(ForumSettingActivity.class, Router.Forum.createForumSettingStation()).findViewById(R.id.rl_profile));
        assertNotNull(open(ForumEditUserInfoActivity.class, Router.Forum.createForumEditUserInfoStation()).findViewById(R.id.tv_nickname));
        assertNotNull(open(ForumEditNicknameActivity.class, Router.Forum.createForumEditNicknameStation()).findViewById(R.id.cet_nickname));
        assertNotNull(open(ForumRegisterActivity.class, Router.Forum.createForumRegisterStation()).findViewById(R.id.btn_save));
        assertNotNull(open(ForumUserActivity.class, Router.Forum.createForumUserStation()).findViewById(R.id.tv_name));
    }

    @Test
    public void replyAndNotificationScreensShowTheirLayouts() {
        assertNotNull(open(ForumReplyActivity.class, Router.Forum.createForumReplyStation()).findViewById(R.id.et_forum_reply));
        assertNotNull(open(ForumRepliesActivity.class, Router.Forum.createForumRepliesStation()).findViewById(R.id.recycler_replies_detial_recyclerview));
        assertNotNull(open(ForumNotificationActivity.class, Router.Forum.createForumNotificationStation()).findViewById(R.id.refresh_recycler_view));
        assertNotNull(open(ForumCollectionActivity.class, Router.Forum.createForumCollectionStation()).getWindow().getDecorView());
    }

    @Test
    public void showLoveScreenHostsItsFragment() {
        ShowLoveActivity activity = open(ShowLoveActivity.class, Router.Forum.createShowLoveActivityStation());
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_show_love));
    }

    @Test
    public void eventScreenHostsTheNewEventList() {
        ForumEventActivity activity = Robolectric.buildActivity(ForumEventActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForumEventActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_forum_event));
    }
}
