/*
 * Walks a member's forum profile through its screens with the members ann and bob. Registration
 * refuses an all-digit nickname and then accepts a valid one. From the settings screen she reaches
 * her own topics and the profile and nickname editors, and her rename must appear on bob's topic
 * list. The other tests reopen the sex wheel after cancelling it and confirm it unmoved, and
 * follow an author from her topic page while favouring the topic, which must then appear in a home
 * tab and among the favourites.
 */
package com.ixvirio.app.feature.forum;

import android.app.Activity;
import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvirio.app.feature.forum.view.activity.ForumActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumCollectionActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumEditNicknameActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumEditUserInfoActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumRegisterActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumSettingActivity;
import com.ixvirio.app.feature.forum.view.activity.ForumUserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A member's forum profile: joining, the settings and edit screens, the user page, following and favourites. */
@RunWith(RobolectricTestRunner.class)
public class ForumMembersTest extends ForumUsers {

    @Test
    public void aMemberJoinsRenamesHimselfAndFindsHisTopicsWhileTheOtherSeesTheNewName() throws Exception {
        as(ann);
        // join returns the register screen; 12345 is refused with the all-digits tip, and the same
        // screen then accepts AnnF.
        ForumRegisterActivity register = join("12345");
        assertEquals("✕|昵称不能全是数字|", tip());
        type(register, R.id.cet_nickname, "AnnF");
        tap(register.findViewById(R.id.btn_save));
        assertEquals("✓|注册成功|", tip());
        post("First date", "We went to the sea and watched the sunset together.");

        ForumActivity home = forumHome();
        plusMenu(home, R.id.cl_community_my);
        Activity settings = next();
        assertTrue(settings instanceof ForumSettingActivity);
        assertTrue(texts(settings.findViewById(R.id.rl_profile)).contains("AnnF"));
        tap(settings.findViewById(R.id.rl_topic));
        Activity mine = next();
        assertTrue(mine instanceof ForumCollectionActivity);
        assertTrue(texts(mine.findViewById(R.id.recycler_view)).contains("First date"));

        tap(settings.findViewById(R.id.rl_profile));
        Activity edit = next();
        assertTrue(edit instanceof ForumEditUserInfoActivity);
        assertTrue(texts(edit.findViewById(R.id.rl_nickname)).contains("AnnF"));
        tap(edit.findViewById(R.id.rl_nickname));
        Activity nickname = next();
        assertTrue(nickname instanceof ForumEditNicknameActivity);
        type(nickname, R.id.cet_nickname, "Annie");
        tap(nickname.findViewById(R.id.ui_topbar_item_rgiht));
        // Saving the nickname must finish the editor.
        assertTrue(nickname.isFinishing());

        as(bob);
        // Bob's list must carry only the new nickname, so the topic row shows the author's current
        // name and not the one she posted under.
        String fresh = texts(tabList(forumHome(), 1));
        assertTrue(fresh, fresh.contains("First date") && fresh.contains("Annie") && !fresh.contains("AnnF"));
    }

    @Test
    public void aMemberWhoCancelsTheSexWheelKeepsHisSexWhenHeConfirmsItUnmoved() throws Exception {
        as(bob);
        join("BobF");  // the wheel's first row: 男
        plusMenu(forumHome(), R.id.cl_community_my);
        tap(next().findViewById(R.id.rl_profile));
        Activity edit = next();
        assertEquals("男", ((android.widget.TextView) edit.findViewById(R.id.tv_sex)).getText().toString());
        // Cancel first, then reopen and press OK without turning the wheel; the shown sex must
        // still read 男.
        tap(edit.findViewById(R.id.rl_sex));
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        tap(dialogs.get(dialogs.size() - 1).findViewById(R.id.WheelViewDialogButtonCancel));
        tap(edit.findViewById(R.id.rl_sex));
        tap(dialogs.get(dialogs.size() - 1).findViewById(R.id.WheelViewDialogButtonOk));
        assertEquals("男", ((android.widget.TextView) edit.findViewById(R.id.tv_sex)).getText().toString());
    }

    @Test
    public void aMemberFollowsTheAuthorFromHerTopicAndKeepsTheTopicAmongHisFavourites() throws Exception {
        as(ann);
        join("AnnF");
        post("First date", "We went to the sea and watched the sunset together.");

        as(bob);
        join("BobF");
        ForumActivity home = forumHome();
        tap(row(tabList(home, 1), "First date"));
        Activity topic = next();
        // btn_mark favours the topic, and its selected state shows that the change took effect.
        tap(topic.findViewById(R.id.btn_mark));
        assertTrue(topic.findViewById(R.id.btn_mark).isSelected());
        RecyclerView content = topic.findViewById(R.id.recycler_view);
        // The first row of the topic page holds the author's avatar, and tapping it opens her user
        // page.
        tap(content.getChildAt(0).findViewById(R.id.item_detail_user_info_avatar));
        Activity user = next();
        assertTrue(user instanceof ForumUserActivity);
        assertTrue(texts(user.findViewById(R.id.app_bar)).contains("AnnF"));
        ViewPager pages = user.findViewById(R.id.vp_tab);
        assertTrue(texts(pages.getChildAt(0)).contains("First date"));
        tap(user.findViewById(R.id.btn_follow));
        // After the follow, her fans count must read 1.
        assertEquals("1", ((android.widget.TextView) user.findViewById(R.id.tv_fans_count)).getText().toString());

        home = forumHome();
        // The followed author's topic must show in home tab 3, and the favoured topic must show in
        // the settings' collection list.
        assertTrue(texts(tabList(home, 3)).contains("First date"));
        plusMenu(home, R.id.cl_community_my);
        Activity settings = next();
        tap(settings.findViewById(R.id.rl_collection));
        assertTrue(texts(next().findViewById(R.id.recycler_view)).contains("First date"));
    }
}
