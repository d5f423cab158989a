/*
 * Builds ForumReviewPresenterImpl objects for Dagger. The constructor only stores sixteen
 * javax.inject providers. get passes them to provideInstance, which takes one value from each of
 * the first fifteen to call the presenter's constructor, then takes the sixteenth to set
 * mForumHelper through the members injector. create is the static way to wrap providers in a
 * factory. newForumReviewPresenterImpl builds a presenter from ready values and does no field
 * injection. The stored providers are the only state kept between calls.
 */
package com.ixvirio.app.feature.forum.presenter.impl;

import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.forum.ForumFollowUserUseCase;
import com.ixvirio.app.domain.interactor.forum.ForumIsFollowUserUseCase;
import com.ixvirio.app.domain.interactor.forum.ShareTopicCheckUseCase;
import com.ixvirio.app.domain.repository.ForumRepository;
import com.ixvirio.app.domain.repository.ForumSettingRepository;
import com.ixvirio.app.feature.forum.model.mapper.ForumReplyModelMapper;
import com.ixvirio.app.feature.forum.model.mapper.TopicModelMapper;
import com.ixvirio.app.feature.forum.utils.ForumHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The factory has no instance cache of its own. Each call to get constructs a new presenter.
 * Whether its dependencies are shared with other objects depends only on the bindings behind the
 * providers.
 */
public final class ForumReviewPresenterImpl_Factory implements Factory<ForumReviewPresenterImpl> {
  private final Provider<ForumRepository> forumRepositoryProvider;

  /**
   * Eight providers share the raw type UseCase. The compiler cannot tell them apart, so the order
   * of parameters here, in provideInstance and in create must match the presenter constructor
   * exactly. Swapping two of them still compiles but wires the wrong use case into the presenter.
   */
  private final Provider<UseCase> replyDeleteUseCaseProvider;

  private final Provider<UseCase> topicCollectUseCaseProvider;

  private final Provider<UseCase> topicReportUseCaseProvider;

  private final Provider<UseCase> topicDeleteUseCaseProvider;

  private final Provider<UseCase> forumTopicNotificationReplyUseCaseProvider;

  private final Provider<UseCase> forumShareStaticsUseCaseProvider;

  private final Provider<UseCase> topicUserReplyUseCaseProvider;

  private final Provider<UseCase> topicReplyUseCaseProvider;

  private final Provider<ForumIsFollowUserUseCase> forumIsFollowUserUseCaseProvider;

  private final Provider<ForumFollowUserUseCase> followUserUseCaseProvider;

  private final Provider<ShareTopicCheckUseCase> shareTopicCheckUseCaseProvider;

  private final Provider<TopicModelMapper> topicModelMapperProvider;

  private final Provider<ForumReplyModelMapper> topicReplyModelMapperProvider;

  private final Provider<ForumSettingRepository> forumSettingRepositoryProvider;

  /**
   * This one provider does not feed the constructor. It is used only after construction, to fill
   * the mForumHelper field.
   */
  private final Provider<ForumHelper> mForumHelperProvider;

