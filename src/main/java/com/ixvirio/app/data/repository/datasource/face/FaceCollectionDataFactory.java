/*
 * Activity-scoped factory that holds the API, the database and the mapper, and builds a cloud
 * store or a disk store on demand. The cloud store gets only the API, while the disk store gets
 * the database and mapper. Each creator returns a new store, yet all stores share the same
 * injected dependencies.
 */
package com.ixvirio.app.data.repository.datasource.face;

import com.ixvirio.app.data.database.face.FaceCollectionDatabase;
import com.ixvirio.app.data.entity.mapper.face.FaceCollectionEntityDataMapper;
import com.ixvirio.app.data.net.face.FaceCollectionApi;
import com.ixvirio.app.domain.internal.di.PerActivity;

import javax.inject.Inject;

@PerActivity
public class FaceCollectionDataFactory {

    /**
     * Set only in the constructor even though not declared final.
     */
    private FaceCollectionApi faceCollectionApi;
    private FaceCollectionDatabase database;
    private FaceCollectionEntityDataMapper mapper;

    @Inject
    public FaceCollectionDataFactory(FaceCollectionApi faceCollectionApi, FaceCollectionDatabase database, FaceCollectionEntityDataMapper mapper) {
        this.faceCollectionApi = faceCollectionApi;
        this.database = database;
        this.mapper = mapper;
    }

    public CloudFaceCollectionDataStore creatorCloud() {
        return new CloudFaceCollectionDataStore(faceCollectionApi);
    }

    public DiskFaceCollectionDataStore creatorDisk() {
        return new DiskFaceCollectionDataStore(database, mapper);
    }
}
