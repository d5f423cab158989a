package com.ixvirio.app.xlove.chat.api;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs a database observable on the io scheduler and hands its result to the main thread.
 */
public class AsyncObservable {

    public static <T> Observable<T> async(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
