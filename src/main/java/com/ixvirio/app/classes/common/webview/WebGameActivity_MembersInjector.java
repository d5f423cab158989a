/*
 * Fills the injected fields of a WebGameActivity from three Dagger providers that are held from
 * construction onward. injectMembers wraps the forum helper provider in a DoubleCheck lazy, so
 * that provider is not called during injection. The repository and the use case are fetched from
 * their providers at once. The static inject methods write one field each by direct assignment, so
 * the target fields must be visible within this package, and they can be called on their own.
 */
package com.ixvirio.app.classes.common.webview;

import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.repository.ForumUserRepository;
import com.ixvirio.app.feature.forum.utils.ForumHelper;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class WebGameActivity_MembersInjector implements MembersInjector<WebGameActivity> {
  private final Provider<ForumHelper> mForumHelperProvider;

  private final Provider<ForumUserRepository> mForumUserRepositoryProvider;

  private final Provider<UseCase> mForumShareStaticsUseCaseProvider;

  public WebGameActivity_MembersInjector(Provider<ForumHelper> mForumHelperProvider,
      Provider<ForumUserRepository> mForumUserRepositoryProvider,
      Provider<UseCase> mForumShareStaticsUseCaseProvider) {
    this.mForumHelperProvider = mForumHelperProvider;
    this.mForumUserRepositoryProvider = mForumUserRepositoryProvider;
    this.mForumShareStaticsUseCaseProvider = mForumShareStaticsUseCaseProvider;
  }

  /**
   * Static factory with the same effect as the constructor; it returns the instance typed as a
   * MembersInjector.
   */
  public static MembersInjector<WebGameActivity> create(
      Provider<ForumHelper> mForumHelperProvider,
      Provider<ForumUserRepository> mForumUserRepositoryProvider,
      Provider<UseCase> mForumShareStaticsUseCaseProvider) {
    return new WebGameActivity_MembersInjector(
        mForumHelperProvider, mForumUserRepositoryProvider, mForumShareStaticsUseCaseProvider);
  }

  @Override
  public void injectMembers(WebGameActivity instance) {
    // DoubleCheck.lazy calls the provider only on the first get of the activity's field and caches
    // that result, so later gets return the same helper.
    injectMForumHelper(instance, DoubleCheck.lazy(mForumHelperProvider));
    // get runs now, during injection, so the repository already exists when the activity starts
    // using it.
    injectMForumUserRepository(instance, mForumUserRepositoryProvider.get());
    injectMForumShareStaticsUseCase(instance, mForumShareStaticsUseCaseProvider.get());
  }

  public static void injectMForumHelper(
      WebGameActivity instance, Lazy<ForumHelper> mForumHelper) {
    instance.mForumHelper = mForumHelper;
  }

  public static void injectMForumUserRepository(
      WebGameActivity instance, ForumUserRepository mForumUserRepository) {
    instance.mForumUserRepository = mForumUserRepository;
  }

  public static void injectMForumShareStaticsUseCase(
      WebGameActivity instance, UseCase mForumShareStaticsUseCase) {
    instance.mForumShareStaticsUseCase = mForumShareStaticsUseCase;
  }
}
