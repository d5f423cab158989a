/*
 * Exposes ForumUserRepository as a Dagger Factory by resolving a ForumUserDataRepository from its
 * provider and passing it to the module's provideForumUserRepository. The module returns the same
 * object typed as the domain interface, and the non-null check turns a null into a
 * NullPointerException.
 */
package com.ixvirio.app.common.internal.di.modules;

import com.ixvirio.app.data.repository.ForumUserDataRepository;
import com.ixvirio.app.domain.repository.ForumUserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideForumUserRepositoryFactory implements Factory<ForumUserRepository> {
  private final ApplicationModule module;

  /**
   * Provider of the concrete user data repository; it is called once for every get on this
   * factory.
   */
  private final Provider<ForumUserDataRepository> forumUserDataRepositoryProvider;

  public ApplicationModule_ProvideForumUserRepositoryFactory(ApplicationModule module,
      Provider<ForumUserDataRepository> forumUserDataRepositoryProvider) {
    this.module = module;
    this.forumUserDataRepositoryProvider = forumUserDataRepositoryProvider;
  }

  @Override
  public ForumUserRepository get() {
    return provideInstance(module, forumUserDataRepositoryProvider);
  }

  public static ForumUserRepository provideInstance(ApplicationModule module,
      Provider<ForumUserDataRepository> forumUserDataRepositoryProvider) {
    // Provider resolution happens before the module call, so construction errors of
    // ForumUserDataRepository surface from here.
    return proxyProvideForumUserRepository(module, forumUserDataRepositoryProvider.get());
  }

  public static ApplicationModule_ProvideForumUserRepositoryFactory create(ApplicationModule module,
      Provider<ForumUserDataRepository> forumUserDataRepositoryProvider) {
    // Holds references only; nothing is provided until get runs.
    return new ApplicationModule_ProvideForumUserRepositoryFactory(module, forumUserDataRepositoryProvider);
  }

  public static ForumUserRepository proxyProvideForumUserRepository(ApplicationModule instance,
      ForumUserDataRepository forumUserDataRepository) {
    // Reports a null result with this message, since the binding does not allow null.
    return Preconditions.checkNotNull(instance.provideForumUserRepository(forumUserDataRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
