/*
 * Base for models that report one of these integer type codes through getDataType.
 */
package com.ixvirio.app.domain.model;

public abstract class BaseData {

    private static final int DATA_TYPE_BASE = 0;
    /**
     * Codes are offsets from a private base of 0, so they run 1 through 6 and none is 0.
     */
    public static final int DATA_TYPE_HOME_STREET = DATA_TYPE_BASE + 1;
    public static final int DATA_TYPE_HOME_STREETS = DATA_TYPE_BASE + 2;
    public static final int DATA_TYPE_HOME_APP = DATA_TYPE_BASE + 3;
    public static final int DATA_TYPE_HOME_APPS = DATA_TYPE_BASE + 4;
    public static final int DATA_TYPE_MARK = DATA_TYPE_BASE + 5;
    public static final int DATA_TYPE_MARKS = DATA_TYPE_BASE + 6;

    /**
     * 根据bean返回数据类型，用于getItemViewType
     */
    public abstract int getDataType();

}
