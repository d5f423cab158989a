/*
 * Remote side of the face collection: each method forwards to FaceCollectionApi and returns its
 * Observable as is. FaceCollectionDataFactory builds this next to DiskFaceCollectionDataStore, the
 * local counterpart.
 */
package com.ixvirio.app.data.repository.datasource.face;

import com.ixvirio.app.data.entity.face.FaceCollectionEntity;
import com.ixvirio.app.data.net.face.FaceCollectionApi;

import java.util.List;

import rx.Observable;

public class CloudFaceCollectionDataStore {

    private final FaceCollectionApi faceCollectionApi;

    public CloudFaceCollectionDataStore(FaceCollectionApi faceCollectionApi) {
        this.faceCollectionApi = faceCollectionApi;
    }

    public Observable<List<FaceCollectionEntity>> getFaceCollectionList() {
        return faceCollectionApi.getFaceCollectionList();
    }

    /**
     * The Boolean comes straight from the API; this class does not interpret or retry it.
     */
    public Observable<Boolean> addFaceCollection(String src) {
        return faceCollectionApi.addFaceCollection(src);
    }

    /**
     * The whole deleteList goes in one call, so one request covers every entry.
     */
    public Observable<Boolean> deleteFaceCollection(List<String> deleteList) {
        return faceCollectionApi.deleteFaceCollection(deleteList);
    }
}
