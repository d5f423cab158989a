/*
 * Reads love tracks from the repository's local list, capped by the Integer limit given as the use
 * case parameter. The executors go up to NewUseCase, and the repository is kept for building the
 * observable.
 */
package com.ixvirio.app.domain.interactor.loveTrack;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.NewUseCase;
import com.ixvirio.app.domain.model.loveTrack.LoveTrackEntity;
import com.ixvirio.app.domain.repository.LoveTrackRepository;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class GetLoveTrackLocalUseCase extends NewUseCase<List<LoveTrackEntity>, Integer> {

    private LoveTrackRepository loveTrackRepository;

    @Inject
    GetLoveTrackLocalUseCase(
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread,
            LoveTrackRepository loveTrackRepository) {
        super(threadExecutor, postExecutionThread);
        this.loveTrackRepository = loveTrackRepository;
    }

    @Override
    protected Observable<List<LoveTrackEntity>> buildUseCaseObservable(Integer limit) {
        // The limit is passed through unchanged. Any handling of a null, zero or negative limit is
        // left to the repository.
        return this.loveTrackRepository.getLocalLoveTrackListByLimit(limit);
    }
}
