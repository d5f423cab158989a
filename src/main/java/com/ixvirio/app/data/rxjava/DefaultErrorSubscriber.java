/*
 * Observer that ignores items and completion and only handles errors: in the "develop" build type
 * it rethrows the error wrapped in a RuntimeException, and in any other build it only logs it.
 */
package com.ixvirio.app.data.rxjava;

import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.log.LogUtil;

import rx.Observer;

public class DefaultErrorSubscriber<T> implements Observer<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if(AppTools.getBuildType().equals("develop")){
            throw new RuntimeException(e);
        }else {
            LogUtil.e(e, "onError");
        }
    }

    @Override
    public void onNext(T t) {
    }
}
