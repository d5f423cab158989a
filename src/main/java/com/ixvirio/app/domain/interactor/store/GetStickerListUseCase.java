/*
 * Fetches the store sticker list through the store sticker repository as an untyped use case. The
 * executor and post-execution thread are only handed to the base class constructor.
 */
package com.ixvirio.app.domain.interactor.store;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.repository.StoreStickerRepository;

import javax.inject.Inject;

import rx.Observable;

public class GetStickerListUseCase extends UseCase {

    private final StoreStickerRepository mRepository;

    @Inject
    public GetStickerListUseCase(StoreStickerRepository repository,
                                 ThreadExecutor threadExecutor,
                                 PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.mRepository = repository;
    }

    @Override
    protected Observable buildUseCaseObservable(UseCaseParams params) {
        // No key is read from params, so any UseCaseParams gives the same request, including an
        // empty one.
        return mRepository.getStoreStickerList();
    }
}
