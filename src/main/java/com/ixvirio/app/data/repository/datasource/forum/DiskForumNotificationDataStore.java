/*
 * Stores forum notifications in a local database and reads them back as one list that mixes
 * private and global notifications. A read takes a page of rows, fetches the global rows for that
 * page's id range, and puts each global just before the row its linkPrivateNotiId points to. When
 * the page is short, further globals are appended, and when the page is empty, only globals are
 * returned. transformDB and transformEntity convert between database beans and data entities,
 * author included. The Observable methods do their work when subscribed; the sync methods run on
 * the calling thread.
 */
package com.ixvirio.app.data.repository.datasource.forum;

import android.util.SparseArray;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.data.database.forum.ForumNotificationDatabase;
import com.ixvirio.app.data.entity.forum.AuthorEntity;
import com.ixvirio.app.data.entity.forum.ForumDataBaseEntity;
import com.ixvirio.app.data.entity.forum.ForumDataNotificationEntity;
import com.ixvirio.app.data.entity.forum.ForumNotifyInfoEntity;
import com.ixvirio.app.database.bean.ForumDBAuthorEntity;
import com.ixvirio.app.database.bean.ForumDBNotificationEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import rx.Observable;

public class DiskForumNotificationDataStore implements ForumNotificationDataStore {
    /**
     * The only state: every read, write and delete goes through this database object.
     */
    private final ForumNotificationDatabase mForumNotificationDatabase;

    /**
     * 存储通知数据用的数据库。
     *
     * @param forumNotificationDatabase
     */
    public DiskForumNotificationDataStore(final ForumNotificationDatabase forumNotificationDatabase) {
        this.mForumNotificationDatabase = forumNotificationDatabase;
    }

