package com.ixvirio.app.presentation.internal.di.components;

import com.ixvirio.app.common.internal.di.components.ActivityComponent;
import com.ixvirio.app.common.internal.di.components.FragmentComponent;
import com.ixvirio.app.common.internal.di.modules.FragmentModule;
import com.ixvirio.app.domain.internal.di.PerFragment;

import dagger.Component;

/**
 * A fragment component. Dependent on {@link ActivityComponent}.
 */
@PerFragment
@Component(dependencies = ActivityComponent.class, modules = FragmentModule.class)
public interface IxvirioFragmentComponent extends FragmentComponent {

}
