/*
 * Stores and reads ModuleEntity rows through a user-database operator that is created fresh from
 * the shared DatabaseOperatorFactory on every call. Reads pick rows by ModuleId or ParentId.
 * Writes reuse the identity of a stored row with the same ModuleId, so matching rows are
 * overwritten rather than duplicated. The single-item insertOrReplace copies fields onto the
 * stored entity, and the synchronous list path loops over it. The asynchronous list path copies
 * primary keys from one full-table read before writing the whole list, and deletes filter by Id
 * plus a ModuleId prefix or by the prefix alone.
 */
package com.ixvirio.app.data.database.apps.impl;

import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.data.database.DatabaseFactory;
import com.ixvirio.app.data.database.DatabaseOperatorFactory;
import com.ixvirio.app.data.database.apps.AppsDatabase;
import com.ixvirio.app.database.bean.ModuleEntity;
import com.ixvirio.app.database.bean.ModuleEntityDao;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AppsDatabaseImpl implements AppsDatabase {
    /**
     * Built once from the injected DatabaseFactory and held for the instance's lifetime; every
     * method asks it for a new operator rather than caching one.
     */
    private final DatabaseOperatorFactory mDatabaseOperatorFactory;

    @Inject
    public AppsDatabaseImpl(DatabaseFactory databaseFactory) {
        this.mDatabaseOperatorFactory = new DatabaseOperatorFactory(databaseFactory);
    }

    @Override
    public List<ModuleEntity> syncQueryAll() {
        // Rows whose ModuleId is not "1_7" come first, and any "1_7" rows are appended after them,
        // so those always end the returned list.
        List<ModuleEntity> moduleEntityList = mDatabaseOperatorFactory.createUserDatabaseOperator(ModuleEntity.class)
                .queryNotEQ(ModuleEntity.class, "1_7", ModuleEntityDao.Properties.ModuleId);
        moduleEntityList.addAll(
                mDatabaseOperatorFactory.createUserDatabaseOperator(ModuleEntity.class)
                        .query(ModuleEntity.class, "1_7", ModuleEntityDao.Properties.ModuleId)
        );
        return moduleEntityList;
    }

    @Override
    public List<ModuleEntity> queryByParentId(String parentId) {
        // String.valueOf turns a null parentId into the text "null", so a null argument becomes a
        // search for that text instead of failing here.
        List<ModuleEntity> moduleEntityList = mDatabaseOperatorFactory.createUserDatabaseOperator(ModuleEntity.class)
                .queryLike(ModuleEntity.class, String.valueOf(parentId), ModuleEntityDao.Properties.ParentId);
        return moduleEntityList;
    }

    @Override
    public ModuleEntity queryById(String id) {
        List<ModuleEntity> moduleEntityList = mDatabaseOperatorFactory.createUserDatabaseOperator(ModuleEntity.class)
                .query(ModuleEntity.class, String.valueOf(id), ModuleEntityDao.Properties.ModuleId);
        // The first match is returned when several rows share the ModuleId; a null or empty result
        // gives null.
        if (moduleEntityList != null && moduleEntityList.size() > 0) {
            return moduleEntityList.get(0);
        }
        return null;
    }

    @Override
    public void evictAll() {
        mDatabaseOperatorFactory.createUserDatabaseOperator(ModuleEntity.class).deleteAll(ModuleEntity.class);
    }

    @Override
    public void insertOrReplace(ModuleEntity moduleEntity) {
        // moduleEntity must not be null. Only the first row with the same ModuleId is updated.
        List<ModuleEntity> moduleEntityList = mDatabaseOperatorFactory.createUserDatabaseOperator(ModuleEntity.class)
                .query(ModuleEntity.class, moduleEntity.getModuleId(), ModuleEntityDao.Properties.ModuleId);
        if (moduleEntityList != null && !moduleEntityList.isEmpty()) {
            LogUtil.d("replace list size = {}", moduleEntityList.size());
            // New values are copied onto the stored entity rather than writing moduleEntity directly. That
            // keeps the stored entity's uncopied fields, such as its primary key, so the write
            // replaces the row instead of adding a second one.
            ModuleEntity oldEntity = moduleEntityList.get(0);
            oldEntity.setId(moduleEntity.getId());
            oldEntity.setCoupleOnly(moduleEntity.getCoupleOnly());
            oldEntity.setTitle(moduleEntity.getTitle());
            oldEntity.setModuleId(moduleEntity.getModuleId());
            oldEntity.setXeaUrl(moduleEntity.getXeaUrl());
            oldEntity.setSubTitle(moduleEntity.getSubTitle());
            oldEntity.setParentId(moduleEntity.getParentId());
            oldEntity.setSubIds(moduleEntity.getSubIds());
            oldEntity.setType(moduleEntity.getType());
            oldEntity.setIconUrl(moduleEntity.getIconUrl());
            oldEntity.setIconHeight(moduleEntity.getIconHeight());
            oldEntity.setIconWidth(moduleEntity.getIconWidth());
            oldEntity.setItemType(moduleEntity.getItemType());
            moduleEntity = oldEntity;
        } else {
            LogUtil.d("insert");
        }
        // When no row matched, the caller's entity is written unchanged; otherwise it is the
        // stored entity carrying the copied values.
        mDatabaseOperatorFactory.createUserDatabaseOperator(ModuleEntity.class).insertOrReplace(moduleEntity);
    }

    @Override
    public void syncInsetOrUpdateList(List<ModuleEntity> objs) {
        LogUtil.d("insertOrReplaceList");
        // A null or empty list returns before any database access.
        if (objs == null || objs.isEmpty()) {
            return;
        }
        LogUtil.d("insertOrReplaceList list size = {}", objs.size());

        // Each entity runs its own query and write, so n entities cost n lookups and n writes,
        // applied in list order.
        for (ModuleEntity entity : objs) {
            insertOrReplace(entity);
        }
    }

    @Override
    public void asyncInsertOrUpdateList(List<ModuleEntity> list) {
        LogUtil.d("asyncInsertOrUpdateList");
        if (list == null || list.isEmpty()) {
            return;
        }
        LogUtil.d("asyncInsertOrReplaceList list size = {}", list.size());

        // One full-table read is used to match all incoming entities, instead of one query per
        // entity as in the synchronous path.
        List<ModuleEntity> currentList = mDatabaseOperatorFactory.createUserDatabaseOperator(ModuleEntity.class)
                .queryAll(ModuleEntity.class);

        if (currentList != null && !currentList.isEmpty()) {
            for (ModuleEntity newData : list) {
                for (ModuleEntity oldData : currentList) {
                    // Entries with an empty ModuleId on either side never match, so a new entity
                    // without one keeps its own primary key.
                    if (StringUtils.isEmpty(newData.getModuleId()) || StringUtils.isEmpty(oldData.getModuleId())) {
                        continue;
                    }
                    // On the first equal ModuleId the stored pkId is copied onto the caller's
                    // object, which is changed in place. For example, a new entity with ModuleId
                    // "x" and a stored row "x" with pkId 5 gets pkId 5 and then replaces that row.
                    if (newData.getModuleId().equals(oldData.getModuleId())) {
                        newData.setPkId(oldData.getPkId());
                        break;
                    }
                }
            }
        }
        mDatabaseOperatorFactory.createUserDatabaseOperator(ModuleEntity.class).asyncInsertOrReplaceList(list);
    }

    @Override
    public void deleteTools(String id, String typePrefix) {
        LogUtil.d("deleteTools data.getModuleId()");
        List<ModuleEntity> moduleEntityList = mDatabaseOperatorFactory.createUserDatabaseOperator(ModuleEntity.class)
                .query(ModuleEntity.class, id, ModuleEntityDao.Properties.Id);
        if (moduleEntityList == null || moduleEntityList.isEmpty()) {
            return;
        }

        ModuleEntity de = null;
        // The row is deleted only when its ModuleId starts with typePrefix. For example, a
        // ModuleId of "tool_3" is removed for the prefix "tool_" and kept for "app_".
        if (moduleEntityList.size() > 0 && moduleEntityList.get(0).getModuleId().startsWith(typePrefix)) {
            de = moduleEntityList.get(0);
            if (de != null) {
                LogUtil.d("deleteTools data.getModuleId() {}", de.getModuleId());
            }
        }
        if (de != null) {
            mDatabaseOperatorFactory.createUserDatabaseOperator(ModuleEntity.class).delete(de);
        }
    }

    @Override
    public void deleteByType(String type) {

        List<ModuleEntity> entities = mDatabaseOperatorFactory.createUserDatabaseOperator(ModuleEntity.class).queryAll(ModuleEntity.class);
        List<ModuleEntity> willDelEntities = new ArrayList<>();
        for (ModuleEntity entity : entities) {
            // An empty type matches every row with a non-empty ModuleId, because any string starts
            // with "".
            if (!StringUtils.isEmpty(entity.getModuleId()) && entity.getModuleId().startsWith(type)) {
                LogUtil.d("deleteByType: {}", entity.getTitle());
                willDelEntities.add(entity);
            }
        }
        // The matched rows are removed in one deleteList call after the scan rather than one by
        // one.
        mDatabaseOperatorFactory.createUserDatabaseOperator(ModuleEntity.class).deleteList(willDelEntities);
    }
}
