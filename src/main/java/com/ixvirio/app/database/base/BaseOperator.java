/*
 * Storage contract for one entity type. It covers synchronous and asynchronous insert, replace,
 * update and delete, plus queries that filter, order and limit by greenDAO Property columns.
 * DataBaseOperator forwards to it, so each implementation decides how every call behaves on null,
 * empty or duplicate input.
 */
package com.ixvirio.app.database.base;

import java.util.List;

import org.greenrobot.greendao.Property;

/**
 * 数据库操作规范
 */

public interface BaseOperator<T> {
    /**
     * Returns a long, which DataBaseOperator documents as the row ID.
     */
    long insert(T pPo);

    void asyncInsert(T pPo);

    void insertList(List<T> pPos);

    long insertOrReplace(T pPo);

    void insertOrReplaceList(List<T> pPos);

    /**
     * The async methods return void, so callers get no row ID and no completion signal.
     */
    void asyncInsertOrReplace(T pPo);

    void asyncInsertList(List<T> pPos);

    void asyncInsertOrReplaceList(List<T> pPos);

    void update(T pPo);

    void updateList(List<T> pPos);

    void delete(T pPo);

    void asyncDelete(T pPo);

    void delete(Class<T> pTClass, Object pValue, Property pProperty);

    void deleteList(List<T> pPos);

    void deleteAll(final Class<T> pTClass);

    void asyncDelete(Class<T> pTClass, Object pItem, Property pProperty);

    List<T> queryAll(Class<T> pTClass);

    List<T> query(Class<T> pTClass, Object pItem, Property pProperty);

    List<T> query(Class<T> pTClass, Object pValue, Object pValue1, int pLimit,
            Property pProperty);

    /**
     * pSize comes before pProperty here, the reverse of DataBaseOperator.queryLimitOrderDesc.
     */
    List<T> queryByLimitOrderDesc(Class<T> pTClass, int pSize, Property pProperty);

    List<T> queryLike(Class<T> pTClass, String pValue, Property pProperty);

    List<T> queryLikeAndEq(Class<T> pTClass, String pValue, Property pProperty, Object pItem,
            Property pEqProperty);

    List<T> queryNotEQ(Class<T> pTClass, String pValue, Property pProperty);

    List<T> queryOrderDesc(Class<T> pTClass, Object pItem, Property pProperty, Property pOrderProperty);

    /**
     * Declared as an array rather than varargs, so direct callers must build the array themselves;
     * the varargs methods in DataBaseOperator do this for them.
     */
    List<T> queryOrderAsc(Class<T> pTClass, int pSize, Property[] pProperties);

    List<T> queryAllOrderDesc(Class<T> pTClass, Property... pProperties);

    List<T> queryOrderDesc(Class<T> pTClass, int pSize, Property[] pProperties);

    List<T> queryOrderDescWithEQ(Class<T> pTClass, Object pItem, Property pProperty, int pSize,
            Property[] pProperties);

    List<T> queryOrderDescBetween(Class<T> pTClass, Object pOriginItem, Object pDestItem,
            Property pProperty);

    /**
     * pDestProperty is typed Object, while the other property parameters are Property.
     */
    List<T> queryOrderDescBetweenWithEQ(Class<T> pTClass, Object pOriginItem,
            Property pOriginProperty, Object pDestItem, Object pDestProperty, Property pOrderProperty);

    List<T> queryOrderDescWithLE(Class<T> pTClass, Object pItem, Property pProperty, int pSize,
            Property[] pProperties);

    /**
     * pMidItem is a Property, despite its name, and sits between the two value arguments.
     */
    List<T> queryOrderDescWithEQAndLE(Class<T> pTClass, Object pOriginItem, Property pMidItem,
            Object pUpperItem, Property pUpperProperty, int pSize, Property... pProperties);

    List<T> queryOrderDescWithEQAndLT(Class<T> pTClass, Object pOriginItem, Property pMidItem,
            Object pUpperItem, Property pUpperProperty, int pSize, Property... pProperties);

    void deleteLe(Class<T> pTClass, long pValue, Property pProperty);

    long getTableCount(Class<T> pTClass);
}
