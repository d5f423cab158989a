/*
 * Contract for storing dynamic message rows: bulk insert, reading them back, updating or deleting
 * one row, and clearing the table.
 */
package com.ixvirio.app.data.database.news;

import com.ixvirio.app.database.bean.DynamicMessageDBEntity;

import java.util.List;

public interface DynamicDataBase {

    void insertList(List<DynamicMessageDBEntity> dynamicMessageList);

    List<DynamicMessageDBEntity> queryDynamicMessageList();

    void updateItem(DynamicMessageDBEntity dynamicMessageDBEntity);

    void deleteItem(DynamicMessageDBEntity dynamicMessageDBEntity);

    void deleteAll();
}
