/*
 * Reports a main topic or a reply. It reads a topic id, a reply id and a content string from
 * params and forwards all three to ForumRepository.report, returning its Observable.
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
 * 举报主贴/回复
 */
public class TopicReportUseCase extends UseCase {

    private final ForumRepository mForumRepository;

    /**
     * These key strings have no underscore, unlike "topic_id" and "reply_id" in the other forum
     * use cases. Params must use these constants exactly.
     */
    public static final String KEY_TOPIC_ID = "topicid";
    public static final String KEY_REPLY_ID = "replyid";
    public static final String KEY_CONTENT = "content";

    @Inject
    protected TopicReportUseCase(ForumRepository forumRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        mForumRepository = forumRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(UseCaseParams params) {
        int topicId = params.getInt(KEY_TOPIC_ID);
        int replyId = params.getInt(KEY_REPLY_ID);
        String content = params.getString(KEY_CONTENT);
        // For example, topicid 12, replyid 5 and content "spam" become report(12, 5, "spam"). What
        // happens when the content string is absent depends on UseCaseParams.getString.
        return mForumRepository.report(topicId, replyId, content);
    }

}
