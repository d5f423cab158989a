package com.ixvirio.app.domain.interactor;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Abstract class for a Use Case (Interactor in terms of Clean Architecture).
 * This interface represents a execution unit for different use cases (this means any use case
 * in the application should implement this contract).
 */
public abstract class UseCase {

    protected final ThreadExecutor threadExecutor;
    protected final PostExecutionThread postExecutionThread;

    /**
     * Holds only the latest run; NewUseCase and SingleUseCase track many.
     */
    protected Subscription subscription;

    protected UseCase(final ThreadExecutor executor, final PostExecutionThread postExecutionThread) {
        this.threadExecutor = executor;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * Executes the current use case using the specified parameters.
     *
     * @param useCaseSubscriber The subscriber which will be used to subscribe or unsubscribe from the use case.
     * @param parameters        The parameters to use in the use case.
     */
    public void execute(final Subscriber useCaseSubscriber, final UseCaseParams parameters) {
        // Cancels any previous run first, so only the newest subscriber receives events. Calling
        // execute again silences the earlier subscriber.
        unsubscribe();
        this.subscription = this.buildUseCaseObservable(parameters)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(useCaseSubscriber);
    }

    /**
     * Executes the current use case using no parameters.
     *
     * @param useCaseSubscriber  The subscriber which will be used to subscribe or unsubscribe from the use case.
     */
    public void execute(final Subscriber useCaseSubscriber) {
        execute(useCaseSubscriber, (UseCaseParams)null);
    }

    /**
     * Builds an {@link Observable} which will be used when executing the current {@link UseCase}.
     */
    protected abstract Observable buildUseCaseObservable(UseCaseParams parameters);

    /**
     * Unsubscribes from current {@link Subscription}.
     */
    public void unsubscribe() {
        // The null check covers the never-executed case; the isUnsubscribed check skips runs
        // already cancelled or finished.
        if (this.subscription != null && !this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
    }
}
