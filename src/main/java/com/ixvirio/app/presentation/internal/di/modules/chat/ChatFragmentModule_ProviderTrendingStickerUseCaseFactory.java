/*
 * Builds TrendingStickerUseCase objects through a Dagger Factory over ChatFragmentModule. get()
 * pulls one StickerRepository, one ThreadExecutor and one PostExecutionThread from their providers
 * and passes them, in that order, to the module's providerTrendingStickerUseCase method. No
 * instance is kept, so each get() resolves all three providers again and returns whatever the
 * module returns for that call.
 */
package com.ixvirio.app.presentation.internal.di.modules.chat;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.sticker.TrendingStickerUseCase;
import com.ixvirio.app.domain.repository.StickerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatFragmentModule_ProviderTrendingStickerUseCaseFactory implements Factory<TrendingStickerUseCase> {
  private final ChatFragmentModule module;

  private final Provider<StickerRepository> stickerRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Only the module and the providers are stored; no dependency is obtained until get() runs.
   */
  public ChatFragmentModule_ProviderTrendingStickerUseCaseFactory(
      ChatFragmentModule module, Provider<StickerRepository> stickerRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.module = module;
    this.stickerRepositoryProvider = stickerRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public TrendingStickerUseCase get() {
    return provideInstance(module, stickerRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static TrendingStickerUseCase provideInstance(
      ChatFragmentModule module, Provider<StickerRepository> stickerRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The three providers are resolved in argument order on every call; an exception from any of
    // them propagates out of get() before the module method is reached.
    return proxyProviderTrendingStickerUseCase(module, stickerRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static ChatFragmentModule_ProviderTrendingStickerUseCaseFactory create(
      ChatFragmentModule module, Provider<StickerRepository> stickerRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Static entry point equivalent to the constructor, taking the same four arguments in the same
    // order.
    return new ChatFragmentModule_ProviderTrendingStickerUseCaseFactory(module, stickerRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static TrendingStickerUseCase proxyProviderTrendingStickerUseCase(
      ChatFragmentModule instance, StickerRepository stickerRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    // Guards the non-nullable binding: a null use case from the module fails here with
    // NullPointerException and this message instead of being injected.
    return Preconditions.checkNotNull(
        instance.providerTrendingStickerUseCase(stickerRepository, threadExecutor, postExecutionThread),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
