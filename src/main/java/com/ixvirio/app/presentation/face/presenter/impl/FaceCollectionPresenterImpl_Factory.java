/*
 * Dagger factory that builds FaceCollectionPresenterImpl from four providers, pulling one value
 * from each provider at build time. get delegates to the static provideInstance, create wraps the
 * providers in a factory, and newFaceCollectionPresenterImpl takes ready values instead of
 * providers.
 */
package com.ixvirio.app.presentation.face.presenter.impl;

import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.repository.FaceCollectionRepository;
import com.ixvirio.app.presentation.face.model.mapper.FaceModelMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FaceCollectionPresenterImpl_Factory implements Factory<FaceCollectionPresenterImpl> {
  /**
   * Both use case providers have the type Provider<UseCase>, so only their position tells them
   * apart. The first feeds the list use case and the second feeds the delete use case.
   */
  private final Provider<UseCase> getFaceCollectionDataListProvider;
  private final Provider<UseCase> delFaceCollectionUseCaseProvider;
  private final Provider<FaceCollectionRepository> repositoryProvider;
  private final Provider<FaceModelMapper> mapperProvider;

  public FaceCollectionPresenterImpl_Factory(Provider<UseCase> getFaceCollectionDataListProvider,
      Provider<UseCase> delFaceCollectionUseCaseProvider,
      Provider<FaceCollectionRepository> repositoryProvider,
      Provider<FaceModelMapper> mapperProvider) {
    this.getFaceCollectionDataListProvider = getFaceCollectionDataListProvider;
    this.delFaceCollectionUseCaseProvider = delFaceCollectionUseCaseProvider;
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public FaceCollectionPresenterImpl get() {
    // Each call queries every provider again and constructs a fresh presenter. No instance is
    // cached here.
    return provideInstance(
        getFaceCollectionDataListProvider,
        delFaceCollectionUseCaseProvider,
        repositoryProvider,
        mapperProvider);
  }

  public static FaceCollectionPresenterImpl provideInstance(
      Provider<UseCase> getFaceCollectionDataListProvider,
      Provider<UseCase> delFaceCollectionUseCaseProvider,
      Provider<FaceCollectionRepository> repositoryProvider,
      Provider<FaceModelMapper> mapperProvider) {
    // Argument order matches the presenter constructor. Swapping the first two would still compile
    // but would wire list loading to the delete use case.
    return new FaceCollectionPresenterImpl(
        getFaceCollectionDataListProvider.get(),
        delFaceCollectionUseCaseProvider.get(),
        repositoryProvider.get(),
        mapperProvider.get());
  }

  /**
   * Only stores the providers. No provider is queried until get is called.
   */
  public static FaceCollectionPresenterImpl_Factory create(
      Provider<UseCase> getFaceCollectionDataListProvider,
      Provider<UseCase> delFaceCollectionUseCaseProvider,
      Provider<FaceCollectionRepository> repositoryProvider,
      Provider<FaceModelMapper> mapperProvider) {
    return new FaceCollectionPresenterImpl_Factory(
        getFaceCollectionDataListProvider,
        delFaceCollectionUseCaseProvider,
        repositoryProvider,
        mapperProvider);
  }

  /**
   * Bypasses the providers, for callers that already hold all four dependencies.
   */
  public static FaceCollectionPresenterImpl newFaceCollectionPresenterImpl(
      UseCase getFaceCollectionListUseCase,
      UseCase delFaceCollectionUseCase,
      FaceCollectionRepository repository,
      FaceModelMapper mapper) {
    return new FaceCollectionPresenterImpl(
        getFaceCollectionListUseCase,
        delFaceCollectionUseCase,
        repository,
        mapper);
  }
}
