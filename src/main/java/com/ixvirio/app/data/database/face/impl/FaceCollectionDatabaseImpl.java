/*
 * Keeps collected-face entities in the user database, using each entity's Url as its key. Single
 * inserts are skipped when a Url already matches, removals delete by Url, and a bulk update clears
 * the table before writing the new list.
 */
package com.ixvirio.app.data.database.face.impl;

import com.ixvirio.app.data.database.DatabaseFactory;
import com.ixvirio.app.data.database.DatabaseOperatorFactory;
import com.ixvirio.app.data.database.face.FaceCollectionDatabase;
import com.ixvirio.app.database.bean.FaceCollectionDBEntity;
import com.ixvirio.app.database.bean.FaceCollectionDBEntityDao;

import java.util.List;

import javax.inject.Inject;

public class FaceCollectionDatabaseImpl implements FaceCollectionDatabase {
    
    private final DatabaseOperatorFactory mDatabaseOperatorFactory;
    
    @Inject
    FaceCollectionDatabaseImpl(DatabaseFactory mDatabaseFactory) {
        mDatabaseOperatorFactory = new DatabaseOperatorFactory(mDatabaseFactory);
    }
    
    @Override
    public List<FaceCollectionDBEntity> queryList() {
        return mDatabaseOperatorFactory.createUserDatabaseOperator(FaceCollectionDBEntity.class).queryAll(FaceCollectionDBEntity.class);
    }
    
    @Override
    public void insert(FaceCollectionDBEntity faceDbEntity) {
        // Any row found by a like-match on the Url makes the insert a no-op, so a repeated Url is
        // not stored twice.
        List<FaceCollectionDBEntity> list = mDatabaseOperatorFactory.createUserDatabaseOperator(FaceCollectionDBEntity.class).queryLike(FaceCollectionDBEntity.class, faceDbEntity.getUrl(), FaceCollectionDBEntityDao.Properties.Url);
        if (list != null && list.size() > 0) {
            return;
        }
        mDatabaseOperatorFactory.createUserDatabaseOperator(FaceCollectionDBEntity.class).insert(faceDbEntity);
    }
    
    @Override
    public void remove(String id) {
        // The id argument is matched against the Url column, not a separate id field.
        mDatabaseOperatorFactory.createUserDatabaseOperator(FaceCollectionDBEntity.class).delete(FaceCollectionDBEntity.class, id, FaceCollectionDBEntityDao.Properties.Url);
    }
    
    /*收藏表情采用全量更新*/
    @Override
    public void updateDb(List<FaceCollectionDBEntity> faceCollectionDBEntities) {
        // The table is cleared before insertList runs, so the written list becomes the whole
        // content; reversing the two steps would delete the new rows.
        deleteAll();
        mDatabaseOperatorFactory.createUserDatabaseOperator(FaceCollectionDBEntity.class).insertList(faceCollectionDBEntities);
    }
    
    @Override
    public void deleteAll() {
        mDatabaseOperatorFactory.createUserDatabaseOperator(FaceCollectionDBEntity.class).deleteAll(FaceCollectionDBEntity.class);
    }
}
