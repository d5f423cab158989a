/*
 * Sends a nickname and a gender from UseCaseParams to ForumUserRepository.updateUserInfo and
 * returns the Observable it gives back.
 */
package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.repository.ForumUserRepository;

import rx.Observable;

public class ForumUpdateUserInfoUseCase extends UseCase {
    private final ForumUserRepository mForumUserRepository;

    public ForumUpdateUserInfoUseCase(ForumUserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        mForumUserRepository = userRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(UseCaseParams params) {
        // Both keys are read with no fallback, and gender is passed on as an int.
        return mForumUserRepository.updateUserInfo(params.getString("nickname"), params.getInt("gender"));
    }
}
