/*
 * Loads replies to a forum event. buildUseCaseObservable reads four values from UseCaseParams
 * through the KEY_ constants and returns the reply list stream from ForumRepository.getEventReply.
 */
package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.model.forum.ForumReply;
import com.ixvirio.app.domain.repository.ForumRepository;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class EventRepliesUseCase extends UseCase {
    /**
     * Callers fill UseCaseParams with these keys; eventId, lastReplyId and count are read as ints
     * and isHot as a boolean.
     */
    public static final String KEY_EVENT_ID = "eventId";
    public static final String KEY_LASTREPLY_ID = "lastReplyId";
    public static final String KEY_COUNT = "count";
    public static final String KEY_IS_HOT = "isHot";

    private final ForumRepository mForumRepository;

    @Inject
    protected EventRepliesUseCase(ForumRepository mForumRepository,
                                  ThreadExecutor threadExecutor,
                                  PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.mForumRepository = mForumRepository;
    }


    @Override
    protected Observable<List<ForumReply>> buildUseCaseObservable(UseCaseParams useCaseParams) {
        // Arguments reach the repository in the order event id, last reply id, count, hot flag.
        // Swapping two of the three int keys would still compile but send the values to the wrong
        // parameters.
        return mForumRepository.getEventReply(useCaseParams.getInt(KEY_EVENT_ID),
                                              useCaseParams.getInt(KEY_LASTREPLY_ID),
                                              useCaseParams.getInt(KEY_COUNT),
                                              useCaseParams.getBoolean(KEY_IS_HOT));
    }
}
