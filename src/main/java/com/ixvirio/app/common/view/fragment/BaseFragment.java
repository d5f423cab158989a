/*
 * Builds a Dagger FragmentComponent for each fragment when it attaches, from the host activity's
 * ActivityComponent and a FragmentModule, and then injects the fragment. The component is exposed
 * to other code through HasComponent.
 */
package com.ixvirio.app.common.view.fragment;

import android.content.Context;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.common.internal.di.HasComponent;
import com.ixvirio.app.common.internal.di.components.ActivityComponent;
import com.ixvirio.app.common.internal.di.components.DaggerFragmentComponent;
import com.ixvirio.app.common.internal.di.components.FragmentComponent;
import com.ixvirio.app.common.internal.di.modules.FragmentModule;
import com.ixvirio.app.common.view.activity.BaseActivity;
import com.ixvirio.app.feature.skinlib.base.SkinBaseFragment;

/**
 * Base fragment class that sets up dependency injection.
 */
public abstract class BaseFragment extends SkinBaseFragment implements HasComponent<FragmentComponent> {

    /**
     * Fragment component interface.
     */
    public FragmentComponent mFragmentComponent;
    /**
     * Name of the concrete subclass, used to tag the lifecycle log lines.
     */
    private final String mSimpleName = this.getClass().getSimpleName();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtil.d("{}:onAttach", mSimpleName);
        // Injection runs on every attach, so a fragment that is attached again gets a new
        // component.
        this.initializeInjector();
    }

    /**
     * 初始化注入
     * Initializes the dependency injection.
     */
    protected void initializeInjector() {
        LogUtil.d("{}:initializeInjector", mSimpleName);
        this.mFragmentComponent = DaggerFragmentComponent.builder()
                .activityComponent(this.getActivityComponent())
                .fragmentModule(this.getFragmentModule())
                .build();
        this.mFragmentComponent.inject(this);
    }

    protected final ActivityComponent getActivityComponent() {
        // The host activity must be a BaseActivity, or this cast throws ClassCastException.
        return ((BaseActivity) getActivity()).getComponent();
    }

    @Override
    public FragmentComponent getComponent() {
        // Null until onAttach has run initializeInjector.
        return this.mFragmentComponent;
    }

    /***
     * Get fragment module
     */
    protected FragmentModule getFragmentModule() {
        // Subclasses can override this to supply a different module.
        return new FragmentModule(this);
    }
}
