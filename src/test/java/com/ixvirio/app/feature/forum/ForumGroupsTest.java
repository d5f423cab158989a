/*
 * Opens the forum section page and the section picker directly from their router URIs, acting as
 * bob after ann has posted two topics. The section page must list both topics with their author.
 * The picker must return the chosen section's id and name in its result intent.
 */
package com.ixvirio.app.feature.forum;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.router.Router;
import com.ixvirio.app.feature.forum.view.activity.ForumGroupDetailActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumGroupSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The forum's section: its page of topics and the section picker, opened by their router links. */
@RunWith(RobolectricTestRunner.class)
public class ForumGroupsTest extends ForumUsers {

    @Test
    public void theSectionListsItsTopicsAndThePickerHandsItBack() throws Exception {
        annPostsTwoTopics();

        as(bob);
        // The topic list link takes group_id, while the picker's link below takes groupId; both
        // point at section 6.
        Router.createStationWithUri("ixvirio://ixvirio.forum.topic.list?group_id=6").start(RuntimeEnvironment.getApplication());
        Activity group = next();
        assertTrue(group instanceof ForumGroupDetailActivity);
        assertTrue(texts(group.findViewById(R.id.tl_topbar)).contains("全部|热议|最新|"));
        shows(group.findViewById(R.id.recycler_view), "Our cat", "First date", "AnnF");

        Router.createStationWithUri("ixvirio://ixvirio.forum.ForumGroupSelect?groupId=6").start(RuntimeEnvironment.getApplication());
        Activity picker = next();
        assertTrue(picker instanceof ForumGroupSelectActivity);
        RecyclerView groups = picker.findViewById(R.id.recycler_view);
        shows(groups, "综合");
        // Picking the row and then the top bar's right item sets the result; the picker was
        // started from the application rather than for a result, so the intent is read from its
        // shadow.
        tap(row(groups, "综合").findViewById(R.id.rl_root));
        tap(picker.findViewById(R.id.ui_topbar_item_rgiht));
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(6, result.getIntExtra("extra_group_id", 0));
        assertEquals("综合", result.getStringExtra("extra_group_name"));
    }
}
