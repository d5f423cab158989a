package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.repository.ForumRepository;

import rx.Observable;

/**
 * Use case used for retrieving the forum notification list.
 */
public class ForumGetNotificationListUseCase extends UseCase {

    private final ForumRepository mForumRepository;
    /**
     * Page size used when the params hold no "limit".
     */
    private final int LIMIT = 20;
    /**
     * Constructor of the class
     *
     * @param userRepository     {@link ForumRepository} where to retrieve the data from.
     * @param threadExecutor     {@link ThreadExecutor} to execute the use case.
     * @param postExecutionThread {@link PostExecutionThread} to execute the use case.
     */
    public ForumGetNotificationListUseCase(ForumRepository userRepository,
                                           ThreadExecutor threadExecutor,
                                           PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.mForumRepository = userRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(UseCaseParams params) {
        // Unlike the index list, paging here is keyed by the int "last_private_id" rather than a
        // timestamp. Only "limit" falls back to LIMIT.
        return this.mForumRepository.getNotificationList(params.getInt("limit", LIMIT),params.getInt("last_private_id"));
    }
}
