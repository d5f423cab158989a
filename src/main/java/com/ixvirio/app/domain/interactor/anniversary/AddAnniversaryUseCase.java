/*
 * Adds one anniversary record through AnniversaryRepository and emits the AnniversaryData the
 * repository returns. The input arrives wrapped in a Params object that can only be built through
 * forAnniversary. NewUseCase is typed with that output and this Params class, and receives the
 * executor pair in the constructor.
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

@PerActivity public class AddAnniversaryUseCase
        extends NewUseCase<AnniversaryData, AddAnniversaryUseCase.Params> {

    private final AnniversaryRepository mAnniversaryRepository;

    @Inject
    public AddAnniversaryUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
                                  AnniversaryRepository mAnniversaryRepository) {
        super(threadExecutor, postExecutionThread);
        this.mAnniversaryRepository = mAnniversaryRepository;
    }

    @Override protected Observable<AnniversaryData> buildUseCaseObservable(Params params) {
        // A missing Params or missing data short-circuits to an empty stream. That stream
        // completes with no item and no error, and the repository is never called.
        if (params == null || params.anniversaryData == null) {
            return Observable.empty();
        }
        return mAnniversaryRepository.addAnniversary(params.anniversaryData);
    }

    public static final class Params{

        private AnniversaryData anniversaryData;

        /**
         * Private so that forAnniversary is the only way to create Params.
         */
        private Params(AnniversaryData anniversaryData) {
            this.anniversaryData = anniversaryData;
        }

        public static AddAnniversaryUseCase.Params forAnniversary(AnniversaryData anniversaryData) {
            return new AddAnniversaryUseCase.Params(anniversaryData);
        }
    }
}
