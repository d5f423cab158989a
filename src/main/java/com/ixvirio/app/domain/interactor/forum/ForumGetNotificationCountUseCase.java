package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.repository.ForumRepository;
import com.ixvirio.app.domain.repository.HomeMainRepository;

import rx.Observable;

/**
 * 获取新回复
 */

public class ForumGetNotificationCountUseCase extends UseCase {

    /**
     * The params are never read, so whatever UseCaseParams are passed, the same count request goes
     * to the forum repository.
     */
    private final ForumRepository mForumRepository;
    private final HomeMainRepository mHomeRepository;
    /**
     * Constructor of the class
     *
     * @param userRepository     {@link ForumRepository} where to retrieve the data from.
     * @param threadExecutor     {@link ThreadExecutor} to execute the use case.
     * @param postExecutionThread {@link PostExecutionThread} to execute the use case.
     */
    public ForumGetNotificationCountUseCase(ForumRepository userRepository,
                                            ThreadExecutor threadExecutor,
                                            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.mForumRepository = userRepository;
        this.mHomeRepository = null;
    }

    @Override
    protected Observable buildUseCaseObservable(UseCaseParams params) {
        // The Observable comes straight from the repository with no mapping, so its item type is
        // whatever getNotificationCount emits.
        return this.mForumRepository.getNotificationCount();
    }
}
