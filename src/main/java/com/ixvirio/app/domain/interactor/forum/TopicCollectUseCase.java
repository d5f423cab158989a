/*
 * Adds a forum topic to, or removes it from, the user's collection. It reads a detail id and a
 * collect flag from params and passes both to ForumRepository.favor, returning its Observable.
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
 * 帖子收藏事件
 */
public class TopicCollectUseCase extends UseCase {

    private final ForumRepository mForumRepository;

    /**
     * These keys use camelCase, unlike the snake_case keys in the reply use cases. Params must use
     * these exact strings.
     */
    public static final String KEY_DETAIL_ID = "detailId";
    public static final String KEY_IS_COLLECT = "isCollect";

    @Inject
    public TopicCollectUseCase(ForumRepository forumRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        mForumRepository = forumRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(UseCaseParams params) {
        int detailId = params.getInt(KEY_DETAIL_ID);
        boolean isCollect = params.getBoolean(KEY_IS_COLLECT);
        // For example, detailId 42 with isCollect true calls favor(42, true), and with isCollect
        // false calls favor(42, false).
        return mForumRepository.favor(detailId, isCollect);
    }
}
