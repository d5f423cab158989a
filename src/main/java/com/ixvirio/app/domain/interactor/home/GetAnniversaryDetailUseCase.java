/*
 * Builds the stream that loads one anniversary's detail data from AnniversaryRepository, keyed by
 * the int held in Params. Callers make Params with forAnniversary. buildUseCaseObservable
 * overrides the NewUseCase method and turns those Params into a single repository call, while the
 * executor and post-execution thread pass straight to the base class.
 */
package com.ixvirio.app.domain.interactor.home;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.NewUseCase;
import com.ixvirio.app.domain.model.home.anniversary.AnniversaryDetailData;
import com.ixvirio.app.domain.repository.AnniversaryRepository;

import javax.inject.Inject;

import rx.Completable;
import rx.Observable;

public class GetAnniversaryDetailUseCase extends NewUseCase<AnniversaryDetailData, GetAnniversaryDetailUseCase.Params> {

    private AnniversaryRepository anniversaryRepository;

    @Inject
    public GetAnniversaryDetailUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
                                       AnniversaryRepository anniversaryRepository) {
        super(threadExecutor, postExecutionThread);
        this.anniversaryRepository = anniversaryRepository;
    }

    @Override
    protected Observable<AnniversaryDetailData> buildUseCaseObservable(Params params) {
        // Null Params yield an empty stream that completes at once without emitting, so
        // subscribers see completion rather than an error, and the repository is never called.
        if (params == null){
            return Completable.complete().toObservable();
        }

        return this.anniversaryRepository.getAnniversaryDetail(params.reminder);
    }



    public static class Params{

        public int reminder;

        public Params(int reminder) {
            this.reminder = reminder;
        }

        public static Params forAnniversary(int reminder) {
            return new Params(reminder);
        }


    }


}
