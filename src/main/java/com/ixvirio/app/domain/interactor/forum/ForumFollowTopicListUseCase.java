/*
 * Requests the list of followed forum topics as ForumDataBase items. It extends NewUseCase with a
 * typed Params object instead of a key-value bag, so limit and lastUpdateAt reach the repository's
 * getFollowTopicList unchanged. Params can only be obtained through its static forFollowTopicList
 * method.
 */
package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.NewUseCase;
import com.ixvirio.app.domain.model.forum.ForumDataBase;
import com.ixvirio.app.domain.repository.ForumRepository;

import java.util.List;

import rx.Observable;

public class ForumFollowTopicListUseCase extends NewUseCase<List<ForumDataBase>, ForumFollowTopicListUseCase.Params> {


    private final int LIMIT = 20;
    private final ForumRepository mForumRepository;


    public ForumFollowTopicListUseCase(ForumRepository forumRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.mForumRepository = forumRepository;
    }

    @Override
    protected Observable<List<ForumDataBase>> buildUseCaseObservable(Params params) {
        // Both values are forwarded without checks, so a zero or negative limit reaches the
        // repository as given.
        return mForumRepository.getFollowTopicList(params.limit, params.lastUpdateAt);
    }

    /**
     * Fields are public and mutable, so a Params object can be changed after creation and before
     * the use case reads it.
     */
    public static final class Params {

        public int limit;
        public long lastUpdateAt;

        private Params(int limit, long lastUpdateAt) {
            this.limit = limit;
            this.lastUpdateAt = lastUpdateAt;
        }

        /**
         * The only way to build Params, since the constructor is private.
         */
        public static Params forFollowTopicList(int limit, long lastUpdateAt) {
            return new Params(limit, lastUpdateAt);
        }

    }

}
