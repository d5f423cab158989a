/*
 * Follows or unfollows a forum user. forFollow turns a boolean into the integer action code the
 * repository takes, and buildUseCaseObservable passes the user id and action to the repository's
 * follow call, returning its Boolean observable.
 */
package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.NewUseCase;
import com.ixvirio.app.domain.repository.ForumRepository;

import rx.Observable;

public class ForumFollowUserUseCase extends NewUseCase<Boolean, ForumFollowUserUseCase.Params> {


    private final ForumRepository mForumRepository;


    public ForumFollowUserUseCase(ForumRepository forumRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        mForumRepository = forumRepository;
    }


    @Override
    protected Observable<Boolean> buildUseCaseObservable(Params params) {
        return mForumRepository.follow(params.userId, params.action);
    }

    public static final class Params {

        /**
         * Private, but buildUseCaseObservable can read them because Params is nested in the use
         * case class.
         */
        private int userId;
        private int action;

        /**
         * Public, so callers can pass any int as action and skip the boolean mapping in forFollow.
         */
        public Params(int userId, int action) {
            this.userId = userId;
            this.action = action;
        }

        public static Params forFollow(int userId, boolean isFollow) {
            // 1 follows, 0 cancels the follow
            int action = isFollow ? 1 : 0;
            // For example, forFollow(42, false) yields Params with userId 42 and action 0.
            return new Params(userId, action);
        }

    }

}
