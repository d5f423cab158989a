package com.ixvirio.app.domain.interactor.forum;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.repository.ForumUserRepository;

import rx.Observable;

/**
 * 注册
 */

public class ForumRegisterUseCase extends UseCase {

    /**
     * Registration goes through ForumUserRepository, not ForumRepository like the other forum use
     * cases.
     */
    private final ForumUserRepository mForumUserRepository;

    /**
     * Constructor of the class
     *
     * @param userRepository     {@link ForumUserRepository} where to register the user.
     * @param threadExecutor     {@link ThreadExecutor} to execute the use case.
     * @param postExecutionThread {@link PostExecutionThread} to execute the use case.
     */
    public ForumRegisterUseCase(ForumUserRepository userRepository,
                             ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.mForumUserRepository = userRepository;
    }

    @Override
    protected Observable buildUseCaseObservable(UseCaseParams params) {
        // "nickname" and "gender" get no defaults here. Gender is an int code passed to the
        // repository unchanged.
        return this.mForumUserRepository.register(params.getString("nickname"),params.getInt("gender"));
    }
}
