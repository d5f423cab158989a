/*
 * Base for presenters that follow their view's lifecycle: when the view is a LifecycleOwner,
 * construction registers the presenter as its observer. Each final lifecycle callback logs the
 * owner's class name, then calls a matching protected no-argument hook for subclasses to override.
 * On destroy, the presenter removes itself as an observer before its hook runs. The default
 * destroy hook then tells the repository, if there is one, to release its work.
 */
package com.dorrotro.common.framwork;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.dorrotro.lib.log.LogUtil;

public class BasePresenter<V extends IView, R extends IRepository> implements IPresenter {
    protected final V view;
    protected final R repository;


    public BasePresenter(V view, R repository) {
        this.view = view;
        this.repository = repository;
        onInit();
    }

    public BasePresenter(V view) {
        this.view = view;
        this.repository = null;
        onInit();
    }

    private BasePresenter() {
        this.view = null;
        this.repository = null;
        onInit();
    }

    /**
     * Runs from the constructors, so an override executes before subclass fields are initialized;
     * a view that is not a LifecycleOwner never triggers any callback.
     */
    protected void onInit() {
        if (view instanceof LifecycleOwner) {
            ((LifecycleOwner) view).getLifecycle().addObserver(this);
        }
    }

    @Override
    public final void onCreate(@NonNull LifecycleOwner owner) {
        LogUtil.d("onCreate:{}", owner.getClass().getSimpleName());
        onCreate();
    }

    protected void onCreate() {

    }

    @Override
    public final void onStart(@NonNull LifecycleOwner owner) {
        LogUtil.d("onStart:{}", owner.getClass().getSimpleName());
        onStart();
    }

    protected void onStart() {

    }

    @Override
    public final void onResume(@NonNull LifecycleOwner owner) {
        LogUtil.d("onResume:{}", owner.getClass().getSimpleName());
        onResume();
    }

    protected void onResume() {

    }

    @Override
    public final void onPause(@NonNull LifecycleOwner owner) {
        LogUtil.d("onPause:{}", owner.getClass().getSimpleName());
        onPause();
    }

    protected void onPause() {

    }

    @Override
    public final void onStop(@NonNull LifecycleOwner owner) {
        LogUtil.d("onStop:{}", owner.getClass().getSimpleName());
        onStop();
    }

    protected void onStop() {

    }

    @Override
    public final void onDestroy(@NonNull LifecycleOwner owner) {
        LogUtil.d("onDestroy:{}", owner.getClass().getSimpleName());
        // Removes the observer before the hook so no later events reach a destroyed presenter.
        owner.getLifecycle().removeObserver(this);
        onDestroy();
    }

    /**
     * Overrides should call super, or the repository's subscriptions are not cancelled.
     */
    protected void onDestroy() {
        if (repository != null) {
            repository.onDestroy();
        }
    }

    @Override
    public final void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
        LogUtil.d("onStateChanged:{} event:{}", owner.getClass().getSimpleName(), event);
    }

}
