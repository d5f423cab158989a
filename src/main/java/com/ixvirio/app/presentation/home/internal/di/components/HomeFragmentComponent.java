package com.ixvirio.app.presentation.home.internal.di.components;

import com.ixvirio.app.common.internal.di.components.FragmentComponent;
import com.ixvirio.app.common.internal.di.modules.FragmentModule;
import com.ixvirio.app.domain.internal.di.PerFragment;
import com.ixvirio.app.presentation.home.internal.di.modules.HomeFragmentModule;

import dagger.Component;

/**
 * Fragment-scoped component that depends on {@link HomeActivityComponent}.
 */
@PerFragment
@Component(dependencies = HomeActivityComponent.class, modules = {FragmentModule.class, HomeFragmentModule.class})
public interface HomeFragmentComponent extends FragmentComponent {
}
