/*
 * Refreshes local love track storage from the remote source and then emits the newest locally
 * stored entries, capped at a caller-given limit. The sync always runs before the local read, so
 * the list reflects the sync whenever it succeeds and falls back to whatever is stored locally
 * when it fails.
 */
package com.ixvirio.app.domain.interactor.loveTrack;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.NewUseCase;
import com.ixvirio.app.domain.model.loveTrack.LoveTrackEntity;
import com.ixvirio.app.domain.repository.LoveTrackRepository;

import java.util.List;

import javax.inject.Inject;

import rx.Completable;
import rx.Observable;
import rx.functions.Func1;

public class GetLoveTrackNewSevenDayUseCase extends NewUseCase<List<LoveTrackEntity>, Integer> {

    private LoveTrackRepository loveTrackRepository;

    @Inject
    GetLoveTrackNewSevenDayUseCase(ThreadExecutor threadExecutor
            , PostExecutionThread postExecutionThread
            , LoveTrackRepository loveTrackRepository) {
        super(threadExecutor, postExecutionThread);
        this.loveTrackRepository = loveTrackRepository;
    }


    @Override
    protected Observable<List<LoveTrackEntity>> buildUseCaseObservable(final Integer limit) {
        // A null limit yields an observable that completes without emitting, so subscribers
        // receive neither a list nor an error.
        if (limit == null) return Completable.complete().toObservable();
        return loveTrackRepository.syncRemoteToLocal()
                .onErrorReturn(new Func1<Throwable, Boolean>() {
                    @Override
                    public Boolean call(Throwable throwable) {
                        return false;
                    }
                }).concatMap(new Func1<Boolean, Observable<List<LoveTrackEntity>>>() {
                    @Override
                    public Observable<List<LoveTrackEntity>> call(Boolean aBoolean) {
                        return loveTrackRepository.getLocalLoveTrackListByLimit(limit);
                    }
                });

    }
}
