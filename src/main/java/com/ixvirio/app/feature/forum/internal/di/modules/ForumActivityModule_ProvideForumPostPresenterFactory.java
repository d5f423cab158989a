/*
 * Supplies a ForumPostPresenter to Dagger by fetching a ForumPostPresenterImpl from its provider
 * and handing it to ForumActivityModule.provideForumPostPresenter. Control runs from get to
 * provideInstance to proxyProvideForumPostPresenter, and the module's result is checked for null
 * before it is returned.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.feature.forum.presenter.ForumPostPresenter;
import com.ixvirio.app.feature.forum.presenter.impl.ForumPostPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumActivityModule_ProvideForumPostPresenterFactory
    implements Factory<ForumPostPresenter> {
  private final ForumActivityModule module;

  private final Provider<ForumPostPresenterImpl> forumPostPresenterProvider;

  public ForumActivityModule_ProvideForumPostPresenterFactory(
      ForumActivityModule module, Provider<ForumPostPresenterImpl> forumPostPresenterProvider) {
    this.module = module;
    this.forumPostPresenterProvider = forumPostPresenterProvider;
  }

  /**
   * Delegates to the static path, so each call asks the provider again; whether the same impl
   * comes back depends on how that provider is scoped.
   */
  @Override
  public ForumPostPresenter get() {
    return provideInstance(module, forumPostPresenterProvider);
  }

  public static ForumPostPresenter provideInstance(
      ForumActivityModule module, Provider<ForumPostPresenterImpl> forumPostPresenterProvider) {
    return proxyProvideForumPostPresenter(module, forumPostPresenterProvider.get());
  }

  public static ForumActivityModule_ProvideForumPostPresenterFactory create(
      ForumActivityModule module, Provider<ForumPostPresenterImpl> forumPostPresenterProvider) {
    return new ForumActivityModule_ProvideForumPostPresenterFactory(module, forumPostPresenterProvider);
  }

  /**
   * A null return from the module becomes a NullPointerException carrying the message below
   * instead of reaching callers.
   */
  public static ForumPostPresenter proxyProvideForumPostPresenter(
      ForumActivityModule instance, ForumPostPresenterImpl forumPostPresenter) {
    return Preconditions.checkNotNull(
        instance.provideForumPostPresenter(forumPostPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
