/*
 * Checks a password through the red-packet repository as a use case. The password is read from
 * UseCaseParams, and the result comes back as an Observable of Boolean.
 */
package com.ixvirio.app.domain.interactor.redpacket;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.repository.RedPacketRepository;

import javax.inject.Inject;

import rx.Observable;

public class VerifyPasswordUseCase extends UseCase {
    // 依赖的其他Repository
    private final RedPacketRepository mRedPacketRepository;

    @Inject
    public VerifyPasswordUseCase(
            RedPacketRepository redPacketRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread)
    {
        super(threadExecutor, postExecutionThread);
        this.mRedPacketRepository = redPacketRepository;
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable(UseCaseParams params) {
        // getString is given no fallback, so whatever it returns for a missing "password" key goes
        // to verifyPassword unchanged.
        String password = params.getString("password");
        return this.mRedPacketRepository.verifyPassword(password);
    }
}
