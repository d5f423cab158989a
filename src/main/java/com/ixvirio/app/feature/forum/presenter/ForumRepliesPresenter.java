package com.ixvirio.app.feature.forum.presenter;

import com.ixvirio.app.common.presenter.Presenter;
import com.ixvirio.app.feature.forum.model.ForumReplyModel;
import com.ixvirio.app.feature.forum.view.ForumReplyView;

public interface ForumRepliesPresenter extends Presenter {

    /**
     * Topic replies take the id of the last listed reply and an order, while event replies take only a refresh flag.
     */
    void getReplies(int topicId, int lastReplyId, int order);

    void getEventHotReplies(int eventId, boolean isRefresh);

    int getUserId();

    void setView(ForumReplyView messageView);

    void favor(ForumReplyModel model);

    void report(int type, String reason);
}
