/*
 * Deletes an anniversary by its Long id. The id goes unchanged to
 * AnniversaryRepository.deleteAnniversary, and the repository's Boolean stream is returned as is,
 * without any scheduling or mapping in this class.
 */
package com.ixvirio.app.domain.interactor.anniversary;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.NewUseCase;
import com.ixvirio.app.domain.internal.di.PerActivity;
import com.ixvirio.app.domain.repository.AnniversaryRepository;

import javax.inject.Inject;

import rx.Observable;

@PerActivity public class DeleteAnniversaryUseCase extends NewUseCase<Boolean, Long> {

    private final AnniversaryRepository mAnniversaryRepository;

    @Inject public DeleteAnniversaryUseCase(ThreadExecutor threadExecutor,
                                            PostExecutionThread postExecutionThread,
                                            AnniversaryRepository mAnniversaryRepository) {
        super(threadExecutor, postExecutionThread);
        this.mAnniversaryRepository = mAnniversaryRepository;
    }

    @Override protected Observable<Boolean> buildUseCaseObservable(Long id) {
        // The id is not checked here, so a null or unknown id goes straight to the repository,
        // which decides the result.
        return mAnniversaryRepository.deleteAnniversary(id);
    }
}
