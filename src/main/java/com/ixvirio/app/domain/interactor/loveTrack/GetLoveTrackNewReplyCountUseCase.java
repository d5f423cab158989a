/*
 * Asks the repository for its local new-reply list with the flag set to false. The only difference
 * from GetLoveTrackNewReplyUseCase is that argument. The executors are passed to NewUseCase, and
 * the repository is kept for building the observable.
 */
package com.ixvirio.app.domain.interactor.loveTrack;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.NewUseCase;
import com.ixvirio.app.domain.model.loveTrack.LoveTrackReplyEntity;
import com.ixvirio.app.domain.repository.LoveTrackRepository;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class GetLoveTrackNewReplyCountUseCase extends NewUseCase<List<LoveTrackReplyEntity>, Void> {

    private LoveTrackRepository loveTrackRepository;

    @Inject
    public GetLoveTrackNewReplyCountUseCase(
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread,
            LoveTrackRepository loveTrackRepository) {
        super(threadExecutor, postExecutionThread);
        this.loveTrackRepository = loveTrackRepository;
    }

    @Override
    protected Observable<List<LoveTrackReplyEntity>> buildUseCaseObservable(Void v) {
        // The parameter is Void and so can only be null; it is ignored. The flag false is the
        // value that sets this use case apart from its true-flag counterpart.
        return this.loveTrackRepository.getLocalNewReplyList(false);
    }
}
