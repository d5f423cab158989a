/*
 * Exposes two HomeStreetRepository reads. buildUseCaseObservable returns the Boolean stream from
 * hasNewTask, while getTaskCenterUrl returns the task center URL directly.
 */
package com.ixvirio.app.domain.interactor.home;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.repository.HomeStreetRepository;

import javax.inject.Inject;

import rx.Observable;

public class HomeStreetHasNewTaskUseCase extends UseCase {

    private final HomeStreetRepository mHomeStreetRepository;

    @Inject
    public HomeStreetHasNewTaskUseCase(HomeStreetRepository repository, ThreadExecutor threadExecutor,
                                       PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        mHomeStreetRepository = repository;
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable(UseCaseParams params) {
        // params is never read, so null is accepted.
        return mHomeStreetRepository.hasNewTask();
    }

    /**
     * A synchronous passthrough that skips the observable path and runs on the caller's thread.
     */
    public String getTaskCenterUrl() {
        return mHomeStreetRepository.getTaskCenterUrl();
    }
}