  /**
   * The constructor stores the providers without calling get on any of them. Nothing is resolved
   * until the factory's get runs, so building the factory itself has no cost and no side effects.
   */
  public ForumReviewPresenterImpl_Factory(Provider<ForumRepository> forumRepositoryProvider,
      Provider<UseCase> replyDeleteUseCaseProvider,
      Provider<UseCase> topicCollectUseCaseProvider,
      Provider<UseCase> topicReportUseCaseProvider,
      Provider<UseCase> topicDeleteUseCaseProvider,
      Provider<UseCase> forumTopicNotificationReplyUseCaseProvider,
      Provider<UseCase> forumShareStaticsUseCaseProvider,
      Provider<UseCase> topicUserReplyUseCaseProvider,
      Provider<UseCase> topicReplyUseCaseProvider,
      Provider<ForumIsFollowUserUseCase> forumIsFollowUserUseCaseProvider,
      Provider<ForumFollowUserUseCase> followUserUseCaseProvider,
      Provider<ShareTopicCheckUseCase> shareTopicCheckUseCaseProvider,
      Provider<TopicModelMapper> topicModelMapperProvider,
      Provider<ForumReplyModelMapper> topicReplyModelMapperProvider,
      Provider<ForumSettingRepository> forumSettingRepositoryProvider,
      Provider<ForumHelper> mForumHelperProvider) {
    this.forumRepositoryProvider = forumRepositoryProvider;
    this.replyDeleteUseCaseProvider = replyDeleteUseCaseProvider;
    this.topicCollectUseCaseProvider = topicCollectUseCaseProvider;
    this.topicReportUseCaseProvider = topicReportUseCaseProvider;
    this.topicDeleteUseCaseProvider = topicDeleteUseCaseProvider;
    this.forumTopicNotificationReplyUseCaseProvider = forumTopicNotificationReplyUseCaseProvider;
    this.forumShareStaticsUseCaseProvider = forumShareStaticsUseCaseProvider;
    this.topicUserReplyUseCaseProvider = topicUserReplyUseCaseProvider;
    this.topicReplyUseCaseProvider = topicReplyUseCaseProvider;
    this.forumIsFollowUserUseCaseProvider = forumIsFollowUserUseCaseProvider;
    this.followUserUseCaseProvider = followUserUseCaseProvider;
    this.shareTopicCheckUseCaseProvider = shareTopicCheckUseCaseProvider;
    this.topicModelMapperProvider = topicModelMapperProvider;
    this.topicReplyModelMapperProvider = topicReplyModelMapperProvider;
    this.forumSettingRepositoryProvider = forumSettingRepositoryProvider;
    this.mForumHelperProvider = mForumHelperProvider;
  }

  /**
   * Each call to get runs the full build again, calling get once on every provider. A provider
   * that is unscoped therefore gives each presenter its own fresh dependency.
   */
  @Override
  public ForumReviewPresenterImpl get() {
    return provideInstance(forumRepositoryProvider, replyDeleteUseCaseProvider, topicCollectUseCaseProvider, topicReportUseCaseProvider, topicDeleteUseCaseProvider, forumTopicNotificationReplyUseCaseProvider, forumShareStaticsUseCaseProvider, topicUserReplyUseCaseProvider, topicReplyUseCaseProvider, forumIsFollowUserUseCaseProvider, followUserUseCaseProvider, shareTopicCheckUseCaseProvider, topicModelMapperProvider, topicReplyModelMapperProvider, forumSettingRepositoryProvider, mForumHelperProvider);
  }

  /**
   * The static form lets callers build a presenter from providers without creating a factory
   * object. Java evaluates the constructor arguments left to right, so the providers are asked in
   * parameter order. The helper provider is always asked last, after the constructor has returned.
   */
  public static ForumReviewPresenterImpl provideInstance(
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<UseCase> replyDeleteUseCaseProvider,
      Provider<UseCase> topicCollectUseCaseProvider,
      Provider<UseCase> topicReportUseCaseProvider,
      Provider<UseCase> topicDeleteUseCaseProvider,
      Provider<UseCase> forumTopicNotificationReplyUseCaseProvider,
      Provider<UseCase> forumShareStaticsUseCaseProvider,
      Provider<UseCase> topicUserReplyUseCaseProvider,
      Provider<UseCase> topicReplyUseCaseProvider,
      Provider<ForumIsFollowUserUseCase> forumIsFollowUserUseCaseProvider,
      Provider<ForumFollowUserUseCase> followUserUseCaseProvider,
      Provider<ShareTopicCheckUseCase> shareTopicCheckUseCaseProvider,
      Provider<TopicModelMapper> topicModelMapperProvider,
      Provider<ForumReplyModelMapper> topicReplyModelMapperProvider,
      Provider<ForumSettingRepository> forumSettingRepositoryProvider,
      Provider<ForumHelper> mForumHelperProvider) {
    // Only fifteen values go to the constructor. mForumHelper is still unset while the constructor
    // runs, so code inside it cannot use the helper.
    ForumReviewPresenterImpl instance = new ForumReviewPresenterImpl(forumRepositoryProvider.get(), replyDeleteUseCaseProvider.get(), topicCollectUseCaseProvider.get(), topicReportUseCaseProvider.get(), topicDeleteUseCaseProvider.get(), forumTopicNotificationReplyUseCaseProvider.get(), forumShareStaticsUseCaseProvider.get(), topicUserReplyUseCaseProvider.get(), topicReplyUseCaseProvider.get(), forumIsFollowUserUseCaseProvider.get(), followUserUseCaseProvider.get(), shareTopicCheckUseCaseProvider.get(), topicModelMapperProvider.get(), topicReplyModelMapperProvider.get(), forumSettingRepositoryProvider.get());
    // Field injection happens after construction, through the same static method that
    // ForumReviewPresenterImpl_MembersInjector uses. The presenter returned here is therefore
    // fully wired. If a provider throws, nothing is returned.
    ForumReviewPresenterImpl_MembersInjector.injectMForumHelper(instance, mForumHelperProvider.get());
    return instance;
  }

