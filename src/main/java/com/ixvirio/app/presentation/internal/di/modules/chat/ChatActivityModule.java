/*
 * Supplies chat-screen bindings scoped per activity: a short-video preview presenter, a sticker
 * database, two repositories mapped from interface to implementation, and a named UseCase for
 * downloads. The download UseCase takes the DownloadRepository binding declared in this same
 * module. It therefore receives the DownloadDataRepository instance that binding returns, shared
 * within the component.
 */
package com.ixvirio.app.presentation.internal.di.modules.chat;

import com.ixvirio.app.classes.chat.persenter.ShortVideoPreviewPresenter;
import com.ixvirio.app.classes.chat.persenter.impl.ShortVideoPreviewPresenterImpl;
import com.ixvirio.app.data.database.store.StickerDatabase;
import com.ixvirio.app.data.database.store.impl.StickerDatabaseImpl;
import com.ixvirio.app.data.repository.DownloadDataRepository;
import com.ixvirio.app.data.repository.StoreStickerDataRepository;
import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.PrivacyDownloadUseCase;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.internal.di.PerActivity;
import com.ixvirio.app.domain.repository.DownloadRepository;
import com.ixvirio.app.domain.repository.StoreStickerRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

/**
 * A module to expose the ChatActivity dependencies to the graph.
 */
@Module
public class ChatActivityModule {

    public ChatActivityModule() {
    }

    /**
     * Exposes the implementation as its interface. The graph must know how to construct
     * ShortVideoPreviewPresenterImpl.
     */
    @PerActivity
    @Provides
    ShortVideoPreviewPresenter provideShortVideoPreviewPresenter(ShortVideoPreviewPresenterImpl presenter){
        return presenter;
    }

    /**
     * Interface-to-implementation binding; callers depend on StickerDatabase, not on
     * StickerDatabaseImpl.
     */
    @PerActivity
    @Provides
    StickerDatabase provideStickerDatabase(StickerDatabaseImpl stickerDatabase){
        return stickerDatabase;
    }


    @Provides
    @PerActivity
    StoreStickerRepository provideStoreStickerRepository(StoreStickerDataRepository repository){
        return repository;
    }

    @PerActivity
    @Provides
    DownloadRepository provideDownloadRepository(DownloadDataRepository repository){
        return repository;
    }

    @Provides
    @PerActivity
    @Named("privacy_download")
    UseCase providePrivacyDownloadUseCase(ThreadExecutor threadExecutor,
                                           PostExecutionThread postExecutionThread, DownloadRepository repository){
        // Argument order differs from the forum use case: executors come first and the repository
        // last, matching this constructor.
        return new PrivacyDownloadUseCase(threadExecutor, postExecutionThread, repository);
    }
}
