/*
 * Fetches couple info from HomeMainRepository, reading one force_return flag from the generic
 * UseCaseParams and passing it through.
 */
package com.ixvirio.app.domain.interactor.home;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.repository.HomeMainRepository;

import javax.inject.Inject;

import rx.Observable;

public class HomeMainCoupleInfoUseCase extends UseCase {

    private final HomeMainRepository mHomeMainRepository;

    /**
     * The constructor is protected, yet its factory can still call it because both classes share
     * this package.
     */
    @Inject
    protected HomeMainCoupleInfoUseCase(HomeMainRepository repository, ThreadExecutor threadExecutor,
                                        PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        mHomeMainRepository = repository;
    }

    @Override
    protected Observable buildUseCaseObservable(UseCaseParams params) {
        // true is supplied as the fallback for a missing force_return entry. params must be
        // non-null, since getBoolean is called on it directly.
        final boolean forceReturn = params.getBoolean("force_return", true);
        return mHomeMainRepository.getCoupleInfo(forceReturn);
    }
}
