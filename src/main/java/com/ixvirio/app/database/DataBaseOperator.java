/*
 * Typed front for one entity class. The constructor asks DataBaseHelper for that class's
 * BaseOperator, and every method forwards to it with no validation, threading or caching of its
 * own. Inserts, updates, deletes and queries therefore behave exactly as the operator
 * implementation does, including on null or empty input. Many methods also take the entity Class
 * on each call because the operator's signatures require it.
 */
package com.ixvirio.app.database;

import com.ixvirio.app.database.base.BaseOperator;

import java.util.List;

import org.greenrobot.greendao.Property;

/**
 * 数据库操作工具类
 */

public class DataBaseOperator<T> {
    /**
     * Fetched once, so an instance keeps using the operator from the helper passed to its
     * constructor.
     */
    private final BaseOperator<T> mOperator;

    public DataBaseOperator(Class<T> pTClass, DataBaseHelper pDataBaseHelper) {
        mOperator = pDataBaseHelper.getOperator(pTClass);
    }

    // ---------------------------      增加操作        ---------------------------

    /**
     * 插入一个po实体
     *
     * @param pPo 待插入VO
     * @return 行 ID
     */
    public long insert(T pPo) {
        return mOperator.insert(pPo);
    }

    /**
     * Returns nothing, so no row ID is available, and when the write happens is up to the
     * operator.
     */
    public void asyncInsert(T pPo) {
        mOperator.asyncInsert(pPo);
    }

    /**
     * 批量插入po实体
     *
     * @param pPos 待插入VO列表
     */
    public void insertList(List<T> pPos) {
        mOperator.insertList(pPos);
    }

    /**
     * 插入或替换一个实体，如果数据库中已存在，则替换，否则插入一条记录
     *
     * @param pPo 需要插入的实体
     * @return 行 ID
     */
    public long insertOrReplace(T pPo) {
        return mOperator.insertOrReplace(pPo);
    }

    /**
     * 批量插入或替换实体，如果数据库中已存在，则替换，否则插入一条记录
     *
     * @param pPos 需要插入的实体
     */
    public void insertOrReplaceList(List<T> pPos) {
        mOperator.insertOrReplaceList(pPos);
    }

    /**
     * Async counterpart of insertOrReplaceList; it likewise returns no result.
     */
    public void asyncInsertOrReplaceList(List<T> pPos) {
        mOperator.asyncInsertOrReplaceList(pPos);
    }

    // ---------------------------      更新操作        ---------------------------


    /**
     * 更新一个实体
     *
     * @param pPo 待更新VO
     */
    public void update(T pPo) {
        mOperator.update(pPo);
    }

    /**
     * 批量更新实体
     *
     * @param pPos 待更新list
     */
    public void updateList(List<T> pPos) {
        mOperator.updateList(pPos);
    }

    // ---------------------------      删除操作        ---------------------------


    /**
     * 删除实体
     *
     * @param pPo 待删除VO
     */
    public void delete(T pPo) {
        mOperator.delete(pPo);
    }


    /**
     * 根据指定属性删除数据
     */
    public void delete(Class<T> pTClass, Object pValue, Property pProperty) {
        // Overload of delete that takes a class, a value and a property instead of an entity; how
        // rows are matched is the operator's choice.
        mOperator.delete(pTClass, pValue, pProperty);
    }

    /**
     * 删除list
     *
     * @param pPos 删除的VOList
     */
    public void deleteList(List<T> pPos) {
        mOperator.deleteList(pPos);
    }

    /**
     * 删除某个数据表所有数据
     */
    public void deleteAll(final Class<T> pTClass) {
        mOperator.deleteAll(pTClass);
    }

    // ---------------------------      查询操作     ---------------------------

    /**
     * 查询所有数据
     */
    public List<T> queryAll(Class<T> pTClass) {
        return mOperator.queryAll(pTClass);
    }

    /**
     * 根据某一个属性值查询数据
     */
    public List<T> query(Class<T> pTClass, Object pItem, Property pProperty) {
        return mOperator.query(pTClass, pItem, pProperty);
    }

    /**
     * 根据指定的属性降序查询数据
     */
    public List<T> queryLimitOrderDesc(Class<T> pTClass, Property pProperty, int pSize) {
        // pSize is passed before pProperty here, the order BaseOperator.queryByLimitOrderDesc
        // declares.
        return mOperator.queryByLimitOrderDesc(pTClass, pSize, pProperty);
    }

    /**
     * 根据指定的属性降序查询数据
     */
    public List<T> queryOrderDesc(Class<T> pTClass, Object pItem, Property pProperty,
            Property pOrderProperty) {
        // Shares its name with the int-pSize overload below but forwards to a different operator
        // method, chosen by the argument types. A call such as queryOrderDesc(cls, 10, a, b) with
        // exactly two properties binds here, because Java tries boxing 10 before it tries varargs.
        return mOperator.queryOrderDesc(pTClass, pItem, pProperty, pOrderProperty);
    }

