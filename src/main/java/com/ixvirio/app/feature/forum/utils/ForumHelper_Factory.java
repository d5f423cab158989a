/*
 * Dagger factory that builds ForumHelper from providers of the forum user repository, the app
 * settings repository and Gson. get() resolves all three providers and calls the constructor on
 * every call, so any reuse of instances comes from the component's scoping. The static
 * newForumHelper skips the providers.
 */
package com.ixvirio.app.feature.forum.utils;

import com.google.gson.Gson;
import com.ixvirio.app.data.repository.AppSettingsRepository;
import com.ixvirio.app.domain.repository.ForumUserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds only the providers, and reads them lazily when get() is called.
 */
public final class ForumHelper_Factory implements Factory<ForumHelper> {
  private final Provider<ForumUserRepository> forumUserRepositoryProvider;

  private final Provider<AppSettingsRepository> appSettingsRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  public ForumHelper_Factory(Provider<ForumUserRepository> forumUserRepositoryProvider,
      Provider<AppSettingsRepository> appSettingsRepositoryProvider,
      Provider<Gson> gsonProvider) {
    this.forumUserRepositoryProvider = forumUserRepositoryProvider;
    this.appSettingsRepositoryProvider = appSettingsRepositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ForumHelper get() {
    // Every call builds a new ForumHelper from fresh provider results.
    return provideInstance(forumUserRepositoryProvider, appSettingsRepositoryProvider, gsonProvider);
  }

  public static ForumHelper provideInstance(
      Provider<ForumUserRepository> forumUserRepositoryProvider,
      Provider<AppSettingsRepository> appSettingsRepositoryProvider,
      Provider<Gson> gsonProvider) {
    // Dependencies are fetched in constructor order: forum user repository, app settings
    // repository, Gson.
    return new ForumHelper(forumUserRepositoryProvider.get(), appSettingsRepositoryProvider.get(), gsonProvider.get());
  }

  /**
   * Wraps the providers without calling them.
   */
  public static ForumHelper_Factory create(
      Provider<ForumUserRepository> forumUserRepositoryProvider,
      Provider<AppSettingsRepository> appSettingsRepositoryProvider,
      Provider<Gson> gsonProvider) {
    return new ForumHelper_Factory(forumUserRepositoryProvider, appSettingsRepositoryProvider, gsonProvider);
  }

  /**
   * Builds from instances the caller already holds.
   */
  public static ForumHelper newForumHelper(ForumUserRepository forumUserRepository,
      AppSettingsRepository appSettingsRepository, Gson gson) {
    return new ForumHelper(forumUserRepository, appSettingsRepository, gson);
  }
}
