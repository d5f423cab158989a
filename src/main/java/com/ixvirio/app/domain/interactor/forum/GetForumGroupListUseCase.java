/*
 * Loads a page of forum groups: limit and offset from UseCaseParams are passed to
 * ForumRepository.getGroupList, and its Observable<List<ForumGroup>> is returned.
 */
package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.internal.di.PerActivity;
import com.ixvirio.app.domain.model.forum.ForumGroup;
import com.ixvirio.app.domain.repository.ForumRepository;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * Its factory still calls new on every get(), so sharing one instance per activity depends on how
 * the component wraps that factory.
 */
@PerActivity
public class GetForumGroupListUseCase extends UseCase {

    private final ForumRepository mForumRepository;

    @Inject
    public GetForumGroupListUseCase(ForumRepository forumRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        mForumRepository = forumRepository;
    }

    @Override
    protected Observable<List<ForumGroup>> buildUseCaseObservable(UseCaseParams params) {
        // The argument order is limit, then offset. Neither key has a fallback, so both must be
        // set by the caller.
        return mForumRepository.getGroupList(
                params.getInt("limit"),
                params.getInt("offset")
        );
    }

}
