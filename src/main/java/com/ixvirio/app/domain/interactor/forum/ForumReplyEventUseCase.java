/*
 * Posts a reply to an event through the forum repository. The event id, reply text and an optional
 * lover id are read from keyed UseCaseParams.
 */
package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.repository.ForumRepository;

import javax.inject.Inject;

import rx.Observable;

/**
 * 事件的批复
 */
public class ForumReplyEventUseCase extends UseCase {

    private ForumRepository mForumRepository;

    @Inject
    protected ForumReplyEventUseCase(ForumRepository forumRepository,
                                     ThreadExecutor threadExecutor,
                                     PostExecutionThread postExecutionThread
    ) {
        super(threadExecutor, postExecutionThread);
        this.mForumRepository = forumRepository;

    }

    @Override
    protected Observable buildUseCaseObservable(UseCaseParams params) {
        // When the params have no "lover_id" entry, -1 is sent in its place. "event_id" and
        // "reply_content" are read with no default given here.
        return mForumRepository.addEventReply(params.getInt("event_id"),
                params.getString("reply_content"),
                params.getInt("lover_id",-1));
    }
}
