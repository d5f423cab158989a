/*
 * Contract for the home street page stores. It offers the page list both as an Observable and as a
 * direct synchronous call, plus forum update counts and task state queries.
 */
package com.ixvirio.app.data.repository.datasource.home.street;

import com.ixvirio.app.data.entity.BaseDataEntity;

import java.util.List;

import rx.Observable;

/**
 * 我的首页数据获取接口
 */

public interface HomeStreetDataStore {

    /**
     * 获取我的首页数据详情
     */
    Observable<List<BaseDataEntity>> homeStreetEntityDetails();

    /**
     * 获取我的首页数据详情
     *
     * @return 返回列表详情
     */
    List<BaseDataEntity> syncHomeStreetEntityDetails();

    Observable<Integer> getForumUpdateCount(long forumId);


    /**
     * 广场上面是否还有新的任务
     */
    Observable<Boolean> hasNewTask();

    /**
     * 完成某一个任务
     */
    Observable<Boolean> completeTask(int taskId, int type);
}
