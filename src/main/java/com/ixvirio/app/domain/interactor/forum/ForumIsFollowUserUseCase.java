package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.NewUseCase;
import com.ixvirio.app.domain.repository.ForumRepository;

import rx.Observable;

/**
 * 是否已关注该用户
 */

public class ForumIsFollowUserUseCase extends NewUseCase<Boolean, ForumIsFollowUserUseCase.Params> {


    private final ForumRepository mForumRepository;

    /**
     * Constructor of the class
     *
     * @param userRepository     {@link ForumRepository} where to retrieve the data from.
     * @param threadExecutor     {@link ThreadExecutor} to execute the use case.
     * @param postExecutionThread {@link PostExecutionThread} to execute the use case.
     */
    public ForumIsFollowUserUseCase(ForumRepository userRepository,
                                    ThreadExecutor threadExecutor,
                                    PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.mForumRepository = userRepository;
    }

    /**
     * Emits a Boolean telling whether userId is followed. The id is passed to the repository as
     * is.
     */
    @Override
    protected Observable<Boolean> buildUseCaseObservable(ForumIsFollowUserUseCase.Params params) {
        return this.mForumRepository.isFollow(params.userId);
    }

    /**
     * userId is private and has no setter, so it is fixed at construction and read only by the
     * enclosing use case.
     */
    public static final class Params {
        private int userId;

        public Params(int userId) {
            this.userId = userId;
        }

        /**
         * Same as new Params(userId).
         */
        public static ForumIsFollowUserUseCase.Params forIsFollow(int userId) {
            return new ForumIsFollowUserUseCase.Params(userId);
        }
    }

}
