/*
 * Reads and writes TestDBEntity rows through a user-database operator requested from the
 * DatabaseOperatorFactory on every call. queryTestDBEntityList returns every row ordered by Id
 * descending, so the highest Id comes first. insertOrReplace passes the entity straight to the
 * operator, with no lookup or field merge as in the sticker store.
 */
package com.ixvirio.app.data.database.test.impl;

import com.ixvirio.app.data.database.DatabaseFactory;
import com.ixvirio.app.data.database.DatabaseOperatorFactory;
import com.ixvirio.app.data.database.test.TestEntityDataBase;
import com.ixvirio.app.database.bean.TestDBEntity;
import com.ixvirio.app.database.bean.TestDBEntityDao;

import java.util.List;

import javax.inject.Inject;

public class TestEntityDataBaseImpl implements TestEntityDataBase {

    private final DatabaseOperatorFactory mDatabaseOperatorFactory;

    @Inject
    public TestEntityDataBaseImpl(DatabaseFactory databaseFactory) {
        mDatabaseOperatorFactory = new DatabaseOperatorFactory(databaseFactory);
    }


    @Override
    public List<TestDBEntity> queryTestDBEntityList() {
        return mDatabaseOperatorFactory.createUserDatabaseOperator(TestDBEntity.class)
                .queryAllOrderDesc(TestDBEntity.class, TestDBEntityDao.Properties.Id);
    }

    @Override
    public void insertOrReplace(TestDBEntity entity) {
        mDatabaseOperatorFactory.createUserDatabaseOperator(TestDBEntity.class).insertOrReplace(entity);
    }
}
