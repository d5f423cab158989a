/*
 * Files a report against an event reply. buildUseCaseObservable pulls the event id, reply id and
 * content text from the params and passes them, in that order, to the repository's eventReport
 * call, returning its Boolean observable as is.
 */
package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.repository.ForumRepository;

import javax.inject.Inject;

import rx.Observable;

public class EventReportUseCase extends UseCase {

    public static final String KEY_EVENT_ID = "eventId";
    /**
     * These keys are camel case while the delete use case uses "reply_id", so params filled for
     * one use case are not found by the other.
     */
    public static final String KEY_REPLY_ID = "replyId";
    public static final String KEY_CONTENT = "content";

    private final ForumRepository mForumRepository;

    @Inject
    protected EventReportUseCase(ForumRepository forumRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        mForumRepository = forumRepository;
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable(UseCaseParams params) {
        return mForumRepository.eventReport(params.getInt(KEY_EVENT_ID), params.getInt(KEY_REPLY_ID), params.getString(KEY_CONTENT));
    }

}
