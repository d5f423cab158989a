/*
 * Fetches the anniversary background images as a list of ImageData from AnniversaryRepository. The
 * use case takes no input, so its parameter type is Void.
 */
package com.ixvirio.app.domain.interactor.anniversary;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.NewUseCase;
import com.ixvirio.app.domain.internal.di.PerActivity;
import com.ixvirio.app.domain.model.ImageData;
import com.ixvirio.app.domain.repository.AnniversaryRepository;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

@PerActivity public class GetAnniversaryBackgroundUseCase
        extends NewUseCase<List<ImageData>, Void> {

    private final AnniversaryRepository mAnniversaryRepository;

    @Inject
    public GetAnniversaryBackgroundUseCase(ThreadExecutor threadExecutor,
                                           PostExecutionThread postExecutionThread,
                                           AnniversaryRepository mAnniversaryRepository) {

        super(threadExecutor, postExecutionThread);
        this.mAnniversaryRepository = mAnniversaryRepository;
    }

    @Override
    protected Observable<List<ImageData>> buildUseCaseObservable(Void aVoid) {
        // The argument is ignored and can only be null, since Void has no instances. The
        // repository's stream is returned without change.
        return mAnniversaryRepository.getBackgroundList();
    }
}
