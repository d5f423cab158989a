/*
 * Posts a reply by mapping named UseCaseParams entries onto ForumRepository.addReply and returning
 * that call's Observable unchanged. The two executors go to the UseCase superclass.
 */
package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.repository.ForumRepository;

import javax.inject.Inject;

import rx.Observable;

public class ForumReplyUseCase extends UseCase {

    private final ForumRepository mForumRepository;

    @Inject
    protected ForumReplyUseCase(ForumRepository forumRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.mForumRepository = forumRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(UseCaseParams params) {
        // topic_id and reply_content are read with no fallback. reply_to_id and lover_id each pass
        // -1 as the fallback argument of getInt.
        return mForumRepository.addReply(params.getInt("topic_id"), params.getString("reply_content"), params.getInt("reply_to_id", -1), params.getInt("lover_id", -1));
    }
}
