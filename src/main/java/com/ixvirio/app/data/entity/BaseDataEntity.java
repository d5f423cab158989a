/*
 * Base for data entities that report an int type tag through getDataType. Constants 1 to 6 pair
 * single and plural street, app and mark kinds, while 0 stays private.
 */
package com.ixvirio.app.data.entity;

public abstract class BaseDataEntity {

    private static final int DATA_ENTITY_TYPE_BASE = 0;

    public static final int DATA_ENTITY_TYPE_HOME_STREET = 1;

    public static final int DATA_ENTITY_TYPE_HOME_STREETS = 2;

    public static final int DATA_ENTITY_TYPE_HOME_APP = 3;

    public static final int DATA_ENTITY_TYPE_HOME_APPS = 4;

    public static final int DATA_ENTITY_TYPE_MARK = 5;

    public static final int DATA_ENTITY_TYPE_MARKS = 6;

    public abstract int getDataType();
}
