/*
 * Saves a reply through the love track repository. Callers wrap a LoveTrackReplyEntity with
 * Params.forReply. buildUseCaseObservable passes that entity to saveComment and returns the
 * repository's observable, typed as LoveTrackReplyEntity.
 */
package com.ixvirio.app.domain.interactor.loveTrack;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.NewUseCase;
import com.ixvirio.app.domain.model.loveTrack.LoveTrackReplyEntity;
import com.ixvirio.app.domain.repository.LoveTrackRepository;

import javax.inject.Inject;

import rx.Observable;

/**
 * <p>Description  : 添加评论</p>.
 */
public class AddLoveTrackReplyUseCase extends NewUseCase<LoveTrackReplyEntity, AddLoveTrackReplyUseCase.Params> {
    private LoveTrackRepository loveTrackRepository;

    @Inject
    AddLoveTrackReplyUseCase(ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread,
                             LoveTrackRepository loveTrackRepository) {
        super(threadExecutor, postExecutionThread);
        this.loveTrackRepository = loveTrackRepository;
    }

    @Override
    protected Observable<LoveTrackReplyEntity> buildUseCaseObservable(Params params) {
        // A null Params, or one built with forReply(null), yields an empty observable. It
        // completes without emitting, and saveComment is not called.
        if (null == params || params.replyData == null) {
            return Observable.empty();
        }
        return loveTrackRepository.saveComment(params.replyData);
    }

    /**
     * Params can only be built through forReply, since its constructor is private. The entity it
     * carries is read only inside this use case.
     */
    public static final class Params {

        private LoveTrackReplyEntity replyData;

        private Params(LoveTrackReplyEntity replyData) {
            this.replyData = replyData;
        }

        public static Params forReply(LoveTrackReplyEntity replyData) {
            return new Params(replyData);
        }
    }
}
