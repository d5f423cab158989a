/*
 * Returns ForumUserRepository.getUserInfo() unchanged; buildUseCaseObservable reads no keys from
 * its params.
 */
package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.repository.ForumUserRepository;

import rx.Observable;

public class ForumUserInfoUseCase extends UseCase {
    private final ForumUserRepository mForumUserRepository;

    public ForumUserInfoUseCase(ForumUserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        mForumUserRepository = userRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(UseCaseParams params) {
        // The params argument is ignored here, so its contents have no effect on the request.
        return mForumUserRepository.getUserInfo();
    }
}
