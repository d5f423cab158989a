/*
 * Asks HomeStreetRepository for a forum update count, keyed by a timestamp that the caller places
 * in UseCaseParams under last_ts.
 */
package com.ixvirio.app.domain.interactor.home;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.repository.HomeStreetRepository;

import javax.inject.Inject;

import rx.Observable;

/**
 * 获取广场动态 未读数量
 *
 */
public class StreetForumUpdateCountUseCase extends UseCase {
    private final HomeStreetRepository mHomeStreetRepository;

    /**
     * The constructor is protected, and its factory can reach it only because both classes share
     * this package.
     */
    @Inject
    protected StreetForumUpdateCountUseCase(HomeStreetRepository repository, ThreadExecutor executor,
                                            PostExecutionThread thread) {
        super(executor, thread);
        mHomeStreetRepository = repository;
    }

    @Override
    protected Observable buildUseCaseObservable(UseCaseParams params) {
        // The value is read with no fallback, so what a missing last_ts does depends on
        // UseCaseParams.getLong. params must not be null.
        long ts = params.getLong("last_ts");
        return mHomeStreetRepository.getForumUpdateCount(ts);
    }
}
