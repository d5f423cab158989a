/*
 * Removes one locally stored reply. The reply is identified by a long id wrapped with
 * Params.forReply; that id is passed to the repository's clearOneLocalComment, and its Boolean
 * observable is returned.
 */
package com.ixvirio.app.domain.interactor.loveTrack;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.NewUseCase;
import com.ixvirio.app.domain.repository.LoveTrackRepository;

import javax.inject.Inject;

import rx.Observable;

/**
 * <p>Description  : 清除一条本地评论</p>.
 */
public class ClearOneLoveTrackReplyUseCase extends NewUseCase<Boolean, ClearOneLoveTrackReplyUseCase.Params> {

    private LoveTrackRepository loveTrackRepository;

    @Inject
    ClearOneLoveTrackReplyUseCase(ThreadExecutor threadExecutor,
                                  PostExecutionThread postExecutionThread,
                                  LoveTrackRepository loveTrackRepository) {
        super(threadExecutor, postExecutionThread);
        this.loveTrackRepository = loveTrackRepository;
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable(Params params) {
        // Without Params there is no id to clear, so the use case emits false instead of calling
        // the repository.
        if (null == params) {
            return Observable.just(false);
        }
        return loveTrackRepository.clearOneLocalComment(params.replyId);
    }

    public static final class Params {

        /**
         * This is a primitive long, so every Params carries an id. For example, forReply(0) passes
         * 0 through to the repository unchanged.
         */
        private long replyId;

        private Params(long replyId) {
            this.replyId = replyId;
        }

        public static Params forReply(long replyId) {
            return new Params(replyId);
        }
    }
}
