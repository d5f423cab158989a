/*
 * Sends a feedback content string and tag through the single feedback repository as a use case
 * whose stream emits a Boolean. Callers pack both strings into Params, and buildUseCaseObservable
 * unpacks them in content-then-tag order for the repository call.
 */
package com.ixvirio.app.domain.interactor.single;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;
import com.ixvirio.app.domain.interactor.NewUseCase;
import com.ixvirio.app.domain.repository.SingleFeedbackRepository;

import javax.inject.Inject;

import rx.Observable;

public class SendSingleFeedbackUseCase extends NewUseCase<Boolean, SendSingleFeedbackUseCase.Params> {

    /**
     * Package-private rather than private, so code in this package can read or replace it after
     * construction.
     */
    SingleFeedbackRepository mRepository;

    @Inject
    public SendSingleFeedbackUseCase(SingleFeedbackRepository repository,
                                     ThreadExecutor useCaseExecutor,
                                     PostExecutionThread postExecutionThread){
        super(useCaseExecutor, postExecutionThread);
        mRepository = repository;
    }

    @Override
    protected Observable<Boolean> buildUseCaseObservable(Params params) {
        // params must not be null, since both of its fields are read directly.
        return mRepository.sendFeedback(params.content, params.tag);
    }

    /**
     * create and the public constructor do the same work; neither checks its strings.
     */
    public static class Params {
        private String content;
        private String tag;

        public Params(String content, String tag) {
            this.content = content;
            this.tag = tag;
        }

        public static Params create(String content, String tag) {
            return new Params(content, tag);
        }
    }
}
