/*
 * Converts notification records between three shapes: the domain InnerNotification, the data-layer
 * InnerNotificationEntity and the database InnerDBNotificationEntity. There are four directions:
 * entity to domain, domain to entity, entity to database and database to entity. Each direction
 * has a list method that loops over an item method. List methods return a new empty list for null
 * or empty input, and item methods return null for null input. The mapper holds no state, so one
 * shared instance serves all callers.
 */
package com.ixvirio.app.data.entity.mapper.notification;

import com.ixvirio.app.data.entity.notification.InnerNotificationEntity;
import com.ixvirio.app.database.bean.InnerDBNotificationEntity;
import com.ixvirio.app.domain.model.notification.InnerNotification;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 应用数据数据Mapper
 */
@Singleton
public class InnerNotificationEntityDataMapper {

    @Inject
    public InnerNotificationEntityDataMapper() {
    }

    /**
     * Entity to domain. The result is never null and keeps the input's size and order, because a
     * null element is not skipped but becomes a null entry, e.g. [a, null] gives [A, null].
     */
    public List<InnerNotification> transform(List<InnerNotificationEntity> inputList) {
        List<InnerNotification> outputList = new ArrayList<>();
        if (inputList != null && inputList.size() > 0) {
            for (InnerNotificationEntity entity : inputList) {
                outputList.add(transformItem(entity));
            }
        }
        return outputList;
    }

    /**
     * Assigns the same eight fields through setters; any field the entity adds must be added here
     * and in the three other item methods to survive conversion.
     */
    public InnerNotification transformItem(InnerNotificationEntity inputItem) {
        InnerNotification outputItem = null;
        if (null != inputItem) {
            outputItem = new InnerNotification();
            outputItem.setTitle(inputItem.getTitle());
            outputItem.setContent(inputItem.getContent());
            outputItem.setModule(inputItem.getModule());
            outputItem.setGroup(inputItem.getGroup());
            outputItem.setCount(inputItem.getCount());
            outputItem.setParams(inputItem.getParams());
            outputItem.setUpdatedAt(inputItem.getUpdatedAt());
            outputItem.setIcon(inputItem.getIcon());
        }
        return outputItem;
    }

    /**
     * Domain to entity, with the same null and empty handling as transform.
     */
    public List<InnerNotificationEntity> transformList(List<InnerNotification> inputList) {
        List<InnerNotificationEntity> outputList = new ArrayList<>();
        if (inputList != null && inputList.size() > 0) {
            for (InnerNotification entity : inputList) {
                outputList.add(transformItemToEntity(entity));
            }
        }
        return outputList;
    }

    /**
     * This overload takes the domain type; the one at 112 takes the database type, and Java picks
     * between them by the argument's declared type.
     */
    public InnerNotificationEntity transformItemToEntity(InnerNotification inputItem) {
        InnerNotificationEntity outputItem = null;
        if (null != inputItem) {
            outputItem = new InnerNotificationEntity();
            outputItem.setTitle(inputItem.getTitle());
            outputItem.setContent(inputItem.getContent());
            outputItem.setModule(inputItem.getModule());
            outputItem.setGroup(inputItem.getGroup());
            outputItem.setCount(inputItem.getCount());
            outputItem.setParams(inputItem.getParams());
            outputItem.setUpdatedAt(inputItem.getUpdatedAt());
            outputItem.setIcon(inputItem.getIcon());
        }
        return outputItem;
    }

    /**
     * Entity to database rows, e.g. for storing; the null and empty rules match the other list
     * methods.
     */
    public List<InnerDBNotificationEntity> transformListToDB(List<InnerNotificationEntity> inputList) {
        List<InnerDBNotificationEntity> outputList = new ArrayList<>();
        if (inputList != null && inputList.size() > 0) {
            for (InnerNotificationEntity entity : inputList) {
                outputList.add(transformItemToDB(entity));
            }
        }
        return outputList;
    }

    /**
     * The database shape uses different names: module goes to moduleId, group to groupId and
     * updatedAt to updateAt, so renaming either side means editing this method and its reverse at
     * 112.
     */
    public InnerDBNotificationEntity transformItemToDB(InnerNotificationEntity inputItem) {
        InnerDBNotificationEntity outputItem = null;
        if (null != inputItem) {
            outputItem = new InnerDBNotificationEntity();
            outputItem.setTitle(inputItem.getTitle());
            outputItem.setContent(inputItem.getContent());
            outputItem.setModuleId(inputItem.getModule());
            outputItem.setGroupId(inputItem.getGroup());
            outputItem.setCount(inputItem.getCount());
            outputItem.setParams(inputItem.getParams());
            outputItem.setUpdateAt(inputItem.getUpdatedAt());
            outputItem.setIcon(inputItem.getIcon());
        }
        return outputItem;
    }

    /**
     * Each element is statically an InnerDBNotificationEntity, so this calls the overload at 112,
     * not the domain one at 60.
     */
    public List<InnerNotificationEntity> transformListToEntity(List<InnerDBNotificationEntity> inputList) {
        List<InnerNotificationEntity> outputList = new ArrayList<>();
        if (inputList != null && inputList.size() > 0) {
            for (InnerDBNotificationEntity entity : inputList) {
                outputList.add(transformItemToEntity(entity));
            }
        }
        return outputList;
    }

    /**
     * Reverse of transformItemToDB: moduleId, groupId and updateAt are read back into module,
     * group and updatedAt.
     */
    public InnerNotificationEntity transformItemToEntity(InnerDBNotificationEntity inputItem) {
        InnerNotificationEntity outputItem = null;
        if (null != inputItem) {
            outputItem = new InnerNotificationEntity();
            outputItem.setTitle(inputItem.getTitle());
            outputItem.setContent(inputItem.getContent());
            outputItem.setModule(inputItem.getModuleId());
            outputItem.setGroup(inputItem.getGroupId());
            outputItem.setCount(inputItem.getCount());
            outputItem.setParams(inputItem.getParams());
            outputItem.setUpdatedAt(inputItem.getUpdateAt());
            outputItem.setIcon(inputItem.getIcon());
        }
        return outputItem;
    }
}
