/*
 * Stores forum notifications and their authors, getting an operator from DatabaseOperatorFactory
 * for the entity class on every read or write. Writes match an incoming notification by NotiId, so
 * a known NotiId updates the stored object instead of adding a second one. The list variant also
 * saves each notification's author. Both queries filter by notification type and sort descending,
 * then swap each row's embedded author for the stored author with the same UserId, so callers see
 * the separately saved author data. deleteAll clears the notification and author tables together.
 */
package com.ixvirio.app.data.database.forum.impl;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.data.database.DatabaseFactory;
import com.ixvirio.app.data.database.DatabaseOperatorFactory;
import com.ixvirio.app.data.database.forum.ForumNotificationDatabase;
import com.ixvirio.app.database.bean.ForumDBAuthorEntity;
import com.ixvirio.app.database.bean.ForumDBAuthorEntityDao;
import com.ixvirio.app.database.bean.ForumDBNotificationEntity;
import com.ixvirio.app.database.bean.ForumDBNotificationEntityDao;

import java.util.List;

public class ForumNotificationDatabaseImpl implements ForumNotificationDatabase {

    /**
     * Built once in the constructor; every method asks it for an operator typed to the entity
     * class it touches, and no operator is kept between calls here.
     */
    private final DatabaseOperatorFactory mDatabaseOperatorFactory;

    public ForumNotificationDatabaseImpl(DatabaseFactory databaseFactory) {
        this.mDatabaseOperatorFactory = new DatabaseOperatorFactory(databaseFactory);
    }

    @Override
    public void insertOrReplace(ForumDBNotificationEntity dbForumNotification) {
        // Looks up stored rows with the same NotiId; when several match, only the first one is
        // updated.
        List<ForumDBNotificationEntity> list = mDatabaseOperatorFactory.createUserDatabaseOperator(ForumDBNotificationEntity.class)
                .query(ForumDBNotificationEntity.class, dbForumNotification.getNotiId(), ForumDBNotificationEntityDao.Properties.NotiId);
        // Defaults to the incoming object, so a NotiId not yet stored is written exactly as passed
        // in.
        ForumDBNotificationEntity entity = dbForumNotification;
        if (list == null || list.isEmpty()) {
            LogUtil.d("insert");
        } else {
            LogUtil.d("replace list size = {}", list.size());
            // Reuses the stored object, along with whatever key it already holds, and copies the
            // incoming fields onto it; any field not set below keeps its stored value.
            entity = list.get(0);
            entity.setNotiInfo(dbForumNotification.getNotiInfo());
            entity.setCreatedTs(dbForumNotification.getCreatedTs());
            entity.setNotiId(dbForumNotification.getNotiId());
            entity.setForumDBAuthorEntity(dbForumNotification.getForumDBAuthorEntity());
            entity.setNotiType(dbForumNotification.getNotiType());
            entity.setOuterId(dbForumNotification.getOuterId());
            entity.setOuterType(dbForumNotification.getOuterType());
            entity.setRemark(dbForumNotification.getRemark());
            entity.setSourceInfo(dbForumNotification.getSourceInfo());
            entity.setUserId(dbForumNotification.getUserId());
        }
        mDatabaseOperatorFactory.createUserDatabaseOperator(ForumDBNotificationEntity.class)
                .insertOrReplace(entity);
    }

    @Override
    public void insertOrReplaceList(List<ForumDBNotificationEntity> dbForumNotificationList) {
        LogUtil.d("insertOrReplaceList");
        // A null or empty list does nothing.
        if (dbForumNotificationList != null && !dbForumNotificationList.isEmpty()) {
            LogUtil.d("insertOrReplaceList list size = {}", dbForumNotificationList.size());
            for (ForumDBNotificationEntity entity : dbForumNotificationList) {
                // Each item runs the NotiId lookup and write on its own, then saves its author;
                // with 20 items that is 20 lookups and up to 40 writes.
                insertOrReplace(entity);
                insertOrReplaceAuthorList(entity.getForumDBAuthorEntity());
            }
        }
    }

    @Override
    public void insertOrReplaceAuthorList(ForumDBAuthorEntity forumDBAuthor) {
        // A notification without an author is skipped here instead of passing null to the
        // operator.
        if (forumDBAuthor != null) {
            mDatabaseOperatorFactory.createUserDatabaseOperator(ForumDBAuthorEntity.class)
                    .insertOrReplace(forumDBAuthor);
        }
    }

    @Override
    public void delete(ForumDBNotificationEntity entity) {
        mDatabaseOperatorFactory.createUserDatabaseOperator(ForumDBNotificationEntity.class).delete(entity);
    }

