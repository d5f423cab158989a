/*
 * Turns a FaceCollectionDatabaseImpl into the FaceCollectionDatabase binding. Control runs from
 * get() to provideInstance to the database provider, then to proxyProvideFaceCollectionDatabase,
 * which calls the module method and rejects null. The module and the provider are set once in the
 * constructor and never changed.
 */
package com.ixvirio.app.presentation.face.internal.di.modules;

import com.ixvirio.app.data.database.face.FaceCollectionDatabase;
import com.ixvirio.app.data.database.face.impl.FaceCollectionDatabaseImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FaceCollectionModule_ProvideFaceCollectionDatabaseFactory implements Factory<FaceCollectionDatabase> {
   private final FaceCollectionModule module;

   /**
    * Source of the concrete database, queried on every get() rather than once at construction.
    */
   private final Provider<FaceCollectionDatabaseImpl> faceCollectionDatabaseImplProvider;

   public FaceCollectionModule_ProvideFaceCollectionDatabaseFactory(FaceCollectionModule module, Provider<FaceCollectionDatabaseImpl> faceCollectionDatabaseImplProvider) {  
       this.module = module;
       this.faceCollectionDatabaseImplProvider = faceCollectionDatabaseImplProvider;
   }

   public FaceCollectionDatabase get() {  
       return provideInstance(module, faceCollectionDatabaseImplProvider);
   }

   public static FaceCollectionDatabase provideInstance(FaceCollectionModule module, Provider<FaceCollectionDatabaseImpl> faceCollectionDatabaseImplProvider) {  
       return proxyProvideFaceCollectionDatabase(module, faceCollectionDatabaseImplProvider.get());
   }

   /**
    * Static creator that does the same as the constructor; it keeps no shared instance, so each
    * call builds a separate factory.
    */
   public static FaceCollectionModule_ProvideFaceCollectionDatabaseFactory create(FaceCollectionModule module, Provider<FaceCollectionDatabaseImpl> faceCollectionDatabaseImplProvider) {  
       return new FaceCollectionModule_ProvideFaceCollectionDatabaseFactory(module, faceCollectionDatabaseImplProvider);
   }

   public static FaceCollectionDatabase proxyProvideFaceCollectionDatabase(FaceCollectionModule instance, FaceCollectionDatabaseImpl database) {  
       // The module method returns its argument, so this check fails only if the provider yielded
       // null.
       return Preconditions.checkNotNull(instance.provideFaceCollectionDatabase(database), "Cannot return null from a non-@Nullable @Provides method");
   }
}
