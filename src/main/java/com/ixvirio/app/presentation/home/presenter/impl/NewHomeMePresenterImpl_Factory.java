/*
 * Builds NewHomeMePresenterImpl objects for dependency injection by holding one Provider for each
 * presenter constructor argument. The factory is wired once through create or its constructor, and
 * get is called on each request. get hands the stored providers to provideInstance, which asks
 * each provider for its value in constructor order and passes the results to the presenter
 * constructor. newNewHomeMePresenterImpl skips the providers and takes dependencies that are
 * already built. Nothing is cached here, so every get call returns a new presenter, and any
 * scoping has to come from the providers themselves.
 */
package com.ixvirio.app.presentation.home.presenter.impl;

import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.loveTrack.GetWeatherCacheUseCase;
import com.ixvirio.app.domain.interactor.loveTrack.GetWeatherRemoteUseCase;
import com.ixvirio.app.presentation.home.model.mapper.HomeMainCoupleInfoModelMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Silences raw-type, unchecked and Javadoc-reference warnings; none of the shown code depends on
 * them at run time.
 */
@SuppressWarnings({"unchecked", "rawtypes", "JavadocReference"})
public final class NewHomeMePresenterImpl_Factory implements Factory<NewHomeMePresenterImpl> {
  // Four fields share the type Provider<UseCase>, so the compiler cannot catch them being passed
  // in the wrong order. Their position in each parameter list decides which one the presenter
  // receives as its alarm, couple-info, go-to-sleep or forum-user use case.
  private final Provider<UseCase> userMainAlarmUseCaseProvider;

  private final Provider<UseCase> homeMainCoupleInfoUseCaseProvider;

  private final Provider<HomeMainCoupleInfoModelMapper> coupleInfoModelMapperProvider;

  private final Provider<UseCase> homeMainGoToSleepUseCaseProvider;

  private final Provider<UseCase> getForumUserInfoUseCaseProvider;

  private final Provider<GetWeatherRemoteUseCase> getWeatherRemoteUseCaseProvider;

  private final Provider<GetWeatherCacheUseCase> getWeatherCacheUseCaseProvider;

  // Only stores the providers and calls none of them, so building the factory resolves no
  // dependency until get runs.
  public NewHomeMePresenterImpl_Factory(
      Provider<UseCase> userMainAlarmUseCaseProvider,
      Provider<UseCase> homeMainCoupleInfoUseCaseProvider,
      Provider<HomeMainCoupleInfoModelMapper> coupleInfoModelMapperProvider,
      Provider<UseCase> homeMainGoToSleepUseCaseProvider,
      Provider<UseCase> getForumUserInfoUseCaseProvider,
      Provider<GetWeatherRemoteUseCase> getWeatherRemoteUseCaseProvider,
      Provider<GetWeatherCacheUseCase> getWeatherCacheUseCaseProvider) {
    this.userMainAlarmUseCaseProvider = userMainAlarmUseCaseProvider;
    this.homeMainCoupleInfoUseCaseProvider = homeMainCoupleInfoUseCaseProvider;
    this.coupleInfoModelMapperProvider = coupleInfoModelMapperProvider;
    this.homeMainGoToSleepUseCaseProvider = homeMainGoToSleepUseCaseProvider;
    this.getForumUserInfoUseCaseProvider = getForumUserInfoUseCaseProvider;
    this.getWeatherRemoteUseCaseProvider = getWeatherRemoteUseCaseProvider;
    this.getWeatherCacheUseCaseProvider = getWeatherCacheUseCaseProvider;
  }

  @Override
  public NewHomeMePresenterImpl get() {
    // Sends the instance path through the static method, so both paths build the presenter with
    // the same argument order.
    return provideInstance(
        userMainAlarmUseCaseProvider,
        homeMainCoupleInfoUseCaseProvider,
        coupleInfoModelMapperProvider,
        homeMainGoToSleepUseCaseProvider,
        getForumUserInfoUseCaseProvider,
        getWeatherRemoteUseCaseProvider,
        getWeatherCacheUseCaseProvider);
  }

  public static NewHomeMePresenterImpl provideInstance(
      Provider<UseCase> userMainAlarmUseCaseProvider,
      Provider<UseCase> homeMainCoupleInfoUseCaseProvider,
      Provider<HomeMainCoupleInfoModelMapper> coupleInfoModelMapperProvider,
      Provider<UseCase> homeMainGoToSleepUseCaseProvider,
      Provider<UseCase> getForumUserInfoUseCaseProvider,
      Provider<GetWeatherRemoteUseCase> getWeatherRemoteUseCaseProvider,
      Provider<GetWeatherCacheUseCase> getWeatherCacheUseCaseProvider) {
    // Each provider is asked for its value at this point, left to right; if one throws, no
    // presenter is built and the exception reaches the caller of get.
    return new NewHomeMePresenterImpl(
        userMainAlarmUseCaseProvider.get(),
        homeMainCoupleInfoUseCaseProvider.get(),
        coupleInfoModelMapperProvider.get(),
        homeMainGoToSleepUseCaseProvider.get(),
        getForumUserInfoUseCaseProvider.get(),
        getWeatherRemoteUseCaseProvider.get(),
        getWeatherCacheUseCaseProvider.get());
  }

  // Static entry point for wiring; it behaves the same as calling the public constructor.
  public static NewHomeMePresenterImpl_Factory create(
      Provider<UseCase> userMainAlarmUseCaseProvider,
      Provider<UseCase> homeMainCoupleInfoUseCaseProvider,
      Provider<HomeMainCoupleInfoModelMapper> coupleInfoModelMapperProvider,
      Provider<UseCase> homeMainGoToSleepUseCaseProvider,
      Provider<UseCase> getForumUserInfoUseCaseProvider,
      Provider<GetWeatherRemoteUseCase> getWeatherRemoteUseCaseProvider,
      Provider<GetWeatherCacheUseCase> getWeatherCacheUseCaseProvider) {
    return new NewHomeMePresenterImpl_Factory(
        userMainAlarmUseCaseProvider,
        homeMainCoupleInfoUseCaseProvider,
        coupleInfoModelMapperProvider,
        homeMainGoToSleepUseCaseProvider,
        getForumUserInfoUseCaseProvider,
        getWeatherRemoteUseCaseProvider,
        getWeatherCacheUseCaseProvider);
  }

  // Bypasses the providers entirely. The four UseCase arguments must keep the same positions as in
  // provideInstance, because their shared type lets a swap compile silently.
  public static NewHomeMePresenterImpl newNewHomeMePresenterImpl(
      UseCase userMainAlarmUseCase,
      UseCase homeMainCoupleInfoUseCase,
      HomeMainCoupleInfoModelMapper coupleInfoModelMapper,
      UseCase homeMainGoToSleepUseCase,
      UseCase getForumUserInfoUseCase,
      GetWeatherRemoteUseCase getWeatherRemoteUseCase,
      GetWeatherCacheUseCase getWeatherCacheUseCase) {
    return new NewHomeMePresenterImpl(
        userMainAlarmUseCase,
        homeMainCoupleInfoUseCase,
        coupleInfoModelMapper,
        homeMainGoToSleepUseCase,
        getForumUserInfoUseCase,
        getWeatherRemoteUseCase,
        getWeatherCacheUseCase);
  }
}
