/*
 * Local store for the face collection that converts between FaceCollectionEntity and the
 * database's own record type through FaceCollectionEntityDataMapper on each read and write.
 * Methods return plain values or void, so each call finishes on the caller's thread, unlike the
 * Observable-based cloud store.
 */
package com.ixvirio.app.data.repository.datasource.face;

import com.ixvirio.app.data.database.face.FaceCollectionDatabase;
import com.ixvirio.app.data.entity.face.FaceCollectionEntity;
import com.ixvirio.app.data.entity.mapper.face.FaceCollectionEntityDataMapper;

import java.util.List;

public class DiskFaceCollectionDataStore {

    private final FaceCollectionDatabase database;
    private final FaceCollectionEntityDataMapper mMapper;

    public DiskFaceCollectionDataStore(FaceCollectionDatabase database, FaceCollectionEntityDataMapper mMapper) {
        this.database = database;
        this.mMapper = mMapper;
    }

    /**
     * Reads all rows from the database first, then maps them to entities in one list pass.
     */
    public List<FaceCollectionEntity> queryList() {
        return mMapper.transformListDBEntityToEntity(database.queryList());
    }

    public void insert(FaceCollectionEntity entity) {
        database.insert(mMapper.transformItemEntityToDBEntity(entity));
    }

    /**
     * Deletes by src alone, so no mapper step is needed.
     */
    public void remove(String src) {
        database.remove(src);
    }

    /**
     * The whole list is mapped first, then handed to the database in a single updateDb call.
     */
    public void updateDb(List<FaceCollectionEntity> collectionEntityList) {
        database.updateDb(mMapper.transformListEntityToDBEntity(collectionEntityList));
    }

    /**
     * Passes straight to the database, with no mapping.
     */
    public void deleteAll() {
        database.deleteAll();
    }
}
