/*
 * Presenter contract for an event detail screen that loads an event for a tab and pages its
 * replies as refreshed or hot. It also deletes or favors a single reply and sends reports and
 * share statistics.
 */
package com.ixvirio.app.feature.forum.presenter;

import com.ixvirio.app.common.presenter.Presenter;
import com.ixvirio.app.feature.forum.model.ForumReplyModel;
import com.ixvirio.app.feature.forum.view.ForumEventView;

public interface ForumEventDetailPresenter extends Presenter {
    void getEvent(int eventId, int tabId);

    void setView(ForumEventView fragment);

    void getReply(boolean isRefresh, boolean isHot);

    void deleteReply(ForumReplyModel model);

    void favor(ForumReplyModel model);

    void report(int type, String reason);

    int getHotReplyCount();

    void shareStatics(int eventId);
}
