/*
 * View contract for the notification screen: it renders a list of inner notifications and an
 * unread count.
 */
package com.ixvirio.app.presentation.home.view;

import com.ixvirio.app.common.view.LoadDataView;
import com.ixvirio.app.presentation.home.model.InnerNotificationModel;

import java.util.List;

public interface NotificationView extends LoadDataView {
    /**
     * 渲染消息列表
     */
    void renderNotificationList(List<InnerNotificationModel> collection);

    /**
     * 显示未读消息数量
     */
    void renderNotificationCount(int count);
}
