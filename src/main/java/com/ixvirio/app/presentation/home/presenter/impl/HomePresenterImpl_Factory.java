/*
 * Builds HomePresenterImpl instances for Dagger from nine providers, one per constructor argument.
 * get resolves every provider again through provideInstance, so each call yields a new presenter
 * holding whatever the providers return at that moment. create wraps a set of providers into a
 * factory, and newHomePresenterImpl builds a presenter from dependencies already resolved. All
 * four paths pass arguments in the presenter constructor's order, which must stay in step with
 * HomePresenterImpl if its parameters change.
 */
package com.ixvirio.app.presentation.home.presenter.impl;

import com.ixvirio.app.data.repository.UserConfigRepository;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.forum.ForumGetNotificationCountUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumHasNewFollowUserUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumNotifyInfoUseCase;
import com.ixvirio.app.domain.interactor.loveTrack.GetLoveTrackNewReplyCountUseCase;
import com.ixvirio.app.domain.interactor.loveTrack.HasNewLoveTrackUseCase;
import com.ixvirio.app.domain.interactor.loveTrack.SyncLoveTrackUseCase;
import com.ixvirio.app.feature.forum.utils.ForumHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds providers only; no dependency is created until get is called.
 */
public final class HomePresenterImpl_Factory implements Factory<HomePresenterImpl> {
  /**
   * Typed as plain UseCase. Which binding it yields is decided by whoever passes this provider in,
   * and it fills the constructor's forum_has_new_event slot.
   */
  private final Provider<UseCase> hasNewEventUseCaseProvider;

  private final Provider<HasNewLoveTrackUseCase> hasNewLoveTrackUseCaseProvider;

  private final Provider<ForumHasNewFollowUserUseCase> newFollowUserUseCaseProvider;

  private final Provider<ForumNotifyInfoUseCase> forumNotifyInfoUseCaseProvider;

  private final Provider<GetLoveTrackNewReplyCountUseCase> newReplyUseCaseProvider;

  /**
   * Fills the constructor's sixth slot, forumGetNotificationCountUseCase.
   */
  private final Provider<ForumGetNotificationCountUseCase> notificationCountUseCaseProvider;

  private final Provider<SyncLoveTrackUseCase> syncLoveTrackUseCaseProvider;

  private final Provider<ForumHelper> forumHelperProvider;

  private final Provider<UserConfigRepository> userConfigRepositoryProvider;

  /**
   * Stores the providers without calling them, so building the factory triggers no dependency
   * creation.
   */
  public HomePresenterImpl_Factory(
      Provider<UseCase> hasNewEventUseCaseProvider,
      Provider<HasNewLoveTrackUseCase> hasNewLoveTrackUseCaseProvider,
      Provider<ForumHasNewFollowUserUseCase> newFollowUserUseCaseProvider,
      Provider<ForumNotifyInfoUseCase> forumNotifyInfoUseCaseProvider,
      Provider<GetLoveTrackNewReplyCountUseCase> newReplyUseCaseProvider,
      Provider<ForumGetNotificationCountUseCase> notificationCountUseCaseProvider,
      Provider<SyncLoveTrackUseCase> syncLoveTrackUseCaseProvider,
      Provider<ForumHelper> forumHelperProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider) {
    this.hasNewEventUseCaseProvider = hasNewEventUseCaseProvider;
    this.hasNewLoveTrackUseCaseProvider = hasNewLoveTrackUseCaseProvider;
    this.newFollowUserUseCaseProvider = newFollowUserUseCaseProvider;
    this.forumNotifyInfoUseCaseProvider = forumNotifyInfoUseCaseProvider;
    this.newReplyUseCaseProvider = newReplyUseCaseProvider;
    this.notificationCountUseCaseProvider = notificationCountUseCaseProvider;
    this.syncLoveTrackUseCaseProvider = syncLoveTrackUseCaseProvider;
    this.forumHelperProvider = forumHelperProvider;
    this.userConfigRepositoryProvider = userConfigRepositoryProvider;
  }

