package com.dorrotro.common.executor.net;

import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.ThreadUtils;

import rx.Subscriber;

/**
 * Base subscriber that only logs each callback and its thread; subclasses override what they need.
 */
public class DefaultSubscriber<T> extends Subscriber<T> {

    /**
     * Notifies the Subscriber that the {@link Observable} has finished sending push-based notifications.
     * <p>
     * The {@link Observable} will not call this method if it calls {@link #onError}.
     */
    @Override
    public void onCompleted() {
        LogUtil.d("onCompleted isMainThread:{}", ThreadUtils.isMainThread());
    }

    /**
     * Notifies the Subscriber that the {@link Observable} has experienced an error condition.
     * <p>
     * If the {@link Observable} calls this method, it will not thereafter call {@link #onNext} or
     * {@link #onCompleted}.
     *
     * @param e the error */
    @Override
    public void onError(Throwable e) {
        LogUtil.e("onError:{} isMainThread:{} {} {}", e, ThreadUtils.isMainThread(),methodName(e),lineNumber(e));
    }

    /**
     * Provides the Subscriber with a new item to observe.
     * <p>
     * The {@link Observable} may call this method 0 or more times.
     * <p>
     * The {@link Observable} will not call this method again after it calls either {@link #onCompleted} or
     * {@link #onError}.
     *
     * @param t the item emitted by the Observable
     */
    @Override
    public void onNext(T t) {
        LogUtil.d("onNext:{} isMainThread:{}", t, ThreadUtils.isMainThread());
    }

    /**
     * Returns -1 when the throwable carries no stack trace.
     */
    public int lineNumber(Throwable e){
        StackTraceElement[] trace = e.getStackTrace();
        if (trace != null && trace.length != 0) {
            // Top frame is the one where the throwable was created.
            return trace[0].getLineNumber();
        } else {
            return -1;
        }
    }

    /**
     * Returns "" when the throwable carries no stack trace.
     */
    public String methodName(Throwable e){
        StackTraceElement[] trace = e.getStackTrace();
        if (trace == null || trace.length == 0)  {
            return "";
        } else {
            return trace[0].getMethodName();
        }
    }
}
