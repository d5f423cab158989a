/*
 * Serves ForumSettingRepository as a Dagger Factory. get delegates to provideInstance, which asks
 * the stored provider for a ForumSettingDataRepository and hands it to the module's
 * provideForumSettingRepository. The module returns its argument unchanged, and the null check
 * rejects the result only if that provider produced null.
 */
package com.ixvirio.app.common.internal.di.modules;

import com.ixvirio.app.data.repository.ForumSettingDataRepository;
import com.ixvirio.app.domain.repository.ForumSettingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideForumSettingRepositoryFactory implements Factory<ForumSettingRepository> {
  private final ApplicationModule module;

  /**
   * Provider of the concrete settings repository; it is consulted once for every get call on this
   * factory.
   */
  private final Provider<ForumSettingDataRepository> forumSettingDataRepositoryProvider;

  public ApplicationModule_ProvideForumSettingRepositoryFactory(ApplicationModule module,
      Provider<ForumSettingDataRepository> forumSettingDataRepositoryProvider) {
    this.module = module;
    this.forumSettingDataRepositoryProvider = forumSettingDataRepositoryProvider;
  }

  @Override
  public ForumSettingRepository get() {
    return provideInstance(module, forumSettingDataRepositoryProvider);
  }

  public static ForumSettingRepository provideInstance(ApplicationModule module,
      Provider<ForumSettingDataRepository> forumSettingDataRepositoryProvider) {
    // Resolves the data repository before the module call, so errors from constructing it surface
    // here.
    return proxyProvideForumSettingRepository(module, forumSettingDataRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideForumSettingRepositoryFactory create(ApplicationModule module,
      Provider<ForumSettingDataRepository> forumSettingDataRepositoryProvider) {
    // Stores the module and provider without calling either; work happens only when get runs.
    return new ApplicationModule_ProvideForumSettingRepositoryFactory(module, forumSettingDataRepositoryProvider);
  }

  public static ForumSettingRepository proxyProvideForumSettingRepository(ApplicationModule instance,
      ForumSettingDataRepository forumSettingDataRepository) {
    // Throws NullPointerException with this message on a null result, since the binding is not
    // marked @Nullable.
    return Preconditions.checkNotNull(instance.provideForumSettingRepository(forumSettingDataRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
