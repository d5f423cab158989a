/*
 * Sends a favor request for a forum event reply. buildUseCaseObservable reads an event id, a reply
 * id and a flag from UseCaseParams and returns the Boolean stream from
 * ForumRepository.favorEventReply.
 */
package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.repository.ForumRepository;

import javax.inject.Inject;

import rx.Observable;

public class EventFavorUseCase extends UseCase {
    /**
     * These key strings equal those of EventRepliesUseCase: KEY_REPLY_ID is lastReplyId and
     * KEY_IS_FAVOR is isHot. A UseCaseParams filled through either class's constants therefore
     * yields the same entries.
     */
    public static final String KEY_EVENT_ID = "eventId";
    public static final String KEY_REPLY_ID = "lastReplyId";
    public static final String KEY_IS_FAVOR = "isHot";

    private final ForumRepository mForumRepository;

    @Inject
    protected EventFavorUseCase(ForumRepository mForumRepository,
                            ThreadExecutor threadExecutor,
                            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.mForumRepository = mForumRepository;
    }


    @Override
    protected Observable<Boolean> buildUseCaseObservable(UseCaseParams useCaseParams) {
        // The ids are read as ints and the flag as a boolean, and they reach the repository in
        // that order.
        return mForumRepository.favorEventReply(useCaseParams.getInt(KEY_EVENT_ID),
                                                useCaseParams.getInt(KEY_REPLY_ID),
                                                useCaseParams.getBoolean(KEY_IS_FAVOR));
    }
}
