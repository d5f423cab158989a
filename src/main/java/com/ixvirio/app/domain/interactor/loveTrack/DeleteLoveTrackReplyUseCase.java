/*
 * Deletes a reply through the love track repository. Params.forReply bundles a track id, a reply
 * id and a data type. buildUseCaseObservable forwards all three to deleteComment and returns its
 * Boolean observable.
 */
package com.ixvirio.app.domain.interactor.loveTrack;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.NewUseCase;
import com.ixvirio.app.domain.repository.LoveTrackRepository;

import javax.inject.Inject;

import rx.Observable;

/**
 * <p>Description  : 删除评论</p>.
 */
public class DeleteLoveTrackReplyUseCase extends NewUseCase<Boolean, DeleteLoveTrackReplyUseCase.Params> {

    private LoveTrackRepository loveTrackRepository;

    @Inject
    DeleteLoveTrackReplyUseCase(ThreadExecutor threadExecutor,
                                PostExecutionThread postExecutionThread,
                                LoveTrackRepository loveTrackRepository) {
        super(threadExecutor, postExecutionThread);
        this.loveTrackRepository = loveTrackRepository;
    }


    @Override
    protected Observable<Boolean> buildUseCaseObservable(Params params) {
        // Only a non-null Params reaches the repository. With null there are no ids to send, so
        // the result is just false.
        if (null != params) {
            return loveTrackRepository.deleteComment(params.trackId, params.replyId, params.dataType);
        }
        return Observable.just(false);
    }

    /**
     * Built only through forReply. The fields are private with no setters, so the values stay as
     * they were given.
     */
    public static final class Params {
        private long trackId;
        private long replyId;
        /**
         * Kept as a raw int and passed to deleteComment unchanged; this class gives it no meaning
         * of its own.
         */
        private int dataType;

        private Params(long trackId, long replyId, int dataType) {
            this.trackId = trackId;
            this.replyId = replyId;
            this.dataType = dataType;
        }

        public static Params forReply(long trackId, long replyId, int dataType) {
            return new Params(trackId, replyId, dataType);
        }
    }
}
