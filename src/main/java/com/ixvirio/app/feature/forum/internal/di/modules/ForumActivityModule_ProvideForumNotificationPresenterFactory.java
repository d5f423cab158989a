/*
 * Supplies a ForumNotificationPresenter by resolving two UseCase providers and a ForumDataMapper
 * provider and passing them to ForumActivityModule.provideForumNotificationPresenter. get()
 * delegates to provideInstance, which reads the providers, then to
 * proxyProvideForumNotificationPresenter, which calls the module and throws on a null result.
 */
package com.ixvirio.app.feature.forum.internal.di.modules;

import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.feature.forum.model.mapper.ForumDataMapper;
import com.ixvirio.app.feature.forum.presenter.ForumNotificationPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ForumActivityModule_ProvideForumNotificationPresenterFactory implements Factory<ForumNotificationPresenter> {
  private final ForumActivityModule module;

  /**
   * Both use-case providers share the type Provider<UseCase>, so only position tells them apart:
   * the list one is the second constructor argument and the clear one the third.
   */
  private final Provider<UseCase> useCaseListProvider;

  private final Provider<UseCase> useCaseClearProvider;

  private final Provider<ForumDataMapper> mapperProvider;

  /**
   * Swapping the two UseCase arguments still compiles but gives the presenter each use case in the
   * other's role.
   */
  public ForumActivityModule_ProvideForumNotificationPresenterFactory(ForumActivityModule module,
      Provider<UseCase> useCaseListProvider, Provider<UseCase> useCaseClearProvider,
      Provider<ForumDataMapper> mapperProvider) {
    this.module = module;
    this.useCaseListProvider = useCaseListProvider;
    this.useCaseClearProvider = useCaseClearProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public ForumNotificationPresenter get() {
    // Every call resolves all three providers and calls the module again.
    return provideInstance(module, useCaseListProvider, useCaseClearProvider, mapperProvider);
  }

  public static ForumNotificationPresenter provideInstance(ForumActivityModule module,
      Provider<UseCase> useCaseListProvider, Provider<UseCase> useCaseClearProvider,
      Provider<ForumDataMapper> mapperProvider) {
    // Resolves the list use case first, then the clear one, then the mapper, and passes them in
    // that order.
    return proxyProvideForumNotificationPresenter(module, useCaseListProvider.get(), useCaseClearProvider.get(), mapperProvider.get());
  }

  public static ForumActivityModule_ProvideForumNotificationPresenterFactory create(ForumActivityModule module,
      Provider<UseCase> useCaseListProvider, Provider<UseCase> useCaseClearProvider,
      Provider<ForumDataMapper> mapperProvider) {
    return new ForumActivityModule_ProvideForumNotificationPresenterFactory(module, useCaseListProvider, useCaseClearProvider, mapperProvider);
  }

  public static ForumNotificationPresenter proxyProvideForumNotificationPresenter(
      ForumActivityModule instance, UseCase useCaseList, UseCase useCaseClear,
      ForumDataMapper mappe) {
    // A null presenter from the module turns into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideForumNotificationPresenter(useCaseList, useCaseClear, mappe), "Cannot return null from a non-@Nullable @Provides method");
  }
}