    /**
     * 查询  模糊查询 like 语句
     */
    public List<T> queryLike(Class<T> pTClass, String pValue, Property pProperty) {
        return mOperator.queryLike(pTClass, pValue, pProperty);
    }

    /**
     * 查询  模糊查询 like 语句, 使用 and(pProperty like pValue, pEqProperty = pItem)
     *
     * @param pProperty   模糊查询
     * @param pEqProperty 等于
     */
    public List<T> queryLikeAndEq(Class<T> pTClass, String pValue, Property pProperty, Object pItem,
            Property pEqProperty) {
        return mOperator.queryLikeAndEq(pTClass, pValue, pProperty, pItem, pEqProperty);
    }

    /**
     * 查询pProperty != pValue的数据，全属性匹配
     */
    public List<T> queryNotEQ(Class<T> pTClass, String pValue, Property pProperty) {
        return mOperator.queryNotEQ(pTClass, pValue, pProperty);
    }

    /**
     * @param pTClass     class
     * @param pSize       大小
     * @param pProperties 排序属性
     */
    public List<T> queryOrderAsc(Class<T> pTClass, int pSize, Property... pProperties) {
        // The varargs arrive as an array and are forwarded as one, matching the operator's array
        // parameter; with no properties passed it is an empty array, not null.
        return mOperator.queryOrderAsc(pTClass, pSize, pProperties);
    }

    /**
     * @param pTClass     class
     * @param pProperties 排序属性
     */
    public List<T> queryAllOrderDesc(Class<T> pTClass, Property... pProperties) {
        return mOperator.queryAllOrderDesc(pTClass, pProperties);
    }

    /**
     * @param pTClass     class
     * @param pSize       大小
     * @param pProperties 排序属性
     */
    public List<T> queryOrderDesc(Class<T> pTClass, int pSize, Property... pProperties) {
        return mOperator.queryOrderDesc(pTClass, pSize, pProperties);
    }

    /**
     * 查询数据 eq
     *
     * @param pSize       大小
     * @param pProperties 排序属性
     */
    public List<T> queryOrderDescWithEQ(Class<T> pTClass, Object pItem, Property pProperty,
            int pSize, Property... pProperties) {
        return mOperator.queryOrderDescWithEQ(pTClass, pItem, pProperty, pSize, pProperties);
    }

    public List<T> queryOrderDescBetween(Class<T> pTClass, Object pOriginItem, Object pDestItem,
            Property pProperty) {
        return mOperator.queryOrderDescBetween(pTClass, pOriginItem, pDestItem, pProperty);
    }

    /**
     * pDestProperty is typed Object rather than Property, here and in BaseOperator, so any value
     * compiles in that position.
     */
    public List<T> queryOrderDescBetweenWithEQ(Class<T> pTClass, Object pOriginItem,
            Property pOriginProperty, Object pDestItem, Object pDestProperty,
            Property pOrderProperty) {
        return mOperator.queryOrderDescBetweenWithEQ(pTClass, pOriginItem, pOriginProperty,
                pDestItem, pDestProperty, pOrderProperty);
    }

    public List<T> queryOrderDescWithLE(Class<T> pTClass, Object pItem, Property pProperty,
            int pSize, Property... pProperties) {
        return mOperator.queryOrderDescWithLE(pTClass, pItem, pProperty, pSize, pProperties);
    }

    /**
     * pOriginProperty fills the operator parameter named pMidItem and pDestItem fills pUpperItem;
     * only the names differ, and the order is kept.
     */
    public List<T> queryOrderDescWithEQAndLE(Class<T> pTClass, Object pOriginItem,
            Property pOriginProperty, Object pDestItem, Property pDestProperty, int pSize,
            Property... pProperties) {
        return mOperator.queryOrderDescWithEQAndLE(pTClass, pOriginItem, pOriginProperty, pDestItem,
                pDestProperty, pSize, pProperties);
    }

    /**
     * Mirrors queryOrderDescWithEQAndLE argument for argument; only the operator method differs.
     */
    public List<T> queryOrderDescWithEQAndLT(Class<T> pTClass, Object pOriginItem,
            Property pOriginProperty, Object pDestItem, Property pDestProperty, int pSize,
            Property... pProperties) {
        return mOperator.queryOrderDescWithEQAndLT(pTClass, pOriginItem, pOriginProperty, pDestItem,
                pDestProperty, pSize, pProperties);
    }

    /**
     * 删除小于等于pValue的数据
     */
    public void deleteLe(Class<T> pTClass, long pValue, Property pProperty) {
        // pValue is a primitive long, so unlike the Object values above it can never be null.
        mOperator.deleteLe(pTClass, pValue, pProperty);
    }

    /**
     * Returns the operator's long count; the entity class is passed again rather than taken from
     * T.
     */
    public long getTableCount(Class<T> pTClass) {
        return mOperator.getTableCount(pTClass);
    }
}
