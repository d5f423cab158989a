/*
 * Contract for reading all test entities and inserting or replacing one.
 */
package com.ixvirio.app.data.database.test;

import com.ixvirio.app.database.bean.TestDBEntity;

import java.util.List;

/**
 * 测试数据库
 */
public interface TestEntityDataBase {

    List<TestDBEntity> queryTestDBEntityList();

    void insertOrReplace(TestDBEntity entity);
}
