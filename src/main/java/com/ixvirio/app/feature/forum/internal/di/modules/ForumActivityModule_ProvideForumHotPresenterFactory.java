/*
 * Supplies a ForumHotPresenter to Dagger by resolving a ForumRepository, a ForumDataMapper and a
 * UseCase from their providers and passing them to ForumActivityModule.provideForumHotPresenter.
 * get() delegates to provideInstance, which unwraps the providers and hands the plain values to
 * proxyProvideForumHotPresenter, where the module is actually called. Nothing is cached here, so
 * each get() yields whatever the module method returns on that call.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.repository.ForumRepository;
import com.ixvirio.app.feature.forum.model.mapper.ForumDataMapper;
import com.ixvirio.app.feature.forum.presenter.ForumHotPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumActivityModule_ProvideForumHotPresenterFactory implements Factory<ForumHotPresenter> {
  private final ForumActivityModule module;

  private final Provider<ForumRepository> forumRepositoryProvider;

  private final Provider<ForumDataMapper> forumDataMapperProvider;

  /**
   * Only UseCase dependency of this factory; its value goes to the module method as the third
   * argument.
   */
  private final Provider<UseCase> addTopicCheckUseCaseProvider;

  public ForumActivityModule_ProvideForumHotPresenterFactory(ForumActivityModule module,
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ForumDataMapper> forumDataMapperProvider,
      Provider<UseCase> addTopicCheckUseCaseProvider) {
    // Stores references only; no provider is read until get() runs.
    this.module = module;
    this.forumRepositoryProvider = forumRepositoryProvider;
    this.forumDataMapperProvider = forumDataMapperProvider;
    this.addTopicCheckUseCaseProvider = addTopicCheckUseCaseProvider;
  }

  @Override
  public ForumHotPresenter get() {
    return provideInstance(module, forumRepositoryProvider, forumDataMapperProvider, addTopicCheckUseCaseProvider);
  }

  public static ForumHotPresenter provideInstance(ForumActivityModule module,
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ForumDataMapper> forumDataMapperProvider,
      Provider<UseCase> addTopicCheckUseCaseProvider) {
    // Arguments are evaluated left to right, so the repository is resolved first, then the mapper,
    // then the use case; a provider that throws stops the later ones from being asked.
    return proxyProvideForumHotPresenter(module, forumRepositoryProvider.get(), forumDataMapperProvider.get(), addTopicCheckUseCaseProvider.get());
  }

  public static ForumActivityModule_ProvideForumHotPresenterFactory create(ForumActivityModule module,
      Provider<ForumRepository> forumRepositoryProvider,
      Provider<ForumDataMapper> forumDataMapperProvider,
      Provider<UseCase> addTopicCheckUseCaseProvider) {
    return new ForumActivityModule_ProvideForumHotPresenterFactory(module, forumRepositoryProvider, forumDataMapperProvider, addTopicCheckUseCaseProvider);
  }

  /**
   * Takes already resolved values, so a caller holding them can skip the providers.
   */
  public static ForumHotPresenter proxyProvideForumHotPresenter(ForumActivityModule instance,
      ForumRepository repository, ForumDataMapper mapper, UseCase addTopicCheckUseCase) {
    // Throws NullPointerException with this message if the module method returns null, so a null
    // presenter never reaches the caller.
    return Preconditions.checkNotNull(instance.provideForumHotPresenter(repository, mapper, addTopicCheckUseCase), "Cannot return null from a non-@Nullable @Provides method");
  }
}
