/*
 * Holds the home repository and passes the thread executor and post-execution thread to the
 * UseCase base class. The params given to buildUseCaseObservable are not read.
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
public class UserMainInfoUseCase extends UseCase {
    private final HomeMainRepository mHomeMainRepository;

    @Inject
    protected UserMainInfoUseCase(HomeMainRepository homeMainRepository, ThreadExecutor threadExecutor,
                                  PostExecutionThread postExecutionThread) {
        // The executors go to the base class before the repository is stored, because Java
        // requires the super call to come first in a constructor.
        super(threadExecutor, postExecutionThread);
        this.mHomeMainRepository = homeMainRepository;
    }

    // This use case builds no observable.
    @Override
    protected Observable buildUseCaseObservable(UseCaseParams params) {
        return null;
    }
}
