/*
 * Fetches the details of a single love track. The caller wraps a track id in Params, and the use
 * case returns the repository's observable for that id, passing both executors up to NewUseCase.
 */
package com.ixvirio.app.domain.interactor.loveTrack;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.NewUseCase;
import com.ixvirio.app.domain.model.loveTrack.LoveTrackEntity;
import com.ixvirio.app.domain.repository.LoveTrackRepository;

import javax.inject.Inject;

import rx.Observable;

public class GetLoveTrackDetailUseCase extends NewUseCase<LoveTrackEntity, GetLoveTrackDetailUseCase.Params> {

    private LoveTrackRepository loveTrackRepository;

    @Inject
    GetLoveTrackDetailUseCase(
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread,
            LoveTrackRepository loveTrackRepository) {
        super(threadExecutor, postExecutionThread);
        this.loveTrackRepository = loveTrackRepository;
    }

    @Override
    protected Observable<LoveTrackEntity> buildUseCaseObservable(Params params) {
        // params must not be null, because its trackId is read without a check. The repository's
        // observable is returned as is.
        return this.loveTrackRepository.getLoveTrackDetail(params.trackId);
    }

    public static final class Params {
        private long trackId;

        private Params(long trackId) {
            this.trackId = trackId;
        }

        /**
         * Outside this use case, this is the only way to build Params, because the constructor is
         * private.
         */
        public static Params forLoveTrack(long trackId) {
            return new Params(trackId);
        }
    }
}