  /**
   * This static entry point takes the same sixteen providers in the same order as the constructor
   * and returns a new factory. It does not call any provider itself.
   */
  public static ForumReviewPresenterImpl_Factory create(
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<UseCase> replyDeleteUseCaseProvider,
      Provider<UseCase> topicCollectUseCaseProvider,
      Provider<UseCase> topicReportUseCaseProvider,
      Provider<UseCase> topicDeleteUseCaseProvider,
      Provider<UseCase> forumTopicNotificationReplyUseCaseProvider,
      Provider<UseCase> forumShareStaticsUseCaseProvider,
      Provider<UseCase> topicUserReplyUseCaseProvider,
      Provider<UseCase> topicReplyUseCaseProvider,
      Provider<ForumIsFollowUserUseCase> forumIsFollowUserUseCaseProvider,
      Provider<ForumFollowUserUseCase> followUserUseCaseProvider,
      Provider<ShareTopicCheckUseCase> shareTopicCheckUseCaseProvider,
      Provider<TopicModelMapper> topicModelMapperProvider,
      Provider<ForumReplyModelMapper> topicReplyModelMapperProvider,
      Provider<ForumSettingRepository> forumSettingRepositoryProvider,
      Provider<ForumHelper> mForumHelperProvider) {
    return new ForumReviewPresenterImpl_Factory(forumRepositoryProvider, replyDeleteUseCaseProvider, topicCollectUseCaseProvider, topicReportUseCaseProvider, topicDeleteUseCaseProvider, forumTopicNotificationReplyUseCaseProvider, forumShareStaticsUseCaseProvider, topicUserReplyUseCaseProvider, topicReplyUseCaseProvider, forumIsFollowUserUseCaseProvider, followUserUseCaseProvider, shareTopicCheckUseCaseProvider, topicModelMapperProvider, topicReplyModelMapperProvider, forumSettingRepositoryProvider, mForumHelperProvider);
  }

  /**
   * The parameter list is the presenter constructor's exact fifteen arguments, so mForumHelper
   * stays unset on the result. A caller that uses this method must then call
   * ForumReviewPresenterImpl_MembersInjector.injectMForumHelper, or injectMembers, before the
   * presenter relies on the helper.
   */
  public static ForumReviewPresenterImpl newForumReviewPresenterImpl(ForumRepository forumRepository,
      UseCase replyDeleteUseCase, UseCase topicCollectUseCase, UseCase topicReportUseCase,
      UseCase topicDeleteUseCase, UseCase mForumTopicNotificationReplyUseCase,
      UseCase forumShareStaticsUseCase, UseCase topicUserReplyUseCase, UseCase topicReplyUseCase,
      ForumIsFollowUserUseCase forumIsFollowUserUseCase, ForumFollowUserUseCase followUserUseCase,
      ShareTopicCheckUseCase shareTopicCheckUseCase, TopicModelMapper topicModelMapper,
      ForumReplyModelMapper topicReplyModelMapper, ForumSettingRepository forumSettingRepository) {
    return new ForumReviewPresenterImpl(forumRepository, replyDeleteUseCase, topicCollectUseCase, topicReportUseCase, topicDeleteUseCase, mForumTopicNotificationReplyUseCase, forumShareStaticsUseCase, topicUserReplyUseCase, topicReplyUseCase, forumIsFollowUserUseCase, followUserUseCase, shareTopicCheckUseCase, topicModelMapper, topicReplyModelMapper, forumSettingRepository);
  }
}
