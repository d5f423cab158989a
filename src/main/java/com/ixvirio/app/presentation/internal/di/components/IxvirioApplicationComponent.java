/*
 * Declares the graph that injects the Ixvirio application object, needing only an
 * ApplicationComponent. DaggerIxvirioApplicationComponent implements it.
 */
package com.ixvirio.app.presentation.internal.di.components;

import com.ixvirio.app.Ixvirio;
import com.ixvirio.app.common.internal.di.components.ApplicationComponent;
import com.ixvirio.app.domain.internal.di.PerActivity;

import dagger.Component;

/**
 * Injects the application class. Dependent on {@link ApplicationComponent}.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class)
public interface IxvirioApplicationComponent {
    void inject(Ixvirio ixvirio);
}
