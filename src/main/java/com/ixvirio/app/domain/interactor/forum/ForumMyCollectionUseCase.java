package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.repository.ForumRepository;

import rx.Observable;

/**
 * 我的收藏话题
 */

public class ForumMyCollectionUseCase extends UseCase {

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
    public ForumMyCollectionUseCase(ForumRepository userRepository,
                                    ThreadExecutor threadExecutor,
                                    PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.mForumRepository = userRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(UseCaseParams params) {
        // Offset paging: the caller advances "offset" itself. If offset counts entries, then with
        // the default limit the pages start at 0, 20, 40.
        return this.mForumRepository.getFavorList(params.getInt("limit", LIMIT),params.getInt("offset"));
    }
}
