/*
 * Converts module trees between network entities and flat ModuleEntity rows stored through
 * AppsDatabase. Writing flattens the tree depth-first, tagging each row with its parent's moduleId
 * and a comma-separated list of its descendants' moduleIds. Reading rebuilds the tree by querying
 * rows by parent id, recursing through the conversion of each row. Moving the module with moduleId
 * "1_7" to the end happens only for the top level.
 */
package com.ixvirio.app.data.database.apps;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.data.entity.ImageInfoEntity;
import com.ixvirio.app.data.entity.home.street.HomeStreetDataEntity;
import com.ixvirio.app.database.bean.ModuleEntity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AppsDataBaseManager {
    
    private AppsDatabase mAppsDatabase;
    
    @Inject
    public AppsDataBaseManager(AppsDatabase appsDatabase) {
        mAppsDatabase = appsDatabase;
    }
    
    /**
     * parentId is recorded as the parent of every top-level node; the nodes beneath them get their
     * own parent's moduleId instead.
     */
    public List<ModuleEntity> parserFromTreeStructure(List<HomeStreetDataEntity> list, String parentId) {
        return parserFromTreeStructureByParent(list, parentId);
    }
    
    /**
     * Flattens the tree depth-first. parseSubList returns a node's descendants followed by the
     * node itself, so children always come before their parent in the result.
     */
    private List<ModuleEntity> parserFromTreeStructureByParent(List<HomeStreetDataEntity> homeStreetDataEntityList,
                                                               String parentId) {
        List<ModuleEntity> moduleEntityList = new ArrayList<>();
        for (HomeStreetDataEntity homeStreetDataEntity : homeStreetDataEntityList) {
            ModuleEntity moduleEntity = transformToDataBaseEntity(homeStreetDataEntity, parentId);
            // This converts the node again inside parseSubList; that copy is the one dropped
            // below, while the copy built above is the one kept.
            List<ModuleEntity> moduleList = parseSubList(homeStreetDataEntity, parentId);
            // parseSubList appends the node itself last; keep only its descendants, so this list
            // is empty for a leaf node.
            moduleList.remove(moduleList.size() - 1);
            // A leaf keeps the empty string as its subIds.
            String ids = "";
            if (moduleList != null && moduleList.size() > 0) {
                moduleEntityList.addAll(moduleList);
                // Descendants are listed at every depth, not just direct children: a child "a"
                // with grandchild "b" gives "b,a", since each subtree lists children before their
                // parent.
                ids = getSubIds(moduleList);
            }
            moduleEntity.setSubIds(ids);
            moduleEntityList.add(moduleEntity);
        }
        return moduleEntityList;
    }
    
    /**
     * @description 写入模块数据对象到数据表
     */
    public void insertHomeStreetDataEntity(HomeStreetDataEntity homeStreetDataEntity, String parentId) {
        if (homeStreetDataEntity != null) {
            // The top node is appended by parseSubList without subIds being set, unlike the
            // descendants, which come through the flattening path.
            List<ModuleEntity> moduleList = parseSubList(homeStreetDataEntity, parentId);
            // The whole subtree, descendants first and the node itself last, is handed off in one
            // asynchronous write.
            mAppsDatabase.asyncInsertOrUpdateList(moduleList);
        }
    }
    
    /**
     * @description 获取字数组的id
     */
    private String getSubIds(List<ModuleEntity> moduleList) {
        StringBuffer subIds = new StringBuffer();
        for (ModuleEntity module : moduleList) {
            subIds.append(module.getModuleId() + ",");
        }
        // Cutting the last character drops the trailing comma; the list must be non-empty, which
        // the only caller checks, or the substring end would be -1 and throw.
        return subIds.toString().substring(0, subIds.toString().length() - 1);
    }
    
    /**
     * @description web模块对象转换为数据表模块实体
     */
    private ModuleEntity transformToDataBaseEntity(HomeStreetDataEntity homeStreetDataEntity, String parentId) {
        ModuleEntity moduleEntity = new ModuleEntity();
        moduleEntity.setId(homeStreetDataEntity.getId());
        moduleEntity.setModuleId(homeStreetDataEntity.getModuleId());
        moduleEntity.setTitle(homeStreetDataEntity.getTitle());
        moduleEntity.setSubTitle(homeStreetDataEntity.getSubTitle());
        moduleEntity.setParentId(parentId);
        moduleEntity.setCoupleOnly(homeStreetDataEntity.isCoupleOnly());
        moduleEntity.setXeaUrl(homeStreetDataEntity.getXeaUrl());
        moduleEntity.setItemType(homeStreetDataEntity.getItemType());
        // Without an icon the icon fields are left unset; the read side turns missing width and
        // height into 0.
        if (homeStreetDataEntity.getIcon() != null) {
            moduleEntity.setIconUrl(homeStreetDataEntity.getIcon().getUrl());
            moduleEntity.setIconWidth(homeStreetDataEntity.getIcon().getWidth());
            moduleEntity.setIconHeight(homeStreetDataEntity.getIcon().getHeight());
        }
        return moduleEntity;
    }
    
    /**
     * @description 遍历所有子模块
     */
    private List<ModuleEntity> parseSubList(HomeStreetDataEntity homeStreetDataEntity, String parentId) {
        List<ModuleEntity> moduleEntityList = new ArrayList<>();
        if (homeStreetDataEntity != null) {
            // Children link to this node by its moduleId, not its id, matching the parent-id query
            // on the read side.
            String moduleParentId = homeStreetDataEntity.getModuleId();
            if (homeStreetDataEntity.getSubList() != null && homeStreetDataEntity.getSubList().size() > 0) {
                moduleEntityList = parserFromTreeStructureByParent(homeStreetDataEntity.getSubList(), moduleParentId);
            }
            // Appending the node after its descendants is what puts children before parents and
            // lets the caller strip the node off by removing the last element.
            moduleEntityList.add(transformToDataBaseEntity(homeStreetDataEntity, parentId));
        }
        return moduleEntityList;
    }
    
    
    /**
     * @description 获取所有一级分类模块信息
     */
    public List<HomeStreetDataEntity> parserToTreeStructure(String parentId) {
        // Only the top level is reordered; nested sublists keep the order the query returned.
        List<HomeStreetDataEntity> list = parserToTreeStructureByParent(parentId);
        // 模块 "1_7" 排到列表末尾
        HomeStreetDataEntity enjoyAppsEntity = null;
        for (HomeStreetDataEntity module : list) {
            if (module.getModuleId().equals("1_7")) {
                enjoyAppsEntity = module;
                break;
            }
        }
        // When nothing matches, remove(null) finds no element, since every entry is a newly built
        // object, so the list is unchanged.
        list.remove(enjoyAppsEntity);
        if(enjoyAppsEntity != null){
            list.add(enjoyAppsEntity);
        }
        return list;
    }
    
    /**
     * @description 根据父id获取子分类
     */
    private List<HomeStreetDataEntity> parserToTreeStructureByParent(String parentId) {
        LogUtil.d("parserToTreeStructureByParent = {}",parentId);
        // This returns only direct children; deeper levels come from the recursive call in
        // transformFormDataBaseEntity, so each node costs one query.
        List<ModuleEntity> moduleEntityList = mAppsDatabase.queryByParentId(parentId);
        LogUtil.d("moduleEntityList = {}",moduleEntityList);
        List<HomeStreetDataEntity> list = new ArrayList<>();
        // A null query result yields an empty list rather than null, so setSubList on a leaf
        // always receives a list.
        if (moduleEntityList != null) {
            LogUtil.d("moduleEntityList = {}",moduleEntityList.size());
            for (ModuleEntity moduleEntity : moduleEntityList) {
                HomeStreetDataEntity module = transformFormDataBaseEntity(moduleEntity);
                list.add(module);
            }
        }
        LogUtil.d("list = {}",list.size());
        return list;
    }
    
    /**
     * @description 根据模块id获取模块对象
     */
    public HomeStreetDataEntity getHomeStreetDataEntityById(String id) {
        ModuleEntity moduleEntity = mAppsDatabase.queryById(id);
        // A module id that is not stored gives null.
        return moduleEntity == null ? null : transformFormDataBaseEntity(moduleEntity);
    }
    
    
    /**
     * @description 数据表对象转换为web模块对象
     */
    private HomeStreetDataEntity transformFormDataBaseEntity(ModuleEntity moduleEntity) {
        HomeStreetDataEntity module = new HomeStreetDataEntity();
        module.setId(moduleEntity.getId());
        module.setModuleId(moduleEntity.getModuleId());
        module.setTitle(moduleEntity.getTitle());
        module.setSubTitle(moduleEntity.getSubTitle());
        module.setCoupleOnly(moduleEntity.getCoupleOnly());
        module.setXeaUrl(moduleEntity.getXeaUrl());
        module.setIcon(transformIconToDatabase(moduleEntity));
        // The recursion ends at rows whose moduleId is no row's parent id, which get an empty
        // sublist.
        List<HomeStreetDataEntity> list = parserToTreeStructureByParent(moduleEntity.getModuleId());
        module.setSubList(list);
        module.setItemType(moduleEntity.getItemType());
        return module;
    }
    
    /**
     * @description 计算图标的尺寸
     */
    private ImageInfoEntity transformIconToDatabase(ModuleEntity moduleEntity) {
        // Null width or height becomes 0; a null URL is copied as is.
        ImageInfoEntity imageEntity = new ImageInfoEntity();
        imageEntity.setUrl(moduleEntity.getIconUrl());
        imageEntity.setHeight(
                moduleEntity.getIconHeight() == null ? 0 : moduleEntity.getIconHeight());
        imageEntity.setWidth(
                moduleEntity.getIconWidth() == null
                        ? 0 : moduleEntity.getIconWidth());
        return imageEntity;
    }
    
}
