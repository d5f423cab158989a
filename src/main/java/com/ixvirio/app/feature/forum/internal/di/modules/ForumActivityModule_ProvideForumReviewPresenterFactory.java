/*
 * Provides a ForumReviewPresenter by fetching a ForumReviewPresenterImpl and passing it to
 * ForumActivityModule.provideForumReviewPresenter, with the result checked for null. The field and
 * parameters are named forumDetailPresenterImpl yet hold ForumReviewPresenterImpl, so the declared
 * types, not the names, show what flows through.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.feature.forum.presenter.ForumReviewPresenter;
import com.ixvirio.app.feature.forum.presenter.impl.ForumReviewPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumActivityModule_ProvideForumReviewPresenterFactory
    implements Factory<ForumReviewPresenter> {
  private final ForumActivityModule module;

  /**
   * Holds the source of ForumReviewPresenterImpl instances despite its name; it is resolved once
   * per get call.
   */
  private final Provider<ForumReviewPresenterImpl> forumDetailPresenterImplProvider;

  public ForumActivityModule_ProvideForumReviewPresenterFactory(
      ForumActivityModule module,
      Provider<ForumReviewPresenterImpl> forumDetailPresenterImplProvider) {
    this.module = module;
    this.forumDetailPresenterImplProvider = forumDetailPresenterImplProvider;
  }

  /**
   * Goes through the static provideInstance, so the instance path and the static path share one
   * implementation.
   */
  @Override
  public ForumReviewPresenter get() {
    return provideInstance(module, forumDetailPresenterImplProvider);
  }

  public static ForumReviewPresenter provideInstance(
      ForumActivityModule module,
      Provider<ForumReviewPresenterImpl> forumDetailPresenterImplProvider) {
    return proxyProvideForumReviewPresenter(module, forumDetailPresenterImplProvider.get());
  }

  public static ForumActivityModule_ProvideForumReviewPresenterFactory create(
      ForumActivityModule module,
      Provider<ForumReviewPresenterImpl> forumDetailPresenterImplProvider) {
    return new ForumActivityModule_ProvideForumReviewPresenterFactory(module, forumDetailPresenterImplProvider);
  }

  /**
   * Throws NullPointerException with the message below when the module returns null, so callers
   * never see a null presenter.
   */
  public static ForumReviewPresenter proxyProvideForumReviewPresenter(
      ForumActivityModule instance, ForumReviewPresenterImpl forumDetailPresenterImpl) {
    return Preconditions.checkNotNull(
        instance.provideForumReviewPresenter(forumDetailPresenterImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
