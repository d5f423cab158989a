/*
 * Implements the BaseOperator contract on top of a greenDAO DaoSession, turning each call into a
 * session method, a DAO batch call or a QueryBuilder chain. Synchronous methods run on the
 * caller's thread against the shared session, and the methods that use mAsyncOperrator queue their
 * work on an AsyncSession opened once in the constructor. List methods find the DAO from the
 * runtime class of the first element and do nothing for a null or empty list. Query methods that
 * chain several where calls combine the conditions with AND and return the whole result list.
 */
package com.ixvirio.app.database.impl.greendao;

import com.ixvirio.app.database.base.BaseOperator;
import com.ixvirio.app.database.bean.DaoSession;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 使用GreenDao实现接口
 */
public class GreenDaoOperator<T> implements BaseOperator<T> {
    /**
     * Shared session from the helper; this operator never closes it.
     */
    private DaoSession mOperator;
    /**
     * Started once per operator; operations queued on it run on greenDAO's background executor, so
     * the calling method returns before the database changes.
     */
    private AsyncSession mAsyncOperrator;

    public GreenDaoOperator(DaoSession daoSession) {
        this.mOperator = daoSession;
        mAsyncOperrator = daoSession.startAsyncSession();
    }

    @Override
    public long insert(T data) {
        // Returns the row id that greenDAO assigns to the new row.
        return mOperator.insert(data);
    }

