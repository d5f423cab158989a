/*
 * Builds ForumTopicPresenterImpl objects for Dagger with the same wiring as the review presenter's
 * factory. Sixteen providers are stored at construction, and each get call makes a new presenter
 * from the first fifteen. The last provider supplies mForumHelper, which is set afterwards through
 * ForumTopicPresenterImpl_MembersInjector. newForumTopicPresenterImpl skips that second step and
 * returns a presenter whose helper field is still unset.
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
 * Nothing is memoised here. Reuse of the presenter or its dependencies depends only on the scopes
 * of the bindings that supply the providers.
 */
public final class ForumTopicPresenterImpl_Factory implements Factory<ForumTopicPresenterImpl> {
  private final Provider<ForumRepository> forumRepositoryProvider;

  /**
   * Eight of these fields hold Provider<UseCase>, which are the same type to the compiler. Only
   * their position ties each one to the matching ForumTopicPresenterImpl constructor parameter.
   * Reordering a parameter list in one place but not the others would still compile while feeding
   * use cases into the wrong slots.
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
   * This provider is used only for field injection after the constructor returns. It is never
   * passed as a constructor argument.
   */
  private final Provider<ForumHelper> mForumHelperProvider;

  /**
   * The constructor just assigns the providers to fields. No dependency is resolved until get is
   * called, so constructing the factory has no side effects.
   */
  public ForumTopicPresenterImpl_Factory(Provider<ForumRepository> forumRepositoryProvider,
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
   * Each invocation delegates to provideInstance with every stored provider. It yields a new
   * ForumTopicPresenterImpl each time, and every provider's get is called once per invocation.
   */
  @Override
  public ForumTopicPresenterImpl get() {
    return provideInstance(forumRepositoryProvider, replyDeleteUseCaseProvider, topicCollectUseCaseProvider, topicReportUseCaseProvider, topicDeleteUseCaseProvider, forumTopicNotificationReplyUseCaseProvider, forumShareStaticsUseCaseProvider, topicUserReplyUseCaseProvider, topicReplyUseCaseProvider, forumIsFollowUserUseCaseProvider, followUserUseCaseProvider, shareTopicCheckUseCaseProvider, topicModelMapperProvider, topicReplyModelMapperProvider, forumSettingRepositoryProvider, mForumHelperProvider);
  }

  /**
   * Arguments are evaluated left to right, so the fifteen constructor providers are asked in
   * declaration order. The helper provider is asked afterwards. If any provider throws, no
   * presenter is returned, and values already obtained from earlier providers are dropped.
   */
  public static ForumTopicPresenterImpl provideInstance(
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
    // The constructor runs while mForumHelper is still unset. Logic inside
    // ForumTopicPresenterImpl's constructor must therefore not depend on the helper.
    ForumTopicPresenterImpl instance = new ForumTopicPresenterImpl(forumRepositoryProvider.get(), replyDeleteUseCaseProvider.get(), topicCollectUseCaseProvider.get(), topicReportUseCaseProvider.get(), topicDeleteUseCaseProvider.get(), forumTopicNotificationReplyUseCaseProvider.get(), forumShareStaticsUseCaseProvider.get(), topicUserReplyUseCaseProvider.get(), topicReplyUseCaseProvider.get(), forumIsFollowUserUseCaseProvider.get(), followUserUseCaseProvider.get(), shareTopicCheckUseCaseProvider.get(), topicModelMapperProvider.get(), topicReplyModelMapperProvider.get(), forumSettingRepositoryProvider.get());
    // Injecting the field immediately makes the returned presenter complete. This uses the same
    // static setter that the members injector's injectMembers calls.
    ForumTopicPresenterImpl_MembersInjector.injectMForumHelper(instance, mForumHelperProvider.get());
    return instance;
  }

  /**
   * This static factory method mirrors the constructor's parameter order and only wraps the
   * providers. No dependency is created at this point.
   */
  public static ForumTopicPresenterImpl_Factory create(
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
    return new ForumTopicPresenterImpl_Factory(forumRepositoryProvider, replyDeleteUseCaseProvider, topicCollectUseCaseProvider, topicReportUseCaseProvider, topicDeleteUseCaseProvider, forumTopicNotificationReplyUseCaseProvider, forumShareStaticsUseCaseProvider, topicUserReplyUseCaseProvider, topicReplyUseCaseProvider, forumIsFollowUserUseCaseProvider, followUserUseCaseProvider, shareTopicCheckUseCaseProvider, topicModelMapperProvider, topicReplyModelMapperProvider, forumSettingRepositoryProvider, mForumHelperProvider);
  }

  /**
   * This method takes already-resolved values matching the constructor's fifteen parameters and
   * does no field injection. The caller must set mForumHelper afterwards, for example with
   * ForumTopicPresenterImpl_MembersInjector.injectMForumHelper, before the presenter uses the
   * helper.
   */
  public static ForumTopicPresenterImpl newForumTopicPresenterImpl(ForumRepository forumRepository,
      UseCase replyDeleteUseCase, UseCase topicCollectUseCase, UseCase topicReportUseCase,
      UseCase topicDeleteUseCase, UseCase mForumTopicNotificationReplyUseCase,
      UseCase forumShareStaticsUseCase, UseCase topicUserReplyUseCase, UseCase topicReplyUseCase,
      ForumIsFollowUserUseCase forumIsFollowUserUseCase, ForumFollowUserUseCase followUserUseCase,
      ShareTopicCheckUseCase shareTopicCheckUseCase, TopicModelMapper topicModelMapper,
      ForumReplyModelMapper topicReplyModelMapper, ForumSettingRepository forumSettingRepository) {
    return new ForumTopicPresenterImpl(forumRepository, replyDeleteUseCase, topicCollectUseCase, topicReportUseCase, topicDeleteUseCase, mForumTopicNotificationReplyUseCase, forumShareStaticsUseCase, topicUserReplyUseCase, topicReplyUseCase, forumIsFollowUserUseCase, followUserUseCase, shareTopicCheckUseCase, topicModelMapper, topicReplyModelMapper, forumSettingRepository);
  }
}
