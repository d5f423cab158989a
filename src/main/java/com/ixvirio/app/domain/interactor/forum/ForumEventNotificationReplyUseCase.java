/*
 * Fetches the reply tied to a forum event notification. buildUseCaseObservable reads the
 * notification id from the params and returns the repository's raw observable for it, with
 * threading handled through the superclass's executor and post-execution thread.
 */
package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.repository.ForumRepository;

import javax.inject.Inject;

import rx.Observable;

public class ForumEventNotificationReplyUseCase extends UseCase {

    private ForumRepository mForumRepository;

    @Inject
    public ForumEventNotificationReplyUseCase(ForumRepository forumRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.mForumRepository = forumRepository;
    }
    @Override
    protected Observable buildUseCaseObservable(UseCaseParams params) {
        // The key is a literal with no public constant, so callers must match the spelling
        // "notification_id" exactly and store the value as an int.
        return mForumRepository.getEventNotificationReply(params.getInt("notification_id"));
    }
}
