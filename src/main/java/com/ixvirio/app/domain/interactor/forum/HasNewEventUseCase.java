/*
 * Passes the long last_ts from UseCaseParams to ForumRepository.hasNewEvent and returns its
 * Observable<Boolean>.
 */
package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.repository.ForumRepository;

import javax.inject.Inject;

import rx.Observable;

public class HasNewEventUseCase extends UseCase {
    private final ForumRepository mForumRepository;

    @Inject
    public HasNewEventUseCase(ForumRepository mForumRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.mForumRepository = mForumRepository;
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable(UseCaseParams params) {
        // last_ts is read with getLong and no fallback argument.
        return mForumRepository.hasNewEvent(params.getLong("last_ts"));
    }
}
