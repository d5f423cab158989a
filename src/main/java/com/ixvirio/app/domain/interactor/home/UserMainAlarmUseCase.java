/*
 * Wraps the home repository's alarm request as a use case. It holds the repository and hands both
 * executors to the UseCase base class. The observable it builds is whatever the repository's
 * sendAlarm returns.
 */
package com.ixvirio.app.domain.interactor.home;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.internal.di.PerFragment;
import com.ixvirio.app.domain.repository.HomeMainRepository;

import javax.inject.Inject;

import rx.Observable;

@PerFragment
public class UserMainAlarmUseCase extends UseCase {
    private final HomeMainRepository mHomeMainRepository;

    @Inject
    protected UserMainAlarmUseCase(HomeMainRepository homeMainRepository, ThreadExecutor threadExecutor,
                                   PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.mHomeMainRepository = homeMainRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(UseCaseParams params) {
        // The params are never read, so any value, including null, leads to the same repository
        // call.
        return mHomeMainRepository.sendAlarm();
    }
}
