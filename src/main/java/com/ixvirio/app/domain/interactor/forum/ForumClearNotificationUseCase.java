/*
 * Clears forum notifications through the repository. buildUseCaseObservable does not read its
 * params and returns the repository's raw observable, so subscribers get no compile-time type for
 * what it emits. The class carries the PerActivity scope annotation.
 */
package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.internal.di.PerActivity;
import com.ixvirio.app.domain.repository.ForumRepository;

import javax.inject.Inject;

import rx.Observable;

@PerActivity
public class ForumClearNotificationUseCase extends UseCase {
    private final ForumRepository mForumRepository;

    @Inject
    public ForumClearNotificationUseCase(ForumRepository forumRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        mForumRepository = forumRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(UseCaseParams params) {
        // params is not read here, so the values it holds have no effect on the request.
        return mForumRepository.clearNotification();
    }
}
