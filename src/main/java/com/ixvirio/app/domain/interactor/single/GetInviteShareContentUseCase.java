/*
 * Wraps the binding repository's invite share content request as a use case. Callers get a
 * ShareContent stream, and the injected executor and post-execution thread are only handed to the
 * base class constructor.
 */
package com.ixvirio.app.domain.interactor.single;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.NewUseCase;
import com.ixvirio.app.domain.model.single.ShareContent;
import com.ixvirio.app.domain.repository.BindingRepository;

import javax.inject.Inject;

import rx.Observable;

public class GetInviteShareContentUseCase extends NewUseCase<ShareContent, Object> {

    /**
     * The single source of the share content; it is set once in the constructor and read on each
     * build.
     */
    private BindingRepository mBindingRepository;

    @Inject
    public GetInviteShareContentUseCase(BindingRepository bindingRepository,
                                        ThreadExecutor useCaseExecutor,
                                        PostExecutionThread postExecutionThread){
        super(useCaseExecutor, postExecutionThread);
        mBindingRepository = bindingRepository;
    }

    @Override
    protected Observable<ShareContent> buildUseCaseObservable(Object params) {

        // params is never read, so any value passed in gives the same repository request.
        return mBindingRepository.getInviteShareContent();
    }
}
