/*
 * The storage contract for ModuleEntity rows. AppsDataBaseManager writes flattened module trees
 * through asyncInsertOrUpdateList and reads them back with queryByParentId and queryById.
 */
package com.ixvirio.app.data.database.apps;

import com.ixvirio.app.database.bean.ModuleEntity;

import java.util.List;

/**
 * @类描述：模块数据库
 */

public interface AppsDatabase {
    /**
     * 同步写入数据
     *
     * @param markDBEntity
     */
    
    void insertOrReplace(final ModuleEntity markDBEntity);
    
    /**
     * 同步查询全部数据
     *
     * @return 全部模块数据
     */
    List<ModuleEntity> syncQueryAll();
    
    /**
     * 同步写入数据
     *
     * @param list
     */
    void syncInsetOrUpdateList(final List<ModuleEntity> list);
    
    /**
     * 异步写入数据
     *
     * @param list
     */
    void asyncInsertOrUpdateList(final List<ModuleEntity> list);
    
    void deleteTools(final String firstId, String secondId);
    
    void deleteByType(String type);
    
    void evictAll();
    
    /**
     * The manager expects only direct children of parentId here and treats a null result as no
     * children.
     */
    List<ModuleEntity> queryByParentId(String parentId);
    
    /**
     * The manager expects null when no row has this id.
     */
    ModuleEntity queryById(String id);
}
