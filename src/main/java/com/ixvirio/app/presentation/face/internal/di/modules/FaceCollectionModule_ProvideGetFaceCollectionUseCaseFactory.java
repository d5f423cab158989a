/*
 * Supplies GetFaceCollectionListUseCase under the UseCase type, following the same path as the
 * delete factory. get() leads to provideInstance and the provider, then through the proxy into the
 * module method, whose result must not be null.
 */
package com.ixvirio.app.presentation.face.internal.di.modules;

import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.face.GetFaceCollectionListUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FaceCollectionModule_ProvideGetFaceCollectionUseCaseFactory implements Factory<UseCase> {
   private final FaceCollectionModule module;

   /**
    * Set in the constructor and used on every get(); the module field is passed along, but only
    * its provider method is called.
    */
   private final Provider<GetFaceCollectionListUseCase> useCaseProvider;

   public FaceCollectionModule_ProvideGetFaceCollectionUseCaseFactory(FaceCollectionModule module, Provider<GetFaceCollectionListUseCase> useCaseProvider) {  
       this.module = module;
       this.useCaseProvider = useCaseProvider;
   }

   public UseCase get() {  
       return provideInstance(module, useCaseProvider);
   }

   public static UseCase provideInstance(FaceCollectionModule module, Provider<GetFaceCollectionListUseCase> useCaseProvider) {  
       return proxyProvideGetFaceCollectionUseCase(module, useCaseProvider.get());
   }

   public static FaceCollectionModule_ProvideGetFaceCollectionUseCaseFactory create(FaceCollectionModule module, Provider<GetFaceCollectionListUseCase> useCaseProvider) {  
       return new FaceCollectionModule_ProvideGetFaceCollectionUseCaseFactory(module, useCaseProvider);
   }

   public static UseCase proxyProvideGetFaceCollectionUseCase(FaceCollectionModule instance, GetFaceCollectionListUseCase gfcluc) {  
       // Fails with a NullPointerException carrying this message when the module method returns
       // null, which here happens only for a null argument.
       return Preconditions.checkNotNull(instance.provideGetFaceCollectionUseCase(gfcluc), "Cannot return null from a non-@Nullable @Provides method");
   }
}
