/*
 * Supplies chat fragment bindings: an input presenter, a trending-sticker use case, and the
 * sticker repository interface mapped to its data class. The use case is built from the
 * StickerRepository binding declared here plus the two executors. The presenter and use case are
 * @PerFragment, while the repository binding carries no scope.
 */
package com.ixvirio.app.presentation.internal.di.modules.chat;

import com.ixvirio.app.classes.chat.persenter.InputPresenter;
import com.ixvirio.app.classes.chat.persenter.impl.InputPresenterImpl;
import com.ixvirio.app.data.repository.StickerDataRepository;
import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.sticker.TrendingStickerUseCase;
import com.ixvirio.app.domain.internal.di.PerFragment;
import com.ixvirio.app.domain.repository.StickerRepository;

import dagger.Module;
import dagger.Provides;

/**
 * A module to expose the chat fragment dependencies to the graph.
 */
@Module
public class ChatFragmentModule {


    /**
     * Binds InputPresenter to InputPresenterImpl by returning the injected instance; its factory
     * class takes this method's name.
     */
    @Provides
    @PerFragment
    InputPresenter provideShortVideoPreviewPresenter(InputPresenterImpl presenter){
        return presenter;
    }


    /**
     * Exposed by its concrete type without a qualifier, so injection sites request
     * TrendingStickerUseCase directly, unlike the named activity use cases.
     */
    @Provides
    @PerFragment
    TrendingStickerUseCase providerTrendingStickerUseCase(StickerRepository stickerRepository,
                                                          ThreadExecutor threadExecutor,
                                                          PostExecutionThread postExecutionThread){
        return new TrendingStickerUseCase(stickerRepository,threadExecutor,postExecutionThread);
    }

    /**
     * Unscoped, so this method adds no caching and each request gets whatever the
     * StickerDataRepository binding supplies.
     */
    @Provides
    StickerRepository providerStickerRepository(StickerDataRepository repository){
        return repository;
    }

}
