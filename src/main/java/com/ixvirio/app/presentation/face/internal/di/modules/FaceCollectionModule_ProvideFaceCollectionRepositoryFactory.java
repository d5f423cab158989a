/*
 * Produces the FaceCollectionRepository binding from a FaceCollectionDataRepository. get() calls
 * provideInstance, which takes the data repository from its provider and passes it to
 * proxyProvideFaceCollectionRepository. That static method invokes the module's provider method
 * and requires a non-null return. Because every step except get() is static, the same path can run
 * with a module and a provider that no factory holds.
 */
package com.ixvirio.app.presentation.face.internal.di.modules;

import com.ixvirio.app.data.repository.FaceCollectionDataRepository;
import com.ixvirio.app.domain.repository.FaceCollectionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FaceCollectionModule_ProvideFaceCollectionRepositoryFactory implements Factory<FaceCollectionRepository> {
   private final FaceCollectionModule module;

  private final Provider<FaceCollectionDataRepository> faceCollectionDataRepositoryProvider;

  public FaceCollectionModule_ProvideFaceCollectionRepositoryFactory(
      FaceCollectionModule module, Provider<FaceCollectionDataRepository> faceCollectionDataRepositoryProvider) {  
    this.module = module;
    this.faceCollectionDataRepositoryProvider = faceCollectionDataRepositoryProvider;
  }

  /**
   * Returns whatever the provider supplies on this call; this class holds no instance between
   * calls.
   */
  @Override 
  public FaceCollectionRepository get() {  
    return provideInstance(module, faceCollectionDataRepositoryProvider);
  }

  public static FaceCollectionRepository provideInstance(
      FaceCollectionModule module, Provider<FaceCollectionDataRepository> faceCollectionDataRepositoryProvider) {  
    return proxyProvideFaceCollectionRepository(module, faceCollectionDataRepositoryProvider.get());
  }

  public static FaceCollectionModule_ProvideFaceCollectionRepositoryFactory create(
      FaceCollectionModule module, Provider<FaceCollectionDataRepository> faceCollectionDataRepositoryProvider) {  
    return new FaceCollectionModule_ProvideFaceCollectionRepositoryFactory(
        module, faceCollectionDataRepositoryProvider);
  }

  public static FaceCollectionRepository proxyProvideFaceCollectionRepository(FaceCollectionModule instance, FaceCollectionDataRepository repository) {  
    // A null result stops here with this message.
    return Preconditions.checkNotNull(instance.provideFaceCollectionRepository(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
