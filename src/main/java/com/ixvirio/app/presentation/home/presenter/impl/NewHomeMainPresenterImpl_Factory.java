/*
 * Builds NewHomeMainPresenterImpl objects from seven providers: four typed only as the generic
 * UseCase, a HomeMainCoupleInfoModelMapper, and the GetWeatherRemoteUseCase and
 * GetWeatherCacheUseCase. The create method stores the providers in a factory, and get hands them
 * to provideInstance, which resolves each one once and calls the presenter constructor.
 * newNewHomeMainPresenterImpl takes resolved objects instead. No presenter is cached, so each get
 * call builds a new one.
 */
package com.ixvirio.app.presentation.home.presenter.impl;

import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.loveTrack.GetWeatherCacheUseCase;
import com.ixvirio.app.domain.interactor.loveTrack.GetWeatherRemoteUseCase;
import com.ixvirio.app.presentation.home.model.mapper.HomeMainCoupleInfoModelMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The only state is the seven provider references; a new presenter comes out of every get call.
 */
public final class NewHomeMainPresenterImpl_Factory implements Factory<NewHomeMainPresenterImpl> {
  /**
   * userMainAlarmUseCaseProvider, homeMainCoupleInfoUseCaseProvider,
   * homeMainGoToSleepUseCaseProvider and getForumUserInfoUseCaseProvider all share the type
   * Provider<UseCase>. Only their position separates them, so callers must pass them in exactly
   * the constructor's order.
   */
  private final Provider<UseCase> userMainAlarmUseCaseProvider;

  private final Provider<UseCase> homeMainCoupleInfoUseCaseProvider;

  private final Provider<HomeMainCoupleInfoModelMapper> coupleInfoModelMapperProvider;

  private final Provider<UseCase> homeMainGoToSleepUseCaseProvider;

  private final Provider<UseCase> getForumUserInfoUseCaseProvider;

  private final Provider<GetWeatherRemoteUseCase> getWeatherRemoteUseCaseProvider;

  private final Provider<GetWeatherCacheUseCase> getWeatherCacheUseCaseProvider;

  public NewHomeMainPresenterImpl_Factory(Provider<UseCase> userMainAlarmUseCaseProvider,
      Provider<UseCase> homeMainCoupleInfoUseCaseProvider,
      Provider<HomeMainCoupleInfoModelMapper> coupleInfoModelMapperProvider,
      Provider<UseCase> homeMainGoToSleepUseCaseProvider,
      Provider<UseCase> getForumUserInfoUseCaseProvider,
      Provider<GetWeatherRemoteUseCase> getWeatherRemoteUseCaseProvider,
      Provider<GetWeatherCacheUseCase> getWeatherCacheUseCaseProvider) {
    // Stores references only. Nothing is resolved until get runs.
    this.userMainAlarmUseCaseProvider = userMainAlarmUseCaseProvider;
    this.homeMainCoupleInfoUseCaseProvider = homeMainCoupleInfoUseCaseProvider;
    this.coupleInfoModelMapperProvider = coupleInfoModelMapperProvider;
    this.homeMainGoToSleepUseCaseProvider = homeMainGoToSleepUseCaseProvider;
    this.getForumUserInfoUseCaseProvider = getForumUserInfoUseCaseProvider;
    this.getWeatherRemoteUseCaseProvider = getWeatherRemoteUseCaseProvider;
    this.getWeatherCacheUseCaseProvider = getWeatherCacheUseCaseProvider;
  }

  @Override
  public NewHomeMainPresenterImpl get() {
    // Forwards the fields in declaration order, which matches the parameter order of
    // provideInstance.
    return provideInstance(userMainAlarmUseCaseProvider, homeMainCoupleInfoUseCaseProvider, coupleInfoModelMapperProvider, homeMainGoToSleepUseCaseProvider, getForumUserInfoUseCaseProvider, getWeatherRemoteUseCaseProvider, getWeatherCacheUseCaseProvider);
  }

  public static NewHomeMainPresenterImpl provideInstance(
      Provider<UseCase> userMainAlarmUseCaseProvider,
      Provider<UseCase> homeMainCoupleInfoUseCaseProvider,
      Provider<HomeMainCoupleInfoModelMapper> coupleInfoModelMapperProvider,
      Provider<UseCase> homeMainGoToSleepUseCaseProvider,
      Provider<UseCase> getForumUserInfoUseCaseProvider,
      Provider<GetWeatherRemoteUseCase> getWeatherRemoteUseCaseProvider,
      Provider<GetWeatherCacheUseCase> getWeatherCacheUseCaseProvider) {
    // Swapping any two of the four UseCase arguments still compiles, because they share a type,
    // but it gives the presenter the wrong object for that slot. For example, exchanging the first
    // and fourth arguments would put the object from homeMainGoToSleepUseCaseProvider in the first
    // parameter. Providers are called left to right, and an exception stops construction.
    return new NewHomeMainPresenterImpl(userMainAlarmUseCaseProvider.get(), homeMainCoupleInfoUseCaseProvider.get(), coupleInfoModelMapperProvider.get(), homeMainGoToSleepUseCaseProvider.get(), getForumUserInfoUseCaseProvider.get(), getWeatherRemoteUseCaseProvider.get(), getWeatherCacheUseCaseProvider.get());
  }

  /**
   * Static wiring entry point. The same positional rule for the four UseCase providers applies to
   * its arguments.
   */
  public static NewHomeMainPresenterImpl_Factory create(
      Provider<UseCase> userMainAlarmUseCaseProvider,
      Provider<UseCase> homeMainCoupleInfoUseCaseProvider,
      Provider<HomeMainCoupleInfoModelMapper> coupleInfoModelMapperProvider,
      Provider<UseCase> homeMainGoToSleepUseCaseProvider,
      Provider<UseCase> getForumUserInfoUseCaseProvider,
      Provider<GetWeatherRemoteUseCase> getWeatherRemoteUseCaseProvider,
      Provider<GetWeatherCacheUseCase> getWeatherCacheUseCaseProvider) {
    return new NewHomeMainPresenterImpl_Factory(userMainAlarmUseCaseProvider, homeMainCoupleInfoUseCaseProvider, coupleInfoModelMapperProvider, homeMainGoToSleepUseCaseProvider, getForumUserInfoUseCaseProvider, getWeatherRemoteUseCaseProvider, getWeatherCacheUseCaseProvider);
  }

  public static NewHomeMainPresenterImpl newNewHomeMainPresenterImpl(UseCase userMainAlarmUseCase,
      UseCase homeMainCoupleInfoUseCase, HomeMainCoupleInfoModelMapper coupleInfoModelMapper,
      UseCase homeMainGoToSleepUseCase, UseCase getForumUserInfoUseCase,
      GetWeatherRemoteUseCase getWeatherRemoteUseCase,
      GetWeatherCacheUseCase getWeatherCacheUseCase) {
    // Same argument order as provideInstance, without any provider lookups. Here too, misordering
    // the four UseCase values would compile without error.
    return new NewHomeMainPresenterImpl(userMainAlarmUseCase, homeMainCoupleInfoUseCase, coupleInfoModelMapper, homeMainGoToSleepUseCase, getForumUserInfoUseCase, getWeatherRemoteUseCase, getWeatherCacheUseCase);
  }
}
