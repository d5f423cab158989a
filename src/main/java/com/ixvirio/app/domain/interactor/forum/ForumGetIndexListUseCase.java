package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.internal.di.PerActivity;
import com.ixvirio.app.domain.repository.ForumRepository;

import javax.inject.Inject;

import rx.Observable;

/**
 * Use case used for retrieving the forum index list.
 */
@PerActivity
public class ForumGetIndexListUseCase extends UseCase {

    private final ForumRepository mForumRepository;
    /**
     * Page size used when the caller puts no "limit" in the params, so each request asks for 20
     * entries by default.
     */
    private final int LIMIT = 20;
    /**
     * Constructor of the class
     *
     * @param userRepository     {@link ForumRepository} where to retrieve the data from.
     * @param threadExecutor     {@link ThreadExecutor} to execute the use case.
     * @param postExecutionThread {@link PostExecutionThread} to execute the use case.
     */
    @Inject
    public ForumGetIndexListUseCase(ForumRepository userRepository,
                                    ThreadExecutor threadExecutor,
                                    PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.mForumRepository = userRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(UseCaseParams params) {
        // "limit" falls back to LIMIT, while "last_import_ts" is read as a long with no default
        // given here. The limit goes first and the timestamp second in the repository call.
        return this.mForumRepository.getIndexList(params.getInt("limit", LIMIT),params.getLong("last_import_ts"));
    }
}
