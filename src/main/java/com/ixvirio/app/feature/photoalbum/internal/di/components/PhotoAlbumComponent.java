/*
 * Declares the activity-scoped injector for the photo album screens: it takes objects from
 * ApplicationComponent, adds bindings from ActivityModule and PhotoAlbumModules, and fills fields
 * of the four types listed.
 */
package com.ixvirio.app.feature.photoalbum.internal.di.components;

import com.ixvirio.app.common.internal.di.components.ActivityComponent;
import com.ixvirio.app.common.internal.di.components.ApplicationComponent;
import com.ixvirio.app.common.internal.di.modules.ActivityModule;
import com.ixvirio.app.domain.internal.di.PerActivity;
import com.ixvirio.app.feature.photoalbum.internal.di.modules.PhotoAlbumModules;
import com.ixvirio.app.feature.photoalbum.preview.PhotoPreviewActivity;
import com.ixvirio.app.feature.photoalbum.view.activity.PhotoRestoreActivity;
import com.ixvirio.app.feature.photoalbum.view.activity.PostPhotoActivity;
import com.ixvirio.app.feature.photoalbum.view.etc.PhotoAlbumPreviewManager;

import dagger.Component;

/**
 * PerActivity ties scoped bindings to one component instance, which DaggerPhotoAlbumComponent
 * realizes with DoubleCheck providers; an ApplicationComponent must be supplied through its
 * Builder.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class,
           modules = {ActivityModule.class, PhotoAlbumModules.class})
public interface PhotoAlbumComponent extends ActivityComponent {
    void inject(PhotoRestoreActivity photoRestoreActivity);

    void inject(PostPhotoActivity postPhotoActivity);

    void inject(PhotoPreviewActivity photoPreviewActivity);

    void inject(PhotoAlbumPreviewManager photoAlbumPreviewManager);
}
