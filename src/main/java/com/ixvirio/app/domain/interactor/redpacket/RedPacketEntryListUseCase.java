/*
 * Loads one page of red packets from the repository as an Observable list. The paging window is
 * read from UseCaseParams, and the executor and post-execution thread go to the UseCase base
 * class.
 */
package com.ixvirio.app.domain.interactor.redpacket;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.model.redpacket.RedPacket;
import com.ixvirio.app.domain.repository.RedPacketRepository;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class RedPacketEntryListUseCase extends UseCase{

    // 依赖的其他Repository
    private final RedPacketRepository mRedPacketRepository;

    @Inject
    public RedPacketEntryListUseCase(
            RedPacketRepository redPacketRepository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread)
    {
        super(threadExecutor, postExecutionThread);
        this.mRedPacketRepository = redPacketRepository;
    }

    @Override
    protected Observable<List<RedPacket>> buildUseCaseObservable(UseCaseParams params) {
        // The fallbacks 0 and 20 are passed to getInt for the window. For example, params holding
        // only offset 40 lead to getRedPacketList(40, 20).
        int offset = params.getInt("offset", 0);
        int limit = params.getInt("limit", 20);
        return this.mRedPacketRepository.getRedPacketList(offset, limit);
    }
}
