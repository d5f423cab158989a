package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.NewUseCase;
import com.ixvirio.app.domain.repository.ForumRepository;

import rx.Observable;

/**
 * 关注
 */

public class ForumHasNewFollowUserUseCase extends NewUseCase<Boolean, ForumHasNewFollowUserUseCase.Params> {


    private final ForumRepository mForumRepository;

    /**
     * Constructor of the class
     *
     * @param userRepository     {@link ForumRepository} where to retrieve the data from.
     * @param threadExecutor     {@link ThreadExecutor} to execute the use case.
     * @param postExecutionThread {@link PostExecutionThread} to execute the use case.
     */
    public ForumHasNewFollowUserUseCase(ForumRepository userRepository,
                                        ThreadExecutor threadExecutor,
                                        PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.mForumRepository = userRepository;
    }

    /**
     * The timestamp is forwarded unchanged. It must use the same unit the repository compares
     * against, or every check answers against the wrong moment.
     */
    @Override
    protected Observable<Boolean> buildUseCaseObservable(ForumHasNewFollowUserUseCase.Params params) {
        return this.mForumRepository.hasNewFollow(params.lastUpdateTs);
    }

    /**
     * lastUpdateTs is private and has no setter, so it never changes after construction and only
     * the enclosing use case reads it.
     */
    public static final class Params {
        private long lastUpdateTs;

        public Params(long lastUpdateTs) {
            this.lastUpdateTs = lastUpdateTs;
        }

        /**
         * Same as new Params(lastUpdateTs).
         */
        public static ForumHasNewFollowUserUseCase.Params forHasNewFollow(long lastUpdateTs) {
            return new ForumHasNewFollowUserUseCase.Params(lastUpdateTs);
        }
    }

}
