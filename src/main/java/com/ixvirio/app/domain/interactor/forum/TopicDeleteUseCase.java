/*
 * Deletes a main forum topic. It reads one int topic id from params and returns the Observable
 * from ForumRepository.deleteTopic.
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
 * 删除主贴
 */

public class TopicDeleteUseCase extends UseCase {

    private final ForumRepository mForumRepository;

    @Inject
    public TopicDeleteUseCase(ForumRepository forumRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        mForumRepository = forumRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(UseCaseParams params) {
        // The key is written inline rather than as a constant. It is the same string the
        // ReplyUseCase and TopicUserRepliesUseCase constants hold, so callers storing the id with
        // those constants reach this read.
        int topicId = params.getInt("topic_id");
        return mForumRepository.deleteTopic(topicId);
    }
}
