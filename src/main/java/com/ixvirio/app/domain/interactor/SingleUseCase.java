/*
 * Base for use cases that yield a Single, meaning one value or one error. A subclass builds the
 * Single from its Params, and execute always runs it on the ThreadExecutor and delivers the result
 * on the PostExecutionThread scheduler. Subscriptions gather in one list that dispose clears.
 */
package com.ixvirio.app.domain.interactor;

import com.ixvirio.app.domain.executor.PostExecutionThread;
import com.ixvirio.app.domain.executor.ThreadExecutor;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.internal.util.SubscriptionList;
import rx.schedulers.Schedulers;

public abstract class SingleUseCase<T, Params> {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    private final SubscriptionList subscriptionList;


    public SingleUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.subscriptionList = new SubscriptionList();
    }

    public void execute(SingleSubscriber<T> singleSubscriber, Params params) {
        final Single<T> observable = this.buildUseCaseObservable(params);
        // Unlike NewUseCase there is no current-thread option, so every call switches threads.
        addDisposable(observable.subscribeOn(Schedulers.from(threadExecutor)).observeOn(postExecutionThread.getScheduler()).subscribe(singleSubscriber));
    }

    public void execute(SingleSubscriber<T> singleSubscriber) {
        // Passes null as Params, so the subclass must handle a null argument.
        execute(singleSubscriber, null);
    }

    public void dispose() {
        // Cancels every pending Single at once; later execute calls still register, because clear
        // does not close the list.
        if (!this.subscriptionList.isUnsubscribed()) {
            this.subscriptionList.clear();
        }
    }

    private void addDisposable(Subscription subscription) {
        this.subscriptionList.add(subscription);
    }

    protected abstract Single<T> buildUseCaseObservable(Params params);

}
