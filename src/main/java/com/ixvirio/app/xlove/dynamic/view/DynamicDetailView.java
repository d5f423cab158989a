/*
 * Callbacks through which a detail view receives loaded detail, reply-list, like-user and
 * reply-info entities, along with the results of like, adore, reply and status-change actions and
 * a notice that the dynamic is gone.
 */
package com.ixvirio.app.xlove.dynamic.view;

import com.ixvirio.app.xlove.dynamic.entity.DynamicDetailEntity;
import com.ixvirio.app.xlove.dynamic.entity.ReplyInfoEntity;
import com.ixvirio.app.xlove.dynamic.entity.ReplyListEntity;
import com.ixvirio.app.xlove.dynamic.entity.TopicLikeUsersEntity;

public interface DynamicDetailView {
    void showDynamicDetail(DynamicDetailEntity result);

    void showDynamicReplies(ReplyListEntity result);

    void showDynamicLikeUsers(TopicLikeUsersEntity result);

    void showDynamicReplyInfo(ReplyInfoEntity result);

    void showLikeResult(long id,int fromDetail);

    void showDynamicGone();

    void adoreResult(int loveGift);

    void replyTopicSuccess();

    void modifyStatusSuccess(int action, int status, int count, boolean isFailed);
}
