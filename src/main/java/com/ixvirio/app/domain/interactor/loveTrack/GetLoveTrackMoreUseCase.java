/*
 * Loads the next page of love tracks. Params hold the id of the last track already shown and a
 * page size, and both are sent to the repository's getMoreLoveTrack. Null params give an empty
 * observable that just completes. The constructor is public, unlike some sibling use cases, so
 * code outside the package can call it.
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

public class GetLoveTrackMoreUseCase extends NewUseCase<List<LoveTrackEntity>, GetLoveTrackMoreUseCase.Params> {

    private LoveTrackRepository loveTrackRepository;

    @Inject
    public GetLoveTrackMoreUseCase(
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread,
            LoveTrackRepository loveTrackRepository) {
        super(threadExecutor, postExecutionThread);
        this.loveTrackRepository = loveTrackRepository;
    }

    @Override
    protected Observable<List<LoveTrackEntity>> buildUseCaseObservable(Params params) {
        if (params != null) {
            // Example: forLoveTrack(500L, 10) asks getMoreLoveTrack with lastTrackId 500 and limit
            // 10. Neither value is checked here.
            return this.loveTrackRepository.getMoreLoveTrack(params.lastTrackId, params.limit);
        }
        // A null Params ends the stream at once: Completable.complete() converted to an observable
        // emits no list and completes.
        return Completable.complete().toObservable();
    }

    public static final class Params {
        private long lastTrackId;
        private int limit;

        private Params(long lastTrackId, int limit) {
            this.lastTrackId = lastTrackId;
            this.limit = limit;
        }

        public static Params forLoveTrack(long lastTrackId, int limit) {
            return new Params(lastTrackId, limit);
        }
    }
}
