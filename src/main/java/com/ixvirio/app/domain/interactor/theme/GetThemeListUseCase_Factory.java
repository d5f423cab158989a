/*
 * Dagger factory that produces GetThemeListUseCase from providers of the theme repository, thread
 * executor and post-execution thread. create keeps the providers, get forwards them to
 * provideInstance, which takes one value from each and invokes the constructor, and
 * newGetThemeListUseCase builds an instance directly from given objects for callers that have no
 * providers.
 */
package com.ixvirio.app.domain.interactor.theme;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.repository.ThemeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetThemeListUseCase_Factory implements Factory<GetThemeListUseCase> {
  private final Provider<ThemeRepository> themeRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  public GetThemeListUseCase_Factory(
      Provider<ThemeRepository> themeRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.themeRepositoryProvider = themeRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }
  @Override
  public GetThemeListUseCase get() {
    return provideInstance(themeRepositoryProvider,threadExecutorProvider,postExecutionThreadProvider);
  }
  public static GetThemeListUseCase provideInstance(
      Provider<ThemeRepository> themeRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider
      ) {
    // The provider values are fetched at call time, in constructor order: repository, thread
    // executor, post-execution thread.
    return new GetThemeListUseCase(themeRepositoryProvider.get(),threadExecutorProvider.get(),postExecutionThreadProvider.get());
  }
  public static GetThemeListUseCase_Factory create(
      Provider<ThemeRepository> themeRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider
      ) {
    // No provider is read here; any failure from them surfaces only on get.
    return new GetThemeListUseCase_Factory(themeRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
  public static GetThemeListUseCase newGetThemeListUseCase(
      ThemeRepository themeRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new GetThemeListUseCase(themeRepository, threadExecutor, postExecutionThread);
  }
}
