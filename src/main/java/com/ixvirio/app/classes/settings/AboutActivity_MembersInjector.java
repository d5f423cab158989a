/*
 * Sets AboutActivity's use case field by Dagger member injection. The provider given at creation
 * is asked for a value on each injectMembers call, and the result is written straight into the
 * field. The static setter lets callers inject a value they already hold without going through a
 * provider.
 */
package com.ixvirio.app.classes.settings;

import com.ixvirio.app.domain.interactor.home.HomeStreetTaskCompleteUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutActivity_MembersInjector implements MembersInjector<AboutActivity> {
  private final Provider<HomeStreetTaskCompleteUseCase> mHomeStreetTaskCompleteUseCaseProvider;

  public AboutActivity_MembersInjector(
      Provider<HomeStreetTaskCompleteUseCase> mHomeStreetTaskCompleteUseCaseProvider) {
    this.mHomeStreetTaskCompleteUseCaseProvider = mHomeStreetTaskCompleteUseCaseProvider;
  }

  public static MembersInjector<AboutActivity> create(
      Provider<HomeStreetTaskCompleteUseCase> mHomeStreetTaskCompleteUseCaseProvider) {
    return new AboutActivity_MembersInjector(mHomeStreetTaskCompleteUseCaseProvider);
  }

  @Override
  public void injectMembers(AboutActivity instance) {
    injectMHomeStreetTaskCompleteUseCase(instance, mHomeStreetTaskCompleteUseCaseProvider.get());
  }

  public static void injectMHomeStreetTaskCompleteUseCase(AboutActivity instance,
      HomeStreetTaskCompleteUseCase mHomeStreetTaskCompleteUseCase) {
    // A direct field write works here because the field is protected and this class shares
    // AboutActivity's package.
    instance.mHomeStreetTaskCompleteUseCase = mHomeStreetTaskCompleteUseCase;
  }
}
