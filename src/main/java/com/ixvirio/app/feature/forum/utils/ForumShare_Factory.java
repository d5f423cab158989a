/*
 * Dagger factory for ForumShare, whose only dependency is the app settings repository. get() reads
 * the provider and constructs a new ForumShare on each call. The static newForumShare builds one
 * directly from a repository.
 */
package com.ixvirio.app.feature.forum.utils;

import com.ixvirio.app.data.repository.AppSettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumShare_Factory implements Factory<ForumShare> {
  private final Provider<AppSettingsRepository> settingsRepositoryProvider;

  /**
   * Stores the provider; nothing is resolved until get().
   */
  public ForumShare_Factory(Provider<AppSettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public ForumShare get() {
    return provideInstance(settingsRepositoryProvider);
  }

  public static ForumShare provideInstance(
      Provider<AppSettingsRepository> settingsRepositoryProvider) {
    // A new ForumShare on each call.
    return new ForumShare(settingsRepositoryProvider.get());
  }

  public static ForumShare_Factory create(
      Provider<AppSettingsRepository> settingsRepositoryProvider) {
    return new ForumShare_Factory(settingsRepositoryProvider);
  }

  public static ForumShare newForumShare(AppSettingsRepository settingsRepository) {
    return new ForumShare(settingsRepository);
  }
}
