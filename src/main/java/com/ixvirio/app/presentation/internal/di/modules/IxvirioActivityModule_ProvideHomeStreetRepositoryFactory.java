/*
 * Yields the HomeStreetRepository binding by taking a HomeStreetDataRepository from its provider
 * and returning it through the module's provider method. No state beyond the module and the
 * provider is kept. Each get() resolves the provider anew and null-checks the result, so scoping
 * to one instance per activity depends on the caller.
 */
package com.ixvirio.app.presentation.internal.di.modules;

import com.ixvirio.app.data.repository.HomeStreetDataRepository;
import com.ixvirio.app.domain.repository.HomeStreetRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IxvirioActivityModule_ProvideHomeStreetRepositoryFactory implements Factory<HomeStreetRepository> {
  private final IxvirioActivityModule module;

  /**
   * Source of the concrete street repository, resolved lazily per call.
   */
  private final Provider<HomeStreetDataRepository> homeStreetDataRepositoryProvider;

  public IxvirioActivityModule_ProvideHomeStreetRepositoryFactory(
      IxvirioActivityModule module,
      Provider<HomeStreetDataRepository> homeStreetDataRepositoryProvider) {
    this.module = module;
    this.homeStreetDataRepositoryProvider = homeStreetDataRepositoryProvider;
  }

  @Override
  public HomeStreetRepository get() {
    return provideInstance(module, homeStreetDataRepositoryProvider);
  }

  public static HomeStreetRepository provideInstance(IxvirioActivityModule module,
      Provider<HomeStreetDataRepository> homeStreetDataRepositoryProvider) {
    // The module returns this same object, so the identity of the result follows whatever the
    // provider supplies.
    return proxyProvideHomeStreetRepository(module, homeStreetDataRepositoryProvider.get());
  }

  public static IxvirioActivityModule_ProvideHomeStreetRepositoryFactory create(
      IxvirioActivityModule module,
      Provider<HomeStreetDataRepository> homeStreetDataRepositoryProvider) {
    // Only captures its arguments; building the repository waits until get().
    return new IxvirioActivityModule_ProvideHomeStreetRepositoryFactory(module, homeStreetDataRepositoryProvider);
  }

  public static HomeStreetRepository proxyProvideHomeStreetRepository(
      IxvirioActivityModule instance, HomeStreetDataRepository repository) {
    // A null supplied by the provider is rejected here with NullPointerException, because the
    // pass-through module method cannot change it.
    return Preconditions.checkNotNull(instance.provideHomeStreetRepository(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
