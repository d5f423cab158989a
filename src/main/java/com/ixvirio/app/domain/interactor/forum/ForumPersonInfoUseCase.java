package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.NewUseCase;
import com.ixvirio.app.domain.model.forum.ForumPersonInfo;
import com.ixvirio.app.domain.repository.ForumRepository;

import rx.Observable;

/**
 * 话题用户信息
 */

public class ForumPersonInfoUseCase extends NewUseCase<ForumPersonInfo, ForumPersonInfoUseCase.Params> {


    private final ForumRepository mForumRepository;

    /**
     * Constructor of the class
     *
     * @param userRepository     {@link ForumRepository} where to retrieve the data from.
     * @param threadExecutor     {@link ThreadExecutor} to execute the use case.
     * @param postExecutionThread {@link PostExecutionThread} to execute the use case.
     */
    public ForumPersonInfoUseCase(ForumRepository userRepository,
                                  ThreadExecutor threadExecutor,
                                  PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.mForumRepository = userRepository;
    }

    /**
     * Loads ForumPersonInfo for the given user id. The id is forwarded unchanged.
     */
    @Override
    protected Observable<ForumPersonInfo> buildUseCaseObservable(ForumPersonInfoUseCase.Params params) {
        return this.mForumRepository.getPersonInfo(params.userId);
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
        public static ForumPersonInfoUseCase.Params forPersonInfo(int userId) {
            return new ForumPersonInfoUseCase.Params(userId);
        }
    }
}
