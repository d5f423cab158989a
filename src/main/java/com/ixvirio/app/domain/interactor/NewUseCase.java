/*
 * Base for typed use cases. A subclass builds an Observable from its Params, and execute
 * subscribes the given Observer to it. The work runs on the ThreadExecutor and results arrive on
 * the PostExecutionThread scheduler. Each subscription is kept in one shared list so dispose can
 * cancel every call still running.
 */
package com.ixvirio.app.domain.interactor;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.internal.util.SubscriptionList;
import rx.schedulers.Schedulers;

public abstract class NewUseCase<T, Params> {

    /**
     * When true, execute subscribes without switching threads, so the caller's thread does the
     * work and gets the results.
     */
    private boolean isRunOnCurrent = false;

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    /**
     * Holds every subscription from execute; unlike UseCase, a new call does not cancel earlier
     * ones.
     */
    private final SubscriptionList subscriptionList;


    public NewUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.subscriptionList = new SubscriptionList();
    }

    public void execute(Observer<T> observer, Params params) {
        final Observable<T> observable = this.buildUseCaseObservable(params);
        // subscribeOn moves the build work to the executor, and observeOn hands each event to the
        // post-execution scheduler.
        addDisposable((!isRunOnCurrent ? observable.subscribeOn(Schedulers.from(threadExecutor)).observeOn(postExecutionThread.getScheduler()) : observable).subscribe(observer));
    }

    public void execute(Subscriber subscriber) {
        // Passes null as Params, so this works only for subclasses whose buildUseCaseObservable
        // accepts null.
        execute(subscriber, null);
    }

    public void dispose() {
        if (!this.subscriptionList.isUnsubscribed()) {
            // clear unsubscribes and drops every stored subscription but leaves the list open, so
            // execute can still add new ones after dispose.
            this.subscriptionList.clear();
        }
    }

    private void addDisposable(Subscription subscription) {
        this.subscriptionList.add(subscription);
    }

    protected abstract Observable<T> buildUseCaseObservable(Params params);

}
