/*
 * Callback for the forum home tab, receiving a new-notification model through its single
 * updateCount method.
 */
package com.ixvirio.app.feature.forum.view;

import com.ixvirio.app.feature.forum.model.ForumDataNewNotificationModel;

/**
 * 论坛home tab接口
 */
public interface ForumHasNewNotificationView {

    void updateCount(final ForumDataNewNotificationModel forumDataNewNotificationModel);

}
