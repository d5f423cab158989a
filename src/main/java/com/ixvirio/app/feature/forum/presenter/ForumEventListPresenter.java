/*
 * Presenter contract for an event list view. getEventList is overloaded with and without a tab id,
 * beside the home-info and push-setting calls.
 */
package com.ixvirio.app.feature.forum.presenter;

import com.ixvirio.app.common.presenter.Presenter;
import com.ixvirio.app.feature.forum.view.ForumEventListView;

public interface ForumEventListPresenter extends Presenter {
    void setView(ForumEventListView fragment);

    void getEventList(int eventId);

    void getEventList(int eventId, int tabId);

    void get_V1_Event_HomeInfo();

    void post_V1_Event_NotiSet(int isMsgPush);
}
