/*
 * Fetches a red-packet Signature from the repository as a use case. The executor and
 * post-execution thread are handed to the UseCase base class.
 */
package com.ixvirio.app.domain.interactor.redpacket;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.model.redpacket.Signature;
import com.ixvirio.app.domain.repository.RedPacketRepository;

import javax.inject.Inject;

import rx.Observable;

public class RedPacketSignatureUseCase extends UseCase {
    // 依赖的其他Repository
    private final RedPacketRepository mRedPacketRepository;

    @Inject
    public RedPacketSignatureUseCase(
            RedPacketRepository redPacketRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread)
    {
        super(threadExecutor, postExecutionThread);
        this.mRedPacketRepository = redPacketRepository;
    }

    @Override
    protected Observable<Signature> buildUseCaseObservable(UseCaseParams params) {
        // The params argument is ignored, so any UseCaseParams yields the same repository call.
        return this.mRedPacketRepository.getSignature();
    }
}
