package com.ixvirio.app.common.internal.di.components;

import androidx.fragment.app.Fragment;

import com.ixvirio.app.common.internal.di.modules.FragmentModule;
import com.ixvirio.app.common.view.fragment.BaseFragment;
import com.ixvirio.app.domain.internal.di.PerFragment;

import dagger.Component;

/**
 * A base component upon which fragment's components may depend. Dependent on {@link ActivityComponent}.
 */
@PerFragment
@Component(dependencies = ActivityComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {
    //Exposed to sub-graphs.
    Fragment fragment();

    void inject(BaseFragment baseFragment);
}
