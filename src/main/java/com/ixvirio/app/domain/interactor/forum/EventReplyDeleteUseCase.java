/*
 * Deletes one event reply through the forum repository. buildUseCaseObservable reads the reply id
 * from the params and returns the repository's Boolean observable unchanged, and threading is left
 * to the executor and post-execution thread handed to the superclass.
 */
package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.repository.ForumRepository;

import javax.inject.Inject;

import rx.Observable;

public class EventReplyDeleteUseCase extends UseCase {

    /**
     * Callers must store the reply id under this exact key as an int for buildUseCaseObservable to
     * find it.
     */
    public static final String KEY_REPLY_ID = "reply_id";

    private final ForumRepository mForumRepository;

    @Inject
    protected EventReplyDeleteUseCase(ForumRepository forumRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        mForumRepository = forumRepository;
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable(UseCaseParams params) {
        return mForumRepository.deleteEventReply(params.getInt(KEY_REPLY_ID));
    }

}
