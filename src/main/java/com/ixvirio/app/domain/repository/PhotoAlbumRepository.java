/*
 * Declares a photo album: uploading, deleting, adding from chat, paged reads, an offset the
 * repository tracks, upload state and a used count.
 */
package com.ixvirio.app.domain.repository;

import com.ixvirio.app.domain.ImageResult;
import com.ixvirio.app.domain.PhotoAlbum;

import java.lang.ref.WeakReference;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public interface PhotoAlbumRepository {
    /**
     * Subscribers arrive as WeakReferences, so this repository does not keep them reachable;
     * keeping them alive is up to the caller.
     */
    void uploadPhotos(String path , List<Object> items, WeakReference<Subscriber<ImageResult>> saveSubscriberRef, WeakReference<Subscriber<List<PhotoAlbum>>> photoAlbumSubscriberRef);
    Observable<Integer> del(String albmID,  String imgID);
    Observable<Boolean> addFromChat(String imgID);
    Observable<List<PhotoAlbum>> get(int pageOffset, int pageSize);
    void setDataOffset();
    int getDataOffset();

    boolean isPhotouploading();
    int getUsedCount();
}
