/*
 * Binds ForumGroupPresenter for Dagger by taking a ForumGroupPresenterImpl from its provider and
 * passing it to ForumActivityModule.provideForumGroupPresenter, which returns it under the
 * ForumGroupPresenter type. get() runs through provideInstance to the static proxy, which also
 * checks the module's result for null.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.feature.forum.presenter.ForumGroupPresenter;
import com.ixvirio.app.feature.forum.presenter.impl.ForumGroupPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumActivityModule_ProvideForumGroupPresenterFactory implements Factory<ForumGroupPresenter> {
  private final ForumActivityModule module;

  /**
   * Source of the concrete presenter; how often it creates a new ForumGroupPresenterImpl is
   * decided by this provider, not by the factory.
   */
  private final Provider<ForumGroupPresenterImpl> forumGroupPresenterProvider;

  public ForumActivityModule_ProvideForumGroupPresenterFactory(ForumActivityModule module,
      Provider<ForumGroupPresenterImpl> forumGroupPresenterProvider) {
    this.module = module;
    this.forumGroupPresenterProvider = forumGroupPresenterProvider;
  }

  @Override
  public ForumGroupPresenter get() {
    return provideInstance(module, forumGroupPresenterProvider);
  }

  public static ForumGroupPresenter provideInstance(ForumActivityModule module,
      Provider<ForumGroupPresenterImpl> forumGroupPresenterProvider) {
    // Resolves the concrete presenter once per call and hands it to the module.
    return proxyProvideForumGroupPresenter(module, forumGroupPresenterProvider.get());
  }

  public static ForumActivityModule_ProvideForumGroupPresenterFactory create(
      ForumActivityModule module,
      Provider<ForumGroupPresenterImpl> forumGroupPresenterProvider) {
    return new ForumActivityModule_ProvideForumGroupPresenterFactory(module, forumGroupPresenterProvider);
  }

  public static ForumGroupPresenter proxyProvideForumGroupPresenter(
      ForumActivityModule instance, ForumGroupPresenterImpl forumGroupPresenter) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideForumGroupPresenter(forumGroupPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
