/*
 * Hands Dagger a ForumRepliesPresenter by asking the stored provider for a
 * ForumRepliesPresenterImpl and passing it to ForumActivityModule.provideForumRepliyPresenter,
 * then checking the result for null. The names here read Repliy while the presenter types read
 * Replies, so a search for either spelling alone finds only part of this wiring.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.feature.forum.presenter.ForumRepliesPresenter;
import com.ixvirio.app.feature.forum.presenter.impl.ForumRepliesPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumActivityModule_ProvideForumRepliyPresenterFactory
    implements Factory<ForumRepliesPresenter> {
  private final ForumActivityModule module;

  private final Provider<ForumRepliesPresenterImpl> forumRepliyPresenterImplProvider;

  public ForumActivityModule_ProvideForumRepliyPresenterFactory(
      ForumActivityModule module,
      Provider<ForumRepliesPresenterImpl> forumRepliyPresenterImplProvider) {
    this.module = module;
    this.forumRepliyPresenterImplProvider = forumRepliyPresenterImplProvider;
  }

  /**
   * Each call runs the full chain again, resolving the impl provider anew.
   */
  @Override
  public ForumRepliesPresenter get() {
    return provideInstance(module, forumRepliyPresenterImplProvider);
  }

  public static ForumRepliesPresenter provideInstance(
      ForumActivityModule module,
      Provider<ForumRepliesPresenterImpl> forumRepliyPresenterImplProvider) {
    return proxyProvideForumRepliyPresenter(module, forumRepliyPresenterImplProvider.get());
  }

  public static ForumActivityModule_ProvideForumRepliyPresenterFactory create(
      ForumActivityModule module,
      Provider<ForumRepliesPresenterImpl> forumRepliyPresenterImplProvider) {
    return new ForumActivityModule_ProvideForumRepliyPresenterFactory(module, forumRepliyPresenterImplProvider);
  }

  /**
   * A null from the module is rejected with a NullPointerException carrying the message below.
   */
  public static ForumRepliesPresenter proxyProvideForumRepliyPresenter(
      ForumActivityModule instance, ForumRepliesPresenterImpl forumRepliyPresenterImpl) {
    return Preconditions.checkNotNull(
        instance.provideForumRepliyPresenter(forumRepliyPresenterImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
