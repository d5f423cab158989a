/*
 * Contract for the collected-face store: list every entry, add one, remove one by a string key,
 * replace the whole set, or clear it.
 */
package com.ixvirio.app.data.database.face;

import com.ixvirio.app.database.bean.FaceCollectionDBEntity;

import java.util.List;

public interface FaceCollectionDatabase {
    List<FaceCollectionDBEntity> queryList();

    void insert(final FaceCollectionDBEntity faceDbEntity);

    void remove(final String id);

    void updateDb(List<FaceCollectionDBEntity> faceCollectionDBEntities);

    void deleteAll();
}
