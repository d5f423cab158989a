/*
 * Asks the store sticker repository for the face zip of one sticker. The sticker id is read from
 * UseCaseParams, and the repository's untyped Observable is returned as is.
 */
package com.ixvirio.app.domain.interactor.store;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.repository.StoreStickerRepository;

import javax.inject.Inject;

import rx.Observable;

public class GetFaceZipUrlUseCase extends UseCase {

    private final StoreStickerRepository mRepository;

    @Inject
    public GetFaceZipUrlUseCase(StoreStickerRepository repository,
                                ThreadExecutor threadExecutor,
                                PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.mRepository = repository;
    }

    @Override
    protected Observable buildUseCaseObservable(UseCaseParams params) {
        // Reads the same sticker_id key as GetAllStickerItemUseCase, so one params object can
        // serve both use cases.
        int stickerId = params.getInt("sticker_id");
        return mRepository.getFaceZip(stickerId);
    }
}
