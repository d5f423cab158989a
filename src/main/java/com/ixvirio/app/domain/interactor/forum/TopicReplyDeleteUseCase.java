/*
 * Deletes a single reply. It reads its int id from params under KEY_REPLY_ID and returns the
 * Observable from ForumRepository.deleteTopicReply.
 */
package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.repository.ForumRepository;

import javax.inject.Inject;

import rx.Observable;

/**
 * 删除回复
 */
public class TopicReplyDeleteUseCase extends UseCase {

    private final ForumRepository mForumRepository;

    /**
     * This key uses an underscore, while TopicReportUseCase's reply key has none. Params built for
     * one use case do not carry the id into the other.
     */
    public static final String KEY_REPLY_ID = "reply_id";

    @Inject
    protected TopicReplyDeleteUseCase(ForumRepository forumRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        mForumRepository = forumRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(UseCaseParams params) {
        int replyId = params.getInt(KEY_REPLY_ID);
        return mForumRepository.deleteTopicReply(replyId);
    }
}