    @Override
    public Observable<List<ForumDataBaseEntity>> getList(final int limit, final int lastPrivateId) {
        LogUtil.d("disk get forum notification list");
        // Runs on subscription. query(1, limit, lastPrivateId) gives the page, and an empty or
        // null page falls back to the rows queryGlobal(0, 0, 0) returns.
        return Observable.create(subscriber -> {
            List<ForumDBNotificationEntity> dbNotificationEntityList = mForumNotificationDatabase.query(1, limit, lastPrivateId);
            if (dbNotificationEntityList == null || dbNotificationEntityList.isEmpty()) {
                dbNotificationEntityList = mForumNotificationDatabase.queryGlobal(0, 0, 0);
            } else {
                // The last row supplies the lower bound and the first row the upper bound of the
                // global query. For example, ids [90, 75, 60] give the range 60 to 90.
                int minPrivateId = dbNotificationEntityList.get(dbNotificationEntityList.size() - 1).getNotiId();
                int maxPrivateId = dbNotificationEntityList.get(0).getNotiId();
                List<ForumDBNotificationEntity> globalList = mForumNotificationDatabase.queryGlobal(0, minPrivateId, maxPrivateId);
                if (globalList != null && !globalList.isEmpty()) {
                    // insertGlobalList rewrites dbNotificationEntityList in place, so the linked
                    // globals end up inside it.
                    insertGlobalList(dbNotificationEntityList, globalList);
                    // A copy is trimmed so that globalList itself stays intact. The inserted
                    // globals are the same objects, so removeAll drops them. What remains are
                    // globals in the range that link to no row of this page, and these are put at
                    // the front.
                    final List<ForumDBNotificationEntity> unlinkedGlobalList = new ArrayList<>(globalList);
                    unlinkedGlobalList.removeAll(dbNotificationEntityList);
                    dbNotificationEntityList.addAll(0, unlinkedGlobalList);
                }
                // The size now counts inserted globals as well. For example, with limit 20, 15
                // page rows plus 3 globals give 18, so the fallback global rows are still appended
                // at the end.
                if (dbNotificationEntityList.size() < limit) {
                    List<ForumDBNotificationEntity> lastGlobalList = mForumNotificationDatabase.queryGlobal(0, 0, 0);
                    if (lastGlobalList != null && !lastGlobalList.isEmpty()) {
                        dbNotificationEntityList.addAll(lastGlobalList);
                    }
                }
            }
            LogUtil.d("limit = {} lastPrivateId = {}", limit, lastPrivateId);
            // transformEntityList returns null for an empty list, so the subscriber receives null
            // rather than an empty list when nothing is stored.
            subscriber.onNext(transformEntityList(dbNotificationEntityList));
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<Integer> getCount() {
        return Observable.create(subscriber -> {
            subscriber.onNext(0);
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<ForumNotifyInfoEntity> getNotifyInfo(long minTs, long maxTs) {
        return Observable.empty();
    }

    @Override
    public Observable<Boolean> clear(int forumId, int topicId) {
        return Observable.create(subscriber -> {
            mForumNotificationDatabase.deleteAll();
            subscriber.onNext(true);
            subscriber.onCompleted();
        });
    }

    /**
     * Synchronous counterpart that wipes the notification table on the calling thread.
     */
    public void clear() {
        LogUtil.d("Clear Local Forum Notification");
        mForumNotificationDatabase.deleteAll();
    }

    /**
     * The item is converted to its database bean before the delete, and the removal runs only when
     * the returned Observable is subscribed.
     */
    public Observable<Boolean> clear(final ForumDataBaseEntity item) {
        return Observable.create(subscriber -> {
            mForumNotificationDatabase.delete(transformDB(item));
            subscriber.onNext(true);
            subscriber.onCompleted();
        });
    }

    // 把关联到私有通知的全局通知插入到该私有通知之前
    private void insertGlobalList(final List<ForumDBNotificationEntity> privateChatEntities, final List<ForumDBNotificationEntity> globalChatEntities) {
        // First pass: for each page row, collect the globals whose linkPrivateNotiId equals that
        // row's id and key them by that id. Rows with no linked global get no entry, so indexOfKey
        // below tests whether any globals exist for a row.
        final SparseArray<List<ForumDBNotificationEntity>> globalEntityMap = new SparseArray<>();
        for (int i = 0; i < privateChatEntities.size(); i++) {
            final List<ForumDBNotificationEntity> linkedGlobals = new ArrayList<>();
            final int id = privateChatEntities.get(i).getNotiId();
            for (ForumDBNotificationEntity entity : globalChatEntities) {
                if (id == entity.getLinkPrivateNotiId()) {
                    linkedGlobals.add(entity);
                }
            }
            if (!linkedGlobals.isEmpty()) {
                globalEntityMap.put(id, linkedGlobals);
            }
        }
        // Second pass, in place. ListIterator.add inserts before the cursor, and next() never
        // returns added elements, so inserted globals are not visited again.
        final ListIterator<ForumDBNotificationEntity> privateIterator = privateChatEntities.listIterator();
        while (privateIterator.hasNext()) {
            final ForumDBNotificationEntity entity = privateIterator.next();
            LogUtil.d("entity type = {} id = {}", entity.getNotiType(), entity.getNotiId());
            // Only private rows that have linked globals change. Any other row, including a global
            // already in the page, stays where it is.
            if (entity.getNotiType() == ForumDataBaseEntity.FORUM_NOTIFICATION_TYPE_PRIVATE && globalEntityMap.indexOfKey(entity.getNotiId()) >= 0) {
                int count = 0;
                for (ForumDBNotificationEntity dbEntity : globalEntityMap.get(entity.getNotiId())) {
                    if (count == 0) {
                        // The private row is overwritten by its first global, the other globals
                        // are added after it, and the private row is added back last, giving g1,
                        // g2, …, private. For example, [P9, P7] with G linked to 7 becomes [P9, G,
                        // P7]. set must come before any add, because ListIterator.set after add
                        // throws IllegalStateException.
                        privateIterator.set(dbEntity);
                    } else {
                        privateIterator.add(dbEntity);
                    }
                    count++;
                }
                privateIterator.add(entity);
            }
        }
    }


    /**
     * 获取最新或者最老的数据的ID。
     *
     * @param newOrOld 0-老的数据，1-最新的数据
     */
    public int syncGetMaxId(int newOrOld) {
        int lastId = 0;

        List<ForumDataBaseEntity> entities = null;
        // 0 asks for query type 0 and 1 for type 1, each for one row with id 0. Any other value
        // leaves entities null, and the result is 0.
        if (newOrOld == 0) {
            entities = syncList(1, 0, 0);
        } else if (1 == newOrOld) {
            entities = syncList(1, 0, 1);
        }

        if (entities != null && !entities.isEmpty()) {
            // transformEntityList builds only ForumDataNotificationEntity objects, so the cast
            // holds. With no rows, the method returns 0.
            lastId = ((ForumDataNotificationEntity) entities.get(0)).getId();
        }
        return lastId;
    }

    /**
     * 从本地中获取数据
     *
     * @param maxCount 获取数量
     * @param lastId 最后一条的ＩＤ。
     */
    public List<ForumDataBaseEntity> syncGetList(final int maxCount, final int lastId) {
        // Uses the same merge as getList, but on the calling thread, and globals that link to no
        // page row are not prepended here.
        List<ForumDBNotificationEntity> dbNotificationEntityList = mForumNotificationDatabase.query(1, maxCount, lastId);
        if (dbNotificationEntityList == null || dbNotificationEntityList.isEmpty()) {
            dbNotificationEntityList = mForumNotificationDatabase.queryGlobal(0, 0, 0);
        } else {
            int minPrivateId = dbNotificationEntityList.get(dbNotificationEntityList.size() - 1).getNotiId();
            int maxPrivateId = dbNotificationEntityList.get(0).getNotiId();
            List<ForumDBNotificationEntity> globalList = mForumNotificationDatabase.queryGlobal(0, minPrivateId, maxPrivateId);
            if (globalList != null && !globalList.isEmpty()) {
                insertGlobalList(dbNotificationEntityList, globalList);
            }
            // As in getList, the count includes the inserted globals as well as the page rows.
            if (dbNotificationEntityList.size() < maxCount) {
                List<ForumDBNotificationEntity> lastGlobalList = mForumNotificationDatabase.queryGlobal(0, 0, 0);
                if (lastGlobalList != null && !lastGlobalList.isEmpty()) {
                    dbNotificationEntityList.addAll(lastGlobalList);
                }
            }
            LogUtil.d("privateList size = {}", dbNotificationEntityList.size());
        }
        LogUtil.d("limit = {} lastPrivateId = {}", maxCount, lastId);
        // Returns null, not an empty list, when both the page and the global fallback are empty.
        return transformEntityList(dbNotificationEntityList);
    }

    /**
     * 根据类型，ＩＤ，最大数量来获取对应的通知。
     *
     * @param queryType
     * @param topicId
     * @param maxCount
     */
    private List<ForumDataBaseEntity> syncList(final int maxCount, final int topicId, final int queryType) {
        // query takes the type first, so the parameters are reordered: syncList(1, 0, 1) calls
        // query(1, 1, 0).
        final List<ForumDBNotificationEntity> notificationEntities = mForumNotificationDatabase.query(queryType, maxCount, topicId);
        LogUtil.d("limit = {} lastId = {} type = {}", maxCount, topicId, queryType);
        return transformEntityList(notificationEntities);
    }

    /*
     *插入或替换通知数据
     */
    public void insertOrReplaceList(final List<ForumDataBaseEntity> contactEntities) {
        LogUtil.d("list = {}", contactEntities);
        // Null or empty input writes nothing. Otherwise transformDBList drops entries that are not
        // of the notification data type before the batch write.
        if (contactEntities != null && !contactEntities.isEmpty()) {
            LogUtil.d("list size = {}", contactEntities.size());
            mForumNotificationDatabase.insertOrReplaceList(transformDBList(contactEntities));
            LogUtil.d("list size = {}", contactEntities.size());
        }

    }

    /**
     * Returns null for null or empty input. Otherwise it keeps one bean per accepted entity, so
     * the list can be shorter than the input, or even empty.
     */
    private List<ForumDBNotificationEntity> transformDBList(List<ForumDataBaseEntity> entities) {
        List<ForumDBNotificationEntity> dbNotificationEntityList = null;
        if (entities != null && !entities.isEmpty()) {
            LogUtil.d("list size = {}", entities.size());
            dbNotificationEntityList = new ArrayList<>();
            for (ForumDataBaseEntity dataBaseEntity : entities) {
                ForumDBNotificationEntity entity = transformDB(dataBaseEntity);
                if (entity != null) {
                    dbNotificationEntityList.add(entity);
                }
            }
            LogUtil.d("dbNotificationEntityList size = {}", dbNotificationEntityList.size());
        }
        return dbNotificationEntityList;
    }

    /**
     * Mirrors transformDBList in the read direction and returns null for null or empty input.
     */
    private List<ForumDataBaseEntity> transformEntityList(final List<ForumDBNotificationEntity> dbNotificationEntities) {
        List<ForumDataBaseEntity> entityList = null;
        if (dbNotificationEntities != null && !dbNotificationEntities.isEmpty()) {
            LogUtil.d("list size = {}", dbNotificationEntities.size());
            entityList = new ArrayList<>();
            for (final ForumDBNotificationEntity dbEntity : dbNotificationEntities) {
                final ForumDataNotificationEntity dataEntity = transformEntity(dbEntity);
                if (dataEntity != null) {
                    entityList.add(dataEntity);
                }
            }
            LogUtil.d("dbNotificationEntityList size = {}", entityList.size());
        }
        return entityList;
    }

    private ForumDBNotificationEntity transformDB(ForumDataBaseEntity entity) {
        ForumDBNotificationEntity dbNotificationEntity = null;
        // 10: 论坛通知类型
        if (entity.getDataType() == ForumDataBaseEntity.FORUM_ENTITY_TYPE_NOTIFICATION) {
            // Only notification entities are converted; any other data type yields null, which
            // transformDBList skips.
            ForumDataNotificationEntity forumDataNotificationEntity = (ForumDataNotificationEntity) entity;
            dbNotificationEntity = new ForumDBNotificationEntity();
            // An author bean is always attached. If the entity has no author, the bean stays empty
            // and the notification's userId is left unset.
            ForumDBAuthorEntity forumDBAuthorEntity = new ForumDBAuthorEntity();
            AuthorEntity authorEntity = forumDataNotificationEntity.getAuthorEntity();
            if (authorEntity != null) {
                forumDBAuthorEntity.setAvatar(authorEntity.getAvatar());
                forumDBAuthorEntity.setGender(authorEntity.getGender());
                forumDBAuthorEntity.setIsAdmin(authorEntity.isAdmin());
                forumDBAuthorEntity.setIsVip(authorEntity.isCheckerFlag());
                forumDBAuthorEntity.setNickname(authorEntity.getNickName());
                forumDBAuthorEntity.setTag(authorEntity.getTagString());
                // The uid is widened to long for the author bean but stored unchanged on the
                // notification row.
                forumDBAuthorEntity.setUserId((long) authorEntity.getUid());
                dbNotificationEntity.setUserId(authorEntity.getUid());
            }
            dbNotificationEntity.setForumDBAuthorEntity(forumDBAuthorEntity);
            dbNotificationEntity.setCreatedTs(forumDataNotificationEntity.getCreatedTs());
            dbNotificationEntity.setNotiId(forumDataNotificationEntity.getId());
            dbNotificationEntity.setNotiInfo(forumDataNotificationEntity.getNotiInfo());
            dbNotificationEntity.setOuterId(forumDataNotificationEntity.getOuterId());
            dbNotificationEntity.setOuterType(forumDataNotificationEntity.getOuterType());
            dbNotificationEntity.setRemark(forumDataNotificationEntity.getRemark());
            dbNotificationEntity.setSourceInfo(forumDataNotificationEntity.getSourceInfo());
            dbNotificationEntity.setNotiType(forumDataNotificationEntity.getNotiType());
            dbNotificationEntity.setUrl(forumDataNotificationEntity.getUrl());
            dbNotificationEntity.setLinkPrivateNotiId(forumDataNotificationEntity.getLinkPrivateNotiId());
        }
        return dbNotificationEntity;
    }

    private ForumDataNotificationEntity transformEntity(final ForumDBNotificationEntity entity) {
        // A fresh entity and a fresh AuthorEntity are built each time, so a row without an author
        // bean yields an empty author, not null.
        ForumDataNotificationEntity dataNotificationEntity = new ForumDataNotificationEntity();
        final AuthorEntity authorEntity = new AuthorEntity();
        ForumDBAuthorEntity forumDBAuthorEntity = entity.getForumDBAuthorEntity();
        if (forumDBAuthorEntity != null) {
            authorEntity.setAvatar(forumDBAuthorEntity.getAvatar());
            authorEntity.setGender(forumDBAuthorEntity.getGender());
            authorEntity.setAdmin(forumDBAuthorEntity.getIsAdmin());
            authorEntity.setVip(forumDBAuthorEntity.getIsVip());
            authorEntity.setNickName(forumDBAuthorEntity.getNickname());
            authorEntity.setTagString(forumDBAuthorEntity.getTag());
            // The stored long user id is narrowed back to int, the reverse of the widening in
            // transformDB.
            authorEntity.setUid((int) forumDBAuthorEntity.getUserId().longValue());
        }
        dataNotificationEntity.setAuthorEntity(authorEntity);
        dataNotificationEntity.setCreatedTs(entity.getCreatedTs());
        dataNotificationEntity.setId(entity.getNotiId());
        dataNotificationEntity.setNotiInfo(entity.getNotiInfo());
        dataNotificationEntity.setOuterId(entity.getOuterId());
        dataNotificationEntity.setOuterType(entity.getOuterType());
        dataNotificationEntity.setRemark(entity.getRemark());
        dataNotificationEntity.setSourceInfo(entity.getSourceInfo());
        dataNotificationEntity.setNotiType(entity.getNotiType());
        dataNotificationEntity.setUrl(entity.getUrl());
        // linkPrivateNotiId is copied only for global rows, so other types keep the entity's
        // default. insertGlobalList reads the link from the database beans, not from these
        // entities.
        if (entity.getNotiType() == ForumDataBaseEntity.FORUM_NOTIFICATION_TYPE_GLOBAL) {
            dataNotificationEntity.setLinkPrivateNotiId(entity.getLinkPrivateNotiId());
        }
        return dataNotificationEntity;
    }

}
