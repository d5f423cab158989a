/*
 * Adds a face collection by URL. A caller builds Params through forAddCollection, and
 * buildUseCaseObservable hands that URL to the face collection repository, returning the
 * repository's result as the use case stream.
 */
package com.ixvirio.app.domain.interactor.face;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.NewUseCase;
import com.ixvirio.app.domain.repository.FaceCollectionRepository;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;

public class AddFaceCollectionUseCase extends NewUseCase<Object,AddFaceCollectionUseCase.Params> {

    private FaceCollectionRepository repository;

    @Inject
    protected AddFaceCollectionUseCase(
            FaceCollectionRepository repository,
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    protected Observable<Object> buildUseCaseObservable(Params params) {

        // A null params throws NullPointerException here; the URL itself is passed on as given.
        return repository.addFaceCollection(params.url)
                .map(new Func1<Boolean, Object>() {
                    @Override
                    public Object call(Boolean added) {
                        return added;
                    }
                });

    }

    public static final class Params {

        private String url;

        /**
         * The constructor is private, so forAddCollection is the only way to create Params.
         */
        private Params(String url) {
            this.url = url;
        }

        public static Params forAddCollection(String url) {
            return new Params(url);
        }
    }
}
