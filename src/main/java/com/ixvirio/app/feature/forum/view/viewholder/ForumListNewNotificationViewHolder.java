/*
 * Shows a new-notification count in a list row whose root view is itself the notification widget.
 * The count starts at 0 and is updated from ForumDataNewNotificationModel items.
 */
package com.ixvirio.app.feature.forum.view.viewholder;

import android.view.View;

import com.ixvirio.app.feature.forum.model.ForumDataBaseModel;
import com.ixvirio.app.feature.forum.model.ForumDataNewNotificationModel;
import com.ixvirio.app.feature.forum.view.widget.ForumNewNotificationView;

public class ForumListNewNotificationViewHolder extends ForumListItemBaseViewHolder {

    private final ForumNewNotificationView mForumNewNotificationView;

    public ForumListNewNotificationViewHolder(View rootView) {
        super(rootView);
        // The root view must be a ForumNewNotificationView, or this cast throws when the holder is
        // built.
        mForumNewNotificationView = (ForumNewNotificationView) rootView;
        mForumNewNotificationView.setNewCount(0);
    }

    @Override
    public void render(ForumDataBaseModel forumDataAuthorModel, boolean isRefreshPartViews) {
        super.render(forumDataAuthorModel, isRefreshPartViews);
        // A null model resets the count to 0. A non-null model of another type leaves the count
        // that was last shown.
        if (forumDataAuthorModel != null) {
            if (forumDataAuthorModel instanceof ForumDataNewNotificationModel) {
                mForumNewNotificationView.setNewCount(((ForumDataNewNotificationModel) forumDataAuthorModel).getCount());
            }
        } else {
            mForumNewNotificationView.setNewCount(0);
        }
    }
}
