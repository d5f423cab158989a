/*
 * Supplies a ForumUserPresenter by taking a ForumUserPresenterImpl from its provider and passing
 * it to ForumActivityModule.provideForumUserPresenter. Each call to get goes through
 * provideInstance to proxyProvideForumUserPresenter, which rejects a null result.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.feature.forum.presenter.ForumUserPresenter;
import com.ixvirio.app.feature.forum.presenter.impl.ForumUserPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumActivityModule_ProvideForumUserPresenterFactory
    implements Factory<ForumUserPresenter> {
  private final ForumActivityModule module;

  /**
   * Asked once per get, so how many implementations exist depends on the provider given, not on
   * this factory.
   */
  private final Provider<ForumUserPresenterImpl> forumUserPresenterImplProvider;

  public ForumActivityModule_ProvideForumUserPresenterFactory(
      ForumActivityModule module,
      Provider<ForumUserPresenterImpl> forumUserPresenterImplProvider) {
    this.module = module;
    this.forumUserPresenterImplProvider = forumUserPresenterImplProvider;
  }

  @Override
  public ForumUserPresenter get() {
    return provideInstance(module, forumUserPresenterImplProvider);
  }

  /**
   * Because it is static, this resolves the presenter from just a module and a provider, without
   * an instance of this factory.
   */
  public static ForumUserPresenter provideInstance(
      ForumActivityModule module,
      Provider<ForumUserPresenterImpl> forumUserPresenterImplProvider) {
    return proxyProvideForumUserPresenter(module, forumUserPresenterImplProvider.get());
  }

  public static ForumActivityModule_ProvideForumUserPresenterFactory create(
      ForumActivityModule module,
      Provider<ForumUserPresenterImpl> forumUserPresenterImplProvider) {
    return new ForumActivityModule_ProvideForumUserPresenterFactory(module, forumUserPresenterImplProvider);
  }

  /**
   * A null from the module method raises NullPointerException here, so consumers of the presenter
   * binding never see null.
   */
  public static ForumUserPresenter proxyProvideForumUserPresenter(
      ForumActivityModule instance, ForumUserPresenterImpl forumUserPresenterImpl) {
    return Preconditions.checkNotNull(
        instance.provideForumUserPresenter(forumUserPresenterImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
