/*
 * Retrieves one page of all topics written by a given user from the forum repository, as a list of
 * ForumDataBase items. A Params object, typically made with forPersonTopic, carries the user id,
 * page size and offset. buildUseCaseObservable passes these three values directly to
 * getPersonTopicList.
 */
package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.NewUseCase;
import com.ixvirio.app.domain.model.forum.ForumDataBase;
import com.ixvirio.app.domain.repository.ForumRepository;

import java.util.List;

import rx.Observable;

/**
 * 话题用户所有话题
 */

public class ForumPersonTopicUseCase extends NewUseCase<List<ForumDataBase>, ForumPersonTopicUseCase.Params> {


    private final ForumRepository mForumRepository;

    /**
     * Constructor of the class
     *
     * @param userRepository     {@link ForumRepository} where to retrieve the data from.
     * @param threadExecutor     {@link ThreadExecutor} to execute the use case.
     * @param postExecutionThread {@link PostExecutionThread} to execute the use case.
     */
    public ForumPersonTopicUseCase(ForumRepository userRepository,
                                   ThreadExecutor threadExecutor,
                                   PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.mForumRepository = userRepository;
    }

    @Override
    protected Observable<List<ForumDataBase>> buildUseCaseObservable(ForumPersonTopicUseCase.Params params) {
        // Argument order is userId, then limit, then offset. The types give no protection against
        // swapping them, because all three are ints.
        return this.mForumRepository.getPersonTopicList(params.userId,params.limit,params.offset);
    }

    public static final class Params {
        /**
         * The fields are private but readable by the enclosing use case because Params is nested
         * in it. There is no default limit, so a caller passing 0 sends 0 to the repository
         * unchanged.
         */
        private int userId,limit,offset;

        public Params(int userId,int limit,int offset) {
            this.userId = userId;
            this.limit = limit;
            this.offset = offset;
        }

        public static ForumPersonTopicUseCase.Params forPersonTopic(int userId,int limit,int offset) {
            return new ForumPersonTopicUseCase.Params(userId,limit,offset);
        }
    }
}
