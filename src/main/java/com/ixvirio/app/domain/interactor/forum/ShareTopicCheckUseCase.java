/*
 * Checks through the repository whether a topic that arrived by sharing is still valid. Unlike its
 * sibling use cases, the constructor takes the executors before the repository.
 */
package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.repository.ForumRepository;

import javax.inject.Inject;

import rx.Observable;

/**
 * 分享过来的需要检查topic是否有效
 */

public class ShareTopicCheckUseCase extends UseCase {
    private final ForumRepository forumRepository;

    @Inject
    public ShareTopicCheckUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, ForumRepository forumRepository) {
        super(threadExecutor, postExecutionThread);
        this.forumRepository = forumRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(UseCaseParams params) {
        // params is never read, so callers need not fill it. The repository call takes no
        // arguments and its Observable is returned unchanged.
        return forumRepository.checkShareTopic();
    }

}
