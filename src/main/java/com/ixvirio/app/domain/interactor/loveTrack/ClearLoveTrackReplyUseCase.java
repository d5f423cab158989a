/*
 * Clears locally stored replies by delegating to the love track repository's clearLocalComment and
 * returning its Boolean observable. The use case takes no input: its parameter type is Void.
 */
package com.ixvirio.app.domain.interactor.loveTrack;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.NewUseCase;
import com.ixvirio.app.domain.repository.LoveTrackRepository;

import javax.inject.Inject;

import rx.Observable;

/**
 * <p>Description  : 清空本地评论</p>.
 */
public class ClearLoveTrackReplyUseCase extends NewUseCase<Boolean, Void> {
    private LoveTrackRepository loveTrackRepository;

    @Inject
    ClearLoveTrackReplyUseCase(ThreadExecutor threadExecutor,
                               PostExecutionThread postExecutionThread,
                               LoveTrackRepository loveTrackRepository) {
        // The executors go to the NewUseCase base class. The repository is kept so that each build
        // can call it.
        super(threadExecutor, postExecutionThread);
        this.loveTrackRepository = loveTrackRepository;
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable(Void aVoid) {
        // The Void argument is never read, so callers can pass null.
        return loveTrackRepository.clearLocalComment();
    }

}
