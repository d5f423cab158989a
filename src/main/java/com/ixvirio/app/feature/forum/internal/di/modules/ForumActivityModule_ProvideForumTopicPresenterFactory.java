/*
 * Supplies a ForumTopicPresenter by taking a ForumTopicPresenterImpl from its provider and passing
 * it to ForumActivityModule.provideForumTopicPresenter. Each request follows the same path: get,
 * then provideInstance, then proxyProvideForumTopicPresenter, which refuses a null result.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.feature.forum.presenter.ForumTopicPresenter;
import com.ixvirio.app.feature.forum.presenter.impl.ForumTopicPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumActivityModule_ProvideForumTopicPresenterFactory
    implements Factory<ForumTopicPresenter> {
  private final ForumActivityModule module;

  /**
   * This provider is asked for a value on every get call, so whether callers share one presenter
   * depends on the provider passed in, not on this factory.
   */
  private final Provider<ForumTopicPresenterImpl> forumDetailPresenterImplProvider;

  public ForumActivityModule_ProvideForumTopicPresenterFactory(
      ForumActivityModule module,
      Provider<ForumTopicPresenterImpl> forumDetailPresenterImplProvider) {
    this.module = module;
    this.forumDetailPresenterImplProvider = forumDetailPresenterImplProvider;
  }

  @Override
  public ForumTopicPresenter get() {
    return provideInstance(module, forumDetailPresenterImplProvider);
  }

  /**
   * Because this method is static, the binding can be resolved from just a module and a provider,
   * without a factory object.
   */
  public static ForumTopicPresenter provideInstance(
      ForumActivityModule module,
      Provider<ForumTopicPresenterImpl> forumDetailPresenterImplProvider) {
    return proxyProvideForumTopicPresenter(module, forumDetailPresenterImplProvider.get());
  }

  public static ForumActivityModule_ProvideForumTopicPresenterFactory create(
      ForumActivityModule module,
      Provider<ForumTopicPresenterImpl> forumDetailPresenterImplProvider) {
    return new ForumActivityModule_ProvideForumTopicPresenterFactory(module, forumDetailPresenterImplProvider);
  }

  /**
   * If the module method returns null, this throws NullPointerException with the message below, so
   * callers of get never receive null.
   */
  public static ForumTopicPresenter proxyProvideForumTopicPresenter(
      ForumActivityModule instance, ForumTopicPresenterImpl forumServer) {
    return Preconditions.checkNotNull(
        instance.provideForumTopicPresenter(forumServer),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
