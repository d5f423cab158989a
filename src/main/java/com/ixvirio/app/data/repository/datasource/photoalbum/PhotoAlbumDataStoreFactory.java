package com.ixvirio.app.data.repository.datasource.photoalbum;

import android.content.Context;

import com.ixvirio.app.data.entity.mapper.AlbumEntityDataMapper;
import com.ixvirio.app.data.net.apps.AlbumApi;
import com.ixvirio.app.data.net.upload.FilesBatchUploadApi;
import com.ixvirio.app.domain.internal.di.PerActivity;

import javax.inject.Inject;

/**
 * Factory that creates different implementations of {@link PhotoAlbumDataStore}.
 */
@PerActivity
public class PhotoAlbumDataStoreFactory {
    private final Context mContext;
    private final AlbumApi mAlbumApi;
    private final FilesBatchUploadApi mFilesBatchUploadApi;
    private final AlbumEntityDataMapper mAlbumEntityDataMapper;

    /**
     * Constructs a {@link PhotoAlbumDataStoreFactory}.
     *
     * @param context   A Context to the application context.
     * @param albumApi  Album Api
     * @param uploadApi Files Upload Api
     * @param mapper    Album Data Mapper
     */
    @Inject
    public PhotoAlbumDataStoreFactory(Context context,
                                      AlbumApi albumApi, FilesBatchUploadApi uploadApi, AlbumEntityDataMapper mapper) {
        // Only the context is checked, and a null context throws IllegalArgumentException.
        if (context == null) {
            throw new IllegalArgumentException("Constructor parameters cannot be null!!!");
        }

        this.mContext = context;
        this.mAlbumApi = albumApi;
        this.mFilesBatchUploadApi = uploadApi;
        this.mAlbumEntityDataMapper = mapper;
    }

    /**
     * Create the cloud {@link PhotoAlbumDataStore}.
     */
    public PhotoAlbumDataStore create() {
        PhotoAlbumDataStore photoAlbumDataStore;

        // Always the cloud store. Each call builds a new instance, but all of them share this
        // factory's api, uploader and mapper.
        photoAlbumDataStore = new CloudPhotoAlbumDataStore(this.mAlbumApi, this.mFilesBatchUploadApi, this.mAlbumEntityDataMapper);

        return photoAlbumDataStore;
    }

    /**
     * Create {@link DiskPhotoAlbumDataStore} to read data from the local database.
     */
    public DiskPhotoAlbumDataStore createDisk() {
        // The disk store needs only the mapper, and each call returns a new instance.
        DiskPhotoAlbumDataStore userEntityDataStore = new DiskPhotoAlbumDataStore(this.mAlbumEntityDataMapper);

        return userEntityDataStore;
    }
}
