/*
 * Binds the ForumEventListPresenter interface to whatever
 * ForumActivityModule.provideForumEventListPresenter returns when handed a
 * ForumEventListPresenterImpl from its Provider. The instance only stores the module and provider;
 * resolution and the module call happen inside provideInstance and
 * proxyProvideForumEventListPresenter on every get().
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.feature.forum.presenter.ForumEventListPresenter;
import com.ixvirio.app.feature.forum.presenter.impl.ForumEventListPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumActivityModule_ProvideForumEventListPresenterFactory implements Factory<ForumEventListPresenter> {
  private final ForumActivityModule module;

  /**
   * Typed to the implementation class, though the factory's output is the ForumEventListPresenter
   * interface.
   */
  private final Provider<ForumEventListPresenterImpl> forumEventListPresenterProvider;

  public ForumActivityModule_ProvideForumEventListPresenterFactory(
      ForumActivityModule module,
      Provider<ForumEventListPresenterImpl> forumEventListPresenterProvider) {
    this.module = module;
    this.forumEventListPresenterProvider = forumEventListPresenterProvider;
  }

  @Override
  public ForumEventListPresenter get() {
    return provideInstance(module, forumEventListPresenterProvider);
  }

  public static ForumEventListPresenter provideInstance(
      ForumActivityModule module,
      Provider<ForumEventListPresenterImpl> forumEventListPresenterProvider) {
    // No caching: each call asks the provider again and reruns the module method.
    return proxyProvideForumEventListPresenter(module, forumEventListPresenterProvider.get());
  }

  public static ForumActivityModule_ProvideForumEventListPresenterFactory create(
      ForumActivityModule module,
      Provider<ForumEventListPresenterImpl> forumEventListPresenterProvider) {
    return new ForumActivityModule_ProvideForumEventListPresenterFactory(module, forumEventListPresenterProvider);
  }

  public static ForumEventListPresenter proxyProvideForumEventListPresenter(
      ForumActivityModule instance, ForumEventListPresenterImpl forumEventListPresenterImpl) {
    // Static entry point usable with an already built implementation; it fails with
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNull(
        instance.provideForumEventListPresenter(forumEventListPresenterImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
