/*
 * Dagger module for a service-scoped graph. It builds one SyncLoveTrackUseCase per service
 * component from the executor, the post-execution thread and the repository, and it maps the
 * LoveTrackRepository interface to LoveTrackDataRepository.
 */
package com.ixvirio.app.service.internal.di.module;

import com.ixvirio.app.data.repository.datasource.loveTrack.LoveTrackDataRepository;
import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.loveTrack.SyncLoveTrackUseCase;
import com.ixvirio.app.domain.internal.di.PerService;
import com.ixvirio.app.domain.repository.LoveTrackRepository;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class MessageServiceModule {
    @PerService
    @Provides
    static SyncLoveTrackUseCase provideSyncLoveTrackUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, LoveTrackRepository loveTrackRepository) {
        return new SyncLoveTrackUseCase(threadExecutor, postExecutionThread, loveTrackRepository);
    }

    @Binds
    @PerService
    abstract LoveTrackRepository provideLoveTrackRepository(LoveTrackDataRepository loveTrackDataRepository);
}
