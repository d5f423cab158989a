/*
 * Declares the activity-scoped Dagger component for the face collection screen. It depends on
 * ApplicationComponent, installs ActivityModule and FaceCollectionModule, and inherits
 * ActivityComponent's accessors; DaggerFaceComponent implements it.
 */
package com.ixvirio.app.presentation.face.internal.di.components;

import com.ixvirio.app.common.internal.di.components.ActivityComponent;
import com.ixvirio.app.common.internal.di.components.ApplicationComponent;
import com.ixvirio.app.common.internal.di.modules.ActivityModule;
import com.ixvirio.app.domain.internal.di.PerActivity;
import com.ixvirio.app.presentation.face.internal.di.modules.FaceCollectionModule;
import com.ixvirio.app.presentation.face.view.activity.FaceCollectionManagerActivity;

import dagger.Component;

@PerActivity
@Component(
        dependencies = {ApplicationComponent.class},
        modules = {ActivityModule.class, FaceCollectionModule.class}
)
public interface FaceComponent extends ActivityComponent {

    // Sets the activity's injected members, which is its presenter.
    void inject(FaceCollectionManagerActivity faceCollectionActivity);
}
