/*
 * Fetches all replies one user made under a main topic. It reads an int topic id and an int user
 * id from params and returns the Observable from ForumRepository.getTopicUserReply.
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
 * 获取用户在主贴下所有回复
 */

public class TopicUserRepliesUseCase extends UseCase {

    private final ForumRepository mForumRepository;

    /**
     * KEY_TOPIC_ID holds the same string as ReplyUseCase's constant, so a params object keyed for
     * one carries the topic id to the other.
     */
    public static final String KEY_TOPIC_ID = "topic_id";
    public static final String KEY_USER_ID = "user_id";

    @Inject
    protected TopicUserRepliesUseCase(ForumRepository forumRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        mForumRepository = forumRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(UseCaseParams params) {
        int topicId = params.getInt(KEY_TOPIC_ID);
        int userId = params.getInt(KEY_USER_ID);
        // For example, topic 30 and user 8 call getTopicUserReply(30, 8), with the topic id first.
        return mForumRepository.getTopicUserReply(topicId, userId);
    }
}
