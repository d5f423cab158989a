package com.ixvirio.app.common.internal.di.modules;

import com.ixvirio.app.data.repository.UploadTokenDataRepository;
import com.ixvirio.app.domain.repository.UploadTokenRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the domain UploadTokenRepository type, so dependents see the interface rather than
 * UploadTokenDataRepository.
 */
public final class ApplicationModule_UploadTokenRepositoryFactory implements Factory<UploadTokenRepository> {
  private final ApplicationModule module;

  private final Provider<UploadTokenDataRepository> repositoryProvider;

  public ApplicationModule_UploadTokenRepositoryFactory(ApplicationModule module,
      Provider<UploadTokenDataRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UploadTokenRepository get() {
    return provideInstance(module, repositoryProvider);
  }

  public static UploadTokenRepository provideInstance(ApplicationModule module,
      Provider<UploadTokenDataRepository> repositoryProvider) {
    // The data repository is resolved first and passed to the module, which returns it as the
    // domain repository type.
    return proxyUploadTokenRepository(module, repositoryProvider.get());
  }

  public static ApplicationModule_UploadTokenRepositoryFactory create(ApplicationModule module,
      Provider<UploadTokenDataRepository> repositoryProvider) {
    return new ApplicationModule_UploadTokenRepositoryFactory(module, repositoryProvider);
  }

  public static UploadTokenRepository proxyUploadTokenRepository(ApplicationModule instance,
      UploadTokenDataRepository repository) {
    // A null result throws NullPointerException here rather than being injected.
    return Preconditions.checkNotNull(instance.uploadTokenRepository(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
