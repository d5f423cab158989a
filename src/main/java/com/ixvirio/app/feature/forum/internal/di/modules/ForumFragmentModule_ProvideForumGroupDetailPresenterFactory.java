/*
 * Dagger Factory that builds the ForumGroupDetailPresenter declared in ForumFragmentModule. get()
 * takes one UseCase and one ForumDataMapper from its providers and passes them to
 * provideForumGroupDetailPresenter via the static proxy, which rejects a null presenter.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.feature.forum.model.mapper.ForumDataMapper;
import com.ixvirio.app.feature.forum.presenter.ForumGroupDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumFragmentModule_ProvideForumGroupDetailPresenterFactory implements Factory<ForumGroupDetailPresenter> {
  private final ForumFragmentModule module;

  /**
   * Its type carries no qualifier, so whoever calls create must pass the provider of the UseCase
   * named forum_group_topic_list; any other Provider<UseCase> would also type-check here.
   */
  private final Provider<UseCase> forumGroupTopicUseCaseProvider;

  private final Provider<ForumDataMapper> forumDataMapperProvider;

  public ForumFragmentModule_ProvideForumGroupDetailPresenterFactory(ForumFragmentModule module,
      Provider<UseCase> forumGroupTopicUseCaseProvider,
      Provider<ForumDataMapper> forumDataMapperProvider) {
    this.module = module;
    this.forumGroupTopicUseCaseProvider = forumGroupTopicUseCaseProvider;
    this.forumDataMapperProvider = forumDataMapperProvider;
  }

  @Override
  public ForumGroupDetailPresenter get() {
    return provideInstance(module, forumGroupTopicUseCaseProvider, forumDataMapperProvider);
  }

  public static ForumGroupDetailPresenter provideInstance(ForumFragmentModule module,
      Provider<UseCase> forumGroupTopicUseCaseProvider,
      Provider<ForumDataMapper> forumDataMapperProvider) {
    // The UseCase is taken before the mapper, matching the module method's parameter order.
    return proxyProvideForumGroupDetailPresenter(module, forumGroupTopicUseCaseProvider.get(), forumDataMapperProvider.get());
  }

  public static ForumFragmentModule_ProvideForumGroupDetailPresenterFactory create(
      ForumFragmentModule module, Provider<UseCase> forumGroupTopicUseCaseProvider,
      Provider<ForumDataMapper> forumDataMapperProvider) {
    return new ForumFragmentModule_ProvideForumGroupDetailPresenterFactory(module, forumGroupTopicUseCaseProvider, forumDataMapperProvider);
  }

  public static ForumGroupDetailPresenter proxyProvideForumGroupDetailPresenter(
      ForumFragmentModule instance, UseCase forumGroupTopicUseCase,
      ForumDataMapper forumDataMapper) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideForumGroupDetailPresenter(forumGroupTopicUseCase, forumDataMapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
