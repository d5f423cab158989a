package com.ixvirio.app.feature.forum.presenter.impl;

import com.google.gson.Gson;
import com.ixvirio.app.data.repository.AppSettingsRepository;
import com.ixvirio.app.data.repository.UserConfigRepository;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.forum.ForumHasNewFollowUserUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumNotifyInfoUseCase;
import com.ixvirio.app.domain.repository.ForumRepository;
import com.ixvirio.app.domain.repository.ForumUserRepository;
import com.ixvirio.app.feature.forum.utils.ForumHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumHomePresenterImpl_Factory implements Factory<ForumHomePresenterImpl> {
  /**
   * Providers are stored unresolved, so dependencies are pulled from them only when an instance is
   * built.
   */
  private final Provider<UseCase> forumUserInfoUseCaseProvider;

  private final Provider<UseCase> forumNotificationCountUseCaseProvider;

  private final Provider<UseCase> hasNewEventUseCaseProvider;

  private final Provider<UseCase> addTopicCheckUseCaseProvider;

  private final Provider<ForumHasNewFollowUserUseCase> newFollowUserUseCaseProvider;

  private final Provider<ForumNotifyInfoUseCase> forumNotifyInfoUseCaseProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ForumHelper> forumHelperProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  private final Provider<ForumUserRepository> mForumUserRepositoryProvider;

  private final Provider<AppSettingsRepository> mAppSettingsRepositoryProvider;

  private final Provider<ForumRepository> forumRepositoryProvider;

  public ForumHomePresenterImpl_Factory(
      Provider<UseCase> forumUserInfoUseCaseProvider,
      Provider<UseCase> forumNotificationCountUseCaseProvider,
      Provider<UseCase> hasNewEventUseCaseProvider,
      Provider<UseCase> addTopicCheckUseCaseProvider,
      Provider<ForumHasNewFollowUserUseCase> newFollowUserUseCaseProvider,
      Provider<ForumNotifyInfoUseCase> forumNotifyInfoUseCaseProvider,
      Provider<Gson> gsonProvider,
      Provider<ForumHelper> forumHelperProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<ForumUserRepository> mForumUserRepositoryProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider,
      Provider<ForumRepository> forumRepositoryProvider) {
    this.forumUserInfoUseCaseProvider = forumUserInfoUseCaseProvider;
    this.forumNotificationCountUseCaseProvider = forumNotificationCountUseCaseProvider;
    this.hasNewEventUseCaseProvider = hasNewEventUseCaseProvider;
    this.addTopicCheckUseCaseProvider = addTopicCheckUseCaseProvider;
    this.newFollowUserUseCaseProvider = newFollowUserUseCaseProvider;
    this.forumNotifyInfoUseCaseProvider = forumNotifyInfoUseCaseProvider;
    this.gsonProvider = gsonProvider;
    this.forumHelperProvider = forumHelperProvider;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
    this.mForumUserRepositoryProvider = mForumUserRepositoryProvider;
    this.mAppSettingsRepositoryProvider = mAppSettingsRepositoryProvider;
    this.forumRepositoryProvider = forumRepositoryProvider;
  }

  @Override
  public ForumHomePresenterImpl get() {
    // Delegates to provideInstance so that get() and the static path share one construction route.
    return provideInstance(forumUserInfoUseCaseProvider, forumNotificationCountUseCaseProvider, hasNewEventUseCaseProvider, addTopicCheckUseCaseProvider, newFollowUserUseCaseProvider, forumNotifyInfoUseCaseProvider, gsonProvider, forumHelperProvider, userConfigRepositoryProvider, mForumUserRepositoryProvider, mAppSettingsRepositoryProvider, forumRepositoryProvider);
  }

  public static ForumHomePresenterImpl provideInstance(
      Provider<UseCase> forumUserInfoUseCaseProvider,
      Provider<UseCase> forumNotificationCountUseCaseProvider,
      Provider<UseCase> hasNewEventUseCaseProvider,
      Provider<UseCase> addTopicCheckUseCaseProvider,
      Provider<ForumHasNewFollowUserUseCase> newFollowUserUseCaseProvider,
      Provider<ForumNotifyInfoUseCase> forumNotifyInfoUseCaseProvider,
      Provider<Gson> gsonProvider,
      Provider<ForumHelper> forumHelperProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<ForumUserRepository> mForumUserRepositoryProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider,
      Provider<ForumRepository> forumRepositoryProvider) {
    // Each provider's get() is called once per built instance, in constructor parameter order.
    // With a scoped or singleton provider that call returns the shared instance.
    return new ForumHomePresenterImpl(forumUserInfoUseCaseProvider.get(), forumNotificationCountUseCaseProvider.get(), hasNewEventUseCaseProvider.get(), addTopicCheckUseCaseProvider.get(), newFollowUserUseCaseProvider.get(), forumNotifyInfoUseCaseProvider.get(), gsonProvider.get(), forumHelperProvider.get(), userConfigRepositoryProvider.get(), mForumUserRepositoryProvider.get(), mAppSettingsRepositoryProvider.get(), forumRepositoryProvider.get());
  }

  /**
   * Static entry point that the generated component uses to create this factory from its
   * providers.
   */
  public static ForumHomePresenterImpl_Factory create(
      Provider<UseCase> forumUserInfoUseCaseProvider,
      Provider<UseCase> forumNotificationCountUseCaseProvider,
      Provider<UseCase> hasNewEventUseCaseProvider,
      Provider<UseCase> addTopicCheckUseCaseProvider,
      Provider<ForumHasNewFollowUserUseCase> newFollowUserUseCaseProvider,
      Provider<ForumNotifyInfoUseCase> forumNotifyInfoUseCaseProvider,
      Provider<Gson> gsonProvider,
      Provider<ForumHelper> forumHelperProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider,
      Provider<ForumUserRepository> mForumUserRepositoryProvider,
      Provider<AppSettingsRepository> mAppSettingsRepositoryProvider,
      Provider<ForumRepository> forumRepositoryProvider) {
    return new ForumHomePresenterImpl_Factory(forumUserInfoUseCaseProvider, forumNotificationCountUseCaseProvider, hasNewEventUseCaseProvider, addTopicCheckUseCaseProvider, newFollowUserUseCaseProvider, forumNotifyInfoUseCaseProvider, gsonProvider, forumHelperProvider, userConfigRepositoryProvider, mForumUserRepositoryProvider, mAppSettingsRepositoryProvider, forumRepositoryProvider);
  }

  /**
   * Builds the presenter directly from already resolved dependencies, with no providers involved.
   * The argument order is the same as the constructor's.
   */
  public static ForumHomePresenterImpl newForumHomePresenterImpl(
      UseCase forumUserInfoUseCase,
      UseCase forumNotificationCountUseCase,
      UseCase hasNewEventUseCase,
      UseCase addTopicCheckUseCase,
      ForumHasNewFollowUserUseCase newFollowUserUseCase,
      ForumNotifyInfoUseCase forumNotifyInfoUseCase,
      Gson gson,
      ForumHelper forumHelper,
      UserConfigRepository userConfigRepository,
      ForumUserRepository mForumUserRepository,
      AppSettingsRepository mAppSettingsRepository,
      ForumRepository forumRepository) {
    return new ForumHomePresenterImpl(forumUserInfoUseCase, forumNotificationCountUseCase, hasNewEventUseCase, addTopicCheckUseCase, newFollowUserUseCase, forumNotifyInfoUseCase, gson, forumHelper, userConfigRepository, mForumUserRepository, mAppSettingsRepository, forumRepository);
  }
}
