/*
 * Thin pass-through from the repository to PhotoApi: each method forwards its arguments unchanged
 * and returns the same Observable.
 */
package com.ixvirio.app.feature.photoalbum.api;

import com.dorrotro.common.framwork.BaseApi;
import com.dorrotro.common.framwork.BaseRemoteDatasource;
import com.ixvirio.app.feature.photoalbum.data.PhotoRestoreData;
import com.ixvirio.app.feature.photoalbum.data.PhotoRestorePositionData;

import rx.Observable;

public class PhotoRemoteDatasource extends BaseRemoteDatasource {

    /**
     * All three calls use this instance; the api passed to the constructor is only handed to the
     * base class.
     */
    private final PhotoApi mPhotoApi = new PhotoApi();

    public PhotoRemoteDatasource(BaseApi api) {
        super(api);
    }

    public Observable<PhotoRestoreData> obtainDeletePhoto( int pageIndex) {
        return mPhotoApi.obtainPhotoRestoreList(pageIndex);
    }

    public Observable<String> deletePhoto(int photoID) {
        return mPhotoApi.deletePhoto(photoID);
    }

    public Observable<PhotoRestorePositionData> restorePhoto( int action, int[] photo_ids){
        return mPhotoApi.restorePhotoData(action, photo_ids);
    }
}
