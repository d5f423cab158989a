/*
 * Lifecycle callbacks of a presenter; each OnLifecycleEvent annotation binds a method to its
 * Lifecycle event for annotation-based observation.
 */
package com.dorrotro.common.framwork;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Because of ON_ANY, onStateChanged runs on every event in addition to the matching specific
 * callback; BasePresenter only logs it.
 */
interface IPresenter extends LifecycleObserver {
    /** Presenter 的 onCreate */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate(@NonNull LifecycleOwner owner);
    /** Presenter 的 onStart */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onStart(@NonNull LifecycleOwner owner);
    /** Presenter 的 onResume */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume(@NonNull LifecycleOwner owner);
    /** Presenter 的 onPause */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause(@NonNull LifecycleOwner owner);
    /** Presenter 的 onStop */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onStop(@NonNull LifecycleOwner owner);
    /** Presenter 的 onDestroy */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(@NonNull LifecycleOwner owner);
    /** Presenter 的 onStateChanged */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event);
}