  /**
   * Resolves all nine providers and constructs a new presenter on every call. Any reuse under the
   * presenter's PerActivity scope happens outside this method.
   */
  @Override
  public HomePresenterImpl get() {
    return provideInstance(hasNewEventUseCaseProvider, hasNewLoveTrackUseCaseProvider, newFollowUserUseCaseProvider, forumNotifyInfoUseCaseProvider, newReplyUseCaseProvider, notificationCountUseCaseProvider, syncLoveTrackUseCaseProvider, forumHelperProvider, userConfigRepositoryProvider);
  }

  /**
   * Calls get on each provider in constructor order, so each provider's own scoping decides
   * whether a shared or a fresh instance is injected.
   */
  public static HomePresenterImpl provideInstance(
      Provider<UseCase> hasNewEventUseCaseProvider,
      Provider<HasNewLoveTrackUseCase> hasNewLoveTrackUseCaseProvider,
      Provider<ForumHasNewFollowUserUseCase> newFollowUserUseCaseProvider,
      Provider<ForumNotifyInfoUseCase> forumNotifyInfoUseCaseProvider,
      Provider<GetLoveTrackNewReplyCountUseCase> newReplyUseCaseProvider,
      Provider<ForumGetNotificationCountUseCase> notificationCountUseCaseProvider,
      Provider<SyncLoveTrackUseCase> syncLoveTrackUseCaseProvider,
      Provider<ForumHelper> forumHelperProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider) {
    return new HomePresenterImpl(hasNewEventUseCaseProvider.get(), hasNewLoveTrackUseCaseProvider.get(), newFollowUserUseCaseProvider.get(), forumNotifyInfoUseCaseProvider.get(), newReplyUseCaseProvider.get(), notificationCountUseCaseProvider.get(), syncLoveTrackUseCaseProvider.get(), forumHelperProvider.get(), userConfigRepositoryProvider.get());
  }

  /**
   * Static entry point equal to calling the constructor with the same nine providers.
   */
  public static HomePresenterImpl_Factory create(
      Provider<UseCase> hasNewEventUseCaseProvider,
      Provider<HasNewLoveTrackUseCase> hasNewLoveTrackUseCaseProvider,
      Provider<ForumHasNewFollowUserUseCase> newFollowUserUseCaseProvider,
      Provider<ForumNotifyInfoUseCase> forumNotifyInfoUseCaseProvider,
      Provider<GetLoveTrackNewReplyCountUseCase> newReplyUseCaseProvider,
      Provider<ForumGetNotificationCountUseCase> notificationCountUseCaseProvider,
      Provider<SyncLoveTrackUseCase> syncLoveTrackUseCaseProvider,
      Provider<ForumHelper> forumHelperProvider,
      Provider<UserConfigRepository> userConfigRepositoryProvider) {
    return new HomePresenterImpl_Factory(hasNewEventUseCaseProvider, hasNewLoveTrackUseCaseProvider, newFollowUserUseCaseProvider, forumNotifyInfoUseCaseProvider, newReplyUseCaseProvider, notificationCountUseCaseProvider, syncLoveTrackUseCaseProvider, forumHelperProvider, userConfigRepositoryProvider);
  }

  /**
   * Skips providers entirely and passes already resolved dependencies straight to the presenter
   * constructor in the same order.
   */
  public static HomePresenterImpl newHomePresenterImpl(
      UseCase hasNewEventUseCase, HasNewLoveTrackUseCase hasNewLoveTrackUseCase,
      ForumHasNewFollowUserUseCase newFollowUserUseCase,
      ForumNotifyInfoUseCase forumNotifyInfoUseCase,
      GetLoveTrackNewReplyCountUseCase newReplyUseCase,
      ForumGetNotificationCountUseCase forumGetNotificationCountUseCase,
      SyncLoveTrackUseCase syncLoveTrackUseCase, ForumHelper forumHelper,
      UserConfigRepository userConfigRepository) {
    return new HomePresenterImpl(hasNewEventUseCase, hasNewLoveTrackUseCase, newFollowUserUseCase, forumNotifyInfoUseCase, newReplyUseCase, forumGetNotificationCountUseCase, syncLoveTrackUseCase, forumHelper, userConfigRepository);
  }
}
