/*
 * Supplies a ForumReplyPresenter to Dagger by handing a ForumReplyPresenterImpl from the stored
 * provider to ForumActivityModule.provideForumReplyPresenter and checking the result for null
 * before returning it. This ForumReplyPresenter type is distinct from the ForumRepliesPresenter
 * wired by the Repliy factory.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.feature.forum.presenter.ForumReplyPresenter;
import com.ixvirio.app.feature.forum.presenter.impl.ForumReplyPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumActivityModule_ProvideForumReplyPresenterFactory
    implements Factory<ForumReplyPresenter> {
  private final ForumActivityModule module;

  private final Provider<ForumReplyPresenterImpl> forumReplyPresenterImplProvider;

  public ForumActivityModule_ProvideForumReplyPresenterFactory(
      ForumActivityModule module,
      Provider<ForumReplyPresenterImpl> forumReplyPresenterImplProvider) {
    this.module = module;
    this.forumReplyPresenterImplProvider = forumReplyPresenterImplProvider;
  }

  @Override
  public ForumReplyPresenter get() {
    return provideInstance(module, forumReplyPresenterImplProvider);
  }

  /**
   * Static so callers holding a module and a provider can get a presenter without creating this
   * factory; the provider's get runs on each call.
   */
  public static ForumReplyPresenter provideInstance(
      ForumActivityModule module,
      Provider<ForumReplyPresenterImpl> forumReplyPresenterImplProvider) {
    return proxyProvideForumReplyPresenter(module, forumReplyPresenterImplProvider.get());
  }

  public static ForumActivityModule_ProvideForumReplyPresenterFactory create(
      ForumActivityModule module,
      Provider<ForumReplyPresenterImpl> forumReplyPresenterImplProvider) {
    return new ForumActivityModule_ProvideForumReplyPresenterFactory(module, forumReplyPresenterImplProvider);
  }

  /**
   * Rejects a null module result with a NullPointerException carrying the message below.
   */
  public static ForumReplyPresenter proxyProvideForumReplyPresenter(
      ForumActivityModule instance, ForumReplyPresenterImpl forumReplyPresenterImpl) {
    return Preconditions.checkNotNull(
        instance.provideForumReplyPresenter(forumReplyPresenterImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
