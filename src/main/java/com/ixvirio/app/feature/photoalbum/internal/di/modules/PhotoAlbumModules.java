/*
 * Binds the PhotoAlbumRepository interface to the PhotoAlbumDataRepository it receives, so code
 * that asks for the interface gets that same object, under the PerActivity scope.
 */
package com.ixvirio.app.feature.photoalbum.internal.di.modules;

import com.ixvirio.app.data.repository.PhotoAlbumDataRepository;
import com.ixvirio.app.domain.internal.di.PerActivity;
import com.ixvirio.app.domain.repository.PhotoAlbumRepository;

import dagger.Module;
import dagger.Provides;

@Module
public class PhotoAlbumModules {

    @PerActivity
    @Provides
    PhotoAlbumRepository providePhotoAlbumRepository(PhotoAlbumDataRepository photoAlbumDataRepository) {
        return photoAlbumDataRepository;
    }

}
