/*
 * Base type for college list rows. Each subclass returns one of the five constants below from
 * getDataType, and the values are distinct, so a caller can switch on the result.
 */
package com.ixvirio.app.feature.forum.model;

public abstract class ForumCollegeDataBaseModel {

    /**
     * 没有课程
     */
    public final static int NO_DATA_TYPE = 1194102 ;

    /**
     * 顶部信息
     */
    public final static int HEAD_TYPE = 1194103 ;

    /**
     * 排序标签头部
     */
    public final static int SORT_TYPE = 1194104 ;

    /**
     * 课程
     */
    public final static int MUSIC_TYPE = 1194105 ;


    /**
     *  BANNER_TYPE
     * */
    public final static int BANNER_TYPE = 1194106;

    /**
     * 获取数据类型
     */
    public abstract int getDataType() ;

}
