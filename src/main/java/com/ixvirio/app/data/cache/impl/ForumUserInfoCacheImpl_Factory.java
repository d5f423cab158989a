/*
 * Dagger factory for ForumUserInfoCacheImpl that holds Providers for Context, UserConfigRepository
 * and Gson and asks each for a value whenever it builds an instance.
 */
package com.ixvirio.app.data.cache.impl;

import android.content.Context;

import com.google.gson.Gson;
import com.ixvirio.app.data.repository.UserConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumUserInfoCacheImpl_Factory implements Factory<ForumUserInfoCacheImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  public ForumUserInfoCacheImpl_Factory(
      Provider<Context> contextProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ForumUserInfoCacheImpl get() {
    // Each call builds a new instance; the factory keeps none.
    return provideInstance(contextProvider, userConfigRepositoryProvider, gsonProvider);
  }

  public static ForumUserInfoCacheImpl provideInstance(
      Provider<Context> contextProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<Gson> gsonProvider) {
    // Values are passed in constructor order: context, repository, then Gson.
    return new ForumUserInfoCacheImpl(contextProvider.get(), userConfigRepositoryProvider.get(), gsonProvider.get());
  }

  public static ForumUserInfoCacheImpl_Factory create(
      Provider<Context> contextProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<Gson> gsonProvider) {
    return new ForumUserInfoCacheImpl_Factory(contextProvider, userConfigRepositoryProvider, gsonProvider);
  }

  /**
   * Builds an instance from values already in hand, bypassing the Providers; the constructor keeps
   * the application Context obtained from context.
   */
  public static ForumUserInfoCacheImpl newForumUserInfoCacheImpl(Context context,
      UserConfigRepository userRepository, Gson gson) {
    return new ForumUserInfoCacheImpl(context, userRepository, gson);
  }
}
