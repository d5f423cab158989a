/*
 * Wraps three photo endpoints. Each method puts its arguments into a parameter map, builds the
 * full URL with createUrl and posts through the inherited httpExecutor. It returns an Observable
 * that emits the response parsed as the given class.
 */
package com.ixvirio.app.feature.photoalbum.api;

import com.dorrotro.common.framwork.BaseApi;
import com.ixvirio.app.feature.photoalbum.data.PhotoRestoreData;
import com.ixvirio.app.feature.photoalbum.data.PhotoRestorePositionData;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class PhotoApi extends BaseApi {

    private static final String PATH_LOAD_RETORE_PHOTO = "/recycle/v1/photo/photo_list";

    private static final String PATH_DELETE_PHOTO = "/recycle/v1/photo/del_photo";

    private static final String PATH_RESTORE_PHOTO = "/recycle/v1/photo/re_photo";

    @Override
    protected String createUrl(String path) {
        // Plain string concatenation with no separator added, so each path constant must carry its
        // own leading slash.
        return httpExecutor.getServerAddress() + path;
    }

    public Observable<PhotoRestoreData> obtainPhotoRestoreList(int pageIndex) {
        Map<String, Object> map = new HashMap<>();
        map.put("page_index", pageIndex);
        return httpExecutor.postWithObservable(createUrl(PATH_LOAD_RETORE_PHOTO), map, PhotoRestoreData.class, false, true);
    }

    public Observable<String> deletePhoto(int photoID) {
        Map<String, Object> map = new HashMap<>();
        map.put("photo_id", photoID);
        return httpExecutor.postWithObservable(createUrl(PATH_DELETE_PHOTO), map, String.class, false, true);
    }

    public Observable<PhotoRestorePositionData> restorePhotoData(int action, int[] photo_ids) {
        Map<String, Object> map = new HashMap<>();
        map.put("action", action);
        // The int array goes into the map as it is; how it is encoded in the request body depends
        // on httpExecutor.
        map.put("photo_ids", photo_ids);
        return httpExecutor.postWithObservable(createUrl(PATH_RESTORE_PHOTO), map, PhotoRestorePositionData.class, false, true);
    }
}
