/*
 * Wraps a greenDAO DaoSession that is set from outside and forwards every call to it unchanged, so
 * callers work through one object whose session can be swapped. It adds no checks, caching or
 * state of its own beyond the session reference. Each getter and operation reads that field at
 * call time.
 */
package com.ixvirio.app.database;

import com.ixvirio.app.database.bean.ContactDBEntityDao;
import com.ixvirio.app.database.bean.DaoSession;
import com.ixvirio.app.database.bean.FaceCollectionDBEntityDao;
import com.ixvirio.app.database.bean.ForumDBAuthorEntityDao;
import com.ixvirio.app.database.bean.ForumDBNotificationEntityDao;
import com.ixvirio.app.database.bean.InnerDBNotificationEntityDao;
import com.ixvirio.app.database.bean.LoveTrackDBEntityDao;
import com.ixvirio.app.database.bean.MarkDBEntityDao;
import com.ixvirio.app.database.bean.MessageDBEntityDao;
import com.ixvirio.app.database.bean.ModuleEntityDao;
import com.ixvirio.app.database.bean.OperationDBEntityDao;
import com.ixvirio.app.database.bean.ReplyDBEntityDao;
import com.ixvirio.app.database.bean.StatDBEntityDao;
import com.ixvirio.app.database.bean.StickerDBEntityDao;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.annotation.apihint.Experimental;
import org.greenrobot.greendao.async.AsyncSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.rx.RxTransaction;

/**
 * SDK DaoSession 代理
 */

public class DaoSessionProxy {
    /**
     * Null until setDaoSession runs; every method below dereferences it, so any call made before
     * then throws NullPointerException.
     */
    private DaoSession daoSession;

    /**
     * Replaces the session for all later calls; DAOs or query builders obtained earlier still
     * belong to the old session.
     */
    public void setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public void clear() {
        daoSession.clear();
    }

    /**
     * Each DAO getter looks the DAO up on the current session instead of caching it, so the result
     * follows a later setDaoSession.
     */
    public FaceCollectionDBEntityDao getFaceCollectionDBEntityDao() {
        return daoSession.getFaceCollectionDBEntityDao();
    }

    public MessageDBEntityDao getMessageDBEntityDao() {
        return daoSession.getMessageDBEntityDao();
    }

    public ContactDBEntityDao getContactDBEntityDao() {
        return daoSession.getContactDBEntityDao();
    }

    public ForumDBAuthorEntityDao getForumDBAuthorEntityDao() {
        return daoSession.getForumDBAuthorEntityDao();
    }

    public StickerDBEntityDao getStickerDBEntityDao() {
        return daoSession.getStickerDBEntityDao();
    }

    public ModuleEntityDao getModuleEntityDao() {
        return daoSession.getModuleEntityDao();
    }

    public InnerDBNotificationEntityDao getInnerDBNotificationEntityDao() {
        return daoSession.getInnerDBNotificationEntityDao();
    }

    public MarkDBEntityDao getMarkDBEntityDao() {
        return daoSession.getMarkDBEntityDao();
    }

    public StatDBEntityDao getStatDBEntityDao() {
        return daoSession.getStatDBEntityDao();
    }

    public ReplyDBEntityDao getReplyDBEntityDao() {
        return daoSession.getReplyDBEntityDao();
    }

    public LoveTrackDBEntityDao getLoveTrackDBEntityDao() {
        return daoSession.getLoveTrackDBEntityDao();
    }

    public ForumDBNotificationEntityDao getForumDBNotificationEntityDao() {
        return daoSession.getForumDBNotificationEntityDao();
    }

    public OperationDBEntityDao getOperationDBEntityDao() {
        return daoSession.getOperationDBEntityDao();
    }

    /**
     * greenDAO picks the DAO from the entity's runtime class and returns the new row ID.
     */
    public <T> long insert(T entity) {
        return daoSession.insert(entity);
    }

    /**
     * Replaces an existing row with the same key instead of failing on the conflict, and returns
     * the row ID.
     */
    public <T> long insertOrReplace(T entity) {
        return daoSession.insertOrReplace(entity);
    }

    public <T> void refresh(T entity) {
        daoSession.refresh(entity);
    }

    public <T> void update(T entity) {
        daoSession.update(entity);
    }

    public <T> void delete(T entity) {
        daoSession.delete(entity);
    }

    public <T> void deleteAll(Class<T> entityClass) {
        daoSession.deleteAll(entityClass);
    }

    /**
     * Returns the entity whose primary key equals key, or null when no row matches.
     */
    public <T, K> T load(Class<T> entityClass, K key) {
        return daoSession.load(entityClass, key);
    }

    public <T, K> List<T> loadAll(Class<T> entityClass) {
        return daoSession.loadAll(entityClass);
    }

    /**
     * where is SQL appended after the table's SELECT, typically starting with WHERE, and its ?
     * placeholders are bound to selectionArg in order.
     */
    public <T, K> List<T> queryRaw(Class<T> entityClass, String where, String... selectionArg) {
        return daoSession.queryRaw(entityClass, where, selectionArg);
    }

    public <T> QueryBuilder<T> queryBuilder(Class<T> entityClass) {
        return daoSession.queryBuilder(entityClass);
    }

    public AbstractDao<?, ?> getDao(Class<?> entityClass) {
        return daoSession.getDao(entityClass);
    }

    /**
     * Runs the runnable in one database transaction, which commits only if the runnable returns
     * normally.
     */
    public void runInTx(Runnable runnable) {
        daoSession.runInTx(runnable);
    }

    /**
     * Like runInTx, but returns the callable's value and rethrows its exception after the
     * transaction rolls back.
     */
    public <V> V callInTx(Callable<V> callable) throws Exception {
        return daoSession.callInTx(callable);
    }

    /**
     * Same as callInTx, but wraps a checked exception in greenDAO's unchecked DaoException.
     */
    public <V> V callInTxNoException(Callable<V> callable) {
        return daoSession.callInTxNoException(callable);
    }

    public Database getDatabase() {
        return daoSession.getDatabase();
    }

    public Collection<AbstractDao<?, ?>> getAllDaos() {
        return daoSession.getAllDaos();
    }

    /**
     * Each call returns a new AsyncSession over the current session.
     */
    public AsyncSession startAsyncSession() {
        return daoSession.startAsyncSession();
    }

    /**
     * rxTxPlain returns transactions with no default scheduler, while rxTx below defaults to
     * RxJava's io scheduler.
     */
    @Experimental
    public RxTransaction rxTxPlain() {
        return daoSession.rxTxPlain();
    }

    @Experimental
    public RxTransaction rxTx() {
        return daoSession.rxTx();
    }
}
