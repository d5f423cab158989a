/*
 * Builds ForumPostPresenterImpl in two steps: provideInstance constructs the presenter from the
 * post use case, upload use case and data mapper, then sets its ForumHelper field through the
 * members injector. get() does this on every call, fetching each provider value once per instance.
 * create only stores the providers, and newForumPostPresenterImpl calls the constructor with ready
 * values.
 */
package com.ixvirio.app.feature.forum.presenter.impl;

import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.feature.forum.model.mapper.ForumDataMapper;
import com.ixvirio.app.feature.forum.utils.ForumHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumPostPresenterImpl_Factory implements Factory<ForumPostPresenterImpl> {
  /**
   * The two UseCase providers share one type; the first must supply the add-topic use case and the
   * second the upload use case, matching the constructor's parameter order.
   */
  private final Provider<UseCase> forumPostUseCaseProvider;

  private final Provider<UseCase> forumUploadUseCaseProvider;

  private final Provider<ForumDataMapper> forumDataMapperProvider;

  private final Provider<ForumHelper> mForumHelperProvider;

  public ForumPostPresenterImpl_Factory(
      Provider<UseCase> forumPostUseCaseProvider,
      Provider<UseCase> forumUploadUseCaseProvider,
      Provider<ForumDataMapper> forumDataMapperProvider,
      Provider<ForumHelper> mForumHelperProvider) {
    this.forumPostUseCaseProvider = forumPostUseCaseProvider;
    this.forumUploadUseCaseProvider = forumUploadUseCaseProvider;
    this.forumDataMapperProvider = forumDataMapperProvider;
    this.mForumHelperProvider = mForumHelperProvider;
  }

  @Override
  public ForumPostPresenterImpl get() {
    return provideInstance(
        forumPostUseCaseProvider, forumUploadUseCaseProvider, forumDataMapperProvider, mForumHelperProvider);
  }

  public static ForumPostPresenterImpl provideInstance(
      Provider<UseCase> forumPostUseCaseProvider,
      Provider<UseCase> forumUploadUseCaseProvider,
      Provider<ForumDataMapper> forumDataMapperProvider, Provider<ForumHelper> mForumHelperProvider) {
      ForumPostPresenterImpl instance = new ForumPostPresenterImpl(
        forumPostUseCaseProvider.get(),
        forumUploadUseCaseProvider.get(),
        forumDataMapperProvider.get());
    // Field injection has to follow construction because the helper is not a constructor
    // parameter; skipping this step leaves mForumHelper null.
    ForumPostPresenterImpl_MembersInjector.injectMForumHelper(instance, mForumHelperProvider.get());
    return instance;
  }

  public static ForumPostPresenterImpl_Factory create(
      Provider<UseCase> forumPostUseCaseProvider,
      Provider<UseCase> forumUploadUseCaseProvider,
      Provider<ForumDataMapper> forumDataMapperProvider, Provider<ForumHelper> mForumHelperProvider) {
    return new ForumPostPresenterImpl_Factory(
        forumPostUseCaseProvider,
        forumUploadUseCaseProvider,
        forumDataMapperProvider, mForumHelperProvider);
  }

  /**
   * The presenter returned here has no ForumHelper set; the caller must inject one before a post
   * that asks to notify.
   */
  public static ForumPostPresenterImpl newForumPostPresenterImpl(
      UseCase forumPostUseCase,
      UseCase forumUploadUseCase,
      ForumDataMapper forumDataMapper) {
    return new ForumPostPresenterImpl(forumPostUseCase, forumUploadUseCase, forumDataMapper);
  }
}
