/*
 * Callback contract for the forum home screen. It declares its own loading hooks instead of
 * extending LoadDataView. It receives toggles for the new-event, new-follow and per-tab red
 * markers, a community unread flag with a count, and notification count models.
 */
package com.ixvirio.app.feature.forum.view;

import android.content.Context;

import com.ixvirio.app.feature.forum.model.ForumDataNewNotificationModel;

public interface ForumHomeView {

    Context getViewContext();

    void showNewEvent(boolean show);

    void showNewFollow(boolean show);

    void showLoading();

    void hideLoading();

    void canPost();

    void showNewNotificationCount(ForumDataNewNotificationModel forumDataNewNotificationModel);

    void showHideTabRedViewByTab(int tab, boolean isShows);

    void setCommunityUnread(boolean isShows,  int count);
}
