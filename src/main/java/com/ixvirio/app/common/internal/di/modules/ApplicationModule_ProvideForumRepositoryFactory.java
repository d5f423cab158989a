/*
 * Exposes ForumRepository through a Dagger Factory by fetching a ForumDataRepository from its
 * provider and passing it through the module's provideForumRepository, which returns it unchanged.
 * A null result stops with a NullPointerException rather than reaching the caller.
 */
package com.ixvirio.app.common.internal.di.modules;

import com.ixvirio.app.data.repository.ForumDataRepository;
import com.ixvirio.app.domain.repository.ForumRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideForumRepositoryFactory implements Factory<ForumRepository> {
  private final ApplicationModule module;

  /**
   * Yields the concrete data repository on each get; any sharing of one instance comes from this
   * provider's scoping, not from this factory.
   */
  private final Provider<ForumDataRepository> forumDataRepositoryProvider;

  public ApplicationModule_ProvideForumRepositoryFactory(ApplicationModule module,
      Provider<ForumDataRepository> forumDataRepositoryProvider) {
    this.module = module;
    this.forumDataRepositoryProvider = forumDataRepositoryProvider;
  }

  @Override
  public ForumRepository get() {
    return provideInstance(module, forumDataRepositoryProvider);
  }

  public static ForumRepository provideInstance(ApplicationModule module,
      Provider<ForumDataRepository> forumDataRepositoryProvider) {
    // The static form lets code that already holds the module and provider get an instance without
    // building a factory object.
    return proxyProvideForumRepository(module, forumDataRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideForumRepositoryFactory create(ApplicationModule module,
      Provider<ForumDataRepository> forumDataRepositoryProvider) {
    return new ApplicationModule_ProvideForumRepositoryFactory(module, forumDataRepositoryProvider);
  }

  public static ForumRepository proxyProvideForumRepository(ApplicationModule instance,
      ForumDataRepository forumDataRepository) {
    // Wraps the module call so that a null from the data-repository provider is reported with this
    // message instead of being injected.
    return Preconditions.checkNotNull(instance.provideForumRepository(forumDataRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
