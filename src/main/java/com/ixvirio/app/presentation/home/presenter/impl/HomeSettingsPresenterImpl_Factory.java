/*
 * Builds HomeSettingsPresenterImpl for Dagger. get and provideInstance pull a UseCase from the
 * provider and pass it to the constructor, so each call creates a new presenter; create wraps a
 * provider in this factory, while newHomeSettingsPresenterImpl takes the use case directly without
 * any provider.
 */
package com.ixvirio.app.presentation.home.presenter.impl;

import com.ixvirio.app.domain.interactor.UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeSettingsPresenterImpl_Factory implements Factory<HomeSettingsPresenterImpl> {
  private final Provider<UseCase> homeStreetHasNewTaskUseCaseProvider;

  public HomeSettingsPresenterImpl_Factory(
      Provider<UseCase> homeStreetHasNewTaskUseCaseProvider) {
    this.homeStreetHasNewTaskUseCaseProvider = homeStreetHasNewTaskUseCaseProvider;
  }

  @Override
  public HomeSettingsPresenterImpl get() {
    return provideInstance(homeStreetHasNewTaskUseCaseProvider);
  }

  public static HomeSettingsPresenterImpl provideInstance(
      Provider<UseCase> homeStreetHasNewTaskUseCaseProvider) {
    return new HomeSettingsPresenterImpl(homeStreetHasNewTaskUseCaseProvider.get());
  }

  public static HomeSettingsPresenterImpl_Factory create(
      Provider<UseCase> homeStreetHasNewTaskUseCaseProvider) {
    return new HomeSettingsPresenterImpl_Factory(homeStreetHasNewTaskUseCaseProvider);
  }

  public static HomeSettingsPresenterImpl newHomeSettingsPresenterImpl(
      UseCase homeStreetHasNewTaskUseCase) {
    return new HomeSettingsPresenterImpl(homeStreetHasNewTaskUseCase);
  }
}
