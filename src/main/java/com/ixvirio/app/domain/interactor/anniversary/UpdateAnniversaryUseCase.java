/*
 * Updates one existing anniversary record through AnniversaryRepository and emits the repository's
 * Boolean result. The input comes in a Params wrapper built only through forAnniversary, shaped
 * like the add use case's Params.
 */
package com.ixvirio.app.domain.interactor.anniversary;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.NewUseCase;
import com.ixvirio.app.domain.internal.di.PerActivity;
import com.ixvirio.app.domain.model.anniversary.AnniversaryData;
import com.ixvirio.app.domain.repository.AnniversaryRepository;

import javax.inject.Inject;

import rx.Observable;

@PerActivity public class UpdateAnniversaryUseCase
        extends NewUseCase<Boolean, UpdateAnniversaryUseCase.Params> {

    private final AnniversaryRepository mAnniversaryRepository;

    @Inject public UpdateAnniversaryUseCase(ThreadExecutor threadExecutor,
                                            PostExecutionThread postExecutionThread,
                                            AnniversaryRepository mAnniversaryRepository) {
        super(threadExecutor, postExecutionThread);
        this.mAnniversaryRepository = mAnniversaryRepository;
    }

    @Override protected Observable<Boolean> buildUseCaseObservable(Params params) {
        // Expects a non-null Params, because its data field is read directly. Whatever data it
        // holds, null included, is handed to the repository.
        return mAnniversaryRepository.updateAnniversary(params.anniversaryData);
    }

    public static final class Params {

        private AnniversaryData anniversaryData;

        /**
         * Private, so forAnniversary is the only way to build Params.
         */
        private Params(AnniversaryData anniversaryData) {
            this.anniversaryData = anniversaryData;
        }

        public static Params forAnniversary(AnniversaryData anniversaryData) {
            return new Params(anniversaryData);
        }
    }
}
