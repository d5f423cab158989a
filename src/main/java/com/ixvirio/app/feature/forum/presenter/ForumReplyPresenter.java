/*
 * Presenter contract for posting and reporting replies on topics, users or events. Every post and
 * report call carries an int type code alongside its id and text.
 */
package com.ixvirio.app.feature.forum.presenter;

import com.ixvirio.app.common.presenter.Presenter;
import com.ixvirio.app.feature.forum.view.ForumReplyTopicOrEventView;

public interface ForumReplyPresenter extends Presenter {
    void postReplyTopicOrUser(int topicId, String replayContent,int replyId, int type);

    void postReplyEvent(int topicId, String replayContent, int type);

    int getLoverId();

    void setView(ForumReplyTopicOrEventView messageView);
    void reportTopicOrUser(int topicId, String reason, int type);
    void reportEvent(int eventId, String reason, int type);
    //给运营回复
    void replyKol(int type, String replayStr);
}
