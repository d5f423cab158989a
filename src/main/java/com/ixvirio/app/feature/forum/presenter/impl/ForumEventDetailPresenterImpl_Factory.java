/*
 * Builds ForumEventDetailPresenterImpl for dependency injection from nine providers: seven use
 * cases and two model mappers. The factory only stores the providers, and each get() call asks
 * every provider for a value and constructs a new presenter. Static helpers give the same
 * construction without a factory instance, either from providers or from ready instances. All
 * paths pass the arguments in the presenter constructor's order.
 */
package com.ixvirio.app.feature.forum.presenter.impl;

import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.feature.forum.model.mapper.ForumReplyModelMapper;
import com.ixvirio.app.feature.forum.model.mapper.TopicModelMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForumEventDetailPresenterImpl_Factory implements Factory<ForumEventDetailPresenterImpl> {
  /**
   * Providers are kept unresolved; nothing is fetched from them until get() runs.
   */
  private final Provider<UseCase> eventUseCaseProvider;

  private final Provider<TopicModelMapper> topicModelMapperProvider;

  private final Provider<UseCase> eventRepliesUseCaseProvider;

  private final Provider<ForumReplyModelMapper> topicReplyModelMapperProvider;

  private final Provider<UseCase> eventFavorUseCaseProvider;

  private final Provider<UseCase> eventReportUseCaseProvider;

  private final Provider<UseCase> eventReplyDeleteUseCaseProvider;

  private final Provider<UseCase> forumEventNotificationReplyUseCaseProvider;

  private final Provider<UseCase> forumShareStaticsUseCaseProvider;

  /**
   * Providers must arrive in this order, which matches the presenter constructor's parameters. The
   * event use case comes first and the share statistics use case last.
   */
  public ForumEventDetailPresenterImpl_Factory(
      Provider<UseCase> eventUseCaseProvider,
      Provider<TopicModelMapper> topicModelMapperProvider,
      Provider<UseCase> eventRepliesUseCaseProvider,
      Provider<ForumReplyModelMapper> topicReplyModelMapperProvider,
      Provider<UseCase> eventFavorUseCaseProvider,
      Provider<UseCase> eventReportUseCaseProvider,
      Provider<UseCase> eventReplyDeleteUseCaseProvider,
      Provider<UseCase> forumEventNotificationReplyUseCaseProvider,
      Provider<UseCase> forumShareStaticsUseCaseProvider) {
    this.eventUseCaseProvider = eventUseCaseProvider;
    this.topicModelMapperProvider = topicModelMapperProvider;
    this.eventRepliesUseCaseProvider = eventRepliesUseCaseProvider;
    this.topicReplyModelMapperProvider = topicReplyModelMapperProvider;
    this.eventFavorUseCaseProvider = eventFavorUseCaseProvider;
    this.eventReportUseCaseProvider = eventReportUseCaseProvider;
    this.eventReplyDeleteUseCaseProvider = eventReplyDeleteUseCaseProvider;
    this.forumEventNotificationReplyUseCaseProvider = forumEventNotificationReplyUseCaseProvider;
    this.forumShareStaticsUseCaseProvider = forumShareStaticsUseCaseProvider;
  }

  @Override
  public ForumEventDetailPresenterImpl get() {
    // Each call builds a separate presenter, asking every provider for its value at that moment.
    return provideInstance(
        eventUseCaseProvider,
        topicModelMapperProvider,
        eventRepliesUseCaseProvider,
        topicReplyModelMapperProvider,
        eventFavorUseCaseProvider,
        eventReportUseCaseProvider,
        eventReplyDeleteUseCaseProvider,
        forumEventNotificationReplyUseCaseProvider,
        forumShareStaticsUseCaseProvider);
  }

  /**
   * Reads each provider once and passes the values positionally. The two mappers sit at positions
   * two and four, so swapping two UseCase providers would still compile but would wire the wrong
   * use case.
   */
  public static ForumEventDetailPresenterImpl provideInstance(
      Provider<UseCase> eventUseCaseProvider,
      Provider<TopicModelMapper> topicModelMapperProvider,
      Provider<UseCase> eventRepliesUseCaseProvider,
      Provider<ForumReplyModelMapper> topicReplyModelMapperProvider,
      Provider<UseCase> eventFavorUseCaseProvider,
      Provider<UseCase> eventReportUseCaseProvider,
      Provider<UseCase> eventReplyDeleteUseCaseProvider,
      Provider<UseCase> forumEventNotificationReplyUseCaseProvider,
      Provider<UseCase> forumShareStaticsUseCaseProvider) {
    return new ForumEventDetailPresenterImpl(
        eventUseCaseProvider.get(),
        topicModelMapperProvider.get(),
        eventRepliesUseCaseProvider.get(),
        topicReplyModelMapperProvider.get(),
        eventFavorUseCaseProvider.get(),
        eventReportUseCaseProvider.get(),
        eventReplyDeleteUseCaseProvider.get(),
        forumEventNotificationReplyUseCaseProvider.get(),
        forumShareStaticsUseCaseProvider.get());
  }

  /**
   * Only wraps the providers in a new factory; no provider is called here.
   */
  public static ForumEventDetailPresenterImpl_Factory create(
      Provider<UseCase> eventUseCaseProvider,
      Provider<TopicModelMapper> topicModelMapperProvider,
      Provider<UseCase> eventRepliesUseCaseProvider,
      Provider<ForumReplyModelMapper> topicReplyModelMapperProvider,
      Provider<UseCase> eventFavorUseCaseProvider,
      Provider<UseCase> eventReportUseCaseProvider,
      Provider<UseCase> eventReplyDeleteUseCaseProvider,
      Provider<UseCase> forumEventNotificationReplyUseCaseProvider,
      Provider<UseCase> forumShareStaticsUseCaseProvider) {
    return new ForumEventDetailPresenterImpl_Factory(
        eventUseCaseProvider,
        topicModelMapperProvider,
        eventRepliesUseCaseProvider,
        topicReplyModelMapperProvider,
        eventFavorUseCaseProvider,
        eventReportUseCaseProvider,
        eventReplyDeleteUseCaseProvider,
        forumEventNotificationReplyUseCaseProvider,
        forumShareStaticsUseCaseProvider);
  }

  /**
   * Builds a presenter straight from ready instances without going through any provider. The
   * argument order is the same as the constructor's.
   */
  public static ForumEventDetailPresenterImpl newForumEventDetailPresenterImpl(
      UseCase eventUseCase,
      TopicModelMapper topicModelMapper,
      UseCase eventRepliesUseCase,
      ForumReplyModelMapper topicReplyModelMapper,
      UseCase eventFavorUseCase,
      UseCase eventReportUseCase,
      UseCase eventReplyDeleteUseCase,
      UseCase forumEventNotificationReplyUseCase,
      UseCase forumShareStaticsUseCase) {
    return new ForumEventDetailPresenterImpl(
        eventUseCase,
        topicModelMapper,
        eventRepliesUseCase,
        topicReplyModelMapper,
        eventFavorUseCase,
        eventReportUseCase,
        eventReplyDeleteUseCase,
        forumEventNotificationReplyUseCase,
        forumShareStaticsUseCase);
  }
}
