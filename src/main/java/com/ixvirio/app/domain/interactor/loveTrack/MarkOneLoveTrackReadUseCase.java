/*
 * Marks one locally stored love track as read by its id and emits the repository's Boolean result.
 */
package com.ixvirio.app.domain.interactor.loveTrack;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.NewUseCase;
import com.ixvirio.app.domain.repository.LoveTrackRepository;

import javax.inject.Inject;

import rx.Observable;

public class MarkOneLoveTrackReadUseCase extends NewUseCase<Boolean, MarkOneLoveTrackReadUseCase.Params> {

    private LoveTrackRepository loveTrackRepository;

    /**
     * Wraps a single track id; forLoveTrack and the public constructor produce the same value.
     */
    public static final class Params {
        private long trackId;

        public Params(long trackId) {
            this.trackId = trackId;
        }

        public static Params forLoveTrack(long trackId) {
            return new Params(trackId);
        }
    }

    @Inject
    MarkOneLoveTrackReadUseCase(ThreadExecutor threadExecutor
            , PostExecutionThread postExecutionThread
            , LoveTrackRepository loveTrackRepository) {
        super(threadExecutor, postExecutionThread);
        this.loveTrackRepository = loveTrackRepository;
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable(Params params) {
        return loveTrackRepository.markLocalLoveTrackRead(params.trackId);
    }
}
