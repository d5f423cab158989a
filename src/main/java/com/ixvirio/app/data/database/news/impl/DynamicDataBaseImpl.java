/*
 * Stores dynamic message rows in the DynamicMessageDBEntity table, passing each call to an
 * operator that DatabaseOperatorFactory provides for that entity class. The methods keep no state
 * besides the factory and add no filtering, null checks or logging, so null or empty input reaches
 * the operator as given.
 */
package com.ixvirio.app.data.database.news.impl;

import com.ixvirio.app.data.database.DatabaseFactory;
import com.ixvirio.app.data.database.DatabaseOperatorFactory;
import com.ixvirio.app.data.database.news.DynamicDataBase;
import com.ixvirio.app.database.bean.DynamicMessageDBEntity;
import com.ixvirio.app.database.bean.DynamicMessageDBEntityDao;

import java.util.List;

import javax.inject.Inject;

public class DynamicDataBaseImpl implements DynamicDataBase {

    private final DatabaseOperatorFactory mDatabaseOperatorFactory;

    @Inject
    public DynamicDataBaseImpl(DatabaseFactory databaseFactory) {
        this.mDatabaseOperatorFactory = new DatabaseOperatorFactory(databaseFactory);
    }

    @Override
    public void insertList(List<DynamicMessageDBEntity> dynamicMessageList) {
        mDatabaseOperatorFactory.createUserDatabaseOperator(DynamicMessageDBEntity.class)
                .insertList(dynamicMessageList);
    }

    @Override
    public List<DynamicMessageDBEntity> queryDynamicMessageList() {
        // Returns every row ordered by Id descending, highest Id first, with no limit.
        return mDatabaseOperatorFactory.createUserDatabaseOperator(DynamicMessageDBEntity.class)
                .queryAllOrderDesc(DynamicMessageDBEntity.class, DynamicMessageDBEntityDao.Properties.Id);
    }

    @Override
    public void updateItem(DynamicMessageDBEntity dynamicMessageDBEntity) {
        mDatabaseOperatorFactory.createUserDatabaseOperator(DynamicMessageDBEntity.class)
                .update(dynamicMessageDBEntity);
    }

    @Override
    public void deleteItem(DynamicMessageDBEntity dynamicMessageDBEntity) {
        mDatabaseOperatorFactory.createUserDatabaseOperator(DynamicMessageDBEntity.class)
                .delete(dynamicMessageDBEntity);
    }

    @Override
    public void deleteAll() {
        mDatabaseOperatorFactory.createUserDatabaseOperator(DynamicMessageDBEntity.class)
                .deleteAll(DynamicMessageDBEntity.class);
    }

    /**
     * Not declared in DynamicDataBase, so callers need the concrete type to reach it. It writes
     * one row through the operator's insertOrReplace, while insertList goes through the operator's
     * insertList instead.
     */
    public void insertOrReplaceItem(DynamicMessageDBEntity dynamicMessageDBEntity){
        mDatabaseOperatorFactory.createUserDatabaseOperator(DynamicMessageDBEntity.class)
                .insertOrReplace(dynamicMessageDBEntity);
    }
}
