/*
 * Dagger factory that builds an EmojiWordsDataRepository from a Provider of AppSettingsRepository,
 * either on demand through get() or through its static helpers.
 */
package com.ixvirio.app.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmojiWordsDataRepository_Factory implements Factory<EmojiWordsDataRepository> {
  private final Provider<AppSettingsRepository> repositoryProvider;

  public EmojiWordsDataRepository_Factory(Provider<AppSettingsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EmojiWordsDataRepository get() {
    // Each get() call asks the provider again and constructs a new EmojiWordsDataRepository from
    // whatever it returns.
    return provideInstance(repositoryProvider);
  }

  public static EmojiWordsDataRepository provideInstance(Provider<AppSettingsRepository> repositoryProvider) {
    return new EmojiWordsDataRepository(repositoryProvider.get());
  }

  public static EmojiWordsDataRepository_Factory create(Provider<AppSettingsRepository> repositoryProvider) {
    return new EmojiWordsDataRepository_Factory(repositoryProvider);
  }

  /**
   * Takes an already resolved AppSettingsRepository, so no Provider is involved.
   */
  public static EmojiWordsDataRepository newEmojiWordsDataRepository(AppSettingsRepository repository) {
    return new EmojiWordsDataRepository(repository);
  }
}
