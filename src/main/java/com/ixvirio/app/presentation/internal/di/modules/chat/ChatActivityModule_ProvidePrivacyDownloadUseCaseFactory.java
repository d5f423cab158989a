/*
 * Builds the privacy download UseCase for a component. get() pulls a thread executor, a
 * post-execution thread and a DownloadRepository from their providers and hands them to the
 * module's provider method, in that order. It then rejects a null result. The factory keeps no
 * instance, so every call constructs a fresh PrivacyDownloadUseCase unless an outer scoped holder
 * caches it.
 */
package com.ixvirio.app.presentation.internal.di.modules.chat;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.repository.DownloadRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatActivityModule_ProvidePrivacyDownloadUseCaseFactory implements Factory<UseCase> {
  private final ChatActivityModule module;

  /**
   * Executor used by the use case; supplied anew on each get().
   */
  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Typed as the interface, so this resolves through the DownloadRepository binding rather than
   * the data class directly.
   */
  private final Provider<DownloadRepository> downloadRepositoryProvider;

  public ChatActivityModule_ProvidePrivacyDownloadUseCaseFactory(ChatActivityModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<DownloadRepository> downloadRepositoryProvider) {
    this.module = module;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.downloadRepositoryProvider = downloadRepositoryProvider;
  }

  @Override
  public UseCase get() {
    // Delegates to the static path so the same construction logic serves both instance and static
    // callers.
    return provideInstance(module, threadExecutorProvider, postExecutionThreadProvider, downloadRepositoryProvider);
  }

  public static UseCase provideInstance(ChatActivityModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<DownloadRepository> downloadRepositoryProvider) {
    // Providers are queried in the module's parameter order: executor, post-execution thread,
    // repository. A provider that throws stops construction before the module method is called.
    return proxyProvidePrivacyDownloadUseCase(module, threadExecutorProvider.get(), postExecutionThreadProvider.get(), downloadRepositoryProvider.get());
  }

  public static ChatActivityModule_ProvidePrivacyDownloadUseCaseFactory create(
      ChatActivityModule module, Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<DownloadRepository> downloadRepositoryProvider) {
    // Stores providers only; no dependency is resolved until get().
    return new ChatActivityModule_ProvidePrivacyDownloadUseCaseFactory(module, threadExecutorProvider, postExecutionThreadProvider, downloadRepositoryProvider);
  }

  public static UseCase proxyProvidePrivacyDownloadUseCase(ChatActivityModule instance,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
      DownloadRepository repository) {
    // The module method always returns a new object, so this check only trips if that method is
    // changed to return null.
    return Preconditions.checkNotNull(instance.providePrivacyDownloadUseCase(threadExecutor, postExecutionThread, repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
