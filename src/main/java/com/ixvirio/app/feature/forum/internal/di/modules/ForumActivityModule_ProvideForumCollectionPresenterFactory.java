/*
 * Exposes the ForumCollectionPresenter interface by taking a ForumCollectionPresenterImpl from a
 * Provider and passing it through ForumActivityModule.provideForumCollectionPresenter. Callers
 * depend on the interface type, while construction of the implementation is left to the provider.
 * get() resolves through provideInstance and proxyProvideForumCollectionPresenter, the latter
 * rejecting a null return.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.feature.forum.presenter.ForumCollectionPresenter;
import com.ixvirio.app.feature.forum.presenter.impl.ForumCollectionPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumActivityModule_ProvideForumCollectionPresenterFactory implements Factory<ForumCollectionPresenter> {
  private final ForumActivityModule module;

  /**
   * Provides the concrete implementation; the factory never creates one itself.
   */
  private final Provider<ForumCollectionPresenterImpl> forumCollectionPresenterImplProvider;

  public ForumActivityModule_ProvideForumCollectionPresenterFactory(
      ForumActivityModule module,
      Provider<ForumCollectionPresenterImpl> forumCollectionPresenterImplProvider) {
    this.module = module;
    this.forumCollectionPresenterImplProvider = forumCollectionPresenterImplProvider;
  }

  @Override
  public ForumCollectionPresenter get() {
    return provideInstance(module, forumCollectionPresenterImplProvider);
  }

  public static ForumCollectionPresenter provideInstance(
      ForumActivityModule module,
      Provider<ForumCollectionPresenterImpl> forumCollectionPresenterImplProvider) {
    // A new lookup on each call; whether the same ForumCollectionPresenterImpl comes back depends
    // on how the provider is bound.
    return proxyProvideForumCollectionPresenter(module, forumCollectionPresenterImplProvider.get());
  }

  public static ForumActivityModule_ProvideForumCollectionPresenterFactory create(
      ForumActivityModule module,
      Provider<ForumCollectionPresenterImpl> forumCollectionPresenterImplProvider) {
    return new ForumActivityModule_ProvideForumCollectionPresenterFactory(module, forumCollectionPresenterImplProvider);
  }

  public static ForumCollectionPresenter proxyProvideForumCollectionPresenter(
      ForumActivityModule instance, ForumCollectionPresenterImpl forumCollectionPresenterImpl) {
    // The module's return value reaches callers as the interface type; null throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideForumCollectionPresenter(forumCollectionPresenterImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
