package com.ixvirio.app.domain.interactor;

import java.lang.ref.WeakReference;

import rx.Subscriber;

/**
 * Provide a {@link Subscriber} with an optional, weakly held tag.
 */
public class CustomSubscriber<T> extends Subscriber<T> {

    /**
     * Held weakly so the tag can be collected while a subscription is still live. getTag then
     * returns null.
     */
    private final WeakReference<Object> mTag;

    public CustomSubscriber(final WeakReference<Object> tag) {
        this.mTag = tag;
    }

    public CustomSubscriber() {
        // No tag, so getTag always returns null.
        this.mTag = null;
    }

    public Object getTag() {
        return mTag != null ? mTag.get() : null;
    }

    /**
     * Indicated whether to show a custom error dialog.
     */
    public boolean showCustomDialog() {
        // Defaults to false; subclasses override it to request the custom dialog.
        return false;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(final Throwable e) {
    }

    @Override
    public void onNext(final T t) {

    }
}
