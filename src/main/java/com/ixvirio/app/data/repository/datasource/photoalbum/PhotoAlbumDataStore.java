package com.ixvirio.app.data.repository.datasource.photoalbum;

import com.ixvirio.app.domain.ImageResult;
import com.ixvirio.app.domain.PhotoAlbum;

import java.lang.ref.WeakReference;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Interface that represents a data store from where data is retrieved.
 */
public interface PhotoAlbumDataStore {
    /**
     * Get an {@link Observable} which will emit a List of {@link PhotoAlbum}.
     */
    Observable<List<PhotoAlbum>> getPhotoAlbumEntityDetails(int page, int count);

    /**
     * In the cloud store, photos is a JSON array of photo entries.
     */
    Observable<List<PhotoAlbum>> addPhotoAlbumEntityDetails(String feeling, String photos);

    Observable<Boolean> addPhotoAlbumEntityDetailsFromChat(String photo_ids);

    Observable<Integer> delPhotoAlbumEntityDetails(String feeling, String photo_ids);

    int getUsedCount();

    int getDataOffset();

    /**
     * Resets the data offset; the cloud store sets it to 0.
     */
    void setDataOffset();

    /**
     * The result is delivered through the two weak subscribers, not through a returned Observable.
     */
    void uploadPhotos(final String feeling, List<Object> photos, WeakReference<Subscriber<ImageResult>> weakReference, WeakReference<Subscriber<List<PhotoAlbum>>> photoAlbumSubscriber);
}
