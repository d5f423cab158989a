/*
 * Deletes a love track. A track id, track type and data type are bundled through
 * Params.forLoveTrack, passed to the repository's deleteLoveTrack, and its Boolean observable is
 * returned.
 */
package com.ixvirio.app.domain.interactor.loveTrack;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.NewUseCase;
import com.ixvirio.app.domain.repository.LoveTrackRepository;

import javax.inject.Inject;

import rx.Observable;

/**
 * <p>Description  : 删除爱的印记</p>.
 */
public class DeleteLoveTrackUseCase extends NewUseCase<Boolean, DeleteLoveTrackUseCase.Params> {

    private LoveTrackRepository loveTrackRepository;

    @Inject
    DeleteLoveTrackUseCase(ThreadExecutor threadExecutor,
                           PostExecutionThread postExecutionThread,
                           LoveTrackRepository loveTrackRepository) {
        super(threadExecutor, postExecutionThread);
        this.loveTrackRepository = loveTrackRepository;
    }


    @Override
    protected Observable<Boolean> buildUseCaseObservable(Params params) {
        // Expects a non-null Params. Its fields are read directly, so a null argument throws a
        // NullPointerException while the observable is being built.
        return loveTrackRepository.deleteLoveTrack(params.trackId, params.trackType, params.dataType);
    }


    /**
     * Instances come only from forLoveTrack. trackType and dataType are raw ints, forwarded to the
     * repository unchanged.
     */
    public static final class Params {
        private long trackId;
        private int trackType;
        private int dataType;

        private Params(long trackId, int trackType, int dataType) {
            this.trackId = trackId;
            this.trackType = trackType;
            this.dataType = dataType;
        }

        public static Params forLoveTrack(long trackId, int trackType, int dataType) {
            return new Params(trackId, trackType, dataType);
        }
    }
}
