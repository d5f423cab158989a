/*
 * Dagger Factory that builds ForumCollectionPresenterImpl from two UseCase providers and a
 * ForumDataMapper provider. Static helpers build it either from providers or from values already
 * in hand.
 */
package com.ixvirio.app.feature.forum.presenter.impl;

import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.feature.forum.model.mapper.ForumDataMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumCollectionPresenterImpl_Factory implements Factory<ForumCollectionPresenterImpl> {
  private final Provider<UseCase> forumMyTopicUseCaseProvider;
  private final Provider<UseCase> forumMyCollectionUseCaseProvider;
  private final Provider<ForumDataMapper> mapperProvider;

  public ForumCollectionPresenterImpl_Factory(
      Provider<UseCase> forumMyTopicUseCaseProvider,
      Provider<UseCase> forumMyCollectionUseCaseProvider,
      Provider<ForumDataMapper> mapperProvider) {
    this.forumMyTopicUseCaseProvider = forumMyTopicUseCaseProvider;
    this.forumMyCollectionUseCaseProvider = forumMyCollectionUseCaseProvider;
    this.mapperProvider = mapperProvider;
  }

  /**
   * Creates a new presenter on every call, pulling one value from each provider at that moment.
   */
  @Override
  public ForumCollectionPresenterImpl get() {
    return provideInstance(
        forumMyTopicUseCaseProvider, forumMyCollectionUseCaseProvider, mapperProvider);
  }

  /**
   * Argument order must match the constructor: the first provider feeds the forum_my_topic
   * parameter and the second feeds forum_my_collection. Both are Provider<UseCase>, so a swap
   * still compiles, but then getList with type 2 would load collections.
   */
  public static ForumCollectionPresenterImpl provideInstance(
      Provider<UseCase> forumMyTopicUseCaseProvider,
      Provider<UseCase> forumMyCollectionUseCaseProvider,
      Provider<ForumDataMapper> mapperProvider) {
    return new ForumCollectionPresenterImpl(
        forumMyTopicUseCaseProvider.get(),
        forumMyCollectionUseCaseProvider.get(),
        mapperProvider.get());
  }

  /**
   * Only stores the providers; no presenter is built until get is called.
   */
  public static ForumCollectionPresenterImpl_Factory create(
      Provider<UseCase> forumMyTopicUseCaseProvider,
      Provider<UseCase> forumMyCollectionUseCaseProvider,
      Provider<ForumDataMapper> mapperProvider) {
    return new ForumCollectionPresenterImpl_Factory(
        forumMyTopicUseCaseProvider, forumMyCollectionUseCaseProvider, mapperProvider);
  }

  /**
   * Builds the presenter directly from values already in hand, with no providers involved.
   */
  public static ForumCollectionPresenterImpl newForumCollectionPresenterImpl(
      UseCase forumMyTopicUseCase, UseCase forumMyCollectionUseCase, ForumDataMapper mapper) {
    return new ForumCollectionPresenterImpl(forumMyTopicUseCase, forumMyCollectionUseCase, mapper);
  }
}
