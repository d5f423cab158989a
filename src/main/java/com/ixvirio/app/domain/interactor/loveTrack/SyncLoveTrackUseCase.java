/*
 * Runs the love-track repository's remote-to-local sync as a use case, passing the thread executor
 * and post-execution thread up to NewUseCase.
 */
package com.ixvirio.app.domain.interactor.loveTrack;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.NewUseCase;
import com.ixvirio.app.domain.repository.LoveTrackRepository;

import javax.inject.Inject;

import rx.Observable;

public class SyncLoveTrackUseCase extends NewUseCase<Boolean, Void> {

    private LoveTrackRepository loveTrackRepository;

    @Inject
    public SyncLoveTrackUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LoveTrackRepository loveTrackRepository) {
        super(threadExecutor, postExecutionThread);
        this.loveTrackRepository = loveTrackRepository;
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable(Void params) {
        // Takes no input, since the parameter type is Void, and returns the repository's
        // Observable of Boolean unchanged.
        return this.loveTrackRepository.syncRemoteToLocal();
    }
}
