package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.repository.ForumRepository;

import rx.Observable;

/**
 * 获得我的话题列表
 */

public class ForumMyTopicUseCase extends UseCase {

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
    public ForumMyTopicUseCase(ForumRepository userRepository,
                                    ThreadExecutor threadExecutor,
                                    PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.mForumRepository = userRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(UseCaseParams params) {
        // Offset paging like the collection list; "offset" has no default here and "limit" falls
        // back to 20.
        return this.mForumRepository.getMyTopic(params.getInt("limit", LIMIT),params.getInt("offset"));
    }
}
