/*
 * Serves callers that supply an RxJava Subscriber instead of holding an Observable. Each method
 * gets the Observable from the remote datasource and subscribes the caller's subscriber at once.
 * It then passes the returned Subscription to addSubscription from BaseRepository, so results
 * arrive through the subscriber's callbacks rather than as a return value.
 */
package com.ixvirio.app.feature.photoalbum.api;

import com.dorrotro.common.framwork.BaseRepository;
import com.ixvirio.app.feature.photoalbum.data.PhotoRestoreData;
import com.ixvirio.app.feature.photoalbum.data.PhotoRestorePositionData;

import rx.Subscriber;

public class PhotoRepository extends BaseRepository {

    private final PhotoRemoteDatasource mRemoteDatasource;

    public PhotoRepository(PhotoRemoteDatasource remoteDatasource) {
        super(remoteDatasource);
        this.mRemoteDatasource = remoteDatasource;
    }

    public void obtainPhotoDeleteData( int pageIndex, Subscriber<PhotoRestoreData> subscriber) {
        addSubscription(mRemoteDatasource.obtainDeletePhoto(pageIndex).subscribe(subscriber));
    }

    public void deletePhoto(int photoID, Subscriber<String> subscriber){
        addSubscription(mRemoteDatasource.deletePhoto(photoID).subscribe(subscriber));
    }

    public void restorePhoto( int  action, int[] photo_ids, Subscriber<PhotoRestorePositionData> subscriber){
        addSubscription(mRemoteDatasource.restorePhoto(action, photo_ids).subscribe(subscriber));
    }

}
