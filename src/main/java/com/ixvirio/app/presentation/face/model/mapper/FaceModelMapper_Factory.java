/*
 * Builds FaceModelMapper instances for Dagger; the mapper has no constructor arguments, so this
 * factory holds no providers.
 */
package com.ixvirio.app.presentation.face.model.mapper;

import dagger.internal.Factory;

public final class FaceModelMapper_Factory implements Factory<FaceModelMapper> {
    /**
     * One shared factory is enough because it has no state: create() returns it, while get() and
     * newFaceModelMapper() each build a new mapper.
     */
    private static final FaceModelMapper_Factory INSTANCE = new FaceModelMapper_Factory();

    @Override public FaceModelMapper get() {  
        return provideInstance();
    }

    public static FaceModelMapper provideInstance() {  
        return new FaceModelMapper();
    }

    public static FaceModelMapper_Factory create() {  
        return INSTANCE;
    }

    public static FaceModelMapper newFaceModelMapper() {  
        return new FaceModelMapper();
    }
}
