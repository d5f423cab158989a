/*
 * Binds the interface types used by the face collection screen to their concrete classes for
 * Dagger. Each provider method takes the implementation as a parameter, which Dagger must be able
 * to build, and returns it unchanged under the interface type. All five bindings carry the
 * PerActivity scope, so a component with that scope keeps one instance of each.
 */
package com.ixvirio.app.presentation.face.internal.di.modules;

import com.ixvirio.app.data.database.face.FaceCollectionDatabase;
import com.ixvirio.app.data.database.face.impl.FaceCollectionDatabaseImpl;
import com.ixvirio.app.data.repository.FaceCollectionDataRepository;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.face.DeleteFaceCollectionUseCase;
import com.ixvirio.app.domain.interactor.face.GetFaceCollectionListUseCase;
import com.ixvirio.app.domain.internal.di.PerActivity;
import com.ixvirio.app.domain.repository.FaceCollectionRepository;
import com.ixvirio.app.presentation.face.presenter.FaceCollectionPresenter;
import com.ixvirio.app.presentation.face.presenter.impl.FaceCollectionPresenterImpl;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class FaceCollectionModule {

    /**
     * Both use cases are exposed as plain UseCase, so the Named string is the only thing that
     * tells them apart, and an injection site must repeat this exact string.
     */
    @PerActivity
    @Provides
    @Named("get_face_collection_list")
    UseCase provideGetFaceCollectionUseCase(GetFaceCollectionListUseCase gfcluc) {
        return gfcluc;
    }

    @PerActivity
    @Provides
    @Named("delete_face_collection_list")
    UseCase provideDeleteFaceCollectionUseCase(DeleteFaceCollectionUseCase dfcuc) {
        return dfcuc;
    }

    @PerActivity
    @Provides
    FaceCollectionPresenter provideFaceCollectionPresenter(FaceCollectionPresenterImpl presenter) {
        return presenter;
    }

    @PerActivity
    @Provides
    FaceCollectionRepository provideFaceCollectionRepository(FaceCollectionDataRepository repository) {
        return repository;
    }

    @PerActivity
    @Provides
    FaceCollectionDatabase provideFaceCollectionDatabase(FaceCollectionDatabaseImpl database) {
        return database;
    }

}
