/*
 * Loads further reply entries for paging. Params carry the id of the last reply the caller already
 * has and a maximum count. The use case passes both to the repository's getLocalMoreNewReplyList.
 * If params are null, it returns an observable that completes without emitting a list.
 */
package com.ixvirio.app.domain.interactor.loveTrack;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.NewUseCase;
import com.ixvirio.app.domain.model.loveTrack.LoveTrackReplyEntity;
import com.ixvirio.app.domain.repository.LoveTrackRepository;

import java.util.List;

import javax.inject.Inject;

import rx.Completable;
import rx.Observable;

public class GetLoveTrackMoreReplyUseCase extends NewUseCase<List<LoveTrackReplyEntity>, GetLoveTrackMoreReplyUseCase.Params> {

    private LoveTrackRepository loveTrackRepository;

    @Inject
    GetLoveTrackMoreReplyUseCase(
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread,
            LoveTrackRepository loveTrackRepository) {
        super(threadExecutor, postExecutionThread);
        this.loveTrackRepository = loveTrackRepository;
    }

    @Override
    protected Observable<List<LoveTrackReplyEntity>> buildUseCaseObservable(Params params) {
        // Without params there is nothing to page from. Instead of failing, the use case returns
        // Completable.complete() as an observable, so subscribers get onCompleted and no onNext.
        if (params != null) {
            return this.loveTrackRepository.getLocalMoreNewReplyList(params.lastReplyId, params.limit);
        }
        return Completable.complete().toObservable();
    }

    public static final class Params {
        private long lastReplyId;
        private int limit;

        private Params(long lastReplyId, int limit) {
            this.lastReplyId = lastReplyId;
            this.limit = limit;
        }

        /**
         * Example: forReply(120L, 20) carries 120 as lastReplyId and 20 as limit, and both reach
         * the repository unchanged.
         */
        public static Params forReply(long lastReplyId, int limit) {
            return new Params(lastReplyId, limit);
        }
    }
}
