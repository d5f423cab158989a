/*
 * Builds a ForumProfilePresenter for Dagger by passing a ForumProfilePresenterImpl from the stored
 * provider to ForumActivityModule.provideForumProfilePresenter and checking the result for null.
 * The module and the provider are fixed at construction. The methods get, provideInstance and
 * proxyProvideForumProfilePresenter form one chain of calls.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.feature.forum.presenter.ForumProfilePresenter;
import com.ixvirio.app.feature.forum.presenter.impl.ForumProfilePresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumActivityModule_ProvideForumProfilePresenterFactory
    implements Factory<ForumProfilePresenter> {
  private final ForumActivityModule module;

  private final Provider<ForumProfilePresenterImpl> forumProfilePresenterImplProvider;

  public ForumActivityModule_ProvideForumProfilePresenterFactory(
      ForumActivityModule module,
      Provider<ForumProfilePresenterImpl> forumProfilePresenterImplProvider) {
    this.module = module;
    this.forumProfilePresenterImplProvider = forumProfilePresenterImplProvider;
  }

  @Override
  public ForumProfilePresenter get() {
    return provideInstance(module, forumProfilePresenterImplProvider);
  }

  /**
   * Static so the same wiring can run without a factory object; the provider is resolved here,
   * once per call.
   */
  public static ForumProfilePresenter provideInstance(
      ForumActivityModule module,
      Provider<ForumProfilePresenterImpl> forumProfilePresenterImplProvider) {
    return proxyProvideForumProfilePresenter(module, forumProfilePresenterImplProvider.get());
  }

  public static ForumActivityModule_ProvideForumProfilePresenterFactory create(
      ForumActivityModule module,
      Provider<ForumProfilePresenterImpl> forumProfilePresenterImplProvider) {
    return new ForumActivityModule_ProvideForumProfilePresenterFactory(module, forumProfilePresenterImplProvider);
  }

  /**
   * Throws NullPointerException with the given message if the module hands back null, so a
   * ForumProfilePresenter returned here is never null.
   */
  public static ForumProfilePresenter proxyProvideForumProfilePresenter(
      ForumActivityModule instance, ForumProfilePresenterImpl forumProfilePresenter) {
    return Preconditions.checkNotNull(
        instance.provideForumProfilePresenter(forumProfilePresenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
