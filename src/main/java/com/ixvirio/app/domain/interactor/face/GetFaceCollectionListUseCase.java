/*
 * Fetches the list of face collections. buildUseCaseObservable ignores its parameters and returns
 * the repository's list stream as is.
 */
package com.ixvirio.app.domain.interactor.face;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.UseCase;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.model.face.FaceCollectionData;
import com.ixvirio.app.domain.repository.FaceCollectionRepository;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class GetFaceCollectionListUseCase extends UseCase {
    private FaceCollectionRepository repository;

    /**
     * Unlike the add and delete face use cases, this constructor is public, so code outside the
     * package can build it directly.
     */
    @Inject
    public GetFaceCollectionListUseCase(
            FaceCollectionRepository repository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected Observable<List<FaceCollectionData>> buildUseCaseObservable(UseCaseParams useCaseParams) {
        return repository.getFaceCollectionList();
    }
}
