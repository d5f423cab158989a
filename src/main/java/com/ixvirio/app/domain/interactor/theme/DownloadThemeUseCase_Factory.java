/*
 * Dagger factory for DownloadThemeUseCase, holding providers for the theme repository, thread
 * executor and post-execution thread. The static create wraps those providers in a new factory;
 * get delegates to provideInstance, which reads each provider once and calls the constructor,
 * while newDownloadThemeUseCase builds the use case from instances already in hand.
 */
package com.ixvirio.app.domain.interactor.theme;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.ThemeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadThemeUseCase_Factory implements Factory<DownloadThemeUseCase> {
  private final Provider<ThemeRepository> themeRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  public DownloadThemeUseCase_Factory(
      Provider<ThemeRepository> themeRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.themeRepositoryProvider = themeRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }
  @Override
  public DownloadThemeUseCase get() {
    return provideInstance(themeRepositoryProvider,threadExecutorProvider,postExecutionThreadProvider);
  }
  public static DownloadThemeUseCase provideInstance(
      Provider<ThemeRepository> themeRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider
      ) {
    // Provider order matches the constructor signature; the three types differ, so a swapped
    // argument fails to compile.
    return new DownloadThemeUseCase(themeRepositoryProvider.get(),threadExecutorProvider.get(),postExecutionThreadProvider.get());
  }
  public static DownloadThemeUseCase_Factory create(
      Provider<ThemeRepository> themeRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider
      ) {
    // Only stores the providers; nothing is obtained from them until get is called.
    return new DownloadThemeUseCase_Factory(themeRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
  public static DownloadThemeUseCase newDownloadThemeUseCase(
      ThemeRepository themeRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new DownloadThemeUseCase(themeRepository, threadExecutor, postExecutionThread);
  }
}
