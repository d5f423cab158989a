/*
 * Dagger factory that builds ForumRepliesPresenterImpl from six providers. get passes the stored
 * providers to provideInstance, which pulls one value from each and calls the constructor. create
 * wraps a set of providers in a new factory, and newForumRepliesPresenterImpl builds a presenter
 * from ready-made instances. Each call to get constructs a new presenter; whether the dependencies
 * behind it are shared depends on the providers.
 */
package com.ixvirio.app.feature.forum.presenter.impl;

import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.repository.ForumRepository;
import com.ixvirio.app.feature.forum.model.mapper.ForumReplyModelMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumRepliesPresenterImpl_Factory implements Factory<ForumRepliesPresenterImpl> {
  /**
   * The four use case providers are told apart only by field name and parameter position, since
   * all have the type Provider<UseCase>.
   */
  private final Provider<UseCase> replyUseCaseProvider;

  private final Provider<UseCase> eventRepliesUseCaseProvider;

  private final Provider<UseCase> eventReportUseCaseProvider;

  private final Provider<UseCase> eventFavorUseCaseProvider;

  private final Provider<ForumReplyModelMapper> topicReplyModelMapperProvider;

  private final Provider<ForumRepository> forumRepositoryProvider;

  /**
   * Stores the providers without calling them, so building the factory creates no dependencies.
   */
  public ForumRepliesPresenterImpl_Factory(
      Provider<UseCase> replyUseCaseProvider,
      Provider<UseCase> eventRepliesUseCaseProvider,
      Provider<UseCase> eventReportUseCaseProvider,
      Provider<UseCase> eventFavorUseCaseProvider,
      Provider<ForumReplyModelMapper> topicReplyModelMapperProvider,
      Provider<ForumRepository> forumRepositoryProvider) {
    this.replyUseCaseProvider = replyUseCaseProvider;
    this.eventRepliesUseCaseProvider = eventRepliesUseCaseProvider;
    this.eventReportUseCaseProvider = eventReportUseCaseProvider;
    this.eventFavorUseCaseProvider = eventFavorUseCaseProvider;
    this.topicReplyModelMapperProvider = topicReplyModelMapperProvider;
    this.forumRepositoryProvider = forumRepositoryProvider;
  }

  @Override
  public ForumRepliesPresenterImpl get() {
    // Delegates to the static method, so get and static callers build the presenter the same way.
    return provideInstance(replyUseCaseProvider, eventRepliesUseCaseProvider, eventReportUseCaseProvider, eventFavorUseCaseProvider, topicReplyModelMapperProvider, forumRepositoryProvider);
  }

  public static ForumRepliesPresenterImpl provideInstance(
      Provider<UseCase> replyUseCaseProvider,
      Provider<UseCase> eventRepliesUseCaseProvider,
      Provider<UseCase> eventReportUseCaseProvider,
      Provider<UseCase> eventFavorUseCaseProvider,
      Provider<ForumReplyModelMapper> topicReplyModelMapperProvider,
      Provider<ForumRepository> forumRepositoryProvider) {
    // All four use cases share the type UseCase, so a swapped argument would still compile. The
    // order must stay reply, event replies, event report, event favor, mapper, matching the @Named
    // constructor parameters, then the forum repository.
    return new ForumRepliesPresenterImpl(replyUseCaseProvider.get(), eventRepliesUseCaseProvider.get(), eventReportUseCaseProvider.get(), eventFavorUseCaseProvider.get(), topicReplyModelMapperProvider.get(), forumRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor; nothing is resolved until get is called.
   */
  public static ForumRepliesPresenterImpl_Factory create(
      Provider<UseCase> replyUseCaseProvider,
      Provider<UseCase> eventRepliesUseCaseProvider,
      Provider<UseCase> eventReportUseCaseProvider,
      Provider<UseCase> eventFavorUseCaseProvider,
      Provider<ForumReplyModelMapper> topicReplyModelMapperProvider,
      Provider<ForumRepository> forumRepositoryProvider) {
    return new ForumRepliesPresenterImpl_Factory(replyUseCaseProvider, eventRepliesUseCaseProvider, eventReportUseCaseProvider, eventFavorUseCaseProvider, topicReplyModelMapperProvider, forumRepositoryProvider);
  }

  /**
   * Skips providers entirely and passes the arguments straight to the constructor, in the same
   * order that provideInstance must keep.
   */
  public static ForumRepliesPresenterImpl newForumRepliesPresenterImpl(UseCase replyUseCase, UseCase eventRepliesUseCase, UseCase eventReportUseCase, UseCase eventFavorUseCase, ForumReplyModelMapper topicReplyModelMapper, ForumRepository forumRepository) {
    return new ForumRepliesPresenterImpl(replyUseCase, eventRepliesUseCase, eventReportUseCase, eventFavorUseCase, topicReplyModelMapper, forumRepository);
  }
}
