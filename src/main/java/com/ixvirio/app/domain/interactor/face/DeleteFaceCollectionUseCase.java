/*
 * Deletes face collections. buildUseCaseObservable pulls a list of URLs from the UseCaseParams and
 * returns the repository's delete stream unchanged.
 */
package com.ixvirio.app.domain.interactor.face;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.repository.FaceCollectionRepository;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class DeleteFaceCollectionUseCase extends UseCase {

    private FaceCollectionRepository repository;

    @Inject
    protected DeleteFaceCollectionUseCase(
            FaceCollectionRepository repository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected Observable buildUseCaseObservable(UseCaseParams useCaseParams) {
        // The caller must store a List under face_collection_del_urls. The cast checks only the
        // List type, not that the elements are strings, and a non-List value throws
        // ClassCastException.
        List<String> deleteUrl = (List<String>) useCaseParams.getObject("face_collection_del_urls");
        return repository.deleteFaceCollection(deleteUrl);
    }
}
