/*
 * Fetches the details of a forum reply. It reads a topic id and two reply ids as ints from the
 * given params and passes them to ForumRepository.getReplyDetails. The executor and post-execution
 * thread go to the UseCase constructor unchanged.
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
 * 回复事件
 */
public class ReplyUseCase extends UseCase {

    private final ForumRepository mForumRepository;

    /**
     * Callers must store the ids under these exact key strings, because buildUseCaseObservable
     * reads all three with getInt.
     */
    public static final String KEY_TOPIC_ID = "topic_id";
    public static final String KEY_REPLY_ID_1 = "reply_id_1";
    public static final String KEY_REPLY_ID_2 = "reply_id_2";

    @Inject
    public ReplyUseCase(ForumRepository forumRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        mForumRepository = forumRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(UseCaseParams params) {
        int topicId = params.getInt(KEY_TOPIC_ID);
        int replyId1 = params.getInt(KEY_REPLY_ID_1);
        int replyId2 = params.getInt(KEY_REPLY_ID_2);
        // The repository's Observable is returned as is. For example, topic 7 with replies 3 and 9
        // becomes getReplyDetails(7, 3, 9).
        return mForumRepository.getReplyDetails(topicId, replyId1, replyId2);
    }
}
