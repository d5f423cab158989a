/*
 * Loads a single forum event as a ForumTopic. buildUseCaseObservable reads the event id from the
 * params and returns the repository's observable for it unchanged, with threading left to the
 * executor and post-execution thread passed to the superclass.
 */
package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.model.forum.ForumTopic;
import com.ixvirio.app.domain.repository.ForumRepository;

import javax.inject.Inject;

import rx.Observable;

public class EventsUseCase extends UseCase {

    /**
     * The id must be stored under this key as an int, since buildUseCaseObservable reads it with
     * getInt.
     */
    public static final String KEY_EVENT_ID = "event_id";

    private final ForumRepository mForumRepository;


    @Inject
    protected EventsUseCase(ForumRepository forumRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        mForumRepository = forumRepository;
    }


    @Override
    protected Observable<ForumTopic> buildUseCaseObservable(UseCaseParams params) {
        return mForumRepository.getEvent(params.getInt(KEY_EVENT_ID));
    }

}
