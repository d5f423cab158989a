/*
 * Declares a fragment-scoped injector that depends on an ActivityComponent, such as
 * PhotoAlbumComponent, uses FragmentModule for its own bindings, and fills fields of
 * TimeAlxeFragment.
 */
package com.ixvirio.app.feature.photoalbum.internal.di.components;

import com.ixvirio.app.common.internal.di.components.ActivityComponent;
import com.ixvirio.app.common.internal.di.components.FragmentComponent;
import com.ixvirio.app.common.internal.di.modules.FragmentModule;
import com.ixvirio.app.domain.internal.di.PerFragment;
import com.ixvirio.app.feature.photoalbum.view.fragment.TimeAlxeFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = ActivityComponent.class, modules = FragmentModule.class)
public interface PhotoAlbumFragmentComponent extends FragmentComponent {
    void inject(TimeAlxeFragment fragment);
}
