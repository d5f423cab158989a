/*
 * Supplies the delete use case under the UseCase type by routing it through FaceCollectionModule.
 * get() delegates to provideInstance, which pulls a DeleteFaceCollectionUseCase from its provider
 * and passes it to the proxy. The proxy calls the module's provider method and checks the result.
 */
package com.ixvirio.app.presentation.face.internal.di.modules;

import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.face.DeleteFaceCollectionUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FaceCollectionModule_ProvideDeleteFaceCollectionUseCaseFactory implements Factory<UseCase> {
   private final FaceCollectionModule module;

   private final Provider<DeleteFaceCollectionUseCase> useCaseProvider;

   public FaceCollectionModule_ProvideDeleteFaceCollectionUseCaseFactory(FaceCollectionModule module, Provider<DeleteFaceCollectionUseCase> useCaseProvider) {  
       this.module = module;
       this.useCaseProvider = useCaseProvider;
   }

   /**
    * Nothing is cached here: each call asks the provider again and runs the module method again,
    * so any reuse depends on the provider passed in.
    */
   public UseCase get() {  
       return provideInstance(module, useCaseProvider);
   }

   public static UseCase provideInstance(FaceCollectionModule module, Provider<DeleteFaceCollectionUseCase> useCaseProvider) {  
       return proxyProvideDeleteFaceCollectionUseCase(module, useCaseProvider.get());
   }

   public static FaceCollectionModule_ProvideDeleteFaceCollectionUseCaseFactory create(FaceCollectionModule module, Provider<DeleteFaceCollectionUseCase> useCaseProvider) {  
       return new FaceCollectionModule_ProvideDeleteFaceCollectionUseCaseFactory(module, useCaseProvider);
   }

   public static UseCase proxyProvideDeleteFaceCollectionUseCase(FaceCollectionModule instance, DeleteFaceCollectionUseCase dfcuc) {  
       // A null from the module method fails here with a NullPointerException carrying this
       // message instead of reaching the injection site.
       return Preconditions.checkNotNull(instance.provideDeleteFaceCollectionUseCase(dfcuc), "Cannot return null from a non-@Nullable @Provides method");
   }
}
