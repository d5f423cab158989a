package com.ixvirio.app.common.internal.di.modules;

import com.ixvirio.app.data.executor.JobExecutor;
import com.ixvirio.app.domain.executor.ThreadExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideThreadExecutorFactory implements Factory<ThreadExecutor> {
  private final ApplicationModule module;

  private final Provider<JobExecutor> jobExecutorProvider;

  public ApplicationModule_ProvideThreadExecutorFactory(ApplicationModule module,
      Provider<JobExecutor> jobExecutorProvider) {
    this.module = module;
    this.jobExecutorProvider = jobExecutorProvider;
  }

  @Override
  public ThreadExecutor get() {
    return provideInstance(module, jobExecutorProvider);
  }

  public static ThreadExecutor provideInstance(ApplicationModule module,
      Provider<JobExecutor> jobExecutorProvider) {
    // The JobExecutor is fetched from its provider on every get, before the module method runs, so
    // sharing depends on that provider's scope.
    return proxyProvideThreadExecutor(module, jobExecutorProvider.get());
  }

  public static ApplicationModule_ProvideThreadExecutorFactory create(ApplicationModule module,
      Provider<JobExecutor> jobExecutorProvider) {
    return new ApplicationModule_ProvideThreadExecutorFactory(module, jobExecutorProvider);
  }

  public static ThreadExecutor proxyProvideThreadExecutor(ApplicationModule instance,
      JobExecutor jobExecutor) {
    // A null from provideThreadExecutor throws NullPointerException here instead of reaching
    // callers.
    return Preconditions.checkNotNull(instance.provideThreadExecutor(jobExecutor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