    @Override
    public void asyncInsert(T data) {
        mAsyncOperrator.insert(data);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void insertList(List<T> list) {
        if (list != null && !list.isEmpty()) {
            // The DAO comes from the first element's runtime class, so every element must be that
            // entity class. For example, two MessageDBEntity rows use MessageDBEntityDao and are
            // inserted in one transaction.
            Class<T> clazz = (Class<T>) list.get(0).getClass();
            ((AbstractDao<T, ?>) mOperator.getDao(clazz)).insertInTx(list);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void asyncInsertList(List<T> list) {
        if (list != null && !list.isEmpty()) {
            Class<T> clazz = (Class<T>) list.get(0).getClass();
            // The async session is given the class explicitly, because it looks up the DAO from
            // that class.
            mAsyncOperrator.insertInTx(clazz, list);
        }
    }

    @Override
    public void asyncInsertOrReplace(T data) {
    }

    @Override
    public long insertOrReplace(T data) {
        // An existing row with the same primary key is replaced instead of causing a conflict.
        return mOperator.insertOrReplace(data);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void insertOrReplaceList(List<T> list) {
        if (list != null && list.size() > 0) {
            Class<T> clazz = (Class<T>) list.get(0).getClass();
            ((AbstractDao<T, ?>) mOperator.getDao(clazz)).insertOrReplaceInTx(list);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void asyncInsertOrReplaceList(List<T> list) {
        if (list != null && !list.isEmpty()) {
            Class<T> clazz = (Class<T>) list.get(0).getClass();
            mAsyncOperrator.insertOrReplaceInTx(clazz, list);
        }
    }

    @Override
    public void update(T data) {
        // Matches the row by the entity's primary key.
        mOperator.update(data);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void updateList(List<T> list) {
        if (null != list && list.size() > 0) {
            Class<T> clazz = (Class<T>) (list.get(0)).getClass();
            ((AbstractDao<T, ?>) mOperator.getDao(clazz)).updateInTx(list);
        }
    }

    @Override
    @Deprecated
    public void delete(T data) {
        mOperator.delete(data);
    }

    @Override
    public void asyncDelete(T data) {
        mAsyncOperrator.delete(data);
    }

    @Override
    public void delete(Class<T> clazz, Object keyValue, Property keyType) {
        // Runs DELETE ... WHERE keyType = keyValue directly in SQL; matching entities already
        // cached in the session are left in its identity scope.
        mOperator.queryBuilder(clazz).where(keyType.eq(keyValue)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    @Deprecated
    public void asyncDelete(Class<T> clazz, Object keyValue, Property keyType) {
        // Runs the same synchronous SQL delete as delete(Class, Object, Property), on the caller's
        // thread.
        mOperator.queryBuilder(clazz).where(keyType.eq(keyValue)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void deleteList(List<T> list) {
        if (null != list && list.size() > 0) {
            // All elements are deleted by their keys in one transaction through the first
            // element's DAO.
            Class<T> clazz = (Class<T>) (list.get(0)).getClass();
            ((AbstractDao<T, ?>) mOperator.getDao(clazz)).deleteInTx(list);
        }
    }

    @Override
    public void deleteAll(Class<T> clazz) {
        mOperator.deleteAll(clazz);
    }

    @Override
    public List<T> query(Class<T> clazz, Object key, Property where) {
        // Returns every row whose property equals key; an empty list if none match.
        QueryBuilder<T> qb = mOperator.queryBuilder(clazz).where(where.eq(key));
        return qb.build().list();
    }

    @Override
    public List<T> queryByLimitOrderDesc(Class<T> clazz, int limit, Property orderParams) {
        // greenDAO puts ORDER BY before LIMIT in SQL, so limit 10 returns the 10 rows with the
        // highest orderParams values.
        return mOperator.queryBuilder(clazz).limit(limit).orderDesc(orderParams).build().list();
    }

    @Override
    public List<T> queryOrderDesc(Class<T> clazz, Object key, Property keyType, Property orderByKeyType) {
        return mOperator.queryBuilder(clazz).where(keyType.eq(key)).orderDesc(orderByKeyType).build().list();
    }

    @Override
    public List<T> query(Class<T> clazz, Object key, Object key1, int limit, Property where) {
        return mOperator.queryBuilder(clazz).where(where.between(key, key1)).build().list();
    }

    @Override
    public List<T> queryAll(Class<T> clazz) {
        return mOperator.queryBuilder(clazz).list();
    }

    @Override
    public List<T> queryAllOrderDesc(Class<T> clazz, Property... orderParams) {
        // With several properties, the earlier ones sort first and the later ones break ties.
        return mOperator.queryBuilder(clazz).orderDesc(orderParams).list();
    }

    @Override
    public List<T> queryOrderDesc(Class<T> clazz, int limit, Property[] orderParams) {
        return mOperator.queryBuilder(clazz).orderDesc(orderParams).limit(limit).list();
    }

    @Override
    public List<T> queryOrderDescBetween(Class<T> clazz, Object key, Object key1, Property where) {
        // between is inclusive, so key 100 and key1 200 keep rows with values from 100 to 200,
        // highest first.
        return mOperator.queryBuilder(clazz).where(where.between(key, key1)).orderDesc(where).list();
    }

    @Override
    public List<T> queryOrderDescBetweenWithEQ(Class<T> clazz, Object key, Property keyWhere, Object key1, Object key2, Property where) {
        return mOperator.queryBuilder(clazz).where(keyWhere.eq(key)).where(where.between(key1, key2)).orderDesc(where).list();
    }

    @Override
    public List<T> queryOrderDescWithEQ(Class<T> clazz, Object key, Property keyWhere, int limit, Property[] orderParams) {
        return mOperator.queryBuilder(clazz).where(keyWhere.eq(key)).orderDesc(orderParams).limit(limit).list();
    }

    @Override
    public List<T> queryOrderDescWithLE(Class<T> clazz, Object key, Property keyWhere, int limit, Property[] orderParams) {
        return mOperator.queryBuilder(clazz).where(keyWhere.le(key)).orderDesc(orderParams).limit(limit).list();
    }

    @Override
    public List<T> queryOrderDescWithEQAndLE(Class<T> clazz, Object key, Property keyWhere, Object keyLE, Property keyLEWhere, int limit, Property... orderParams) {
        // Rows must satisfy both keyLEWhere <= keyLE and keyWhere = key.
        return mOperator.queryBuilder(clazz).where(keyLEWhere.le(keyLE)).where(keyWhere.eq(key)).orderDesc(orderParams).limit(limit).list();
    }

    @Override
    public List<T> queryOrderDescWithEQAndLT(Class<T> clazz, Object key, Property keyWhere, Object keyLT, Property keyLTWhere, int limit, Property... orderParams) {
        // lt is strict, so passing the last value already seen as keyLT excludes that row from the
        // next page.
        return mOperator.queryBuilder(clazz).where(keyLTWhere.lt(keyLT)).where(keyWhere.eq(key)).orderDesc(orderParams).limit(limit).list();
    }

    @Override
    public List<T> queryOrderAsc(Class<T> clazz, int limit, Property[] orderParams) {
        return mOperator.queryBuilder(clazz).orderAsc(orderParams).limit(limit).list();
    }

    @Override
    public List<T> queryLike(Class<T> clazz, String key, Property keyType) {
        // The pattern is passed to SQL LIKE unchanged, so the caller supplies any % or _
        // wildcards.
        return mOperator.queryBuilder(clazz).where(keyType.like(key)).list();
    }

    @Override
    public List<T> queryLikeAndEq(Class<T> clazz, String key, Property keyType, Object value, Property valueType) {
        return mOperator.queryBuilder(clazz).where(keyType.like(key)).where(valueType.eq(value)).list();

    }

    @Override
    public List<T> queryNotEQ(Class<T> clazz, String key, Property keyType) {
        return mOperator.queryBuilder(clazz).where(keyType.notEq(key)).list();
    }

    @Override
    public long getTableCount(Class<T> clazz) {
        // Counts rows through the entity's DAO without loading them.
        return mOperator.getDao(clazz).count();
    }

    @Override
    public void deleteLe(Class<T> clazz, long time, Property type) {
        // Deletes every row whose property is at or below time; for example, time 1000 removes the
        // value 1000 and all lower values, and cached entities are not detached.
        mOperator.queryBuilder(clazz).where(type.le(time)).buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
