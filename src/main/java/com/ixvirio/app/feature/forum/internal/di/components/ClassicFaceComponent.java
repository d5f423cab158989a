/*
 * Declares a fragment-scoped Dagger component resting on ActivityComponent, with FragmentModule
 * and ClassicFaceModule as its modules.
 */
package com.ixvirio.app.feature.forum.internal.di.components;

import com.ixvirio.app.common.internal.di.components.ActivityComponent;
import com.ixvirio.app.common.internal.di.components.FragmentComponent;
import com.ixvirio.app.common.internal.di.modules.FragmentModule;
import com.ixvirio.app.domain.internal.di.PerFragment;
import com.ixvirio.app.feature.forum.internal.di.modules.ClassicFaceModule;
import com.ixvirio.app.feature.forum.view.fragment.ClassicFaceFragment;

import dagger.Component;

/**
 * Classic Face 模块注入
 */
@PerFragment
@Component(dependencies = ActivityComponent.class, modules = {FragmentModule.class, ClassicFaceModule.class})
public interface ClassicFaceComponent extends FragmentComponent {

    // Fills the injected fields of a ClassicFaceFragment; the fragment must call it before it uses
    // those fields.
    void inject(ClassicFaceFragment fragment);

}
