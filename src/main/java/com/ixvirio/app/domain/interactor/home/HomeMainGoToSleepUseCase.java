/*
 * Wraps HomeMainRepository.goToSleep as a UseCase and hands the injected executor and
 * post-execution thread to the base class.
 */
package com.ixvirio.app.domain.interactor.home;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.repository.HomeMainRepository;

import javax.inject.Inject;

import rx.Observable;

public class HomeMainGoToSleepUseCase extends UseCase {

    private final HomeMainRepository mHomeMainRepository;

    @Inject
    public HomeMainGoToSleepUseCase(HomeMainRepository repository, ThreadExecutor executor, PostExecutionThread thread) {
        super(executor, thread);
        mHomeMainRepository = repository;
    }


    @Override
    protected Observable buildUseCaseObservable(UseCaseParams params) {
        // params is ignored, so any value, including null, is accepted; each call invokes
        // goToSleep again.
        return mHomeMainRepository.goToSleep();
    }
}
