/*
 * Requests a page of events from ForumRepository.getEventList using limit and offset from
 * UseCaseParams.
 */
package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.repository.ForumRepository;

import rx.Observable;

public class GetEventListUseCase extends UseCase {
    private final ForumRepository mForumRepository;

    public GetEventListUseCase(ForumRepository forumRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        mForumRepository = forumRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(UseCaseParams params) {
        // Both values are read without a fallback and passed in the order limit, offset; for
        // example limit 20 and offset 40 become getEventList(20, 40).
        int limit = params.getInt("limit");
        int offset = params.getInt("offset");
        return mForumRepository.getEventList(limit, offset);
    }
}
