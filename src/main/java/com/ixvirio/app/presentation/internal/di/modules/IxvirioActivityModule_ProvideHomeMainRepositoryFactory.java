/*
 * Yields the HomeMainRepository binding. Each get() takes a HomeMainDataRepository from its
 * provider and passes it through the module's provider method. The result is checked for null. The
 * module returns its argument as is, so callers receive the very object the provider supplied,
 * typed as the domain interface.
 */
package com.ixvirio.app.presentation.internal.di.modules;

import com.ixvirio.app.data.repository.HomeMainDataRepository;
import com.ixvirio.app.domain.repository.HomeMainRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IxvirioActivityModule_ProvideHomeMainRepositoryFactory implements Factory<HomeMainRepository> {
  private final IxvirioActivityModule module;

  /**
   * Queried again on every get(); this class holds no instance of its own.
   */
  private final Provider<HomeMainDataRepository> homeMainDataRepositoryProvider;

  public IxvirioActivityModule_ProvideHomeMainRepositoryFactory(
      IxvirioActivityModule module,
      Provider<HomeMainDataRepository> homeMainDataRepositoryProvider) {
    this.module = module;
    this.homeMainDataRepositoryProvider = homeMainDataRepositoryProvider;
  }

  @Override
  public HomeMainRepository get() {
    return provideInstance(module, homeMainDataRepositoryProvider);
  }

  public static HomeMainRepository provideInstance(IxvirioActivityModule module,
      Provider<HomeMainDataRepository> homeMainDataRepositoryProvider) {
    // Example: if the provider returns repository R, this returns R itself, not a wrapper or a
    // copy.
    return proxyProvideHomeMainRepository(module, homeMainDataRepositoryProvider.get());
  }

  public static IxvirioActivityModule_ProvideHomeMainRepositoryFactory create(
      IxvirioActivityModule module,
      Provider<HomeMainDataRepository> homeMainDataRepositoryProvider) {
    return new IxvirioActivityModule_ProvideHomeMainRepositoryFactory(module, homeMainDataRepositoryProvider);
  }

  public static HomeMainRepository proxyProvideHomeMainRepository(IxvirioActivityModule instance,
      HomeMainDataRepository repository) {
    // Because the module passes its argument straight through, a null from the provider surfaces
    // here as a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideHomeMainRepository(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
