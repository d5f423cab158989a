/*
 * Looks up all items of one store sticker through the store sticker repository. It reads the
 * sticker id from the untyped UseCaseParams and returns the repository's raw Observable.
 */
package com.ixvirio.app.domain.interactor.store;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.repository.StoreStickerRepository;

import javax.inject.Inject;

import rx.Observable;

public class GetAllStickerItemUseCase extends UseCase {

    private final StoreStickerRepository mRepository;

    @Inject
    public GetAllStickerItemUseCase(StoreStickerRepository repository,
                                    ThreadExecutor threadExecutor,
                                    PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.mRepository = repository;
    }

    @Override
    protected Observable buildUseCaseObservable(UseCaseParams params) {
        // The caller must store the id under the key sticker_id; it is read as an int and passed
        // on unchecked.
        int stickerId = params.getInt("sticker_id");
        return mRepository.getAllStickerItem(stickerId);
    }
}
