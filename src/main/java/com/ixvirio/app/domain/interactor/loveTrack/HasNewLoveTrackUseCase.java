/*
 * Emits the repository's Integer result for whether new love track entries exist, taking no input.
 */
package com.ixvirio.app.domain.interactor.loveTrack;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.NewUseCase;
import com.ixvirio.app.domain.repository.LoveTrackRepository;

import javax.inject.Inject;

import rx.Observable;

public class HasNewLoveTrackUseCase extends NewUseCase<Integer, Void> {

    private LoveTrackRepository loveTrackRepository;

    @Inject
    HasNewLoveTrackUseCase(ThreadExecutor threadExecutor
            , PostExecutionThread postExecutionThread
            , LoveTrackRepository loveTrackRepository) {
        super(threadExecutor, postExecutionThread);
        this.loveTrackRepository = loveTrackRepository;
    }

    @Override
    protected Observable<Integer> buildUseCaseObservable(final Void voids) {
        return loveTrackRepository.hasNewLoveTrack();
    }
}
