/*
 * Base class for use cases. A subclass builds the Observable from request parameters, and execute
 * subscribes to it on the network IO executor and delivers results on the main-thread executor.
 * Every subscription is kept in one SubscriptionList, so dispose() cancels all running work
 * together. setRunOnCurrentThread must be called before execute, because the flag is read at
 * subscribe time.
 */
package com.ixvirio.app.xlove.chat.api;

import com.dorrotro.common.tools.AppTools;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.internal.util.SubscriptionList;
import rx.schedulers.Schedulers;

public abstract class WCNewUserCase<T, Params> {

    protected abstract Observable<T> buildUseCaseObservable(Params requestValues);

    private final SubscriptionList subscriptionList;
    /**
     * When true, execute adds no schedulers, so the Observable runs and delivers on the calling
     * thread.
     */
    private boolean isRunOnCurrent = false;

    public WCNewUserCase() {
        this.subscriptionList = new SubscriptionList();
    }

    /**
     * Passes null as the parameters, so buildUseCaseObservable must accept null for this form.
     */
    public void execute(Subscriber useCaseSubscriber) {
        execute(useCaseSubscriber, null);
    }

    public void execute(Observer<T> useCaseSubscriber, Params requestValues) {
        final Observable<T> observable = buildUseCaseObservable(requestValues);
        Observable observable1 = isRunOnCurrent ? observable : observable.subscribeOn(Schedulers.from(AppTools.getAppExecutors().networkIO()))
                .observeOn(Schedulers.from(AppTools.getAppExecutors().mainThread()));
        // Stores the subscription so that a later dispose() can unsubscribe it.
        addDisposable(observable1.subscribe(useCaseSubscriber));
    }

    /**
     * clear() unsubscribes and removes every held subscription but leaves the list open, so
     * execute can still be used afterwards.
     */
    public void dispose() {
        if (!subscriptionList.isUnsubscribed()) {
            subscriptionList.clear();
        }
    }

    /**
     * 设置是否运行在当前线程，默认运行在IO
     */
    public void setRunOnCurrentThread(boolean isOnCurrent) {
        this.isRunOnCurrent = isOnCurrent;
    }

    private void addDisposable(Subscription subscription) {
        subscriptionList.add(subscription);
    }


}
