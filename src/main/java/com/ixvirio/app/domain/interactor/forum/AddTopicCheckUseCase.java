/*
 * Runs a forum add-topic check by returning the stream from ForumRepository.addCheck; the
 * parameters are not used.
 */
package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.repository.ForumRepository;

import javax.inject.Inject;

import rx.Observable;

public class AddTopicCheckUseCase extends UseCase {
    private final ForumRepository forumRepository;

    /**
     * Takes the executors before the repository, the reverse of the other use cases here; its
     * factory follows this order.
     */
    @Inject
    public AddTopicCheckUseCase(ThreadExecutor threadExecutor,
                                PostExecutionThread postExecutionThread,
                                ForumRepository forumRepository) {
        super(threadExecutor, postExecutionThread);
        this.forumRepository = forumRepository;
    }



    @Override
    protected Observable buildUseCaseObservable(UseCaseParams param) {
        return forumRepository.addCheck();
    }
}
