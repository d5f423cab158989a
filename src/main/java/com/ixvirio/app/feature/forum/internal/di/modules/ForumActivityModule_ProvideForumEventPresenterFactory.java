/*
 * Supplies ForumEventDetailPresenter by passing a ForumEventDetailPresenterImpl from its Provider
 * to ForumActivityModule.provideForumEventPresenter. get() forwards the stored fields to
 * provideInstance, which resolves the implementation and calls proxyProvideForumEventPresenter for
 * the module call and null check.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.feature.forum.presenter.ForumEventDetailPresenter;
import com.ixvirio.app.feature.forum.presenter.impl.ForumEventDetailPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Factory, so it can be handed anywhere a Provider of ForumEventDetailPresenter is
 * expected.
 */
public final class ForumActivityModule_ProvideForumEventPresenterFactory implements Factory<ForumEventDetailPresenter> {
  private final ForumActivityModule module;

  /**
   * Holds the implementation's provider; the factory itself never constructs a presenter.
   */
  private final Provider<ForumEventDetailPresenterImpl> forumEventPresenterImplProvider;

  public ForumActivityModule_ProvideForumEventPresenterFactory(
      ForumActivityModule module,
      Provider<ForumEventDetailPresenterImpl> forumEventPresenterImplProvider) {
    this.module = module;
    this.forumEventPresenterImplProvider = forumEventPresenterImplProvider;
  }

  @Override
  public ForumEventDetailPresenter get() {
    return provideInstance(module, forumEventPresenterImplProvider);
  }

  public static ForumEventDetailPresenter provideInstance(
      ForumActivityModule module,
      Provider<ForumEventDetailPresenterImpl> forumEventPresenterImplProvider) {
    // The implementation is looked up on each call before the module runs; nothing here keeps it
    // between calls.
    return proxyProvideForumEventPresenter(module, forumEventPresenterImplProvider.get());
  }

  public static ForumActivityModule_ProvideForumEventPresenterFactory create(
      ForumActivityModule module,
      Provider<ForumEventDetailPresenterImpl> forumEventPresenterImplProvider) {
    return new ForumActivityModule_ProvideForumEventPresenterFactory(module, forumEventPresenterImplProvider);
  }

  public static ForumEventDetailPresenter proxyProvideForumEventPresenter(
      ForumActivityModule instance, ForumEventDetailPresenterImpl forumEventPresenterImpl) {
    // A null from provideForumEventPresenter throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideForumEventPresenter(forumEventPresenterImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
