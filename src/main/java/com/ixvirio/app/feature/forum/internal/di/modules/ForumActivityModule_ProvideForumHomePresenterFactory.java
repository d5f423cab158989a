/*
 * Binds ForumHomePresenter for Dagger by taking a ForumHomePresenterImpl from its provider and
 * handing it to ForumActivityModule.provideForumHomePresenter, which returns it as the
 * ForumHomePresenter interface type. get() goes through provideInstance to the static proxy, which
 * performs the module call and the null check.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.feature.forum.presenter.ForumHomePresenter;
import com.ixvirio.app.feature.forum.presenter.impl.ForumHomePresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumActivityModule_ProvideForumHomePresenterFactory implements Factory<ForumHomePresenter> {
  private final ForumActivityModule module;

  /**
   * Supplies the concrete presenter; whether it creates a new object each time is up to this
   * provider.
   */
  private final Provider<ForumHomePresenterImpl> forumHomePresenterProvider;

  public ForumActivityModule_ProvideForumHomePresenterFactory(ForumActivityModule module,
      Provider<ForumHomePresenterImpl> forumHomePresenterProvider) {
    this.module = module;
    this.forumHomePresenterProvider = forumHomePresenterProvider;
  }

  @Override
  public ForumHomePresenter get() {
    return provideInstance(module, forumHomePresenterProvider);
  }

  public static ForumHomePresenter provideInstance(ForumActivityModule module,
      Provider<ForumHomePresenterImpl> forumHomePresenterProvider) {
    // The implementation is resolved on every call, before the module is invoked.
    return proxyProvideForumHomePresenter(module, forumHomePresenterProvider.get());
  }

  public static ForumActivityModule_ProvideForumHomePresenterFactory create(
      ForumActivityModule module,
      Provider<ForumHomePresenterImpl> forumHomePresenterProvider) {
    return new ForumActivityModule_ProvideForumHomePresenterFactory(module, forumHomePresenterProvider);
  }

  public static ForumHomePresenter proxyProvideForumHomePresenter(ForumActivityModule instance,
      ForumHomePresenterImpl forumHomePresenter) {
    // A null return from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideForumHomePresenter(forumHomePresenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
