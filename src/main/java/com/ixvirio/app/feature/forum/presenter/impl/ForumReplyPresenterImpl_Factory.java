/*
 * Dagger factory for ForumReplyPresenterImpl, which needs both constructor and field injection.
 * provideInstance resolves the five use cases and the mapper for the constructor, then fills the
 * mForumHelper field through the members injector's static method before returning. create wraps
 * providers in a factory, while newForumReplyPresenterImpl calls only the constructor and leaves
 * mForumHelper unset.
 */
package com.ixvirio.app.feature.forum.presenter.impl;

import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.feature.forum.model.mapper.ForumReplyModelMapper;
import com.ixvirio.app.feature.forum.utils.ForumHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumReplyPresenterImpl_Factory implements Factory<ForumReplyPresenterImpl> {
  private final Provider<UseCase> useCaseProvider;

  private final Provider<UseCase> replyEventUseCaseProvider;

  private final Provider<UseCase> reportTopicUseCaseProvider;

  private final Provider<UseCase> reportEventUseCaseProvider;

  private final Provider<UseCase> replyKolUseCaseProvider;

  private final Provider<ForumReplyModelMapper> forumReplyModelMapperProvider;

  /**
   * Used only for field injection, never passed to the constructor.
   */
  private final Provider<ForumHelper> mForumHelperProvider;

  public ForumReplyPresenterImpl_Factory(
      Provider<UseCase> useCaseProvider,
      Provider<UseCase> replyEventUseCaseProvider,
      Provider<UseCase> reportTopicUseCaseProvider,
      Provider<UseCase> reportEventUseCaseProvider,
      Provider<UseCase> replyKolUseCaseProvider,
      Provider<ForumReplyModelMapper> forumReplyModelMapperProvider,
      Provider<ForumHelper> mForumHelperProvider) {
    this.useCaseProvider = useCaseProvider;
    this.replyEventUseCaseProvider = replyEventUseCaseProvider;
    this.reportTopicUseCaseProvider = reportTopicUseCaseProvider;
    this.reportEventUseCaseProvider = reportEventUseCaseProvider;
    this.replyKolUseCaseProvider = replyKolUseCaseProvider;
    this.forumReplyModelMapperProvider = forumReplyModelMapperProvider;
    this.mForumHelperProvider = mForumHelperProvider;
  }

  @Override
  public ForumReplyPresenterImpl get() {
    return provideInstance(useCaseProvider, replyEventUseCaseProvider, reportTopicUseCaseProvider, reportEventUseCaseProvider, replyKolUseCaseProvider, forumReplyModelMapperProvider, mForumHelperProvider);
  }

  public static ForumReplyPresenterImpl provideInstance(
      Provider<UseCase> useCaseProvider,
      Provider<UseCase> replyEventUseCaseProvider,
      Provider<UseCase> reportTopicUseCaseProvider,
      Provider<UseCase> reportEventUseCaseProvider,
      Provider<UseCase> replyKolUseCaseProvider,
      Provider<ForumReplyModelMapper> forumReplyModelMapperProvider,
      Provider<ForumHelper> mForumHelperProvider) {
    // Argument order is reply, reply event, topic report, event report, article reply, then
    // mapper; swapping two UseCase arguments would still compile.
    ForumReplyPresenterImpl instance = new ForumReplyPresenterImpl(useCaseProvider.get(), replyEventUseCaseProvider.get(), reportTopicUseCaseProvider.get(), reportEventUseCaseProvider.get(), replyKolUseCaseProvider.get(), forumReplyModelMapperProvider.get());
    // Field injection can only follow construction, and it must finish before the instance is
    // returned, since getLoverId reads this field.
    ForumReplyPresenterImpl_MembersInjector.injectMForumHelper(instance, mForumHelperProvider.get());
    return instance;
  }

  public static ForumReplyPresenterImpl_Factory create(
      Provider<UseCase> useCaseProvider,
      Provider<UseCase> replyEventUseCaseProvider,
      Provider<UseCase> reportTopicUseCaseProvider,
      Provider<UseCase> reportEventUseCaseProvider,
      Provider<UseCase> replyKolUseCaseProvider,
      Provider<ForumReplyModelMapper> forumReplyModelMapperProvider,
      Provider<ForumHelper> mForumHelperProvider) {
    return new ForumReplyPresenterImpl_Factory(useCaseProvider, replyEventUseCaseProvider, reportTopicUseCaseProvider, reportEventUseCaseProvider, replyKolUseCaseProvider, forumReplyModelMapperProvider, mForumHelperProvider);
  }

  /**
   * The returned presenter has no ForumHelper yet, so a caller must inject it, for example with
   * injectMForumHelper, before getLoverId is called.
   */
  public static ForumReplyPresenterImpl newForumReplyPresenterImpl(UseCase useCase, UseCase replyEventUseCase, UseCase reportTopicUseCase, UseCase reportEventUseCase, UseCase replyKolUseCase, ForumReplyModelMapper forumReplyModelMapper) {
    return new ForumReplyPresenterImpl(useCase, replyEventUseCase, reportTopicUseCase, reportEventUseCase, replyKolUseCase, forumReplyModelMapper);
  }
}
