package com.ixvirio.app.feature.forum.presenter;

import com.ixvirio.app.common.presenter.Presenter;
import com.ixvirio.app.feature.forum.model.ForumReplyModel;
import com.ixvirio.app.feature.forum.view.ForumReplyView;

public interface ForumRepliesPresenter extends Presenter {

    /**
     * Topic replies take a type and an order, while event replies take only a hot flag.
     */
    void getReplies(int topicId, int type, int order);

    void getEventHotReplies(int eventId, boolean isHot);

    int getUserId();

    void setView(ForumReplyView messageView);

    void favor(ForumReplyModel model);

    void report(int type, String reason);
}