    @Override
    public void deleteAll() {
        LogUtil.d("delete All Forum Notification DB");
        // Authors are cleared too, so no author rows outlive the notifications they were saved
        // with.
        this.mDatabaseOperatorFactory.createUserDatabaseOperator(ForumDBNotificationEntity.class)
                .deleteAll(ForumDBNotificationEntity.class);
        mDatabaseOperatorFactory.createUserDatabaseOperator(ForumDBAuthorEntity.class)
                .deleteAll(ForumDBAuthorEntity.class);
    }

    @Override
    public List<ForumDBNotificationEntity> query(int notiType, int limit, int maxNotiId) {
        LogUtil.d("notiType = {} limit = {} maxNotiId = {}", notiType, limit, maxNotiId);
        List<ForumDBNotificationEntity> list;
        // A maxNotiId of 0 means no upper bound: the call returns up to limit rows of the type,
        // highest NotiId first. Any other value takes the EQAndLT branch, which also bounds NotiId
        // by maxNotiId.
        if (maxNotiId == 0) {
            list = mDatabaseOperatorFactory.createUserDatabaseOperator(ForumDBNotificationEntity.class)
                    .queryOrderDescWithEQ(ForumDBNotificationEntity.class, notiType, ForumDBNotificationEntityDao.Properties.NotiType, limit, ForumDBNotificationEntityDao.Properties.NotiId);
        } else {
            list = mDatabaseOperatorFactory.createUserDatabaseOperator(ForumDBNotificationEntity.class)
                    .queryOrderDescWithEQAndLT(ForumDBNotificationEntity.class, notiType, ForumDBNotificationEntityDao.Properties.NotiType, maxNotiId, ForumDBNotificationEntityDao.Properties.NotiId, limit, ForumDBNotificationEntityDao.Properties.NotiId);
        }
        // The operator may return null; that null is passed back to the caller unchanged.
        if (null != list) {
            for (ForumDBNotificationEntity entity : list) {
                LogUtil.d("id = {} type = {}  entity.NotiId() = {} ts = {}", entity.getId(), entity.getNotiType(), entity.getNotiId(), entity.getCreatedTs());
                // Authors with UserId 0 or below are not looked up and keep the embedded object.
                // If no stored author matches, the embedded one also stays. The matched author is
                // set on the returned entity in place.
                if(null != entity.getForumDBAuthorEntity() && entity.getForumDBAuthorEntity().getUserId() > 0) {
                    List<ForumDBAuthorEntity> authorEntityList = mDatabaseOperatorFactory.createUserDatabaseOperator(ForumDBAuthorEntity.class)
                            .query(ForumDBAuthorEntity.class, entity.getForumDBAuthorEntity().getUserId(), ForumDBAuthorEntityDao.Properties.UserId);
                    if(authorEntityList != null && !authorEntityList.isEmpty()) {
                        entity.setForumDBAuthorEntity(authorEntityList.get(0));
                    }
                }
            }
        }
        return list;
    }

    @Override
    public List<ForumDBNotificationEntity> queryGlobal(int notiType, int afterPrivateNotiId, int beforePrivateNotiId) {
        LogUtil.d("notiType = {} afterPrivateNotiId = {} beforePrivateNotiId = {}", notiType, afterPrivateNotiId, beforePrivateNotiId);
        List<ForumDBNotificationEntity> list = mDatabaseOperatorFactory.createUserDatabaseOperator(ForumDBNotificationEntity.class)
                .queryOrderDescBetweenWithEQ(ForumDBNotificationEntity.class, notiType, ForumDBNotificationEntityDao.Properties.NotiType, afterPrivateNotiId, beforePrivateNotiId, ForumDBNotificationEntityDao.Properties.LinkPrivateNotiId);
        if (null != list) {
            for (ForumDBNotificationEntity entity : list) {
                LogUtil.d("id = {} type = {} entity.NotiId() = {} ts = {}", entity.getId(), entity.getNotiType(), entity.getNotiId(), entity.getCreatedTs());
                LogUtil.d("LinkPrivateNotiId = {}", entity.getLinkPrivateNotiId());
                // Same author refresh as in query: only a positive UserId is looked up, and the
                // first stored match replaces the embedded author.
                if(null != entity.getForumDBAuthorEntity() && entity.getForumDBAuthorEntity().getUserId() > 0) {
                    List<ForumDBAuthorEntity> authorEntityList = mDatabaseOperatorFactory.createUserDatabaseOperator(ForumDBAuthorEntity.class)
                            .query(ForumDBAuthorEntity.class, entity.getForumDBAuthorEntity().getUserId(), ForumDBAuthorEntityDao.Properties.UserId);
                    LogUtil.d("author = {}", authorEntityList);
                    if(authorEntityList != null && !authorEntityList.isEmpty()) {
                        entity.setForumDBAuthorEntity(authorEntityList.get(0));
                    }
                }
            }
        }
        return list;
    }
}
