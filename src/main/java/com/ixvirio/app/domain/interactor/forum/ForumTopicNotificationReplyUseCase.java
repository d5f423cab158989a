/*
 * Fetches the replies tied to one notification: notification_id from UseCaseParams goes to
 * ForumRepository.getNotificationReply, and its Observable<List<ForumReply>> is returned
 * unchanged.
 */
package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.model.forum.ForumReply;
import com.ixvirio.app.domain.repository.ForumRepository;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class ForumTopicNotificationReplyUseCase extends UseCase {
    /**
     * The field is not final, but the constructor is the only place in this class that assigns it.
     */
    private ForumRepository mForumRepository;

    @Inject
    public ForumTopicNotificationReplyUseCase(ForumRepository forumRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.mForumRepository = forumRepository;
    }

    @Override
    protected Observable<List<ForumReply>> buildUseCaseObservable(UseCaseParams params) {
        // notification_id is read with no fallback argument, and no other key is consulted.
        return mForumRepository.getNotificationReply(params.getInt("notification_id"));
    }
}
